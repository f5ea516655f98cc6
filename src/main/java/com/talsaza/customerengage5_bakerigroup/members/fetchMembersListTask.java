/*
 * Loads one page of customer requests from the web service into the shared Variable.arr_members
 * and binds it to membersFragment's list. doInBackground posts the sort column, sort order, page
 * size, page number and store number, and onPostExecute parses the reply into membersModel objects
 * appended to the list. The total record count is stored in the static totalRecord, which the
 * fragment's scroll listener reads to decide whether another page exists. On a load-more call
 * (Variable.flag_loadmore == 1) the existing adapter is notified and the list scrolls to the new
 * page; otherwise a new adapter is created over the list.
 */
package com.talsaza.customerengage5_bakerigroup.members;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.ExpandableListAdapter;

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

public class fetchMembersListTask extends AsyncTask<String, Void, Void> {

	private Context mContext;
	ProgressDialog progressBar;
	List<NameValuePair> nameValuePairList;
	String response;
	/**
	 * totalRecord keeps its previous value when a reply lacks TotalNoofRecord, because the failed
	 * read below is ignored.
	 */
	public static String img_url, title, desc,totalRecord;
	HashMap<String, List<String>> listDataChild;
	List<String> listDataHeader;

	ExpandableListAdapter listAdapter;

	// Constructor
	public fetchMembersListTask(Context mContext) {
		this.mContext = mContext;
	}

	@Override
	protected Void doInBackground(String... params) {


		// Expected params order: sort column, sort direction, page size, 1-based page number,
		// store number.
		BasicNameValuePair SortColumn = new BasicNameValuePair("SortColumn", params[0]);
		BasicNameValuePair SortStatus = new BasicNameValuePair("SortStatus", params[1]);
		BasicNameValuePair PageSize = new BasicNameValuePair("PageSize", params[2]);
		BasicNameValuePair CurrentPage = new BasicNameValuePair("CurrentPage", params[3]);
		BasicNameValuePair StoreNo = new BasicNameValuePair("StoreNo", params[4]);
		
		nameValuePairList=new ArrayList<NameValuePair>();

		nameValuePairList.add(SortColumn);
		nameValuePairList.add(SortStatus);
		nameValuePairList.add(PageSize);
		nameValuePairList.add(CurrentPage);
		nameValuePairList.add(StoreNo);
		Log.d("TEST", "HERE name vlaue pair is : " + nameValuePairList);

		ServiceHandler serviceCall = new ServiceHandler();
		response = serviceCall.makeServiceCall(
				"http://orders.backend.example/EzeeOrder.asmx/GetCustomerRequestList_Json", ServiceHandler.POST,
				nameValuePairList);

		Log.d("TEST", "MEMBERS RESPONSE is " + response);

		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);

		progressBar.dismiss();

		// An empty reply skips parsing and the list update and shows the no-data alert.
		if (response.length() > 0) {

			try {

				JSONObject jObj_main = new JSONObject(response);
				JSONObject customer_list = jObj_main.getJSONObject("CustomerList");
				
				// Nested so that a missing total count does not stop the entries from being read.
				try{
					
					totalRecord = customer_list.getString("TotalNoofRecord");
				}catch(Exception e){
					
				}
				
				// Entries are only appended here; clearing the list for a fresh load happens in
				// membersFragment.call_task.
				JSONArray innerModule_arr = customer_list.getJSONArray("InnerModule");

				for (int i=0;i<innerModule_arr.length();i++){
					
					JSONObject jObj_vlaue = innerModule_arr.getJSONObject(i);
					
					// A missing key throws. Entries added before the failing one stay in the list,
					// and the rest of the page is skipped.
					String CustName = jObj_vlaue.getString("CustName");
					String CustStatus = jObj_vlaue.getString("CustStatus");
					String Phone = jObj_vlaue.getString("Phone");
					String Status = jObj_vlaue.getString("Status");
					String UnitNo = jObj_vlaue.getString("UnitNo");
					String custId = jObj_vlaue.getString("CustID");
						
					Log.e("TEST", "Unitno"+UnitNo);
					Log.e("TEST", "CustName"+CustName);
					
					membersModel model = new membersModel();
					
					model.setCustName(CustName);
					model.setCustStatus(CustStatus);
					model.setPhone(Phone);
					model.setStatus(Status);
					model.setUnitNo(UnitNo);		
					model.setCustID(custId);
					
					Variable.arr_members.add(model);
				}

				
			} catch (Exception e) {

				// Fallback when the expected structure is absent: the raw reply goes to
				// Utils.ConnectionTimeout, and non-JSON is dropped without a message.
				try {
					JSONObject jObj = new JSONObject(response);
					Utils.ConnectionTimeout(jObj, mContext);
				} catch (Exception f) {

				}
			}

			// Runs even after a parse failure, so whatever was appended is shown. For example,
			// page 3 selects row (3-1)*20 = 40, the first row of the new page; the 20 must match
			// the page size the fragment requests.
			if (Variable.flag_loadmore==1) {
				membersFragment.adapter.notifyDataSetChanged();
				membersFragment.listView
						.setSelection((membersFragment.currentPage - 1) * 20);

			} else {
				// Fresh load: a new adapter is created over the current list, and
				// memberListAdapter stores that list in its static field.
				membersFragment.adapter = new memberListAdapter(mContext,
						Variable.arr_members);
				membersFragment.listView.setAdapter(membersFragment.adapter);

			}

			Log.d("TEST", "RESPONSE is  " + Variable.arr_members.size());

		} else {
			Utils.showAlert_homelist(mContext, mContext.getResources()
					.getString(R.string.str_no_data_found));
		}

	}

	/**
	 * Not cancelable, so the list cannot be used while a page is loading.
	 */
	protected void onPreExecute() {

		super.onPreExecute();
		progressBar = new ProgressDialog(mContext);
		progressBar.setCancelable(false);
		progressBar.setMessage("Please Wait...");
		progressBar.show();
	}

}
