/*
 * Loads the outlet directory from a web service and turns it into the grouped list shown by
 * featureprojectcategoryFragment. onPreExecute shows a progress dialog. doInBackground posts an
 * empty search for page 1 and keeps the raw reply. onPostExecute parses "StoreDirectory" into
 * Variable.arr_featuredproject, one group per store with four fixed child labels, and records the
 * row total. prepareListData then builds the header strings and child map and sets the adapter on
 * the fragment's static list view, which must already be assigned.
 */
package com.talsaza.customerengage5_bakerigroup.featuredproject;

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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class fetchfeaturedprojectCategoryListTask extends
		AsyncTask<String, Void, Void> {
	private Context mContext;
	/**
	 * Filled by doInBackground and read only in onPostExecute.
	 */
	String response;
	ProgressDialog progressBar;
	List<String> listDataHeader;
	HashMap<String, List<String>> listDataChild;
	ExpandableListAdapter listAdapter;
	List<NameValuePair> nameValuePairList;

	public fetchfeaturedprojectCategoryListTask(Context context) {
		mContext = context;
	}

	@Override
	protected Void doInBackground(String... params) {

		// Only the first page with an empty search is ever requested.
		BasicNameValuePair searchtext = new BasicNameValuePair("searchtext", "");
		BasicNameValuePair pageindex = new BasicNameValuePair("pageindex", "1");

		nameValuePairList = new ArrayList<NameValuePair>();
		nameValuePairList.add(searchtext);
		nameValuePairList.add(pageindex);

		Log.d("TEST", "HERE : " + nameValuePairList);

		ServiceHandler serviceCall = new ServiceHandler();
		response = serviceCall.makeServiceCall(
				"https://ws.orderservice.example/EzeeOrder.asmx/GetOutletDirectoryList_Json",
				ServiceHandler.POST, nameValuePairList);
		Log.d("TEST", "RESPONSE" + response);

		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		// Created in onPreExecute, which always runs before this method.
		progressBar.dismiss();

		// An empty reply shows only the alert and leaves the list view without an adapter.
		if (response.length() > 0) {
			try {
				// Replaced before parsing, so a failure partway keeps the stores parsed so far;
				// prepareListData still runs after the catch and shows them.
				Variable.arr_featuredproject = new ArrayList<featuredprojectcategorymodel>();
				JSONObject jData = new JSONObject(response)
						.getJSONObject("StoreDirectory");
				// A non-numeric TotalNoofRows throws and is handled by the catch below.
				featureprojectcategoryFragment.totalrecord = Integer.parseInt(jData.getString("TotalNoofRows"));
				JSONArray jArray = jData.getJSONArray("InnerModule");
				for (int i = 0; i < jArray.length(); i++) {
					JSONObject jObj_child = jArray.getJSONObject(i);
					String categoryname = jObj_child.getString("StoreName");
					// storeno is copied into all four children of this store.
					String category_id = jObj_child.getString("storeno");
					String ImageURL = jObj_child.getString("ImageURL");

					// A fresh list for each store, so every group model owns its own children.
					Variable.arr_featuresubcategoryList = new ArrayList<subfeaturecategorymodel>();
					// j runs from 0 to 3 inclusive, giving exactly four children. Variant 31
					// labels them Upcoming, Current, Completed and Work In Progress; other
					// variants use Profile, Upcoming, Current and Completed.
					for (int j = 0; j <= 3; j++) {
						subfeaturecategorymodel model = new subfeaturecategorymodel();
						model.setcategoryid(category_id);

						// The product id selects the app variant
						if (Integer.parseInt(Constant.product_id) == 31) {
							if (j == 0) {
								model.setstylename("Upcoming Projects");
							} else if (j == 1) {
								model.setstylename("Current Projects");
							} else if (j == 2) {
								model.setstylename("Completed Projects");
							} else if (j == 3) {
								model.setstylename("Work In Progress");
							}
						}else {
						
							if (j == 0) {
								model.setstylename("Profile");
							} else if (j == 1) {
								model.setstylename("Upcoming Projects");
							} else if (j == 2) {
								model.setstylename("Current Projects");
							} else if (j == 3) {
								model.setstylename("Completed Projects");
							}
						}
						Variable.arr_featuresubcategoryList.add(model);
					}
					featuredprojectcategorymodel model = new featuredprojectcategorymodel();
					model.setcategoryname(categoryname);
					model.seturl(ImageURL);
					model.setSubCategoryList(Variable.arr_featuresubcategoryList);
					Variable.arr_featuredproject.add(model);
				}

			} catch (Exception e) {
				Utils.showAlert_homelist(
						mContext,
						mContext.getResources().getString(
								R.string.str_no_data_found));
				Log.d("TEST",
						"eRROR IN FETCH PRODUCT DETAIL" + e.getMessage());
			}

			// Runs even after a caught exception, so the user may see both the alert and a partial
			// list.
			prepareListData();
			Log.d("TEST",
					"HERE SIZE IS : " + Variable.arr_featuredproject.size());
		} else {
			Utils.showAlert_homelist(mContext, mContext.getResources()
					.getString(R.string.str_no_data_found));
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

	/*
	 * Preparing the list data
	 */
	public void prepareListData() {
		listDataHeader = new ArrayList<String>();
		listDataChild = new HashMap<String, List<String>>();
		for (int i = 0; i < Variable.arr_featuredproject.size(); i++) {

			// The header joins name and URL with '#'; for example, name "North" and URL "a.png"
			// give "North#a.png", which the adapter splits back apart.
			listDataHeader.add(Variable.arr_featuredproject.get(i).getcategoryname()+"#"+Variable.arr_featuredproject.get(i).geturl());

			// This leaves the global pointing at the last store's children once the loop ends.
			Variable.arr_featuresubcategoryList = Variable.arr_featuredproject.get(i).getSubCategoryList();
			
			List<String> top250 = new ArrayList<String>();
			for (int j = 0; j < Variable.arr_featuresubcategoryList.size(); j++) {
				top250.add(Variable.arr_featuresubcategoryList.get(j).getstylename());
				// Repeating the put on each child stores the same list object under the same key,
				// so the result equals a single put after the loop.
				listDataChild.put(listDataHeader.get(i), top250); // Header, Child data
			}
		}
		listAdapter = new expandableListAdapter(mContext, listDataHeader,listDataChild);
		// Depends on the fragment having set its static expListView, which it does in
		// onCreateView.
		featureprojectcategoryFragment.expListView.setAdapter(listAdapter);
		if (Integer.parseInt(Constant.product_id) == 31) {
			// Variant 31 hides the only group's header, so the group is expanded here to show its
			// children.
			featureprojectcategoryFragment.expListView.expandGroup(0);
		}
	}
}
