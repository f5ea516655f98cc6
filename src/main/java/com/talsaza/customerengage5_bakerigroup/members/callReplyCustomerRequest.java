/*
 * Sends a reply (accept or deny) for one customer request to the web service, then shows the
 * server's answer and updates the shared member list. The task runs in the standard AsyncTask
 * order: onPreExecute shows a blocking progress dialog, doInBackground posts four form fields and
 * keeps the raw response in a field, and onPostExecute dismisses the dialog and parses that
 * response on the UI thread. For each returned entry it copies the new Status onto every member in
 * Variable.arr_members with the same customer id, then opens a popup with the Result text.
 * Pressing OK in the popup resets the paging flags and redraws membersFragment's list.
 */
package com.talsaza.customerengage5_bakerigroup.members;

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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class callReplyCustomerRequest extends AsyncTask<String, Void, Void> {

	/**
	 * Hosts both the progress dialog and the result popup, and is used to read string resources.
	 */
	private Context mContext;
	ProgressDialog progressBar;
	List<NameValuePair> nameValuePairList;
	String response;
	public static String img_url, title, desc;
	HashMap<String, List<String>> listDataChild;
	List<String> listDataHeader;
	/**
	 * Copied from params in doInBackground so that onPostExecute, on the same task instance, knows
	 * which members to update.
	 */
	String cust_id;

	ExpandableListAdapter listAdapter;

	// Constructor
	public callReplyCustomerRequest(Context mContext) {
		this.mContext = mContext;
	}

	@Override
	protected Void doInBackground(String... params) {


		// Expected params order: store number, customer id, unit number, status code. The adapter
		// passes "1" for accept and "2" for deny; fewer than four params throws in the background
		// thread.
		BasicNameValuePair StoreNo = new BasicNameValuePair("StoreNo", params[0]);
		BasicNameValuePair CustID = new BasicNameValuePair("CustID", params[1]);
		cust_id=params[1];
		BasicNameValuePair UnitNo = new BasicNameValuePair("UnitNo", params[2]);
		BasicNameValuePair Status = new BasicNameValuePair("Status", params[3]);
		
		nameValuePairList=new ArrayList<NameValuePair>();

		nameValuePairList.add(StoreNo);
		nameValuePairList.add(CustID);
		nameValuePairList.add(UnitNo);
		nameValuePairList.add(Status);
		Log.d("TEST", "HERE name vlaue pair is : " + nameValuePairList);

		ServiceHandler serviceCall = new ServiceHandler();
		// Blocking POST made off the UI thread; the reply string is kept in a field because
		// doInBackground returns nothing to onPostExecute.
		response = serviceCall.makeServiceCall(
				"http://orders.backend.example/EzeeOrder.asmx/ReplyCustomerRequest_Json", ServiceHandler.POST,
				nameValuePairList);

		Log.d("TEST", "ReplyCustomerRequest RESPONSE is " + response);

		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);

		// Dismissed before any parsing, so the dialog closes even when the response is empty or
		// malformed.
		progressBar.dismiss();

		if (response.length() > 0) {

			try {

				JSONObject jObj_main = new JSONObject(response);
				// Expected shape is {"CustomerList":{"InnerModule":[...]}}; a missing key throws
				// and control goes to the catch below.
				JSONObject customer_list = jObj_main.getJSONObject("CustomerList");

				
				JSONArray innerModule_arr = customer_list.getJSONArray("InnerModule");

				for (int i=0;i<innerModule_arr.length();i++){
					
					JSONObject jObj_vlaue = innerModule_arr.getJSONObject(i);
					
					// These values are discarded, but getString still throws if CustStatus or
					// ResultFlag is absent, so every entry must carry them.
					jObj_vlaue.getString("CustStatus");
					String Result = jObj_vlaue.getString("Result");
					jObj_vlaue.getString("ResultFlag");
					String Status = jObj_vlaue.getString("Status");
					
					// Every matching member is updated, compared ignoring case, so duplicate ids
					// all receive the same Status, for example "Accepted".
					for (int j=0;j<Variable.arr_members.size();j++){
						if(Variable.arr_members.get(j).getCustID().equalsIgnoreCase(cust_id))
						{
							Variable.arr_members.get(j).setStatus(Status);
						}
					}
					
					// Custom Dialog
					final Dialog dialoglayout = new Dialog(mContext);

					dialoglayout.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialoglayout.setContentView(R.layout.popup_global);
					dialoglayout.setCancelable(true);

					dialoglayout.setCanceledOnTouchOutside(true);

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
		
							// Setting flag_loadmore to 0 makes the next membersFragment.call_task
							// a fresh first-page load instead of an append.
							Variable.flag_loadmore=0;
							Variable.flag_itemlist_disp=0;
							
							// Rebinds the visible rows from the statuses written above.
							membersFragment.adapter.notifyDataSetChanged();
		


						}
					});

					dialoglayout.show();
					
				}

			} catch (Exception e) {

				// Fallback when the expected structure is absent: the raw response is parsed again
				// and passed to Utils.ConnectionTimeout. A non-JSON reply is dropped without a
				// message.
				try {
					JSONObject jObj = new JSONObject(response);
					Utils.ConnectionTimeout(jObj, mContext);
				} catch (Exception f) {

				}
			}

			Log.d("TEST", "RESPONSE is  " + Variable.arr_members.size());

		} else {
			Utils.showAlert_homelist(mContext, mContext.getResources()
					.getString(R.string.str_no_data_found));
		}

	}

	/**
	 * Not cancelable, so the user cannot interact with the list until the reply finishes.
	 */
	protected void onPreExecute() {

		super.onPreExecute();
		progressBar = new ProgressDialog(mContext);
		progressBar.setCancelable(false);
		progressBar.setMessage("Please Wait...");
		progressBar.show();
	}

}
