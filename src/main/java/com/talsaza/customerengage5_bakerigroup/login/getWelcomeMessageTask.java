/*
 * Loads a welcome message and decides what follows login. A non-empty message opens welcomeScreen,
 * while a blank message or an unreadable reply starts updateGCMIdTask straight away. When
 * Constant.store_id is non-blank, the request goes to the store-specific endpoint with a StoreNo
 * field; otherwise it goes to the general endpoint with no fields. Title and message are kept in
 * static fields, so they stay readable after this task ends, and a progress dialog that cannot be
 * cancelled covers the call.
 */
package com.talsaza.customerengage5_bakerigroup.login;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.talsaza.customerengage5_bakerigroup.Constant;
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

public class getWelcomeMessageTask extends AsyncTask<String, Void, Void> {

	List<NameValuePair> nameValuePairList;
	String response;
	ProgressDialog progressBar;
	private Context mContext;
	/**
	 * onPostExecute writes these on the UI thread before welcomeScreen is started.
	 */
	public static String message,title;
	public getWelcomeMessageTask(Context context) {
		mContext = context;
	}

	@Override
	protected Void doInBackground(String... params) {
		// the store number is empty, so the general welcome message is requested
		BasicNameValuePair storeNoPair = null;
		// Only a store id that is non-empty after trimming adds a StoreNo field; a value made only
		// of spaces counts as blank.
		if(!Constant.store_id.trim().isEmpty()){
		storeNoPair = new BasicNameValuePair("StoreNo",Constant.store_id);
		}
		nameValuePairList = new ArrayList<NameValuePair>();
		if(!Constant.store_id.trim().isEmpty()){
		nameValuePairList.add(storeNoPair);
		}

		ServiceHandler serviceCall = new ServiceHandler();
		// The endpoint choice uses the same trimmed test, so the store endpoint always gets
		// exactly one StoreNo field and the general one gets none.
		if(Constant.store_id.trim().isEmpty()){
		response = serviceCall.makeServiceCall(
				"http://orders.example/EzeeOrder.asmx/GetWelcomeMessage_Json", ServiceHandler.POST,
				nameValuePairList);
		}else{
			response = serviceCall.makeServiceCall(
					"http://orders.example/EzeeOrder.asmx/GetWelcomeMessageForStore_Json", ServiceHandler.POST,
					nameValuePairList);
		}
		Log.d("TEST", "RESPONSE" + response);
		return null;

	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		progressBar.dismiss();
		if (response.length() > 0) {
			try {
				JSONObject jObj_inner = new JSONObject(response);
				// The expected reply is a Message object with WelcomeMessage and WelcomeTitle
				// strings. A missing key throws and goes to the catch.
				JSONObject jObj=jObj_inner.getJSONObject("Message");
				message = jObj.getString(
						"WelcomeMessage");
				title = jObj.getString(
						"WelcomeTitle");
				// A message made only of whitespace counts as empty.
				if(message.trim().length()<=0){
					// The arguments are Variable.store_id (not the Constant.store_id used for the
					// request), the two customer ids and the registration id, in that order.
					updateGCMIdTask task = new updateGCMIdTask(
							mContext);
					task.execute(Variable.store_id,
							Variable.var_custIdfirst, Variable.var_custId,
							Variable.regId);
					}else{
						// Finishing this activity means Back from the welcome screen does not
						// return here.
						Intent intent = new Intent(mContext, welcomeScreen.class);
						((Activity) mContext).startActivity(intent);
						((Activity) mContext).finish();
					}

			} catch (Exception e) {
				// Any failure to read the reply skips the welcome screen and goes on with
				// updateGCMIdTask. A failure to start that task is ignored.
				try{
					updateGCMIdTask task = new updateGCMIdTask(
							mContext);
					task.execute(Variable.store_id,
							Variable.var_custIdfirst, Variable.var_custId,
							Variable.regId);
				}catch(Exception e2)
				{
					
				}
				
				
			}

		} else {
			// An empty reply only shows the alert and starts neither the welcome screen nor
			// updateGCMIdTask, so the user stays on the current screen.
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
