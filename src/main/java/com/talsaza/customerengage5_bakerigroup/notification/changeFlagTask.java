/*
 * Sends one notification ID to a web service in the background so the server records that
 * notification as viewed. A progress dialog that cannot be cancelled covers the request.
 * onPreExecute creates and shows the dialog on the UI thread. doInBackground builds a single POST
 * parameter from its first argument and picks one of two endpoints. onPostExecute dismisses the
 * dialog. The response string is only logged.
 */
package com.talsaza.customerengage5_bakerigroup.notification;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.ExpandableListAdapter;

import com.talsaza.customerengage5_bakerigroup.Log;
import com.talsaza.customerengage5_bakerigroup.ServiceHandler;
import com.talsaza.customerengage5_bakerigroup.Variable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class changeFlagTask extends AsyncTask<String, Void, Void> {

	String response;
	ProgressDialog progressBar;
	List<NameValuePair> nameValuePairList;
	public static String title, desc, img_url;
	ExpandableListAdapter listAdapter;
	HashMap<String, List<String>> listDataChild;
	List<String> listDataHeader;

	private Context mContext;

	public changeFlagTask(Context context) {
		mContext = context;
	}

	@Override
	protected Void doInBackground(String... params) {

		// params[0] must be present; notificationAdapter passes the tapped row's notification ID.
		BasicNameValuePair bnvp_notif_id = new BasicNameValuePair(
				"NotificationID", params[0]);

		nameValuePairList = new ArrayList<NameValuePair>();
		nameValuePairList.add(bnvp_notif_id);

		Log.d("TEST", "HERE name vlaue pair is : " + nameValuePairList);

		ServiceHandler sh = new ServiceHandler();
		// An empty store ID selects the "AdminPortalYes" endpoint and any other value selects the
		// plain admin-portal one; store_id must not be null, since equals is called on it.
		if (Variable.store_id.equals(""))
			response = sh
					.makeServiceCall(
							"http://ws.example/EzeeOrder.asmx/ChangeNotificationCenterViewFlag_AdminPortalYes_Json",
							ServiceHandler.POST, nameValuePairList);
		else
			response = sh
					.makeServiceCall(
							"http://ws.example/EzeeOrder.asmx/ChangeNotificationCenterViewFlag_AdminPortal_Json",
							ServiceHandler.POST, nameValuePairList);

		Log.d("TEST", "RESPONSE is " + response);
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		// progressBar is set in onPreExecute, which AsyncTask runs before doInBackground, so it
		// exists by the time this runs.
		progressBar.dismiss();

	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressBar = new ProgressDialog(mContext);
		progressBar.setCancelable(false);
		progressBar.setMessage("Please Wait...");
		progressBar.show(); // display a progress dialog while the request runs

	}

}
