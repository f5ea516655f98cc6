/*
 * Registers a new customer through a background web call and reports the outcome in an alert. The
 * caller passes fifteen strings in a fixed order, and doInBackground maps them to form fields,
 * posts them and keeps the raw reply in response. onPostExecute parses Message.Result from the
 * JSON reply. A Result containing Success shows a closing alert through
 * Utils.showAlert_finish_login, any other Result is shown as it stands, and an empty reply shows
 * the no-record string.
 */
package com.talsaza.customerengage5_bakerigroup.login;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;

import com.talsaza.customerengage5_bakerigroup.Constant;
import com.talsaza.customerengage5_bakerigroup.Log;
import com.talsaza.customerengage5_bakerigroup.R;
import com.talsaza.customerengage5_bakerigroup.ServiceHandler;
import com.talsaza.customerengage5_bakerigroup.Utils;
import com.talsaza.customerengage5_bakerigroup.Variable;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class registerTask extends AsyncTask<String, Void, Void> {
    private Context mContext;
    ProgressDialog progressBar;
    String response;
    List<NameValuePair> nameValuePairList;
    String new_username;
    String new_password;

    public registerTask(Context context) {
        this.mContext = context;

    }

    /**
     * Indices are 0 device type, 1 device id, 2 first name, 3 last name, 4 and 5 address lines, 6
     * city, 7 state, 8 zip, 9 email, 10 phone, 11 password, 12 country, 13 store number and 14
     * unit number; fewer than fifteen values throws before the request.
     */
    @Override
    protected Void doInBackground(String... value) {

        BasicNameValuePair deviceTypePair = new BasicNameValuePair("DeviceType",
                value[0]);
        BasicNameValuePair deviceIdPair = new BasicNameValuePair("DeviceID",
                value[1]);
        BasicNameValuePair firstnamePair = new BasicNameValuePair("Firstname",
                value[2]);
        BasicNameValuePair lastnamePair = new BasicNameValuePair("Lastname",
                value[3]);
        BasicNameValuePair address1Pair = new BasicNameValuePair("Address1",
                value[4]);
        BasicNameValuePair address2Pair = new BasicNameValuePair("Address2",
                value[5]);
        BasicNameValuePair cityPair = new BasicNameValuePair("City",
                value[6]);
        BasicNameValuePair statePair = new BasicNameValuePair("State",
                value[7]);
        BasicNameValuePair zipPair = new BasicNameValuePair("Zip",
                value[8]);
        BasicNameValuePair emailPair = new BasicNameValuePair("Email",
                value[9]);
        BasicNameValuePair phonePair = new BasicNameValuePair("Phone",
                value[10]);
        // The phone number doubles as the new account's username.
        new_username = value[10];
        BasicNameValuePair passwordPair = new BasicNameValuePair("Password",
                value[11]);
        new_password = value[11];
        BasicNameValuePair countryPair = new BasicNameValuePair("country",
                value[12]);
        BasicNameValuePair storeNoPair = new BasicNameValuePair("storeno",
                value[13]);
        BasicNameValuePair unitNoPair = new BasicNameValuePair("UnitNo",
                value[14]);

        nameValuePairList = new ArrayList<NameValuePair>();

        nameValuePairList.add(deviceTypePair);
        nameValuePairList.add(deviceIdPair);
        nameValuePairList.add(firstnamePair);
        nameValuePairList.add(lastnamePair);
        nameValuePairList.add(address1Pair);
        nameValuePairList.add(address2Pair);
        nameValuePairList.add(cityPair);
        nameValuePairList.add(statePair);
        nameValuePairList.add(zipPair);
        nameValuePairList.add(emailPair);
        nameValuePairList.add(phonePair);
        nameValuePairList.add(passwordPair);
        nameValuePairList.add(countryPair);
        nameValuePairList.add(storeNoPair);
        nameValuePairList.add(unitNoPair);


        ServiceHandler serviceCall = new ServiceHandler();
        // Blocking POST on the worker thread; parsing is left to onPostExecute on the UI thread.
        response = serviceCall.makeServiceCall("https://ws.example/EzeeOrder.asmx/"
                + "RegisterCustomerForV43_Json", ServiceHandler.POST,
                nameValuePairList);

        Log.d("TEST", "RESPONSE" + response);
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        // Closed before the reply is checked, so the spinner goes away on every path.
        progressBar.dismiss();

        int chk = response.length();

        if (chk > 0) {
            super.onPostExecute(result);
            progressBar.dismiss();

            try {

                if (response.length() > 0) {

                    JSONObject jObj = new JSONObject(response);
                    JSONObject jObj_inner = jObj.getJSONObject("Message");

                    String flag = jObj_inner.getString("Result");


                    // Uses a case-sensitive contains rather than equals, so "Success: registered"
                    // counts as success but "success" does not.
                    if (flag.contains("Success")) {


                        if (Integer.parseInt(Constant.product_id) == 21 && Integer
                                .parseInt(Constant.product_id) == 1) {

                            Utils.showAlert_finish_login(mContext, "You are successfully registered with " + Variable.var_brandShortName + ".\n\r" +
                                    "Check email/text message for activation code.");
                        } else {
                            Utils.showAlert_finish_login(mContext, "You are successfully registered with " + Variable.var_brandShortName);

                        }

                    } else {

                        // Any other Result is shown verbatim as the error message.
                        Utils.showAlert(mContext, flag);

                    }



                } else {
                    Utils.showAlert(mContext, mContext.getResources()
                            .getString(R.string.str_no_record_found));
                }

            } catch (Exception e) {

                // JSON errors, such as a missing Message or Result key, are only logged, and the
                // user sees no alert.
                Log.d("TEST", "eRROR IN FETCH PRODUCT DETAIL" + e.getMessage());
            }

        } else {
            Utils.showAlert(mContext, mContext.getResources()
                    .getString(R.string.str_no_record_found));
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

    /**
     * Only displays the activation-code layout on a transparent window background; no listeners
     * are attached to its field or buttons.
     */
    public void activeCustomerAccount() {
        final Dialog dialoglayout = new Dialog(mContext);
        dialoglayout.setContentView(R.layout.activationcode);
        dialoglayout.setCancelable(true);
        dialoglayout.setCanceledOnTouchOutside(true);
        dialoglayout.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialoglayout.show();


    }
}
