/*
 * Loads one announcement's details by ID and opens announcementDetailActivity to show them.
 * onPreExecute shows a progress dialog that cannot be cancelled, and doInBackground posts the ID
 * to one of two endpoints chosen by Constant.product_id. onPostExecute parses the reply and copies
 * the detail fields into the static title, desc, img_url, cir_no and cir_date. It then starts the
 * activity with them as intent extras, sending a different set of extras depending on
 * Variable.flag_announcement_type. The Context passed in must be an Activity, because it is cast
 * to one to start the next screen.
 */
package com.talsaza.customerengage5_bakerigroup.annoucement;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.ExpandableListAdapter;

import com.talsaza.customerengage5_bakerigroup.Constant;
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

public class getAnnoucementDetailTask extends AsyncTask<String, Void, Void> {
    private Context mContext;
    ProgressDialog progressBar;
    String response;
    List<String> listDataHeader;
    HashMap<String, List<String>> listDataChild;
    List<NameValuePair> nameValuePairList;
    ExpandableListAdapter listAdapter;

    /**
     * These five statics are overwritten for each InnerModule item, so they hold the last item's
     * values, and they stay set after the task ends for any class that reads them.
     */
    public static String img_url;
    public static String title;
    public static String desc;
    public static String cir_no;
    public static String cir_date;

    public getAnnoucementDetailTask(Context context) {
        this.mContext = context;
    }


    @Override
    protected Void doInBackground(String... params) {


        // Only params[0], the announcement ID, is read; further arguments are ignored.
        BasicNameValuePair annouce_id = new BasicNameValuePair("AnnouncementID", params[0]);

        nameValuePairList = new ArrayList<NameValuePair>();

        nameValuePairList.add(annouce_id);


        Log.d("TEST", "HERE name vlaue pair is : " + nameValuePairList);
        ServiceHandler serviceCall = new ServiceHandler();


        // product ids 4 and 1 use the store endpoint, all others the admin portal endpoint
        if (Integer.parseInt(Constant.product_id) == 4 || Integer.parseInt(Constant.product_id) == 1) {
            response = serviceCall.makeServiceCall("http://ws.example/EzeeOrder.asmx/GetStoreAnnouncementDetails_Json", ServiceHandler.POST, nameValuePairList);


        } else {
            response = serviceCall.makeServiceCall("http://ws.example/EzeeOrder.asmx/GetAnnouncementAdminPortalDetails_Json", ServiceHandler.POST, nameValuePairList);


        }


        Log.d("TEST", "RESPONSE is " + response);


        return null;
    }


    @Override
    protected void onPostExecute(Void result) {

        super.onPostExecute(result);
        // Dismissed before any parsing, so the dialog closes on every path, including the early
        // return from the catch.
        progressBar.dismiss();

        if (response.length() > 0) {


            try {
                JSONObject jObj = new JSONObject(response);
                // Expects GetAnnouncementDetails.InnerModule as an array; for example, a reply
                // with two items leaves the statics holding the second item's fields.
                JSONObject jData = jObj.getJSONObject("GetAnnouncementDetails");
                JSONArray innerModule_arr = jData.getJSONArray("InnerModule");
                for (int i = 0; i < innerModule_arr.length(); i++) {
                    JSONObject jObj_vlaue = innerModule_arr.getJSONObject(i);

                    String announcement_for = jObj_vlaue.getString("AnnouncementFor");
                    String announcement_id = jObj_vlaue.getString("AnnouncementId");
                    String announcement_type = jObj_vlaue.getString("AnnouncementType");
                    String announcement_type_id = jObj_vlaue.getString("AnnouncementTypeId");
                    desc = jObj_vlaue.getString("Description");
                    String end_date = jObj_vlaue.getString("EndDate");
                    String start_date = jObj_vlaue.getString("StartDate");
                    // ReferenceNo and ReferenceDateOn are kept in cir_no and cir_date, which are
                    // forwarded only for announcement types 2 and 3.
                    cir_no = jObj_vlaue.getString("ReferenceNo");
                    cir_date = jObj_vlaue.getString("ReferenceDateOn");
                    String status = jObj_vlaue.getString("Status");
                    title = jObj_vlaue.getString("Title");

                    img_url = jObj_vlaue.getString("ImageURL");

                    allAnnouncement model = new allAnnouncement();


                    model.setAnnouncement_for(announcement_for);
                    model.setAnnouncement_id(announcement_id);
                    model.setAnnouncement_type(announcement_type);
                    model.setAnnouncement_type_id(announcement_type_id);
                    model.setDesc(desc);
                    model.setStart_date(start_date);
                    model.setEnd_date(end_date);
                    model.setStatus(status);
                    model.setTitle(title);
                    model.setImg_url(img_url);
                    model.setRef_no(cir_no);
                    model.setRef_date(cir_date);


                }

            } catch (Exception e) {

                // On a parse failure the reply is parsed again and passed to
                // Utils.ConnectionTimeout; a reply that is not JSON ends without any message.
                try {
                    JSONObject jObj = new JSONObject(response);
                    Utils.ConnectionTimeout(jObj, mContext);
                } catch (Exception e1) {

                }
                // no detail read: the screen would show an earlier announcement's fields
                return;

            }


            // Type 1 sends only image, description and title. For any type other than 1, 2 or 3 no
            // activity is started and the dialog has already closed, so nothing visible happens.
            if (Variable.flag_announcement_type == 1) {
                // The cast used for startActivity needs mContext to be an Activity; any other
                // Context type would throw ClassCastException here.
                Intent in = new Intent(mContext, announcementDetailActivity.class);
                in.putExtra("img_url", img_url);
                in.putExtra("desc", desc);
                in.putExtra("title", title);
                ((Activity) mContext).startActivity(in);

            }
            // these types also carry a reference number and date
            else if (Variable.flag_announcement_type == 3 || Variable.flag_announcement_type == 2) {
                Intent in = new Intent(mContext, announcementDetailActivity.class);
                in.putExtra("desc", desc);
                in.putExtra("title", title);
                in.putExtra("img_url", img_url);
                in.putExtra("cir_no", cir_no);
                in.putExtra("cir_date", cir_date);
                ((Activity) mContext).startActivity(in);

            }


        }


        else {
            // An empty reply shows the no-data alert and opens no screen.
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
