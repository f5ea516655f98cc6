/*
 * Sends a like or unlike for one blog post and refreshes that row's like count and like button
 * with the server's answer. The caller passes the row's TextView and Button to the constructor and
 * five strings to execute. doInBackground posts them to a store or non-store endpoint chosen by
 * Variable.store_id. onPostExecute reads Records.IsLike and Records.Status from the reply and
 * updates the two views on the UI thread, while a progress dialog blocks input from onPreExecute
 * until then.
 */
package com.talsaza.customerengage5_bakerigroup.annoucement;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Button;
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
import org.json.JSONObject;

public class likeBlogItemTask extends AsyncTask<String, Void, Void> {
    private Context mContext;
    ProgressDialog progressBar;
    String response;
    List<String> listDataHeader;
    HashMap<String, List<String>> listDataChild;
    List<NameValuePair> nameValuePairList;
    int position;
    TextView txt_count;
    Button btn_like;

    /**
     * txt_count and btn_like are updated directly in onPostExecute, so they must still belong to
     * the row the like was sent for when the reply arrives.
     */
    public likeBlogItemTask(Context context, int position, TextView txt_count, Button btn_like) {
        this.mContext = context;
        this.position = position;
        this.txt_count = txt_count;
        this.btn_like = btn_like;
    }


    @Override
    protected Void doInBackground(String... params) {


        // Positional parameters: announcement ID, status, product ID, brand ID and customer ID.
        BasicNameValuePair announcement_id = new BasicNameValuePair("AnnouncementId", params[0]);
        BasicNameValuePair status = new BasicNameValuePair("Status", params[1]);
        BasicNameValuePair product_id = new BasicNameValuePair("ProductID", params[2]);
        BasicNameValuePair brand_id = new BasicNameValuePair("BrandID", params[3]);
        BasicNameValuePair customer_id = new BasicNameValuePair("CustomerID", params[4]);

        nameValuePairList = new ArrayList<NameValuePair>();

        nameValuePairList.add(announcement_id);
        nameValuePairList.add(status);
        nameValuePairList.add(product_id);
        nameValuePairList.add(brand_id);
        nameValuePairList.add(customer_id);


        Log.d("TEST", "HERE : " + nameValuePairList);
        ServiceHandler serviceCall = new ServiceHandler();
        // An empty or whitespace-only store ID selects AddBlogLike_Json; any other value selects
        // the store variant. The store ID must not be null, since equals is called on it.
        if (Variable.store_id.equals("") || Variable.store_id.trim().length() <= 0) {
            response = serviceCall.makeServiceCall("http://ws.example/EzeeOrder.asmx/AddBlogLike_Json", ServiceHandler.POST, nameValuePairList);
        } else {
            response = serviceCall.makeServiceCall("http://ws.example/EzeeOrder.asmx/AddBlogLikeForStore_Json", ServiceHandler.POST, nameValuePairList);
        }
        Log.d("TEST", "RESPONSE" + response);


        return null;
    }


    @Override
    protected void onPostExecute(Void result) {


        super.onPostExecute(result);
        progressBar.dismiss();
        // An empty reply skips all updates without any message.
        int len_of_array = response.length();
        try {

            if (len_of_array > 0) {
                JSONObject jObj = new JSONObject(response);
                JSONObject inner_jobj = jObj.getJSONObject("Records");

                String likestatus = inner_jobj.getString("IsLike");
                // the "Status" field carries the like count
                String likeCount = inner_jobj.getString("Status");

                // IsLike is parsed as an integer: 1 means liked and any other number means not
                // liked. A non-numeric value throws before either view is touched.
                if (Integer.parseInt(likestatus) == 1) {
                    likestatus = "True";
                } else {
                    likestatus = "False";

                }


                // A count of zero or below shows "0 Likes"; for example, a Status of "3" shows "3
                // Likes".
                if (Integer.parseInt(likeCount) > 0) {
                    txt_count.setText(likeCount + " Likes");
                } else {
                    txt_count.setText("0 Likes");
                }


                if (likestatus.equalsIgnoreCase("False")) {


                    // The not-liked path changes only the background and leaves the button's
                    // enabled state as it was.
                    btn_like.setBackgroundResource(R.drawable.likenormal);


                } else {
                    btn_like.setBackgroundResource(R.drawable.liked1);

                    // The button is re-enabled only when the reply says liked and
                    // Variable.permitunlike is exactly the lowercase string true.
                    if (Variable.permitunlike.equals("true")) {
                        btn_like.setEnabled(true);

                    }
                }

            }

        } catch (Exception e) {
            // Any failure above ends here, including a non-JSON reply or a missing Records key.
            // The reply is parsed again for Utils.ConnectionTimeout, and a second failure is
            // ignored.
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
