/*
 * Posts an app-sharing email request to a web service in the background, then reads the reply on
 * the UI thread. The caller passes seven strings to execute. doInBackground wraps them as form
 * pairs and stores the raw reply in the response field, which onPostExecute reads after the call
 * returns. A modal progress dialog appears in onPreExecute and is dismissed once the reply
 * arrives. An empty reply shows a no-data alert, and a reply that does not fit the expected JSON
 * shape is passed on to Utils.ConnectionTimeout.
 */
package com.talsaza.customerengage5_bakerigroup.login;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.ExpandableListAdapter;

import com.talsaza.customerengage5_bakerigroup.Log;
import com.talsaza.customerengage5_bakerigroup.R;
import com.talsaza.customerengage5_bakerigroup.ServiceHandler;
import com.talsaza.customerengage5_bakerigroup.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class sendAppSharingEmailTask extends AsyncTask<String, Void, Void> {

	/**
	 * Created in onPreExecute and dismissed in onPostExecute, so it stays null until the task has
	 * been executed.
	 */
	ProgressDialog progressBar;
	private Context mContext;
	List<NameValuePair> nameValuePairList;
	String response;
	AlertDialog alertDialog;
	ExpandableListAdapter listAdapter;
	HashMap<String, List<String>> listDataChild;
	List<String> listDataHeader;

	public sendAppSharingEmailTask(Context context) {
		this.mContext = context;
	}

	/**
	 * Expects params in this order: from email, from name, to email, to name, product ID, brand
	 * ID, customer ID. Fewer than seven throws ArrayIndexOutOfBoundsException on the worker
	 * thread. Returns null because the reply is kept in the response field instead.
	 */
	@Override
	protected Void doInBackground(String... params) {
		BasicNameValuePair From_Email_BasicNameValuePair = new BasicNameValuePair(
				"FromEmail", params[0]);
		BasicNameValuePair From_Name_BasicNameValuePair = new BasicNameValuePair(
				"FromName", params[1]);
		BasicNameValuePair To_Email_BasicNameValuePair = new BasicNameValuePair(
				"ToEmail", params[2]);
		BasicNameValuePair To_Name_BasicNameValuePair = new BasicNameValuePair(
				"ToName", params[3]);
		BasicNameValuePair Product_ID_BasicNameValuePair = new BasicNameValuePair(
				"ProductID", params[4]);
		BasicNameValuePair Brand_ID_BasicNameValuePair = new BasicNameValuePair(
				"BrandID", params[5]);
		BasicNameValuePair Customer_ID_BasicNameValuePair = new BasicNameValuePair(
				"CustomerID", params[6]);
		nameValuePairList = new ArrayList<NameValuePair>();
		nameValuePairList.add(From_Email_BasicNameValuePair);
		nameValuePairList.add(From_Name_BasicNameValuePair);
		nameValuePairList.add(To_Email_BasicNameValuePair);
		nameValuePairList.add(To_Name_BasicNameValuePair);
		nameValuePairList.add(Product_ID_BasicNameValuePair);
		nameValuePairList.add(Brand_ID_BasicNameValuePair);
		nameValuePairList.add(Customer_ID_BasicNameValuePair);

		Log.d("TEST", "HERE name vlaue pair is : " + nameValuePairList);
		ServiceHandler serviceclient = new ServiceHandler();
		response = serviceclient.makeServiceCall("http://webservice.example/EzeeOrder.asmx/sendAppSharingEmail_Json",
				ServiceHandler.POST, nameValuePairList);
		Log.d("TEST", "RESPONSE is " + response);
		return null;
	}

	/**
	 * Runs on the UI thread after doInBackground, so response is already set. A JSON reply must
	 * hold an AboutUs object with an Innermodule array whose entries carry all ten store keys;
	 * otherwise getJSONObject or getString throws and control moves to the catch.
	 */
	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		progressBar.dismiss();
		if (response.length() > 0) {
			try {
				JSONObject jObj = new JSONObject(response);
				JSONObject jData = jObj.getJSONObject("AboutUs");
				JSONArray jArray = jData.getJSONArray("Innermodule");

				for (int i = 0; i < jArray.length(); i++) {
					JSONObject jObj_vlaue = jArray.getJSONObject(i);

					String storeAddress = jObj_vlaue.getString("StoreAddress");
					String storeCity = jObj_vlaue.getString("StoreCity");
					String storeEmail = jObj_vlaue.getString("StoreEmail1");
					String storeFax = jObj_vlaue.getString("StoreFax");
					String storeName = jObj_vlaue.getString("StoreName");
					String storePhone = jObj_vlaue.getString("StorePhone");
					String storeState = jObj_vlaue.getString("StoreSt");
					String storeDesciption = jObj_vlaue.getString("StoreDesc");
					String storeURL = jObj_vlaue.getString("StoreWebAdd");
					String storeZip = jObj_vlaue.getString("StoreZip");

				}
			} catch (Exception e) {
				// Treats the reply as an error object for Utils.ConnectionTimeout. If the reply is
				// not a JSON object at all, this second parse throws and is ignored, so nothing is
				// shown.
				try {
					JSONObject jObj = new JSONObject(response);
					Utils.ConnectionTimeout(jObj, mContext);
				} catch (Exception e1) {

				}
			}

		} else {
			Utils.showAlert(mContext,
					mContext.getResources().getString(R.string.str_no_data_found));
		}

	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressBar = new ProgressDialog(mContext);
		// Not cancelable, so the back key cannot close it while the request runs.
		progressBar.setCancelable(false);
		progressBar.setMessage("Please Wait...");
		progressBar.show();
	}

}
