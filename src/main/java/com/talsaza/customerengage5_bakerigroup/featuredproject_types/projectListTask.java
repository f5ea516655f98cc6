/*
 * Fetches the sub-property list for the current product id, stores it in the shared
 * Variable.arr_projectslist, and then shows it, warns that it is empty, or hands off to
 * MainActivity. onPreExecute shows a non-cancelable progress dialog on the UI thread.
 * doInBackground builds four form fields and posts them. onPostExecute dismisses the dialog,
 * parses the JSON and picks the next step. The response string is the only hand-off between the
 * background and UI steps. For product ids 31 and 36 the parsed list is bound to
 * projectFragment.lst_dashboard, so that fragment must have set it before this task finishes.
 */
package com.talsaza.customerengage5_bakerigroup.featuredproject_types;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.talsaza.customerengage5_bakerigroup.Constant;
import com.talsaza.customerengage5_bakerigroup.Log;
import com.talsaza.customerengage5_bakerigroup.R;
import com.talsaza.customerengage5_bakerigroup.ServiceHandler;
import com.talsaza.customerengage5_bakerigroup.Variable;
import com.talsaza.customerengage5_bakerigroup.sliderMenu.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class projectListTask extends AsyncTask<String, Void, Void> {

    ProgressDialog progressBar;
    List<NameValuePair> nameValuePairList;
    String response;
    private Context mContext;

    public projectListTask(Context context) {
        this.mContext = context;
    }

    /**
     * param is read only when the product id is 4. Every other branch ignores it and uses Variable
     * values.
     */
    protected Void doInBackground(String... param) {

        BasicNameValuePair Storeno;
        BasicNameValuePair PropertyID;
        BasicNameValuePair Status;
        BasicNameValuePair Ispic;

        // Request parameters depend on the product id
        if (Integer.parseInt(Constant.product_id) == 4) {
            // Product id 4 takes all four values from the caller, so execute needs at least four
            // arguments here or the indexing throws ArrayIndexOutOfBoundsException.
            Storeno = new BasicNameValuePair("Storeno", param[0]);
            PropertyID = new BasicNameValuePair("PropertyID", param[1]);
            Status = new BasicNameValuePair("Status", param[2]);
            Ispic = new BasicNameValuePair("IsPicture", param[3]);
        } else {

            if (Integer.parseInt(Constant.product_id) != 31 && Integer.parseInt(Constant.product_id) != 36) {
                // Ids other than 4, 31 and 36 send the organisation id as the store number and no
                // property id.
                Storeno = new BasicNameValuePair("Storeno", String.valueOf(Variable.org_id));
                PropertyID = new BasicNameValuePair("PropertyID", "");
                Status = new BasicNameValuePair("Status", String.valueOf(Variable.status));
                Ispic = new BasicNameValuePair("IsPicture", "False");

            } else {
                // Ids 31 and 36 send empty store and property ids, so only Status varies between
                // their requests.
                Storeno = new BasicNameValuePair("Storeno", "");
                PropertyID = new BasicNameValuePair("PropertyID", "");
                Status = new BasicNameValuePair("Status", String.valueOf(Variable.status));
                Ispic = new BasicNameValuePair("IsPicture", "False");
            }
        }

        // Pairs are posted in this order: Storeno, PropertyID, Status, IsPicture.
        nameValuePairList = new ArrayList<NameValuePair>();
        nameValuePairList.add(Storeno);
        nameValuePairList.add(PropertyID);
        nameValuePairList.add(Status);
        nameValuePairList.add(Ispic);

        Log.d("TEST", "HERE : " + nameValuePairList);
        ServiceHandler serviceCall = new ServiceHandler();
        // Only product id 4 uses the "41" endpoint; every other id, including 31, posts to the Org
        // endpoint.
        if (Integer.parseInt(Constant.product_id) == 4) {
            response = serviceCall.makeServiceCall("http://api.example/EzeeOrder.asmx/GetSubPropertyList41_Json", ServiceHandler.POST, nameValuePairList);
        } else {
            response = serviceCall.makeServiceCall("http://api.example/EzeeOrder.asmx/GetSubPropertyList_Org_Json", ServiceHandler.POST, nameValuePairList);
        }
        Log.d("TEST", "RESPONSE" + response);

        return null;
    }

    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        progressBar.dismiss();

        // An empty response skips parsing entirely, leaving the previous list in place and showing
        // nothing after the dialog closes.
        if (response.length() > 0) {
            // The list is replaced before parsing. A JSON error midway keeps only the items added
            // before it, and a failure on the first item leaves the list empty and triggers the
            // no-projects dialog.
            Variable.arr_projectslist = new ArrayList<projectdashboardItem>();


            try {
                JSONObject jObj = new JSONObject(response);
                JSONObject jData = jObj.getJSONObject("SubPropertyList");

                // Expects the shape {"SubPropertyList":{"InnerModule":[...]}}; a missing key
                // throws and lands in the outer catch.
                JSONArray jArray = jData.getJSONArray("InnerModule");

                for (int i = 0; i < jArray.length(); i++) {
                    projectdashboardItem model = new projectdashboardItem();
                    JSONObject jObj_child = jArray.getJSONObject(i);

                    String menu_id = jObj_child.getString("SubPropertyID");
                    String menu_desc = jObj_child.getString("SubProperty");
                    String MenuImageURL = jObj_child.getString("ImageURL");
                    // For brand 2 every item must carry projectinfo; if one lacks it, getString
                    // throws and the loop stops at that item.
                    if (Constant.brand_id.equals("2")) {
                        String projectinfo = jObj_child.getString("projectinfo");
                        model.setProjectinfo(projectinfo);
                    }
                    // Storeno is optional: a missing key is ignored and the item is still added
                    // without it.
                    try {
                        String storeid = jObj_child.getString("Storeno");
                        model.setStoreno(storeid);
                    } catch (Exception e) {

                    }
                    model.setTitle(menu_desc);
                    model.setId(menu_id);
                    model.setUrl(MenuImageURL);

                    Variable.arr_projectslist.add(model);
                }
            } catch (Exception e) {
                Log.d("TEST", "eRROR IN FETCH PRODUCT DETAIL" + e.getMessage());
            }

            // Back or an outside touch closes this dialog without navigating; only OK moves to
            // stack view 17.
            if (Variable.arr_projectslist.size() <= 0) {
                final Dialog dialoglayout;
                Button btn_ok;
                dialoglayout = new Dialog(mContext);
                dialoglayout.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialoglayout.setContentView(R.layout.popup_global);
                dialoglayout.setCancelable(true);
                dialoglayout.setCanceledOnTouchOutside(true);
                dialoglayout.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                TextView text_msg;
                text_msg = (TextView) dialoglayout.findViewById(R.id.txt_message);
                text_msg.setText("No projects available to view");
                btn_ok = (Button) dialoglayout.findViewById(R.id.btn_ok);
                btn_ok.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Variable.flag_itemlist_disp = 0;
                        Variable.flag_for_stack = 17;
                        dialoglayout.dismiss();
                        MainActivity.displayView(Variable.flag_for_stack);
                    }
                });
                dialoglayout.show();
            } else {
                // Product id 4 chooses the item-list mode by brand: brand 1 sets
                // flag_itemlist_disp to 2, any other brand sets it to 1, then the current stack
                // view is redisplayed.
                if (Integer.parseInt(Constant.product_id) == 4) {
                    if (Integer.parseInt(Constant.brand_id) == 1) {
                        Variable.flag_itemlist_disp = 2;
                        MainActivity.displayView(Variable.flag_for_stack);
                    } else {
                        Variable.flag_itemlist_disp = 1;
                        MainActivity.displayView(Variable.flag_for_stack);
                    }


                } else if (Integer.parseInt(Constant.product_id) != 31 && Integer.parseInt(Constant.product_id) != 36) {
                    Variable.flag_itemlist_disp = 1;
                    MainActivity.displayView(Variable.flag_for_stack);

                } else {
                    // Ids 31 and 36 show the list in place instead of navigating.
                    projectsAdapter adpt = new projectsAdapter(mContext, Variable.arr_projectslist);
                    projectFragment.lst_dashboard.setAdapter(adpt);
                }

            }

        }


    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        progressBar = new ProgressDialog(mContext);
        // Not cancelable, so the dialog stays until onPostExecute dismisses it.
        progressBar.setCancelable(false);
        progressBar.setMessage("Please Wait...");

        progressBar.show();
    }
}
