/*
 * Asks the server to resend a customer's password for the mobile number passed as the only
 * argument. doInBackground posts it as the MobileNo field and keeps the raw reply. onPostExecute
 * dismisses the progress dialog shown in onPreExecute and shows the server's Result text. It uses
 * the alert that also finishes the activity only when that text contains the exact confirmation
 * sentence, so the user leaves the screen only on that reply.
 */
package com.talsaza.customerengage5_bakerigroup.login;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.talsaza.customerengage5_bakerigroup.Log;
import com.talsaza.customerengage5_bakerigroup.ServiceHandler;
import com.talsaza.customerengage5_bakerigroup.Utils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class forgotPasswordTask extends AsyncTask<String, Void, Void> {

	List<NameValuePair> nameValuePairList;
	String response;
	ProgressDialog progressBar;
	private Context mContext;

	public forgotPasswordTask(Context context) {
		mContext = context;
	}

	@Override
	protected Void doInBackground(String... params) {
		BasicNameValuePair mobileNoPair;
		// params[0] is required; executing with no arguments throws.
		mobileNoPair = new BasicNameValuePair("MobileNo",params[0]);
		nameValuePairList = new ArrayList<NameValuePair>();
		nameValuePairList.add(mobileNoPair);

		Log.d("TEST", "HERE : " + nameValuePairList);
		ServiceHandler serviceCall = new ServiceHandler();
		response = serviceCall.makeServiceCall(
				"http://orders.example/EzeeOrder.asmx/GetPasswordForCustomer_Json", ServiceHandler.POST,
				nameValuePairList);
		Log.d("TEST", "RESPONSE" + response);
		return null;

	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		progressBar.dismiss();
		if (response.length() > 0) {
			try {
				JSONObject jObj_inner = new JSONObject(response);
				String msg = jObj_inner.getJSONObject("Message").getString(
						"Result");
				// This is an exact, case-sensitive substring test on the server's wording. Any
				// other text keeps the user on this screen with a plain alert.
				if(msg.contains("Password will be sent on your registered cell and email.")){
					Utils.showAlert_finish_activity(mContext, msg);	
				}else{
					Utils.showAlert(mContext, msg);	
				}
				

			} catch (Exception e) {
				// A reply that is not JSON or lacks Message or Result is only logged, and the user
				// sees no alert.
				Log.d("TEST", "eRROR IN FETCH PRODUCT DETAIL"
						+ e.getMessage());
			}

		} else {
			// For an empty reply, a JSON parse and the connection-timeout helper are tried, and
			// any exception from them is ignored.
			try {
				JSONObject jObj = new JSONObject(response);
				Utils.ConnectionTimeout(jObj, mContext);

			} catch (Exception e) {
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
