/*
 * Fetches the list of property types and shows it in projectFragment_types. doInBackground posts
 * only Status, taken from Variable.status, and a false picture flag, and ignores any execute
 * arguments. onPostExecute dismisses the progress dialog shown in onPreExecute and parses
 * ProjectTypeList.InnerModule into Variable.arr_projectslist. It then either alerts that the list
 * is empty or binds a projectsAdapter_types to the static projectFragment_types.lst_dashboard.
 */
package com.talsaza.customerengage5_bakerigroup.featuredproject_types;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.talsaza.customerengage5_bakerigroup.Log;
import com.talsaza.customerengage5_bakerigroup.ServiceHandler;
import com.talsaza.customerengage5_bakerigroup.Utils;
import com.talsaza.customerengage5_bakerigroup.Variable;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class projectTypeTask extends AsyncTask<String, Void, Void> {

    ProgressDialog progressBar;
    List<NameValuePair> nameValuePairList;
    String response;
    private Context mContext;

    public projectTypeTask(Context context) {
        this.mContext = context;
    }

    protected Void doInBackground(String... param) {

        BasicNameValuePair Status;
        BasicNameValuePair Ispic;


        Status = new BasicNameValuePair("Status", String.valueOf(Variable.status));
        // The key is spelled isPicture here, while projectListTask sends IsPicture; both go out
        // exactly as written.
        Ispic = new BasicNameValuePair("isPicture", "False");


        nameValuePairList = new ArrayList<NameValuePair>();
        nameValuePairList.add(Status);
        nameValuePairList.add(Ispic);

        Log.d("TEST", "HERE : " + nameValuePairList);
        ServiceHandler serviceCall = new ServiceHandler();
        response = serviceCall.makeServiceCall("http://api.example/EzeeOrder.asmx/Get_PropertyType_list41_Json", ServiceHandler.POST, nameValuePairList);
        Log.d("TEST", "RESPONSE" + response);

        return null;
    }

    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        progressBar.dismiss();

        // An empty response skips parsing and leaves the shared list and the ListView as they
        // were.
        if (response.length() > 0) {
            // This is the same shared list that projectFragment reuses for ids other than 31 and
            // 36, so after this runs it holds type entries instead of projects.
            Variable.arr_projectslist = new ArrayList<projectdashboardItem>();


            try {
                JSONObject jObj = new JSONObject(response);
                JSONObject jData = jObj.getJSONObject("ProjectTypeList");

                JSONArray jArray = jData.getJSONArray("InnerModule");

                for (int i = 0; i < jArray.length(); i++) {
                    projectdashboardItem model = new projectdashboardItem();
                    JSONObject jObj_child = jArray.getJSONObject(i);

                    // Each entry needs PropertyTypeID, PropertyType and ImageURL; a missing one
                    // throws, ends the loop and keeps only the earlier entries.
                    String menu_id = jObj_child.getString("PropertyTypeID");
                    String menu_desc = jObj_child.getString("PropertyType");
                    String MenuImageURL = jObj_child.getString("ImageURL");

                    model.setTitle(menu_desc);
                    model.setId(menu_id);
                    model.setUrl(MenuImageURL);

                    Variable.arr_projectslist.add(model);
                }
            } catch (Exception e) {
                Log.d("TEST", "eRROR IN FETCH PRODUCT DETAIL" + e.getMessage());
            }

            if (Variable.arr_projectslist.size() <= 0) {
                // Also shown when parsing failed on the first entry, since the list was emptied
                // beforehand.
                Utils.showAlert(mContext, "No projects available to view");
            } else {
                projectsAdapter_types adpt = new projectsAdapter_types(mContext, Variable.arr_projectslist);
                projectFragment_types.lst_dashboard.setAdapter(adpt);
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
