/*
 * Posts a customer's app-rating status to the UpdateAppRateStatus_Json web service on a worker
 * thread and only logs the raw reply. No onPostExecute runs code of its own, so nothing reaches
 * the UI thread, and the stored response and parameter list are never read back.
 */
package com.talsaza.customerengage5_bakerigroup.forum;

import android.content.Context;
import android.os.AsyncTask;

import com.talsaza.customerengage5_bakerigroup.Log;
import com.talsaza.customerengage5_bakerigroup.ServiceHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Sends the rating choice (params: customer id, status). The dialog is already closed, so the
 * reply is only logged.
 */
public class ratenowTask extends AsyncTask<String, Void, Void> {

	private Context mContext;
	List<NameValuePair> nameValuePairList;
	String response;

	public ratenowTask(Context context) {
		this.mContext = context;
	}

	@Override
	protected Void doInBackground(String... params) {
		nameValuePairList = new ArrayList<NameValuePair>();
		// execute must be given the customer id first and the status second; with fewer than two
		// arguments these lines throw ArrayIndexOutOfBoundsException on the worker thread.
		nameValuePairList.add(new BasicNameValuePair("CustomerID", params[0]));
		nameValuePairList.add(new BasicNameValuePair("Status", params[1]));

		ServiceHandler sh = new ServiceHandler();
		response = sh.makeServiceCall("http://ws.example/EzeeOrder.asmx/UpdateAppRateStatus_Json", ServiceHandler.POST,
				nameValuePairList);
		Log.d("TEST", "RESPONSE" + response);
		return null;
	}
}
