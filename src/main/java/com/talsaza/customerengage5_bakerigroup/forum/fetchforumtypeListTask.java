/*
 * Loads the forum post types into Variable.arr_forumtype, sets the forum screen's title and then
 * starts fetchforumTask for the first page of posts. doInBackground posts to the post-type
 * endpoint with no parameters, and onPostExecute rebuilds the list from the "GetPostTypeList"
 * reply. When Constant.product_id is 31 the list starts with an "All" entry whose id is 0. Each
 * type is stored in a coutry_model, with the type id and title kept in its country fields. The
 * post type requested for the first page depends on the notification state in Variable and, for
 * products other than 31, on flag_for_habitate.
 */
package com.talsaza.customerengage5_bakerigroup.forum;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.talsaza.customerengage5_bakerigroup.Constant;
import com.talsaza.customerengage5_bakerigroup.Log;
import com.talsaza.customerengage5_bakerigroup.ServiceHandler;
import com.talsaza.customerengage5_bakerigroup.Utils;
import com.talsaza.customerengage5_bakerigroup.Variable;
import com.talsaza.customerengage5_bakerigroup.splash.coutry_model;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class fetchforumtypeListTask extends AsyncTask<String, Void, Void> {
    String response;
    ProgressDialog progressBar;
    private Context mContext;

    public fetchforumtypeListTask(Context context) {
        mContext = context;

    }

    @Override
    protected void onPreExecute() {

        super.onPreExecute();
        progressBar = new ProgressDialog(mContext);
        progressBar.setCancelable(false);
        progressBar.setMessage("Please Wait...");
        progressBar.show();
    }


    @Override
    protected Void doInBackground(String... params) {

        List<NameValuePair> nameValuePairList = null;
        ServiceHandler serviceCall = new ServiceHandler();
        // The raw reply is only stored here, and onPostExecute parses it after this method
        // returns.
        response = serviceCall.makeServiceCall("http://service.example/EzeeOrder.asmx/GetPostTypeList_Json", ServiceHandler.POST, nameValuePairList);


        Log.d("TEST", "RESPONSE" + response);
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {

        try {
            super.onPostExecute(result);
            progressBar.dismiss();

            // An empty reply returns silently after the progress dialog is dismissed, so no post
            // fetch is started; a null reply throws and takes the catch, which returns the same
            // way.
            if (response.length() <= 0) {

                return;
            }
        } catch (Exception e) {

            return;
        }

        try {
            JSONObject jObj = new JSONObject(response);
            JSONObject jData = jObj.getJSONObject("GetPostTypeList");
            JSONArray jArray = jData.getJSONArray("InnerModule");

            // A new list replaces the old one on every run, so repeated runs do not pile up
            // duplicate types.
            Variable.arr_forumtype = new ArrayList<coutry_model>();

            if (Integer.parseInt(Constant.product_id) == 31) {
                coutry_model model;
                model = new coutry_model();

                String postTypeId = "0";
                String postTypeTitle = "All";
                model.setCountryId(Integer.parseInt(postTypeId));
                model.setCountryTitle(postTypeTitle);
                Variable.arr_forumtype.add(model);

            }


            for (int i = 0; i < jArray.length(); i++) {
                JSONObject jObj_child = jArray.getJSONObject(i);
                coutry_model model = new coutry_model();

                String postTypeId = jObj_child.getString("PostTypeId");
                String postTypeTitle = jObj_child.getString("PostType");


                // A non-numeric PostTypeId throws and jumps to the outer catch, leaving
                // arr_forumtype partly filled and starting no post fetch.
                model.setCountryId(Integer.parseInt(postTypeId));
                model.setCountryTitle(postTypeTitle);

                Variable.arr_forumtype.add(model);

            }
            try {
                // The title is cut at the first "(", so "Events (4)" becomes "Events "; for a
                // product other than 31, notified type 3 reads index 2. An index out of range is
                // swallowed by the catch and leaves the title unchanged.
                if (Variable.isFromNotify) {
                    // for product 31 "All" is added at index 0 above, so a type's index is its id
                    String str = Variable.arr_forumtype.get(Variable.posttype_from_notify - (Integer.parseInt(Constant.product_id) == 31 ? 0 : 1)).getCountryTitle().split("\\(")[0];
                    forumFragment.et_title.setText(Variable.style_name + " > " + str);
                } else {
                    // Without a notification the title uses index 0, which is "All" for product 31
                    // and the server's first type for other products.
                    forumFragment.et_title.setText(Variable.style_name + " > " + Variable.arr_forumtype.get(0).getCountryTitle());
                }
            } catch (Exception e) {

            }

            Log.d("TEST", "SIZE OF ARRAY IS : " + Variable.arr_forumtype.size());

            // Every first-page request asks for page 1 of 20 posts sorted by PostDate descending,
            // with status "1" and an empty search text.
            if (Integer.parseInt(Constant.product_id) == 31) {
                if (Variable.id_from_notify != 0) {
                    // Setting about_type to the notified type keeps fetchforumTask from dropping
                    // type 7 posts, because its filter applies only when about_type is 0.
                    Variable.about_type = Variable.posttype_from_notify;
                    fetchforumTask fetchforumTask = new fetchforumTask(mContext);
                    fetchforumTask.execute(Variable.var_custIdfirst, "PostDate", "DESC", "20", "1", "", "1", String.valueOf(Variable.posttype_from_notify),Variable.var_postbyuser);
                } else {
                    fetchforumTask fetchforumTask = new fetchforumTask(mContext);
                    // Type id "0" matches the id of the "All" entry added above for product 31.
                    fetchforumTask.execute(Variable.var_custIdfirst, "PostDate", "DESC", "20", "1", "", "1", "0",Variable.var_postbyuser);
                }



            } else {
                // For other products a notification requests its own post type, flag_for_habitate
                // 1 requests type "8", and every other case requests type "1".
                if (Variable.id_from_notify != 0) {
                    fetchforumTask fetchforumTask = new fetchforumTask(mContext);
                    fetchforumTask.execute(Variable.var_custIdfirst, "PostDate", "DESC", "20", "1", "", "1", String.valueOf(Variable.posttype_from_notify),Variable.var_postbyuser);

                } else if (Variable.flag_for_habitate == 1) {
                    fetchforumTask fetchforumTask = new fetchforumTask(mContext);
                    fetchforumTask.execute(Variable.var_custIdfirst, "PostDate", "DESC", "20", "1", "", "1", "8",Variable.var_postbyuser);
                } else {
                    fetchforumTask fetchforumTask = new fetchforumTask(mContext);
                    fetchforumTask.execute(Variable.var_custIdfirst, "PostDate", "DESC", "20", "1", "", "1", "1",Variable.var_postbyuser);
                }
            }
        } catch (Exception e) {
            // The reply is parsed again so Utils.ConnectionTimeout gets the top-level object; a
            // reply that is not JSON is swallowed, and no post fetch starts.
            try {
                JSONObject jObj = new JSONObject(response);
                Utils.ConnectionTimeout(jObj, mContext);
            } catch (Exception e1) {

            }
        }
    }



}
