/*
 * Tells the server that a customer has chosen to share and stores the server's IsShare answer in
 * Variable.flag_for_welcome_screen. It then continues the login by starting updateGCMIdTask. The
 * single parameter is the customer ID. updateGCMIdTask starts whether or not the reply parses, but
 * not when the reply is empty; in that case only a no-record alert appears.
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

public class setFlagForWelcomeTask extends AsyncTask<String, Void, Void> {

	ProgressDialog progressBar;
	private Context mContext;
	List<NameValuePair> nameValuePairList;
	String response;

	public setFlagForWelcomeTask(Context context) {
		this.mContext = context;
	}

	/**
	 * Sends the first parameter as CustomerID, and response keeps the raw reply for onPostExecute.
	 */
	@Override
	protected Void doInBackground(String... params) {
		BasicNameValuePair User_Unique_ID_BasicNameValuePair = new BasicNameValuePair("CustomerID", params[0]);

		nameValuePairList = new ArrayList<NameValuePair>();
		nameValuePairList.add(User_Unique_ID_BasicNameValuePair);

		ServiceHandler sh = new ServiceHandler();
		response = sh.makeServiceCall("http://webservice.example/EzeeOrder.asmx/UpdateCustomerShare_Json", ServiceHandler.POST,
				nameValuePairList);
		Log.d("TEST", "RESPONSE" + response);
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		progressBar.dismiss();
		if (response.length() > 0) {
			JSONObject jDataObject;
			try {
				JSONObject jObject = new JSONObject(response);
				jDataObject = jObject.getJSONObject("Message");

				// Boolean.parseBoolean yields true only for "true" in any letter case, so any
				// other value, such as "1", stores false.
				Variable.flag_for_welcome_screen = Boolean.parseBoolean(jDataObject.getString("IsShare"));
				updateGCMIdTask updateGcmIdTask = new updateGCMIdTask(mContext);
				updateGcmIdTask.execute(Variable.store_id, Variable.var_custIdfirst,
						Variable.var_custId, Variable.regId);
			} catch (Exception e) {
				// A reply without a Message object or an IsShare key leaves the flag unchanged but
				// still moves on to the GCM update with the same four values.
				new updateGCMIdTask(mContext).execute(Variable.store_id, Variable.var_custIdfirst,
						Variable.var_custId, Variable.regId);
			}
		} else {
			Utils.showAlert(mContext, mContext.getResources().getString(R.string.str_no_record_found));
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
