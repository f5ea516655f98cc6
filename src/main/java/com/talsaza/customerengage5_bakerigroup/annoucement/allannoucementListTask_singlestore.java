/*
 * Fetches one page of store announcements from a web service and shows them in the announcement
 * fragment's list. A modal progress dialog stays up while the request runs on a worker thread. On
 * the UI thread, each item in the reply's GetAnnouncementsList.InnerModule array becomes a model
 * holding only its id and title, added to the shared Variable.arr_allannouncements_list. When
 * Variable.flag_loadmore is 1 the items are appended and the existing adapter is refreshed;
 * otherwise the list is replaced and a new adapter is bound.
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

public class allannoucementListTask_singlestore extends AsyncTask<String,Void,Void> {

	private Context mContext;
	public allannoucementListTask_singlestore(Context ctx){
		mContext = ctx;
	}

	List<NameValuePair> nameValuePairList;
	ExpandableListAdapter listAdapter;
	HashMap<String, List<String>> listDataChild;
	List<String> listDataHeader;
	/**
	 * Set by doInBackground on the worker thread and read only in onPostExecute, which AsyncTask
	 * runs on the UI thread after the request returns.
	 */
	String response;
	ProgressDialog progressBar;

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The user cannot dismiss the dialog; only onPostExecute closes it, so the screen stays
		// blocked for the whole request.
		progressBar = new ProgressDialog(mContext);
		progressBar.setCancelable(false);
		progressBar.setMessage("Please Wait...");
		progressBar.show();


	}

	@Override
	protected Void doInBackground(String... params) {

		// params must hold seven strings in this order: sort column, sort status, search text,
		// status, store number, user type, announcement type; with fewer, an
		// ArrayIndexOutOfBoundsException is thrown on the worker thread.
		BasicNameValuePair sortcol = new BasicNameValuePair("SortColumn",params[0]);
		BasicNameValuePair sortstatus = new BasicNameValuePair("SortStatus",params[1]);
		BasicNameValuePair search_txt = new BasicNameValuePair("SearchText",params[2]);
		BasicNameValuePair status= new BasicNameValuePair("Status",params[3]);
		BasicNameValuePair strno= new BasicNameValuePair("StoreNo",params[4]);
		BasicNameValuePair usertype= new BasicNameValuePair("Usertype",params[5]);
		BasicNameValuePair ann_type= new BasicNameValuePair("AnnouncementType",params[6]);

		nameValuePairList = new ArrayList<NameValuePair>();
		nameValuePairList.add(sortcol);
		nameValuePairList.add(sortstatus);
		nameValuePairList.add(search_txt);
		nameValuePairList.add(status);
		nameValuePairList.add(strno);
		nameValuePairList.add(usertype);
		nameValuePairList.add(ann_type);

		Log.d("TEST", "HERE name vlaue pair is : "+nameValuePairList);

		// Making a request to url and getting response
		ServiceHandler serviceCall = new ServiceHandler();
		response = serviceCall.makeServiceCall("http://ws.ordering.example/EzeeOrder.asmx/GetStoreAnnouncementsList_Json", ServiceHandler.POST, nameValuePairList);
		Log.d("TEST", "RESPONSE is "+response);

		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		progressBar.dismiss();
		if(response.length()>0){
			try {

				// a next page is added to the list the adapter already shows
				if(Variable.flag_loadmore!=1)
					Variable.arr_allannouncements_list = new ArrayList<allAnnouncement>();
				JSONObject jObj = new JSONObject(response);
				JSONObject jData = jObj.getJSONObject("GetAnnouncementsList");
				JSONArray innerModule_arr=jData.getJSONArray("InnerModule") ;

				for(int i=0;i<innerModule_arr.length();i++){
					JSONObject jObj_vlaue = innerModule_arr.getJSONObject(i);

					// getString throws when either key is missing, which jumps to the catch below
					// while the items already parsed stay in the list.
					String announcement_id   = jObj_vlaue.getString("AnnouncementId");
					String title   = jObj_vlaue.getString("Title");


					allAnnouncement model = new allAnnouncement();
					model.setAnnouncement_id(announcement_id);
					model.setTitle(title);


					Variable.arr_allannouncements_list.add(model);
				}


			}catch(Exception e){
				// The reply is parsed again only to hand it to Utils.ConnectionTimeout; if it is
				// not JSON at all, nothing is shown and the adapter step below still runs.
				try {
					JSONObject jObj = new JSONObject(response);
					Utils.ConnectionTimeout(jObj,mContext);
				} catch (Exception e1) {

				}

			}

			// Appending keeps the same list object, so notifying the existing adapter is enough;
			// with curretPage 3 the selection is (3-1)*50-1 = 99, the last row of page 2.
			if(Variable.flag_loadmore==1){

				allannoucementFragment.adapter.notifyDataSetChanged();

				// Scroll to the last item of the previous page (50 items per page)
				allannoucementFragment.listView.setSelection((allannoucementFragment.curretPage-1)*50-1);
			}
			else {
				// A fresh list was created above, so a new adapter must be bound to it.
				allannoucementFragment.adapter = new allAnnouncementAdapter(mContext,Variable.arr_allannouncements_list );
				allannoucementFragment.listView.setAdapter(allannoucementFragment.adapter);

			}

		}
		else{
			// Reached when the reply is empty; no list or adapter is touched.
			Utils.showAlert_homelist(mContext, mContext.getResources().getString(R.string.str_no_data_found));
		}
	}

}
