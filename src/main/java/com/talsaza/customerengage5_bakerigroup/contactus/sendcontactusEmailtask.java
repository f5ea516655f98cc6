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
	String response = "";
	List<NameValuePair> nameValuePairList;

	public sendcontactusEmailtask(Context context) {

		mContext = context;

	}

	@Override
	protected Void doInBackground(String... params) {

		NameValuePair nameValuePair1;
		if (Variable.store_id.equals("")) {
			nameValuePair1 = new BasicNameValuePair("CustomerID",
					Variable.var_custIdfirst);
		} else {
			nameValuePair1 = new BasicNameValuePair("CustomerID",
					Variable.var_custId);
		}
		NameValuePair nameValuePair2 = new BasicNameValuePair("storeno",
				Variable.store_id);
		NameValuePair nameValuePair3 = new BasicNameValuePair("Subject",
				params[0]);
		NameValuePair nameValuePair4 = new BasicNameValuePair("Message",
				params[1]);

		nameValuePairList = new ArrayList<NameValuePair>();
		nameValuePairList.add(nameValuePair1);
		nameValuePairList.add(nameValuePair2);
		nameValuePairList.add(nameValuePair3);
		nameValuePairList.add(nameValuePair4);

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
		progressBar.dismiss();

		String responseStatus_1 = "";

		if (response.length() > 0) {

			try {
				JSONObject jobj = new JSONObject(response);

				JSONObject jobj1 = jobj.getJSONObject("Message");

				responseStatus_1 = jobj1.getString("Result");

				Utils.showAlert(mContext, responseStatus_1);
				// Set the edit text blank.

				contactusFragment.et_message.setText("");
				contactusFragment.et_subject.setText("");

			} catch (Exception e) {
				try {
					JSONObject jObj = new JSONObject(response);
					Utils.ConnectionTimeout(jObj, mContext);
				} catch (Exception ex) {

				}
			}

		} else {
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
