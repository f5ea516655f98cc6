/*
 * Fetches the advertisement list and uses it to choose the screen that follows start-up. The last
 * entry's ImageURL becomes Variable.img_url_adv, and a non-blank URL opens the advertisement
 * activity, which handles login itself afterwards. Otherwise, and also on a parse error or an
 * empty reply, the task starts loginTask when a registered cell number is stored, or opens
 * LoginActivity. mContext must be an Activity, since the navigating branches cast it to start and
 * finish one.
 */
package com.talsaza.customerengage5_bakerigroup.login;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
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
import org.json.JSONArray;
import org.json.JSONObject;

public class getAdvertisementTask extends AsyncTask<String, Void, Void> {

	List<NameValuePair> nameValuePairList;
	String response;
	ProgressDialog progressBar;
	private Context mContext;

	public static String title, message;

	public getAdvertisementTask(Context context) {
		mContext = context;
	}

	@Override
	protected Void doInBackground(String... params) {
		BasicNameValuePair searchTextPair, statusPair, advertisementTypePair;
		// These filter values are fixed, and the caller's params are not read.
		searchTextPair = new BasicNameValuePair("SearchText", "");
		statusPair = new BasicNameValuePair("Status", "1");
		advertisementTypePair = new BasicNameValuePair("AdvertisementType", "4");

		nameValuePairList = new ArrayList<NameValuePair>();
		nameValuePairList.add(searchTextPair);
		nameValuePairList.add(statusPair);
		nameValuePairList.add(advertisementTypePair);

		Log.d("TEST", "HERE : " + nameValuePairList);
		ServiceHandler serviceCall = new ServiceHandler();
		response = serviceCall.makeServiceCall(
				"http://orders.example/EzeeOrder.asmx/GetAdvertisementListAdminPortal_Json", ServiceHandler.POST,
				nameValuePairList);
		Log.d("TEST", "RESPONSE" + response);
		return null;

	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		if (response.length() > 0) {
			try {
				JSONObject jObj = null;
				JSONArray jArray;
				jObj = new JSONObject(response);

				// The expected shape is GetAdvertisementList.InnerModule, an array of objects that
				// each carry an ImageURL.
				jArray = jObj.getJSONObject("GetAdvertisementList")
						.getJSONArray("InnerModule");

				// Each pass overwrites the same static field, so with entries [A, B] the URL of B
				// is kept. With an empty array the field keeps whatever value it already had.
				for (int i = 0; i < jArray.length(); i++) {
					jObj = jArray.getJSONObject(i);
					Variable.img_url_adv = jObj.getString("ImageURL");
				}
				// Blank means empty after trimming; for example, "  " trims to length 0 and skips
				// the advertisement.
				if (Variable.img_url_adv.trim().length() > 0) {

					// Finishing removes this screen from the back stack. The advertisement screen
					// then starts login or the login screen after its timer or skip.
					Intent i = new Intent(mContext, advertisement.class);
					((Activity) mContext).startActivity(i);
					((Activity) mContext).finish();
				} else if (Variable.var_registercell.length() > 0) {
					// With no advertisement but a stored cell number, login runs directly with the
					// stored password and time zone.
					loginTask task = new loginTask(mContext);
					task.execute(Variable.var_registercell,
							Variable.var_password, Variable.var_TimeZone);

				} else {
					Intent i = new Intent(mContext, LoginActivity.class);
					((Activity) mContext).startActivity(i);
					((Activity) mContext).finish();
				}

			} catch (Exception e) {
				// A JSON error, a missing key or a null field lands here and takes the same
				// login-or-login-screen fallback, so a bad reply still moves the user on.
				Log.d("TEST", "eRROR IN FETCH PRODUCT DETAIL" + e.getMessage());

				if (Variable.var_registercell.toString().length() > 0
						&& Variable.var_registercell != null
						&& !Variable.var_registercell.equals("")) {
					loginTask task = new loginTask(mContext);
					task.execute(Variable.var_registercell,
							Variable.var_password, Variable.var_TimeZone);
				} else {
					Intent i = new Intent(mContext, LoginActivity.class);
					((Activity) mContext).startActivity(i);
					((Activity) mContext).finish();
				}
			}

		} else {

			// An empty reply shows the no-record alert and then still runs the same fallback, so
			// navigation goes ahead after the alert is raised.
			Utils.showAlert(mContext,
					mContext.getResources().getString(R.string.str_no_record_found));
			if (Variable.var_registercell.toString().length() > 0
					&& Variable.var_registercell != null
					&& !Variable.var_registercell.equals("")) {
				loginTask task = new loginTask(mContext);
				task.execute(Variable.var_registercell,
						Variable.var_password, Variable.var_TimeZone);
			} else {
				Intent i = new Intent(mContext, LoginActivity.class);
				((Activity) mContext).startActivity(i);
				((Activity) mContext).finish();
			}
		}

	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressBar = new ProgressDialog(mContext);
		progressBar.setCancelable(false);
		progressBar.setMessage("Please Wait...");

	}

}
