/*
 * Posts the store number and an admin-portal flag to the company profile list service on a
 * background thread. On the UI thread it then parses the JSON into itemlistmodel entries, appends
 * them to aboutusFragmentnew.arr_aboutus, and binds that list to aboutusFragmentnew.lst_view
 * through an aboutAdapter. onPreExecute shows a non-cancelable progress dialog that onPostExecute
 * dismisses, so the two hooks must run in that order on the same instance.
 */
package com.talsaza.customerengage5_bakerigroup.aboutus;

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
import com.talsaza.customerengage5_bakerigroup.itemlistmodel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

// This class is used for fetching data and parsing
public class fetchAboutusTask_tabsview extends AsyncTask<String, Void, Void> {

	/**
	 * Created in onPreExecute and dismissed in onPostExecute, so it is null before the task
	 * starts.
	 */
	ProgressDialog progressBar;
	private Context mContext;
	/**
	 * Raw response body, written on the worker thread in doInBackground and read on the UI thread
	 * in onPostExecute, which AsyncTask runs afterwards.
	 */
	String response;

	List<NameValuePair> nameValuePairList;
	HashMap<String, List<String>> listDataChild;
	List<String> listDataHeader;
	ExpandableListAdapter listAdapter;

	public fetchAboutusTask_tabsview(Context c) {
		mContext = c;

	}

	@Override
	protected Void doInBackground(String... params) {

		// Adding request parameters
		BasicNameValuePair storeNo;
		// An empty store id is sent as "9999"; otherwise the selected store id is sent unchanged.
		if(Variable.store_id.equals(""))
			storeNo=new BasicNameValuePair(
				"StoreNo", "9999");
		else
			storeNo=new BasicNameValuePair(
					"StoreNo", Variable.store_id);
		
		BasicNameValuePair origin_value;
		// IsFromAdminPortal is "False" when product_id parses to 1 or 4 and "True" for any other
		// id, so 4 gives "False" and 21 gives "True". A non-numeric product_id throws
		// NumberFormatException on the worker thread.
		if(Integer.parseInt(Constant.product_id) == 1)
			origin_value= new BasicNameValuePair(
				"IsFromAdminPortal", "False");
		else if(Integer.parseInt(Constant.product_id) == 4)
			origin_value= new BasicNameValuePair(
					"IsFromAdminPortal", "False");
		else
			origin_value= new BasicNameValuePair(
					"IsFromAdminPortal", "True");

		nameValuePairList = new ArrayList<NameValuePair>();
		nameValuePairList.add(storeNo);
		nameValuePairList.add(origin_value);

		Log.d("TEST", "PARAMS : " + nameValuePairList);
		// creating service handler object
		ServiceHandler serviceClient = new ServiceHandler();

		// making a request to url and getting response
		response = serviceClient.makeServiceCall(
				"http://service.example/EzeeOrder.asmx/CompanyProfileList_ForMobile_Json",
				ServiceHandler.POST, nameValuePairList);

		Log.d("TEST", "RESPONSE is " + response);
		return null;

	}

	

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		// Dismiss the progress dialog
		progressBar.dismiss();
		// Only a non-empty response is parsed; an empty one shows the no-data alert and leaves the
		// list adapter as it was.
		if (response.length() > 0) {

			try {
				// The expected reply is an object "CompanyProfile-List" whose "InnerModule" array
				// holds objects with "Id" and "Title". Each object becomes a model with the id as
				// DeptID and the title as DeptDesc, which aboutAdapter renders as the row text.
				JSONObject jObj = new JSONObject(response);
				JSONObject jObj_value = jObj
						.getJSONObject("CompanyProfile-List");
				JSONArray jArray = jObj_value
						.getJSONArray("InnerModule");

				for (int i = 0; i < jArray.length(); i++) {

					JSONObject jObj_vlaue = jArray.getJSONObject(i);

					String id = jObj_vlaue.getString("Id");
					String title = jObj_vlaue
							.getString("Title");

				
					itemlistmodel model = new itemlistmodel();
					model.setDeptID(id);
					model.setDeptDesc(title);
					
					aboutusFragmentnew.arr_aboutus.add(model);

				}
			} catch (Exception e) {
				//for timeout connection
				try {
					// If parsing fails partway, the sections added before the failure stay in the
					// list. The body is re-parsed as a plain JSON object for
					// Utils.ConnectionTimeout, and if that parse also fails the error is dropped.
					JSONObject jObj = new JSONObject(response);
					Utils.ConnectionTimeout(jObj,mContext);
				} catch (Exception e2) {
				}
			}

			// Set the list view adapter
			aboutAdapter adapter = new aboutAdapter(mContext,
					aboutusFragmentnew.arr_aboutus);
			// The adapter is attached after the catch, so it is set even when parsing failed and
			// shows whatever sections were added.
			aboutusFragmentnew.lst_view.setAdapter(adapter);
			
		} else {
			//Alert Dialog
			Utils.showAlert(mContext, mContext.getResources().getString(R.string.str_no_data_found));
		}
		
		

	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// show the progress dialog
		progressBar = new ProgressDialog(mContext);
		progressBar.setCancelable(false);
		progressBar.setMessage("Please Wait...");
		progressBar.show();
	}
}
