/*
 * Fetches one page of events in the background and feeds the results into the event list screen.
 * doInBackground posts the seven string parameters as form fields to one of two endpoints and
 * keeps the raw response. onPostExecute, on the main thread, parses that response and turns each
 * event into an itemlistmodel appended to Variable.arr_eventlist. It also updates eventFragment's
 * static list, adapter and totalrecord. onPreExecute shows a modal progress dialog that
 * onPostExecute dismisses. Variable.flag_loadmore and Variable.id_from_notify, set by the caller,
 * decide whether the adapter is replaced or notified and whether only one event is kept.
 */
package com.talsaza.customerengage5_bakerigroup.event;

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

public class fetchEventTask extends AsyncTask<String, Void, Void> {
	private Context mContext;
    String response;
	ProgressDialog progressBar;
	public static eventAdapter adpt;
	public static String totalRecord;
	List<NameValuePair> nameValuePairList;
	ExpandableListAdapter listAdapter;
	HashMap<String, List<String>> listDataChild;
	List<String> listDataHeader;
	public fetchEventTask(Context context) {
		mContext = context;
	}

	@Override
	protected Void doInBackground(String... params) {
		// params must hold seven strings in this order, sent as SortColumn, SortStatus, PageSize,
		// CurrentPage, SearchText, Status and CustomerID; fewer throws
		// ArrayIndexOutOfBoundsException.
		BasicNameValuePair SortColumn = new BasicNameValuePair("SortColumn",
				params[0]);
		BasicNameValuePair SortStatus = new BasicNameValuePair("SortStatus",
				params[1]);

		BasicNameValuePair PageSize = new BasicNameValuePair("PageSize",
				params[2]);
		BasicNameValuePair CurrentPage = new BasicNameValuePair("CurrentPage",
				params[3]);

		BasicNameValuePair SearchText = new BasicNameValuePair("SearchText",
				params[4]);
		BasicNameValuePair Status = new BasicNameValuePair("Status", params[5]);
		BasicNameValuePair CustomerID = new BasicNameValuePair("CustomerID",
				params[6]);
		
		// adding each pair to the request list

		nameValuePairList = new ArrayList<NameValuePair>();

		nameValuePairList.add(SortColumn);
		nameValuePairList.add(SortStatus);
		nameValuePairList.add(PageSize);
		nameValuePairList.add(CurrentPage);

		nameValuePairList.add(SearchText);
		nameValuePairList.add(Status);
		nameValuePairList.add(CustomerID);
	
		ServiceHandler serviceCall = new ServiceHandler();
		// Product id 2 posts to the events-list endpoint and any other id to the portal-admin one;
		// the same test later decides whether StoreNo is read.
		if (Integer.parseInt(Constant.product_id) == 2) {
			response = serviceCall
					.makeServiceCall(
							"http://services.example/EzeeOrder.asmx/GetEventsList_Json",
							ServiceHandler.POST, nameValuePairList);
		} else {
			response = serviceCall
					.makeServiceCall(
							"http://services.example/EzeeOrder.asmx/GetEventsListPortalAdmin_Json",
							ServiceHandler.POST, nameValuePairList);
		}
		Log.d("TEST", "RESPONSE is " + response);
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		// The dialog from onPreExecute is closed before any parsing, so a parse failure below does
		// not leave it on screen.
		progressBar.dismiss();
		if (response.length() > 0) {
			try {
				JSONObject jObj = new JSONObject(response);
				jObj = jObj.getJSONObject("GetEventsList");
				// TotalNoofRecord is the count across all pages; eventFragment's scroll listener
				// compares it with currentPage * 20 to decide whether another page exists.
				totalRecord = jObj.getString("TotalNoofRecord");
				eventFragment.totalrecord = Integer.parseInt(totalRecord);

				JSONArray jArray = jObj.getJSONArray("InnerModule");
				// getString throws when a key is missing, which ends the loop and jumps to the
				// catch block. Models added for earlier entries stay in Variable.arr_eventlist,
				// and no adapter update happens.
				for (int i = 0; i < jArray.length(); i++) {
					JSONObject jObj_vlaue = jArray.getJSONObject(i);

					String id = jObj_vlaue.getString("EventId");
					// With a notification id, only the entry whose EventId equals
					// Variable.id_from_notify is kept. For example, id 57 keeps just that event
					// out of the up to 100 fetched.
					if (Variable.id_from_notify != 0) {
						if (Integer.parseInt(id) == Variable.id_from_notify) {

							String Title = jObj_vlaue.getString("Title");
							String outlet_address = jObj_vlaue
									.getString("Address");
							String outlet_city = jObj_vlaue.getString("City");
							String outlet_state = jObj_vlaue.getString("State");
							String outlet_name = jObj_vlaue
									.getString("StoreName");

							String description = jObj_vlaue
									.getString("Description");
							String url = jObj_vlaue.getString("PictureURL");
							String EndDate = jObj_vlaue.getString("EndDate");
							String StartDate = jObj_vlaue
									.getString("StartDate");
							String EndTime = jObj_vlaue.getString("EndTime");
							String StartTime = jObj_vlaue
									.getString("StartTime");
							String EventFees = jObj_vlaue
									.getString("EventFees");

							String FileURL = jObj_vlaue.getString("FileURL");
							String RegEndDate = jObj_vlaue
									.getString("RegEndDate");
							String RegStartDate = jObj_vlaue
									.getString("RegStartDate");
							String Status = jObj_vlaue.getString("Status");
							String EventStatus = jObj_vlaue
									.getString("EventStatus");
							String isRegister = jObj_vlaue
									.getString("IsRegistered");
							String eventType = jObj_vlaue.getString("EventType");
							String eventMainType = jObj_vlaue.getString("EventForID");
							String eventMainTypedesc  = jObj_vlaue.getString("EventFor");
							// sets values in model 
							itemlistmodel model = new itemlistmodel();
							// JSON fields map to setters as follows: EventId to DeptID, Title to
							// DeptDesc, StartDate/EndDate to PromoStart/PromoEnd,
							// StartTime/EndTime to SOStart/SOEnd, EventType to DiscGroup_Id,
							// RegStartDate/RegEndDate to UOM/UOMID, IsRegistered to CommentStatus,
							// EventForID to comment, EventFor to ItemDesc.
							model.setDeptID(id);
							model.setDeptDesc(Title);
							model.setDetailedDesc(description);
							model.setImageURL(url);
							model.setPromoEnd(EndDate);
							model.setPromoStart(StartDate);
							model.setSOStart(StartTime);
							model.setSOEnd(EndTime);
							model.setDiscGroup_Id(eventType);
							model.setUOM(RegStartDate);
							model.setUOMID(RegEndDate);
							model.setCommentStatus(isRegister);
							model.setPrice(EventFees);
							model.setEventStatus(EventStatus);
							// Address, City and State are joined with a comma and a space, giving
							// for example A, B, C.
							model.setoutletaddress(outlet_address
									+ ", " + outlet_city
									+ ", " + outlet_state);
							model.setoutletName(outlet_name);
							model.setcomment(eventMainType);
							model.setItemDesc(eventMainTypedesc);

							// StoreNo is read only for product id 2, matching the endpoint chosen
							// in doInBackground.
							if (Integer.parseInt(Constant.product_id) == 2) {
							String	store_id = jObj_vlaue.getString("StoreNo"); 
								model.setoutletNo(store_id); 
							}
							Variable.arr_eventlist.add(model);
						}

					} else {
						String Title = jObj_vlaue.getString("Title");
						String outlet_address = jObj_vlaue
								.getString("Address");
						String outlet_city = jObj_vlaue.getString("City");
						String outlet_state = jObj_vlaue.getString("State");
						String outlet_name = jObj_vlaue
								.getString("StoreName");

						String description = jObj_vlaue
								.getString("Description");
						String url = jObj_vlaue.getString("PictureURL");
						String EndDate = jObj_vlaue.getString("EndDate");
						String StartDate = jObj_vlaue.getString("StartDate");
						String EndTime = jObj_vlaue.getString("EndTime");
						String StartTime = jObj_vlaue.getString("StartTime");
						String EventFees = jObj_vlaue.getString("EventFees");

						String FileURL = jObj_vlaue.getString("FileURL");
						String RegEndDate = jObj_vlaue
								.getString("RegEndDate");
						String RegStartDate = jObj_vlaue
								.getString("RegStartDate");
						String eventType = jObj_vlaue.getString("EventType");
						String eventMainType = jObj_vlaue.getString("EventForID");
						String Status = jObj_vlaue.getString("Status");
						String EventStatus = jObj_vlaue.getString("EventStatus");
						String isRegister = jObj_vlaue
								.getString("IsRegistered");
						String eventMainTypedesc  = jObj_vlaue.getString("EventFor");
						// sets values in model 
						itemlistmodel model = new itemlistmodel();
						model.setDeptID(id);
						model.setDeptDesc(Title);
						model.setDetailedDesc(description);
						model.setImageURL(url);
						model.setPromoEnd(EndDate);
						model.setPromoStart(StartDate);
						model.setSOStart(StartTime);
						model.setSOEnd(EndTime);
						model.setDiscGroup_Id(eventType);
						model.setUOM(RegStartDate);
						model.setUOMID(RegEndDate);
						model.setCommentStatus(isRegister);
						model.setPrice(EventFees);
						model.setEventStatus(EventStatus);
						// In this branch the parts are joined with the space before the comma,
						// giving A ,B ,C.
						model.setoutletaddress(outlet_address
								+ " ," + outlet_city
								+ " ," + outlet_state);
						model.setoutletName(outlet_name);
						model.setcomment(eventMainType);
						model.setItemDesc(eventMainTypedesc);
						if (Integer.parseInt(Constant.product_id) == 2) {
							String store_id;
								store_id = jObj_vlaue.getString("StoreNo");
								model.setoutletNo(store_id);
							}
							Variable.arr_eventlist.add(model);
						}
					}
				// A total of zero shows an alert and leaves the list view as it was.
				if (Integer.parseInt(totalRecord) == 0) {
					Utils.showAlert_norecordfound(mContext, "No Record Found");
				} else {
					// For a load-more page, notifyDataSetChanged redraws the rows, then
					// setSelection jumps to the first row of the new page. For example, page 3
					// gives position (3 - 1) * 20 = 40.
					if (Variable.flag_loadmore == 1) {
						eventFragment.adapter.notifyDataSetChanged();
						eventFragment.lst_view
								.setSelection((eventFragment.currentPage - 1) * 20);
					} else {
						// On a first load, a new adapter is built over Variable.arr_eventlist and
						// stored in eventFragment, so later pages can notify it.
						eventFragment.adapter = new eventAdapter(mContext,
								Variable.arr_eventlist);
						eventFragment.lst_view.setAdapter(eventFragment.adapter);
					}
				}

			} catch (Exception e) {
				// totalRecord is tested for null because the exception may occur before
				// TotalNoofRecord was read. The response is then parsed again and handed to
				// Utils.ConnectionTimeout; a failure there is ignored.
				if (totalRecord != null && Integer.parseInt(totalRecord) == 0) {
					Utils.showAlert_norecordfound(mContext,
							"No Record Found");
				}
				try {
					JSONObject jObj = new JSONObject(response);
					Utils.ConnectionTimeout(jObj, mContext);
				} catch (Exception e1) {
				}
			}
		} else {
			Utils.showAlert(mContext,mContext.getResources().getString(R.string.str_no_data_found));
		}
	}
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Runs on the main thread before doInBackground; the dialog cannot be cancelled, so it
		// blocks the screen until onPostExecute dismisses it.
		progressBar = new ProgressDialog(mContext);
		progressBar.setCancelable(false);
		progressBar.setMessage("Please Wait...");
		progressBar.show();
	}
}
