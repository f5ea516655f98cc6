/*
 * Background task that fetches the announcement list for one type and binds it to
 * allannoucementFragment's static list view. onPreExecute shows a progress dialog. doInBackground
 * posts the five sort, search, status and type fields and keeps the raw body. onPostExecute parses
 * GetAnnouncementsList.InnerModule into allAnnouncement items, appends them to
 * Variable.arr_allannouncements_list and sets a new adapter on the list. The caller must first
 * create that global list and the fragment's listView before this method runs.
 */
package com.talsaza.customerengage5_bakerigroup.annoucement;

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

public class allannoucementListTask extends AsyncTask<String, Void, Void> {

		String response;
		ProgressDialog progressBar;
		List<NameValuePair> nameValuePairList;
		ExpandableListAdapter listAdapter;
		HashMap<String, List<String>> listDataChild;
		List<String> listDataHeader;
		private Context mContext;

		public allannoucementListTask(Context c) {
			mContext = c;
		}

		@Override
		protected Void doInBackground(String... params) {

			// params needs at least five entries, in the order SortColumn, SortStatus, SearchText,
			// Status and AnnouncementType.
			BasicNameValuePair SortColumn = new BasicNameValuePair("SortColumn" , params[0]);
			BasicNameValuePair SortStatus = new BasicNameValuePair("SortStatus" , params[1]);
			BasicNameValuePair SearchText = new BasicNameValuePair("SearchText" , params[2]);
			BasicNameValuePair Status = new BasicNameValuePair("Status" , params[3]);
			BasicNameValuePair announcementType = new BasicNameValuePair("AnnouncementType" , params[4]);
			
			
			
			nameValuePairList = new ArrayList<NameValuePair>();
			nameValuePairList.add(SortColumn);
			nameValuePairList.add(SortStatus);
			nameValuePairList.add(SearchText);
			nameValuePairList.add(Status);
			nameValuePairList.add(announcementType);
			Log.d("TEST", "HERE name vlaue pair is : " + nameValuePairList);

			ServiceHandler serviceClient = new ServiceHandler();
			// Making a request to url and getting response
			response = serviceClient
					.makeServiceCall(
							"http://service.example/EzeeOrder.asmx/GetAnnouncementsAdminPortalList_Json",
							ServiceHandler.POST, nameValuePairList);
			Log.d("TEST", "RESPONSE is " + response);
			return null;
		}
		
		@Override
		protected void onPostExecute(Void Result) {
			super.onPostExecute(Result);
			progressBar.dismiss();
			// A non-empty body is parsed and bound. An empty body shows the no-data alert and
			// leaves the list without a new adapter.
			if (response.length() > 0) {

				try {
					// The expected shape is
					// {"GetAnnouncementsList":{"TotalNoofRecord":...,"InnerModule":[{"AnnouncementId":...,"Title":...,"StartDate":...}]}}.
					JSONObject jData = new JSONObject(response)
							.getJSONObject("GetAnnouncementsList");
					Log.e("Total_no of Records",
							"" + jData.getString("TotalNoofRecord"));
					JSONArray innerModule_arr = jData
							.getJSONArray("InnerModule");
					// Records are added in response order. If one record lacks a key, the records
					// before it stay added, the rest are skipped, and the catch runs.
					for (int i = 0; i < innerModule_arr.length(); i++) {
						JSONObject jObj_vlaue1 = innerModule_arr
								.getJSONObject(i);
						
						String announcement_id = jObj_vlaue1
								.getString("AnnouncementId");
						String title = jObj_vlaue1
								.getString("Title");
						String date = jObj_vlaue1
								.getString("StartDate");
					
										
						allAnnouncement items = new allAnnouncement();
						
						
						items.setAnnouncement_id(announcement_id);
						items.setTitle(title);
						items.setStartDateTime(date);
						
						
						// This appends rather than replaces, so the caller resets the list before
						// starting the task.
						Variable.arr_allannouncements_list.add(items);
						
				}
				} catch (Exception e) {
					
					try {
						// After a parse failure, the body is passed to Utils.ConnectionTimeout as
						// JSON; if it is not JSON at all, nothing is shown.
						JSONObject jObj = new JSONObject(response);
						Utils.ConnectionTimeout(jObj, mContext);
					} catch (Exception e1) {
					}
					
					
				}
				
				
				
				// The adapter is built even after a parse failure, so the list shows whatever
				// items were added; this runs on the main thread, where touching the list view is
				// allowed.
				allannoucementFragment.adapter = new allAnnouncementAdapter(mContext, Variable.arr_allannouncements_list);
				allannoucementFragment.listView.setAdapter(allannoucementFragment.adapter);
				
				
			} else {
				Utils.showAlert_homelist(
						mContext,
						mContext
								.getResources()
								.getString(
										R.string.str_no_data_found));
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Not cancelable, so the dialog stays until onPostExecute dismisses it.
			progressBar = new ProgressDialog(mContext);
			progressBar.setCancelable(false);
			progressBar.setMessage("Please Wait...");
			progressBar.show();
			
			
		}
		
		
	}
