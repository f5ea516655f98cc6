/*
 * Sends an event registration request in the background and returns to the stacked screen when the
 * server answers with a Records object. doInBackground builds form fields from the caller's params
 * in order: event id, membership number, customer id, name, phone, email and number of persons. It
 * posts them to an endpoint chosen by product id. onPreExecute shows a modal progress dialog, and
 * onPostExecute dismisses it before checking the response. A parse failure falls back to
 * Utils.ConnectionTimeout.
 */
package com.talsaza.customerengage5_bakerigroup.event;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.ExpandableListAdapter;

import com.talsaza.customerengage5_bakerigroup.Constant;
import com.talsaza.customerengage5_bakerigroup.Log;
import com.talsaza.customerengage5_bakerigroup.R;
import com.talsaza.customerengage5_bakerigroup.ServiceHandler;
import com.talsaza.customerengage5_bakerigroup.Utils;
import com.talsaza.customerengage5_bakerigroup.Variable;
import com.talsaza.customerengage5_bakerigroup.sliderMenu.MainActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class quickeventregistrationTask extends AsyncTask<String, Void, Void> {
	private Context mContext;
	ProgressDialog progressBar;
	String response;
	int id;
	List<NameValuePair> nameValuePairList;
	ExpandableListAdapter listAdapter;
	HashMap<String, List<String>> listDataChild;
	List<String> listDataHeader;

	public quickeventregistrationTask(Context context) {
		mContext = context;
	}

	@Override
	protected Void doInBackground(String... params) {

		BasicNameValuePair EventId = new BasicNameValuePair("EventId",
				params[0]);
		// The event id must be numeric, because parseInt here throws NumberFormatException on the
		// background thread.
		id = Integer.parseInt(params[0]);
		BasicNameValuePair MembershipNo = new BasicNameValuePair(
				"MembershipNo", params[1]);
		BasicNameValuePair CustomerID = new BasicNameValuePair("CustomerID",
				params[2]);
		BasicNameValuePair Name = new BasicNameValuePair("Name", params[3]);
		BasicNameValuePair Phone = new BasicNameValuePair("Phone", params[4]);
		BasicNameValuePair EmailID = new BasicNameValuePair("EmailID",
				params[5]);

		// adding each pair to the request list

		nameValuePairList = new ArrayList<NameValuePair>();

		nameValuePairList.add(EventId);
		nameValuePairList.add(MembershipNo);
		nameValuePairList.add(CustomerID);

		nameValuePairList.add(Name);
		nameValuePairList.add(Phone);
		nameValuePairList.add(EmailID);
		// Product id 2 sends StoreNo from Variable.storeno_for_monm_event, so six params are
		// enough. Any other id sends NoOfPerson from params[6], which must then be present.
		if (Integer.parseInt(Constant.product_id) == 2) {
			BasicNameValuePair StoreNo = new BasicNameValuePair("StoreNo",
					Variable.storeno_for_monm_event);
			nameValuePairList.add(StoreNo);
		} else {
			BasicNameValuePair NoOfPerson = new BasicNameValuePair(
					"NoOfPerson", params[6]);
			nameValuePairList.add(NoOfPerson);
		}
		Log.d("TEST", "HERE name vlaue pair is : " + nameValuePairList);
		ServiceHandler serviceCall = new ServiceHandler();
		if (Integer.parseInt(Constant.product_id) == 2) {
			response = serviceCall
					.makeServiceCall(
							"https://services.example/EzeeOrder.asmx/EventRegistrationRequestForStore_json",
							ServiceHandler.POST, nameValuePairList);
		} else {
			response = serviceCall.makeServiceCall(
					"https://services.example/EzeeOrder.asmx/EventRegistrationRequest_json_V1", ServiceHandler.POST, nameValuePairList);

		}
		Log.d("TEST", "RESPONSE is " + response);
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		progressBar.dismiss();
		if (response.length() > 0) {
			try {

				JSONObject jObj = new JSONObject(response);
				// Success is judged only by the presence of a Records object, whose content is not
				// read; a missing or non-object value throws into the catch block.
				jObj = jObj.getJSONObject("Records");
				MainActivity.displayView(Variable.flag_for_stack);
			} catch (Exception e) {
				// On failure the response is parsed again and passed to Utils.ConnectionTimeout.
				// Errors there are swallowed, so a non-JSON response ends with no message.
				try {
					JSONObject jObj = new JSONObject(response);
					Utils.ConnectionTimeout(jObj, mContext);
				} catch (Exception e1) {
				}
			}
		} else {
			Utils.showAlert(mContext,mContext.getResources().getString(R.string.str_no_data_found));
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
