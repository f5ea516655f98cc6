/*
 * Loads the comments on one announcement and shows them in a cancelable dialog list. The request
 * goes to the store endpoint when Variable.store_id holds non-blank text, otherwise to the general
 * one. On the UI thread the shared Variable.arr_allannouncements_list is replaced with one model
 * per comment, holding the commenter's name as title, the comment and its date. That list is
 * wrapped in a bloglikecommentlistAdapter kept in allannoucementFragment.adapterblog and shown
 * under a fixed header. Because it reuses the list the announcement list tasks fill, running it
 * replaces the announcements held there.
 */
package com.talsaza.customerengage5_bakerigroup.annoucement;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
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

public class commentBloglistTask extends AsyncTask<String,Void,Void> {

	Context mContext;
	public commentBloglistTask(Context ctx){
		mContext = ctx;
	}

	List<NameValuePair> nameValuePairList;
	HashMap<String, List<String>> listDataChild;
	List<String> listDataHeader;
	String response;
	ProgressDialog progressBar;
	Button btn_like;
	TextView txt_count;
	int position;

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

		// params must hold seven strings in this order: announcement id, sort column, sort status,
		// page size, current page, search text, status.
		BasicNameValuePair AnnouncementId = new BasicNameValuePair("AnnouncementId",params[0]);
		BasicNameValuePair SortColumn = new BasicNameValuePair("SortColumn",params[1]);
		BasicNameValuePair SortStatus = new BasicNameValuePair("SortStatus",params[2]);
		BasicNameValuePair PageSize = new BasicNameValuePair("PageSize",params[3]);
		BasicNameValuePair CurrentPage = new BasicNameValuePair("CurrentPage",params[4]);
		BasicNameValuePair SearchText = new BasicNameValuePair("SearchText",params[5]);
		BasicNameValuePair Status = new BasicNameValuePair("Status",params[6]);


		nameValuePairList = new ArrayList<NameValuePair>();
		nameValuePairList.add(AnnouncementId);
		nameValuePairList.add(SortColumn);
		nameValuePairList.add(SortStatus);
		nameValuePairList.add(PageSize);
		nameValuePairList.add(CurrentPage);
		nameValuePairList.add(SearchText);
		nameValuePairList.add(Status);


		ServiceHandler serviceCall = new ServiceHandler();
		// Same rule as the comment task: store_id must have text other than spaces to select the
		// store endpoint.
		if(!Variable.store_id.equals("") && Variable.store_id.trim().length() > 0){
			response = serviceCall.makeServiceCall("http://ws.ordering.example/EzeeOrder.asmx/GetBlogCommentListForStore_Json", ServiceHandler.POST,nameValuePairList);
		}else{
			response = serviceCall.makeServiceCall("http://ws.ordering.example/EzeeOrder.asmx/GetBlogCommentList_Json", ServiceHandler.POST,nameValuePairList);

		}

		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);

		progressBar.dismiss();
		// An empty reply only closes the progress dialog; no comment dialog opens.
		if(response.length()>0) {


			try {

				// The list is reset first so the dialog shows only this reply's comments; if
				// parsing stops partway, the rows added so far remain, e.g. two rows when the
				// third item lacks a key.
				Variable.arr_allannouncements_list = new ArrayList<allAnnouncement>();
				JSONObject jObj = new JSONObject(response);
				JSONObject jData = jObj.getJSONObject("GetBlogCommentList");
				JSONArray jArray = jData.getJSONArray("InnerModule");

				for (int i = 0; i < jArray.length(); i++) {
					JSONObject jObj_vlaue = jArray.getJSONObject(i);

					String comment = jObj_vlaue.getString("Comment");
					// ClientName goes into the title so the adapter's heading shows who commented.
					String Title = jObj_vlaue.getString("ClientName");
					String comDate = jObj_vlaue.getString("CommentDate");

					allAnnouncement model = new allAnnouncement();
					// Setting a comment and its date makes the adapter take its comment branch
					// rather than the like branch.
					model.setComment(comment);
					model.setComDate(comDate);
					model.setTitle(Title);
                      Variable.arr_allannouncements_list.add(model);



                    Log.e("Variable", "list" + Variable.arr_allannouncements_list.size());
				}

			}catch(Exception e){
					try {
						JSONObject jObj = new JSONObject(response);
						Utils.ConnectionTimeout(jObj,mContext);
					} catch (Exception e1) {

					}

			}
			// This runs after the catch as well, so the dialog opens even when parsing failed,
			// possibly with an empty list.
			allannoucementFragment.adapterblog = new bloglikecommentlistAdapter(mContext,Variable.arr_allannouncements_list);

			Dialog dialoglayout = new Dialog(mContext);
			dialoglayout.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialoglayout.setContentView(R.layout.likerslist);
			dialoglayout.setCancelable(true);
			Log.e("TEST","AfterDialog");
			// Back and a tap outside both close the dialog.
			dialoglayout.setCanceledOnTouchOutside(true);
			// A transparent window background leaves only the layout's own drawing visible.
			dialoglayout.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			ListView lstview = (ListView) dialoglayout.findViewById(R.id.lst_view);
			TextView txt_header = (TextView) dialoglayout.findViewById(R.id.txt_header);
			txt_header.setText("People who commented on this blog");

			lstview.setAdapter(allannoucementFragment.adapterblog);

			dialoglayout.show();
		}
	}

}
