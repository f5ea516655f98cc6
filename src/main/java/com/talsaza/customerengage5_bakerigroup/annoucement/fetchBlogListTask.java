/*
 * Fetches the blog list from the web service and fills the announcement list screen with it. The
 * caller runs execute with six strings. onPreExecute shows a progress dialog on the UI thread that
 * cannot be cancelled. doInBackground posts the parameters and keeps the raw reply in the response
 * field. onPostExecute closes the dialog, turns the reply into allAnnouncement models appended to
 * Variable.arr_allannouncements_list, and binds a new adapter to allannoucementFragment's list
 * view, with the dialog and reply carried between callbacks only in instance fields.
 */
package com.talsaza.customerengage5_bakerigroup.annoucement;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.ExpandableListAdapter;

import com.talsaza.customerengage5_bakerigroup.Log;
import com.talsaza.customerengage5_bakerigroup.R;
import com.talsaza.customerengage5_bakerigroup.ServiceHandler;
import com.talsaza.customerengage5_bakerigroup.Utils;
import com.talsaza.customerengage5_bakerigroup.Variable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class fetchBlogListTask extends AsyncTask<String, Void, Void> {
    private Context mContext;
    ProgressDialog progressBar;
    String response;
    List<String> listDataHeader;
    HashMap<String, List<String>> listDataChild;
    List<NameValuePair> nameValuePairList;
    ExpandableListAdapter listAdapter;

    public static String img_url;
    /**
     * Overwritten for each parsed item, so after a run it holds the title of the last entry in the
     * reply; being static, it is shared by every instance.
     */
    public static String title;
    public static String desc;

    public fetchBlogListTask(Context context) {
        this.mContext = context;
    }


    @Override
    protected Void doInBackground(String... params) {


        // The six parameters are positional: sort column, sort order, search text, status,
        // announcement type and customer ID. Passing fewer than six throws
        // ArrayIndexOutOfBoundsException on the background thread.
        BasicNameValuePair sortcolunm = new BasicNameValuePair("SortColumn", params[0]);
        BasicNameValuePair sortstatus = new BasicNameValuePair("SortStatus", params[1]);
        BasicNameValuePair searchtext = new BasicNameValuePair("SearchText", params[2]);
        BasicNameValuePair status = new BasicNameValuePair("Status", params[3]);
        BasicNameValuePair anounce_type = new BasicNameValuePair("AnnouncementType", params[4]);
        BasicNameValuePair customer_id = new BasicNameValuePair("CustomerID", params[5]);

        nameValuePairList = new ArrayList<NameValuePair>();

        nameValuePairList.add(sortcolunm);
        nameValuePairList.add(sortstatus);
        nameValuePairList.add(searchtext);
        nameValuePairList.add(status);
        nameValuePairList.add(anounce_type);
        nameValuePairList.add(customer_id);


        Log.d("TEST", "HERE name vlaue pair is : " + nameValuePairList);
        ServiceHandler serviceCall = new ServiceHandler();
        // Runs on the worker thread; the reply text is kept in response for onPostExecute, which
        // runs on the UI thread afterwards.
        response = serviceCall.makeServiceCall("http://ws.example/EzeeOrder.asmx/GetBlogsList_Json", ServiceHandler.POST, nameValuePairList);
        Log.d("TEST", "BlOG RESPONSE is " + response);


        return null;
    }


    @Override
    protected void onPostExecute(Void result) {


        super.onPostExecute(result);
        progressBar.dismiss();

        if (response.length() > 0) {
            try {
                JSONObject jObj = new JSONObject(response);
                // The reply must be an object holding GetBlogsList.InnerModule as an array; any
                // missing key throws and jumps to the catch below.
                JSONObject jData = jObj.getJSONObject("GetBlogsList");
                JSONArray innerModule_arr = jData.getJSONArray("InnerModule");
                for (int i = 0; i < innerModule_arr.length(); i++) {
                    JSONObject jObj_vlaue = innerModule_arr.getJSONObject(i);


                    String announcement_id = jObj_vlaue.getString("AnnouncementId");
                    title = jObj_vlaue.getString("Title");


                    allAnnouncement model = new allAnnouncement();


                    model.setAnnouncement_id(announcement_id);
                    // The list reply carries no start date, so an empty string is stored.
                    model.setStart_date("");
                    model.setTitle(title);


                    // Entries are appended; this task does not clear the shared list first, so
                    // items already in it stay ahead of the new ones.
                    Variable.arr_allannouncements_list.add(model);
                }

            } catch (Exception e) {

                // The reply is parsed again and handed to Utils.ConnectionTimeout; if it is not
                // JSON at all, the second exception is ignored.
                try {
                    JSONObject jObj = new JSONObject(response);
                    Utils.ConnectionTimeout(jObj, mContext);
                } catch (Exception e1) {

                }


            }


            // Reached after the catch as well, so the adapter is rebuilt even when parsing stopped
            // part way, showing whatever the shared list held by then.
            allannoucementFragment.adapter = new allAnnouncementAdapter(mContext, Variable.arr_allannouncements_list);
            allannoucementFragment.listView.setAdapter(allannoucementFragment.adapter);


        } else {
            // An empty reply skips parsing and shows the no-data alert instead.
            Utils.showAlert_homelist(mContext, mContext.getResources().getString(R.string.str_no_data_found));
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressBar = new ProgressDialog(mContext);
        progressBar.setCancelable(false);
        progressBar.setMessage("Please Wait...");
        progressBar.show();
    }
}
