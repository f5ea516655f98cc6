/*
 * Sends a two-field contact message for registered users, and for guests outside the product 31
 * and brand 2 case, in the background. The flow matches sendInquiryEmailtask: a modal dialog in
 * onPreExecute, and a form POST in doInBackground that stores the raw reply. onPostExecute shows
 * the reply's Result and clears only the subject and message fields of contactusFragment.
 * Arguments are subject, then message.
 */
package com.talsaza.customerengage5_bakerigroup.contactus;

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

public class sendcontactusEmailtask extends AsyncTask<String, Void, Void> {

	ProgressDialog progressBar;

	private Context mContext;
	/**
	 * Empty until doInBackground assigns the service reply; onPostExecute reads it on the UI
	 * thread after that.
	 */
	String response = "";
	List<NameValuePair> nameValuePairList;

	public sendcontactusEmailtask(Context context) {

		mContext = context;

	}

	@Override
	protected Void doInBackground(String... params) {

		NameValuePair customerID;
		// When store_id is empty, var_custIdfirst is sent as CustomerID; otherwise var_custId is
		// sent. storeno always carries store_id, even when it is blank.
		if (Variable.store_id.equals("")) {
			customerID = new BasicNameValuePair("CustomerID",
					Variable.var_custIdfirst);
		} else {
			customerID = new BasicNameValuePair("CustomerID",
					Variable.var_custId);
		}
		NameValuePair storeNo = new BasicNameValuePair("storeno",
				Variable.store_id);
		NameValuePair subject = new BasicNameValuePair("Subject",
				params[0]);
		NameValuePair message = new BasicNameValuePair("Message",
				params[1]);

		// Four pairs in total; no name, phone or email are sent by this task.
		nameValuePairList = new ArrayList<NameValuePair>();
		nameValuePairList.add(customerID);
		nameValuePairList.add(storeNo);
		nameValuePairList.add(subject);
		nameValuePairList.add(message);

		ServiceHandler service = new ServiceHandler();
		response = service
				.makeServiceCall(
						"http://ws.example/EzeeOrder.asmx/SendContactUsEmail_Json",
						ServiceHandler.POST, nameValuePairList);
		

		Log.d("TEST", "RESPONSE form contact us" + response);
		Log.d("nameValuePairList", "nameValuePairList" + nameValuePairList);
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		// onPreExecute has already created and shown this dialog, because it runs before
		// doInBackground.
		progressBar.dismiss();

		String resultText = "";

		if (response.length() > 0) {

			try {
				JSONObject jobj = new JSONObject(response);

				// Reads Message.Result from the reply. Any missing key or parse error skips the
				// alert and the field clearing and goes to the catch.
				JSONObject jMessage = jobj.getJSONObject("Message");

				resultText = jMessage.getString("Result");

				Utils.showAlert(mContext, resultText);
				// Set the edit text blank.

				contactusFragment.et_message.setText("");
				// Only these two fields are cleared, since this form path collects no name, cell
				// or email.
				contactusFragment.et_subject.setText("");

			} catch (Exception e) {
				// Falls back to parsing the whole reply and passing it to Utils.ConnectionTimeout.
				// A reply that is not JSON ends here silently.
				try {
					JSONObject jObj = new JSONObject(response);
					Utils.ConnectionTimeout(jObj, mContext);
				} catch (Exception ex) {

				}
			}

		} else {
			// An empty reply shows the str_no_emil_send string resource.
			Utils.showAlert(mContext,
					mContext.getResources().getString(R.string.str_no_emil_send));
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
