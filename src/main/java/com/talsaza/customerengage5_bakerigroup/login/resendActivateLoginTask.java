/*
 * Asks the service to send a fresh activation code and shows its reply. It takes no parameters:
 * the username comes from Variable.var_registercell, and the email and name come from values that
 * loginTask stores before it opens the activation dialog that starts this task. onPreExecute shows
 * a blocking spinner, doInBackground posts the form and keeps the reply in response, and
 * onPostExecute shows Message.Result in an alert.
 */
package com.talsaza.customerengage5_bakerigroup.login;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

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

public class resendActivateLoginTask extends AsyncTask<String, Void, Void> {
    private Context mContext;
    ProgressDialog progressBar;
    String response;
    List<NameValuePair> nameValuePairList;

    public resendActivateLoginTask(Context context) {
        this.mContext = context;

    }

    @Override
    protected Void doInBackground(String... value) {

        BasicNameValuePair userNamePair = new BasicNameValuePair("UserName",
                Variable.var_registercell);
        BasicNameValuePair emailPair = new BasicNameValuePair("Email",
                Variable.var_custEmailId);
        BasicNameValuePair firstNamePair = new BasicNameValuePair("FirstName",
                Variable.var_custName);
        // LastName is always sent empty; the stored customer name goes in FirstName.
        BasicNameValuePair lastNamePair = new BasicNameValuePair("LastName",
                "");


        nameValuePairList = new ArrayList<NameValuePair>();

        nameValuePairList.add(userNamePair);
        nameValuePairList.add(emailPair);
        nameValuePairList.add(firstNamePair);
        nameValuePairList.add(lastNamePair);

        Log.d("TEST", "HERE : " + nameValuePairList);


        ServiceHandler serviceCall = new ServiceHandler();
        // Blocking POST on the worker thread; the reply is read only in onPostExecute.
        response = serviceCall.makeServiceCall("http://ws.example/EzeeOrder.asmx/"
                + "RegenerateActivationCode_Json", ServiceHandler.POST,
                nameValuePairList);

        Log.d("TEST", "RESPONSE" + response);
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        // Dismissed before the length check so that every path closes the spinner.
        progressBar.dismiss();

        int chk = response.length();

        if (chk > 0) {
            try {

                JSONObject jObj = new JSONObject(response);
                JSONObject jObj_inner = jObj.getJSONObject("Message");

                String msg = jObj_inner.getString("Result");

                Utils.showAlert(mContext, msg);

            } catch (Exception e) {
                // Malformed JSON is only logged, with no alert shown.
                Log.d("TEST", "eRROR IN FETCH PRODUCT DETAIL" + e.getMessage());
            }

        } else {

            // An empty string is not valid JSON, so the JSONObject constructor throws and the
            // catch shows the no-record alert.
            try {
                JSONObject jObj = new JSONObject(response);
                Utils.ConnectionTimeout(jObj, mContext);
            } catch (Exception e) {
                Utils.showAlert(mContext, mContext.getResources().getString(R.string.str_no_record_found));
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
