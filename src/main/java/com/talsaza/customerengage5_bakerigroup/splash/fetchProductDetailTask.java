/*
 * Fetches brand and app settings for the configured product, brand and store, copies them into
 * Variable and, on success, starts getAdvertisementTask. doInBackground posts ProductID, BrandID
 * and StoreNo and keeps the raw reply in response; onPostExecute parses its Message object on the
 * UI thread. A Result of "Success" fills the shared fields and chains the next task. Any other
 * Result, or a reply that fails to parse, goes to Utils.showAlert_finish, and a null reply goes to
 * Utils.showAlert.
 */
package com.talsaza.customerengage5_bakerigroup.splash;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.talsaza.customerengage5_bakerigroup.Constant;
import com.talsaza.customerengage5_bakerigroup.Log;
import com.talsaza.customerengage5_bakerigroup.ServiceHandler;
import com.talsaza.customerengage5_bakerigroup.Utils;
import com.talsaza.customerengage5_bakerigroup.Variable;
import com.talsaza.customerengage5_bakerigroup.login.getAdvertisementTask;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class fetchProductDetailTask extends AsyncTask<String, Void, Void> {
	/**
	 * Written in doInBackground and read in onPostExecute; AsyncTask runs the two in that order.
	 */
	String response;
	ProgressDialog progressBar;
	private Context mContext;
	List<NameValuePair> nameValuePairList;

	public fetchProductDetailTask(Context context) {
		this.mContext = context;
	}

	@Override
	protected Void doInBackground(String... arg0) {

		// define parameters to passed to the URL
		NameValuePair product_id = new BasicNameValuePair("ProductID",Constant.product_id);
		NameValuePair brand_id = new BasicNameValuePair("BrandID",
				Constant.brand_id);
		NameValuePair store_no = new BasicNameValuePair("StoreNo",
				Constant.store_id);
		// create List of parameters
		nameValuePairList = new ArrayList<NameValuePair>();
		// Parameters are sent in the order product, brand, store, each taken from Constant when
		// the task runs.
		nameValuePairList.add(product_id);
		nameValuePairList.add(brand_id);
		nameValuePairList.add(store_no);
		ServiceHandler serviceCall = new ServiceHandler();
		response = serviceCall
				.makeServiceCall(
						"http://orders.example/EzeeOrder.asmx/GetProductDetails_Json_V1",
						ServiceHandler.POST, nameValuePairList);
		Log.d("TEST", "RESPONSE" + response);
		Log.d("nameValuePairList", "nameValuePairList" + nameValuePairList);
		Log.e("TEST","RESPONSE"+response);
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		if (response!=null) {
			try {
				JSONObject jsnobject = new JSONObject(response);
				// getJSONObject and getString throw when a key is missing, and the catch below
				// then shows the raw reply and finishes.
				JSONObject jObj_inner = jsnobject.getJSONObject("Message");
				String flag = jObj_inner.getString("Result");
				if (flag.equalsIgnoreCase("Success")) {
					// All of these keys are read before any Variable field is written; only the
					// sender id and AppMessageTitle are read during the writes, so a missing title
					// leaves the earlier fields set and starts no advertisement fetch.
					String name = jObj_inner.getString("BrandName");
					String buildmart_message = jObj_inner.getString("BuildMartMessage");
					String disclaimer = jObj_inner.getString("disclaimer");
					String short_name = jObj_inner.getString("BrandShortName");
					String terms = jObj_inner.getString("Terms");
					String appstore = jObj_inner.getString("AppStore");
					String playstore = jObj_inner.getString("PlayStore");
					String msg = jObj_inner.getString("AppMessage");
					String product_id_buildmart = jObj_inner.getString("SubProductID");
					String brand_id_buildmart = jObj_inner.getString("SubBrandID");
					// The sender id is stored before the registration retry below.
					Variable.GOOGLE_SENDER_ID = jObj_inner.getString("SetupGCM_ProjectNumber");
					
					Variable.disclaimer=disclaimer;
					Log.d("disclaimer", "disclaimer"+Variable.disclaimer);
					Variable.var_appstore = appstore;
					Variable.var_playstore = playstore;
					Variable.var_brandShortName = short_name;
					Variable.var_brandName = name;
					Variable.var_terms = terms;
					Variable.var_startUpMsg = msg;
					Variable.var_buildmart_message = buildmart_message;
					Variable.var_share_app_Title = jObj_inner.getString("AppMessageTitle");
					Variable.product_id_buidmart = product_id_buildmart;
					Variable.brand_id_buidmart = brand_id_buildmart;
					try {
						if(Variable.regId.equals("")){
							Utils.notificationCall(mContext);
						}
					} catch (Exception e) {
					}
					// The advertisement fetch starts only after a "Success" result whose keys all
					// parsed.
					getAdvertisementTask task = new getAdvertisementTask(mContext);
					task.execute();
					
				} else {
					// The Result text itself is passed as the message.
					Utils.showAlert_finish(mContext, flag);
				}
			} catch (Exception e) {
				try {
					Utils.showAlert_finish(mContext, response);
				} catch (Exception e1) {
					
				}
				
			}
		} else {
			// A null reply goes to Utils.showAlert, not showAlert_finish.
			try {
				Utils.showAlert(mContext, response);
			} catch (Exception e2) {
			}
		
	}
	}
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The dialog is built non-cancelable with a wait message in onPreExecute, which runs
		// before doInBackground.
		progressBar = new ProgressDialog(mContext);
		progressBar.setCancelable(false);
		progressBar.setMessage("Please Wait...");
	}

}
