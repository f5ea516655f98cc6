/*
 * Fetches one page of notifications from a web service, appends them to the shared
 * Variable.arr_notification list, and then updates notificationFragment's static header and list
 * view. Callers pass seven strings in fixed order: sort column, sort direction, search text, page
 * size, current page, status and customer ID. doInBackground sends these as POST parameters, along
 * with an admin-portal flag chosen from Variable.store_id. onPostExecute runs on the UI thread: it
 * parses the JSON, stores the total record count used for paging, and then either refreshes the
 * existing adapter (load-more) or installs a new one.
 */
package com.talsaza.customerengage5_bakerigroup.notification;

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

public class fetchNotificationTask extends AsyncTask<String, Void, Void> {

	String response;
	ProgressDialog progressBar;
	List<NameValuePair> nameValuePairList;
	public static String title, desc, img_url;
	ExpandableListAdapter listAdapter;
	HashMap<String, List<String>> listDataChild;
	List<String> listDataHeader;
	/**
	 * Counts the parsed rows whose ViewFlag is "0"; each task instance starts at zero.
	 */
	int cnt_view = 0;

	private Context mContext;

	public fetchNotificationTask(Context context) {
		mContext = context;
	}

	@Override
	protected Void doInBackground(String... params) {
		BasicNameValuePair bnvp_IsFromadminPortal = null;
		// "True" is sent when no store is selected (empty store_id) and "False" otherwise,
		// matching the endpoint choice made in changeFlagTask.
		if (Variable.store_id.equals(""))
			bnvp_IsFromadminPortal = new BasicNameValuePair(
					"IsFromAdminPortal", "True");
		else
			bnvp_IsFromadminPortal = new BasicNameValuePair(
					"IsFromAdminPortal", "False");
		// The params indices 0 to 6 map to fields by position; fewer than seven arguments throws
		// ArrayIndexOutOfBoundsException on the background thread.
		BasicNameValuePair bnvp_SortColumn = new BasicNameValuePair(
				"SortColumn", params[0]);
		BasicNameValuePair bnvp_SortStatus = new BasicNameValuePair(
				"SortStatus", params[1]);
		BasicNameValuePair bnvp_SearchText = new BasicNameValuePair(
				"SearchText", params[2]);
		BasicNameValuePair bnvp_PageSize = new BasicNameValuePair("PageSize",
				params[3]);
		BasicNameValuePair bnvp_CurrentPage = new BasicNameValuePair(
				"CurrentPage", params[4]);
		BasicNameValuePair bnvp_Status = new BasicNameValuePair("Status",
				params[5]);
		BasicNameValuePair bnvpCustID = new BasicNameValuePair(
				"CustomerID", params[6]);

		nameValuePairList = new ArrayList<NameValuePair>();
		nameValuePairList.add(bnvp_IsFromadminPortal);

		nameValuePairList.add(bnvp_SortColumn);
		nameValuePairList.add(bnvp_SortStatus);
		nameValuePairList.add(bnvp_SearchText);
		nameValuePairList.add(bnvp_PageSize);
		nameValuePairList.add(bnvp_CurrentPage);
		nameValuePairList.add(bnvp_Status);
		nameValuePairList.add(bnvpCustID);
		Log.d("TEST", "HERE name vlaue pair is : " + nameValuePairList);

		ServiceHandler sh = new ServiceHandler();
		response = sh.makeServiceCall(
				"http://ws.example/EzeeOrder.asmx/GetNotificationCenterList_AdminPortal_Json", ServiceHandler.POST,
				nameValuePairList);
		Log.d("TEST", "RESPONSE is " + response);
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		progressBar.dismiss();
		// An empty response skips all list updates and shows the "no data" alert; response is
		// dereferenced here, so it must not be null.
		if (response.length() > 0) {
			try {
				JSONObject jObj = new JSONObject(response);
				// The expected shape is an object "NotificationCenterList" that holds an
				// "InnerModule" array and a "TotalNoofRecord" string.
				JSONObject j = jObj.getJSONObject("NotificationCenterList");
				JSONArray innerModule_arr = j.getJSONArray("InnerModule");
				// totrecord drives EndlessScrollListener's paging: with 25 records and 10 per
				// page, pages 1 to 3 are requested, and the check stops there because 3*10 is not
				// below 25.
				notificationFragment.totrecord = Integer.parseInt(j.getString("TotalNoofRecord"));
				// Each element is appended to Variable.arr_notification, so every page adds to the
				// rows already held; a missing key throws JSONException, and rows already added
				// before that element remain.
				for (int i = 0; i < innerModule_arr.length(); i++) {
					JSONObject jObj_vlaue = innerModule_arr
							.getJSONObject(i);
					String add_date = jObj_vlaue
							.getString("Add_date");
					String CustomerID = jObj_vlaue
							.getString("CustomerID");
					String announcement_type = jObj_vlaue
							.getString("AnnouncementType");
					String id = jObj_vlaue.getString("ID");
					String postid = jObj_vlaue.getString("PostId");
					String notificationID = jObj_vlaue
							.getString("NotificationID");
					String notificationtype = jObj_vlaue
							.getString("NotificationType");
					String notifiedby = jObj_vlaue
							.getString("NotifiedBy");
					String status = jObj_vlaue.getString("Status");
					String title = jObj_vlaue.getString("Title");
					String flag = jObj_vlaue
							.getString("ViewFlag");
					String posttype = jObj_vlaue
							.getString("PostType");
					
					if(flag.equals("0"))
						cnt_view++;
					notificationModel model = new notificationModel();
					model.setAddDate(add_date);
					model.setCustomerID(CustomerID);
					model.setAnnouncement_type(announcement_type);
					model.setId(id);
					model.setPostid(postid);
					model.setNotifID(notificationID);
					model.setNotifType(notificationtype);
					model.setNotifiedBy(notifiedby);
					model.setStatus(status);
					model.setTitle(title);
					model.setFlag(flag);
					model.setPosttype(posttype);
					Variable.arr_notification.add(model);
				}
				

			} catch (Exception e) {
				// On any parse failure, the response is re-read as a JSON object and handed to
				// Utils.ConnectionTimeout; if that also fails, the error is dropped.
				try {
					JSONObject jObj = new JSONObject(response);
					Utils.ConnectionTimeout(jObj, mContext);
				} catch (Exception e1) {
				}
				
			}
			
			// The header text view exists only when product_id is not 31, because the fragment
			// adds the header only then; the count shown comes from
			// Variable.var_notification_count, not from cnt_view.
			if(Integer.parseInt(Constant.product_id) != 31)
			{
				if(Variable.var_notification_count == 0)
					notificationFragment.et_title.setText("You have no new Notifications");
				else
					notificationFragment.et_title.setText("You have (" + Variable.var_notification_count + ") new Notifications");
				
			}
			// flag_loadmore is 1 only after the scroll listener requested a further page, so the
			// adapter already wraps the grown list and only needs notifying; for example, page 2
			// gives setSelection((2-1)*10-1) = 9.
			if (Variable.flag_loadmore == 1) {
				notificationFragment.adapter
						.notifyDataSetChanged();
				notificationFragment.listView
						.setSelection(((notificationFragment.curretPage - 1) * 10) - 1);
			} else {
				// First page: a new adapter wraps the shared list and replaces whatever the list
				// view held.
				notificationFragment.adapter = new notificationAdapter(
						mContext,
						Variable.arr_notification);
				notificationFragment.listView
						.setAdapter(notificationFragment.adapter);
			}
			

		} else {
			Utils.showAlert_homelist(mContext, mContext.getResources()
					.getString(R.string.str_no_data_found));
		}
		

	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The dialog is shown before the request starts and dismissed at the start of
		// onPostExecute.
		progressBar = new ProgressDialog(mContext);
		progressBar.setCancelable(false);
		progressBar.setMessage("Please Wait...");
		progressBar.show(); // display a progress dialog while the data is fetched

	}

}
