/*
 * Posts a comment on an announcement and updates the comment count shown on the caller's button.
 * The request goes to the store endpoint when Variable.store_id holds non-blank text, otherwise to
 * the general one. On success the shared announcementDetailActivity.comment_cnt is raised by one
 * and the button label follows it. A reply carrying Message.ResultFlag is passed to
 * Utils.ConnectionTimeout instead, and the count stays unchanged.
 */
package com.talsaza.customerengage5_bakerigroup.annoucement;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Button;

import com.talsaza.customerengage5_bakerigroup.Log;
import com.talsaza.customerengage5_bakerigroup.ServiceHandler;
import com.talsaza.customerengage5_bakerigroup.Utils;
import com.talsaza.customerengage5_bakerigroup.Variable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class commentBlogItemTask extends AsyncTask<String,Void,Void> {

	private Context mContext;
	/**
	 * btn is the button whose label shows the comment count; onPostExecute rewrites it.
	 */
	public commentBlogItemTask(Context ctx,int pos,Button btn,int value){
		mContext = ctx;
		position = pos;
		comment_btn = btn;
		this.value = value;
	}

	List<NameValuePair> nameValuePairList;
	HashMap<String, List<String>> listDataChild;
	List<String> listDataHeader;
	int position;
	String response;
	ProgressDialog progressBar;
	Button comment_btn;
	String comment;
	int value;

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

		// params must hold seven strings in this order: comment id, announcement id, comment text,
		// status, product id, brand id, customer id.
		BasicNameValuePair CommentId = new BasicNameValuePair("CommentId",params[0]);
		BasicNameValuePair AnnouncementId = new BasicNameValuePair("AnnouncementId",params[1]);
		BasicNameValuePair Comment = new BasicNameValuePair("Comment",params[2]);
		BasicNameValuePair Status= new BasicNameValuePair("Status",params[3]);
		BasicNameValuePair ProductID= new BasicNameValuePair("ProductID",params[4]);
		BasicNameValuePair BrandID= new BasicNameValuePair("BrandID",params[5]);
		BasicNameValuePair CustomerID= new BasicNameValuePair("CustomerID",params[6]);

		comment = params[2];

		nameValuePairList = new ArrayList<NameValuePair>();
		nameValuePairList.add(CommentId);
		nameValuePairList.add(AnnouncementId);
		nameValuePairList.add(Comment);
		nameValuePairList.add(Status);
		nameValuePairList.add(ProductID);
		nameValuePairList.add(BrandID);
		nameValuePairList.add(CustomerID);

		Log.d("TEST", "HERE : "+nameValuePairList);

		// Making a request to url and getting response
		ServiceHandler serviceCall = new ServiceHandler();
		// The store endpoint is used only when store_id has text other than spaces; for example,
		// an id of "  " selects the general endpoint.
		if(!Variable.store_id.equals("") && Variable.store_id.trim().length() > 0){
			response = serviceCall.makeServiceCall("http://ws.ordering.example/EzeeOrder.asmx/AddEditBlogCommentForStore_Json", ServiceHandler.POST,nameValuePairList);
		}else{
			response = serviceCall.makeServiceCall("http://ws.ordering.example/EzeeOrder.asmx/AddEditBlogComment_Json", ServiceHandler.POST,nameValuePairList);

		}
		Log.d("TEST", "RESPONSE" + response);


		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		progressBar.dismiss();
		// An empty reply only closes the dialog; the label and count stay as they were.
		if(response.length()>0){
			try{
				// an error or session-timeout reply carries Message.ResultFlag: it is shown and the count stays
				JSONObject jReply = new JSONObject(response);
				JSONObject jMessage = jReply.optJSONObject("Message");
				if(jMessage!=null && jMessage.has("ResultFlag")){
					Utils.ConnectionTimeout(jReply,mContext);
					return;
				}
				// The label is built from count+1 before the increment, so with comment_cnt 4 it
				// reads "5 Comments" and the count then becomes 5.
				comment_btn.setText(String.valueOf(announcementDetailActivity.comment_cnt+1) +" Comments");
				announcementDetailActivity.comment_cnt++;

			}catch(Exception e){
				// A reply that cannot be parsed sets the label to "1 Comments" without changing
				// comment_cnt, and then is tried once more as JSON for the timeout handler.
				comment_btn.setText("1 Comments");
				try {
					JSONObject jObj = new JSONObject(response);
					Utils.ConnectionTimeout(jObj,mContext);
				} catch (Exception e1) {

				}

			}
		}
	}
}
