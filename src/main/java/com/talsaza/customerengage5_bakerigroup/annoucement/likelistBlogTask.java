/*
 * Fetches the people who liked one blog post and shows them in a dialog. execute takes seven
 * strings, which doInBackground posts to a store or non-store endpoint chosen by
 * Variable.store_id. onPostExecute runs on the UI thread and rebuilds
 * Variable.arr_allannouncements_list from the reply. It stores a bloglikecommentlistAdapter over
 * that list in allannoucementFragment.adapterblog and shows it in a dialog built from the
 * likerslist layout. A progress dialog blocks input while the request runs.
 */
package com.talsaza.customerengage5_bakerigroup.annoucement;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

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

public class likelistBlogTask extends AsyncTask<String, Void, Void> {
    private Context mContext;
    ProgressDialog progressBar;
    String response;
    List<String> listDataHeader;
    HashMap<String, List<String>> listDataChild;
    List<NameValuePair> nameValuePairList;
    int position;
    TextView txt_count;
    Button btn_like;

    public likelistBlogTask(Context context) {
        this.mContext = context;
    }


    @Override
    protected Void doInBackground(String... params) {


        // Positional parameters: announcement ID, sort column, sort order, page size, current
        // page, search text and status; all seven must be supplied.
        BasicNameValuePair announcement_id = new BasicNameValuePair("AnnouncementId", params[0]);
        BasicNameValuePair sortcolumn = new BasicNameValuePair("SortColumn", params[1]);
        BasicNameValuePair sortatus = new BasicNameValuePair("SortStatus", params[2]);
        BasicNameValuePair pagesize = new BasicNameValuePair("PageSize", params[3]);
        BasicNameValuePair currentPage = new BasicNameValuePair("CurrentPage", params[4]);
        BasicNameValuePair search_text = new BasicNameValuePair("SearchText", params[5]);
        BasicNameValuePair Status = new BasicNameValuePair("Status", params[6]);

        nameValuePairList = new ArrayList<NameValuePair>();

        nameValuePairList.add(announcement_id);
        nameValuePairList.add(sortcolumn);
        nameValuePairList.add(sortatus);
        nameValuePairList.add(pagesize);
        nameValuePairList.add(currentPage);
        nameValuePairList.add(search_text);
        nameValuePairList.add(Status);


        Log.d("TEST", "HERE : " + nameValuePairList);
        ServiceHandler serviceCall = new ServiceHandler();
        // Same choice as the like task: an empty or whitespace-only store ID uses
        // GetBlogLikeList_Json, and anything else uses the store endpoint.
        if (Variable.store_id.equals("") || Variable.store_id.trim().length() <= 0) {
            response = serviceCall.makeServiceCall("http://ws.example/EzeeOrder.asmx/GetBlogLikeList_Json", ServiceHandler.POST, nameValuePairList);
        } else {
            response = serviceCall.makeServiceCall("http://ws.example/EzeeOrder.asmx/GetBlogLikeListForStore_Json", ServiceHandler.POST, nameValuePairList);
        }
        Log.d("TEST", "RESPONSE" + response);


        return null;
    }


    @Override
    protected void onPostExecute(Void result) {


        super.onPostExecute(result);
        progressBar.dismiss();
        // An empty reply leaves the shared list untouched and shows nothing.
        int len_of_array = response.length();
        try {

            if (len_of_array > 0) {
                // Replaces the shared static list with a new one rather than clearing it. Adapters
                // already built on the old list, such as the announcement list's, keep their
                // items, while later readers of the static field get the likers.
                Variable.arr_allannouncements_list = new ArrayList<>();
                JSONObject jObj = new JSONObject(response);
                // The likers are read from GetBlogCommentList.InnerModule. A missing key throws
                // before the dialog is built, and any models added so far stay in the new shared
                // list.
                JSONObject jData = jObj.getJSONObject("GetBlogCommentList");
                JSONArray jArray = jData.getJSONArray("InnerModule");
                for (int i = 0; i < jArray.length(); i++) {
                    JSONObject jObj_vlaue = jArray.getJSONObject(i);
                    // Each liker reuses allAnnouncement: the client name goes in the title and the
                    // like date in likeDate, while other fields stay unset.
                    String Title = jObj_vlaue.getString("ClientName");
                    String likeDate = jObj_vlaue.getString("LikeDate");
                    allAnnouncement model = new allAnnouncement();
                    model.setTitle(Title);
                    model.setLikeDate(likeDate);

                    Variable.arr_allannouncements_list.add(model);


                }
                allannoucementFragment.adapterblog = new bloglikecommentlistAdapter(mContext, Variable.arr_allannouncements_list);
                // The dialog closes on back or an outside touch. Its window background is made
                // transparent so that only the likerslist layout's own drawing shows.
                Dialog dialoglayout = new Dialog(mContext);
                dialoglayout.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialoglayout.setContentView(R.layout.likerslist);
                dialoglayout.setCancelable(true);
                dialoglayout.setCanceledOnTouchOutside(true);
                dialoglayout.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                // likerslist must contain views with the IDs lst_view and txt_header. If either is
                // missing, findViewById returns null and the next call on it throws into the catch
                // below.
                ListView lst_view = (ListView) dialoglayout.findViewById(R.id.lst_view);
                TextView txt_header = (TextView) dialoglayout.findViewById(R.id.txt_header);
                txt_header.setText("People who liked this blog");
                lst_view.setAdapter(allannoucementFragment.adapterblog);

                // With an empty InnerModule array the dialog still opens, showing only the header
                // over an empty list.
                dialoglayout.show();

            }

        } catch (Exception e) {
            // On failure the reply is parsed again and passed to Utils.ConnectionTimeout; if the
            // reply is not JSON, nothing is shown.
            try {
                JSONObject jObj = new JSONObject(response);
                Utils.ConnectionTimeout(jObj, mContext);
            } catch (Exception e1) {

            }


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
