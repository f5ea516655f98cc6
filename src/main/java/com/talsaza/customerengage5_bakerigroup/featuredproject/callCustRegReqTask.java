/*
 * Sends a customer registration request to a web service and shows the server's reply message in a
 * popup. onPreExecute shows a progress dialog that cannot be cancelled. doInBackground posts five
 * fields taken from params and keeps the raw reply in the response field. onPostExecute dismisses
 * the progress dialog, reads the "Message" object, copies CustStatus and StoreNo into Variable
 * globals and shows the Result text. Pressing OK resets the list flags, shows the second
 * navigation drawer entry and finishes the calling activity.
 */
package com.talsaza.customerengage5_bakerigroup.featuredproject;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ExpandableListAdapter;
import android.widget.TextView;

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

public class callCustRegReqTask extends AsyncTask<String, Void, Void> {
	/**
	 * Used for the dialogs and resources, and cast to Activity in the OK handler, so it must be an
	 * Activity.
	 */
	private Context mContext;
	/**
	 * Written by doInBackground on the worker thread and read by onPostExecute, which AsyncTask
	 * runs only after doInBackground returns.
	 */
	String response;
	ProgressDialog progressBar;
	List<String> listDataHeader;
	HashMap<String, List<String>> listDataChild;
	ExpandableListAdapter listAdapter;
	/**
	 * Rebuilt on every doInBackground call, so fields from an earlier run are never resent.
	 */
	List<NameValuePair> nameValuePairList;

	public callCustRegReqTask(Context context) {
		mContext = context;
	}

	// CustomerRegistrationRequest_Json
	@Override
	protected Void doInBackground(String... params) {

		// params: store no, cust id, unit no, status, customer id

		BasicNameValuePair StoreNo = new BasicNameValuePair("StoreNo", params[0]);
		// params needs at least five entries: indexes 0 to 4 become StoreNo, CustID, UnitNo,
		// Status and CustomerID in that order, and a shorter array throws before any request is
		// sent.
		BasicNameValuePair CustID = new BasicNameValuePair("CustID", params[1]);
		BasicNameValuePair UnitNo = new BasicNameValuePair("UnitNo", params[2]);
		BasicNameValuePair Status = new BasicNameValuePair("Status", params[3]);
		BasicNameValuePair CustomerID = new BasicNameValuePair("CustomerID", params[4]);

		nameValuePairList = new ArrayList<NameValuePair>();
		nameValuePairList.add(StoreNo);
		nameValuePairList.add(CustID);
		nameValuePairList.add(UnitNo);
		nameValuePairList.add(Status);
		nameValuePairList.add(CustomerID);

		Log.d("TEST", "HERE : " + nameValuePairList);

		ServiceHandler serviceCall = new ServiceHandler();
		// Blocking POST on the background thread; the reply goes into the field because the task's
		// result type is Void.
		response = serviceCall
				.makeServiceCall(
						"https://ws.orderservice.example/EzeeOrder.asmx/CustomerRegistrationRequest_Json",
						ServiceHandler.POST, nameValuePairList);
		Log.d("TEST", "RESPONSE" + response);

		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		// progressBar is created in onPreExecute, which always runs before this method, so it is
		// set here.
		progressBar.dismiss();

		// An empty reply skips parsing and shows only the "no data found" alert.
		if (response.length() > 0) {
			try {
				// The reply must look like
				// {"Message":{"Result":..,"CustStatus":..,"StoreNo":..,"UnitNo":..}}. A missing
				// key throws and lands in the catch below, so the popup is not shown.
				JSONObject jData = new JSONObject(response)
						.getJSONObject("Message");
				final String Result = jData.getString("Result");
				// These globals change as soon as the reply is parsed, even if the user never
				// presses OK.
				Variable.var_isMember = jData.getString("CustStatus");
				Variable.var_project_store_no = jData.getString("StoreNo");
				// The value is dropped; the only effect of this call is to throw when UnitNo is
				// missing.
				jData.getString("UnitNo");

				final Dialog dialoglayout = new Dialog(mContext);
				dialoglayout.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialoglayout.setContentView(R.layout.popup_global);
				dialoglayout.setCancelable(true);
				dialoglayout.setCanceledOnTouchOutside(true);
				// The transparent window background lets the popup_global layout supply its own
				// shape.
				dialoglayout.getWindow().setBackgroundDrawable(
						new ColorDrawable(Color.TRANSPARENT));

				TextView txt_title = (TextView) dialoglayout
						.findViewById(R.id.txt_message);
				txt_title.setText(Result);

				Button btn_ok = (Button) dialoglayout.findViewById(R.id.btn_ok);
				btn_ok.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialoglayout.dismiss();
						// The flags are reset before navigating, so the target screen starts with
						// no paging or item-list state.
						Variable.flag_loadmore = 0;
						Variable.flag_itemlist_disp = 0;

						Variable.flag_for_stack = MainActivity
								.navDrawerItems.get(1).getId();
						// Index 1 is the second drawer entry. Its id is also kept in
						// flag_for_stack before the view switches and the calling activity is
						// finished.
						MainActivity.displayView(Variable.flag_for_stack);
						((Activity) mContext).finish();

					}
				});
				dialoglayout.show();

			} catch (Exception e) {
				// Reached on any JSON or parse failure; the message is only logged and the user
				// sees the generic alert.
				Utils.showAlert_homelist(
						mContext,
						mContext.getResources().getString(
								R.string.str_no_data_found));
				Log.d("TEST",
						"eRROR IN FETCH PRODUCT DETAIL" + e.getMessage());
			}

		} else {
			Utils.showAlert_homelist(mContext, mContext.getResources()
					.getString(R.string.str_no_data_found));
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Created here on the UI thread, before the background work starts, so onPostExecute can
		// dismiss it.
		progressBar = new ProgressDialog(mContext);
		progressBar.setCancelable(false);
		progressBar.setMessage("Please Wait...");
		progressBar.show();

	}

}
