/*
 * Fetches the details of one announcement and opens announcementDetailActivity with them as
 * extras. The request goes to the store endpoint when Variable.store_id is non-empty, otherwise to
 * the general one. On the UI thread each item of GetBlogDetails.InnerModule is copied into a model
 * and into this task's fields, so after the loop the fields hold the last item's values, and those
 * are what the activity receives. A parse failure goes to Utils.ConnectionTimeout and opens
 * nothing; an empty reply shows a no-data alert.
 */
package com.talsaza.customerengage5_bakerigroup.annoucement;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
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

public class fetchBlogDetailTask extends AsyncTask<String,Void,Void> {

	private Context mContext;
	/**
	 * These are static, so they keep the last parsed detail across task instances until the next
	 * successful parse overwrites them.
	 */
	public static String title,desc,img_url;
	String isLike,commentCount,likeCount;
	String announcement_id;
	public fetchBlogDetailTask(Context ctx){
		mContext = ctx;
	}

	List<NameValuePair> nameValuePairList;
	ExpandableListAdapter listAdapter;
	HashMap<String, List<String>> listDataChild;
	List<String> listDataHeader;
	String response;
	ProgressDialog progressBar;

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressBar = new ProgressDialog(mContext);
		progressBar.setCancelable(false);
		progressBar.setMessage("Please Wait...");
		progressBar.show();


	}

	@Override
	protected Void doInBackground(String... params) {

		// params[0] is the announcement id and params[1] the customer id; both are required.
		BasicNameValuePair ann_id = new BasicNameValuePair("AnnouncementID",params[0]);
		BasicNameValuePair cust_id= new BasicNameValuePair("CustomerID",params[1]);




		nameValuePairList = new ArrayList<NameValuePair>();

		nameValuePairList.add(ann_id);
		nameValuePairList.add(cust_id);


		Log.d("TEST", "HERE name vlaue pair is : "+nameValuePairList);

		// Making a request to url and getting response
		ServiceHandler serviceCall = new ServiceHandler();
		// Unlike the comment tasks, the id is not trimmed here, so an id made only of spaces
		// selects the store endpoint.
		if(!Variable.store_id.equals("") && Variable.store_id.length() > 0){
			response = serviceCall.makeServiceCall("http://ws.ordering.example/EzeeOrder.asmx/GetBlogDetailsForStore_Json", ServiceHandler.POST,nameValuePairList);
		}else{
			response = serviceCall.makeServiceCall("http://ws.ordering.example/EzeeOrder.asmx/GetBlogDetails_Json", ServiceHandler.POST,nameValuePairList);

		}
		Log.d("TEST", "BlOG RESPONSE is " + response);

		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		progressBar.dismiss();
		if(response.length()>0){
			try {



				JSONObject jObj = new JSONObject(response);
				JSONObject jData = jObj.getJSONObject("GetBlogDetails");
				JSONArray innerModule_arr=jData.getJSONArray("InnerModule") ;

				// With an empty array no field is assigned and no exception occurs, so the
				// activity still opens: the static fields carry the previous fetch's values and
				// the instance fields are null.
				for(int i=0;i<innerModule_arr.length();i++){

					allAnnouncement model = new allAnnouncement();
					JSONObject jObj_vlaue = innerModule_arr.getJSONObject(i);
					// Reference fields are only returned outside of store mode
					if(Variable.store_id.equals("") || Variable.store_id.length() <= 0){

						String announcement_for   = jObj_vlaue.getString("AnnouncementFor");
						String cir_no   = jObj_vlaue.getString("ReferenceNo");
						String cir_date   = jObj_vlaue.getString("ReferenceDateOn");

						model.setAnnouncement_for(announcement_for);
						model.setRef_no(cir_no);
						model.setRef_date(cir_date);
					}

					// getString throws when any of these keys is missing, which sends control to
					// the catch and skips opening the screen.
					announcement_id   = jObj_vlaue.getString("AnnouncementId");
					String announcement_type   = jObj_vlaue.getString("AnnouncementType");
					String announcement_type_id   = jObj_vlaue.getString("AnnouncementTypeId");
					desc   = jObj_vlaue.getString("Description");
					String end_date   = jObj_vlaue.getString("EndDate");
					String start_date   = jObj_vlaue.getString("StartDate");
					String status   = jObj_vlaue.getString("Status");
					commentCount   = jObj_vlaue.getString("CommentCount");
					isLike   = jObj_vlaue.getString("IsLike");
					likeCount   = jObj_vlaue.getString("LikeCount");

					title   = jObj_vlaue.getString("Title");
					img_url   = jObj_vlaue.getString("ImageURL");





					model.setAnnouncement_id(announcement_id);
					model.setAnnouncement_type(announcement_type);
					model.setAnnouncement_type_id(announcement_type_id);
					model.setDesc(desc);
					model.setStart_date(start_date);
					model.setEnd_date(end_date);
					model.setStatus(status);
					model.setTitle(title);
					model.setImg_url(img_url);
					model.setCommentCount(commentCount);
					model.setIsLike(isLike);
					model.setLikeCount(likeCount);



				}


			}catch(Exception e){
				try {
					JSONObject jObj = new JSONObject(response);
					Utils.ConnectionTimeout(jObj,mContext);
				} catch (Exception e1) {

				}
				// no post read: the screen would show an earlier post's fields
				return;

			}

			// Each value is passed as a String extra under the key shown.
			Intent i = new Intent(mContext,announcementDetailActivity.class);
			i.putExtra("desc",desc);
			i.putExtra("title",title);
			i.putExtra("img_url",img_url);
			i.putExtra("commentCount",commentCount);
			i.putExtra("likeCount",likeCount);
			i.putExtra("announcement_id",announcement_id);
			i.putExtra("isLike",isLike);
			((Activity) mContext).startActivity(i);

		}
		else{
			// Reached only on an empty reply; no screen is opened.
			Utils.showAlert_homelist(mContext, mContext.getResources().getString(R.string.str_no_data_found));
		}
	}

}
