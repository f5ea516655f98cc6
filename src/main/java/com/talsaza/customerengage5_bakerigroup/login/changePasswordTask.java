/*
 * Sends a change-password request in the background and reports the server's answer. The caller
 * passes user name, current password and new password, in that order. doInBackground posts them as
 * form fields and keeps the raw reply, and onPostExecute parses it on the UI thread. onPreExecute
 * shows a progress dialog that cannot be cancelled, and the result dismisses it. If the reply's
 * result text contains "Success", the new password replaces the stored one in Variable and in the
 * private "login" preferences.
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

public class changePasswordTask extends AsyncTask<String, Void, Void> {

	/**
	 * Kept as a field so onPostExecute can read back the new password that was sent.
	 */
	List<NameValuePair> nameValuePairList;
	String response;
	ProgressDialog progressBar;
	private Context mContext;

	public changePasswordTask(Context context) {
		mContext = context;
	}

	@Override
	protected Void doInBackground(String... params) {
		BasicNameValuePair userNamePair,currentPasswordPair,newPasswordPair;
		// Three arguments are required; with fewer, indexing params throws before any request is
		// made.
		userNamePair = new BasicNameValuePair("UserName",params[0]);
		currentPasswordPair = new BasicNameValuePair("CurrentPassword",params[1]);
		newPasswordPair = new BasicNameValuePair("NewPassword",params[2]);
		nameValuePairList = new ArrayList<NameValuePair>();
		nameValuePairList.add(userNamePair);
		nameValuePairList.add(currentPasswordPair);
		nameValuePairList.add(newPasswordPair);

		ServiceHandler serviceCall = new ServiceHandler();
		response = serviceCall.makeServiceCall(
				"https://orders.example/EzeeOrder.asmx/ChangePassword_Json", ServiceHandler.POST,
				nameValuePairList);
		Log.d("TEST", "RESPONSE" + response);
		return null;

	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		progressBar.dismiss();
		// The expected reply is an object whose Message member holds a Result string, and that
		// string is shown to the user whatever it says.
		if (response.length() > 0) {
			try {
				JSONObject jObj_inner = new JSONObject(response);
				String msg = jObj_inner.getJSONObject("Message").getString(
						"Result");
				Utils.showAlert(mContext, msg);
				// This is a substring match, so any Result that contains "Success" counts.
				if (msg.contains("Success")) {
					// Index 2 is the NewPassword pair, the third one added in doInBackground.
					Variable.var_password = nameValuePairList.get(2).getValue();
					// commit writes synchronously, so the saved password is on disk before this
					// line returns.
					mContext.getSharedPreferences("login", Context.MODE_PRIVATE).edit().putString("password", Variable.var_password).commit();
				}

			} catch (Exception e) {
				// If Message or Result is missing, the reply is handed to Utils.ConnectionTimeout
				// as a JSON object. If it cannot be parsed at all, nothing is shown.
				try {
					JSONObject jObj = new JSONObject(response);
					Utils.ConnectionTimeout(jObj, mContext);

				} catch (Exception e2) {
				}

			}

		} else {
			// An empty reply shows the no-record string from resources.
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
