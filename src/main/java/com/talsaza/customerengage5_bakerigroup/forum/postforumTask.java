/*
 * Sends a new forum post to a web service in the background and then resets the shared draft state
 * and navigates. onPreExecute shows a blocking progress dialog, doInBackground turns the caller's
 * string arguments into form pairs and POSTs them through ServiceHandler, and onPostExecute closes
 * the dialog, clears the Variable draft fields and forum paging, and picks the next screen. The
 * context is held in a static field, so it is shared by every instance and each construction
 * replaces it.
 */
package com.talsaza.customerengage5_bakerigroup.forum;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.talsaza.customerengage5_bakerigroup.Constant;
import com.talsaza.customerengage5_bakerigroup.Log;
import com.talsaza.customerengage5_bakerigroup.ServiceHandler;
import com.talsaza.customerengage5_bakerigroup.Utils;
import com.talsaza.customerengage5_bakerigroup.Variable;
import com.talsaza.customerengage5_bakerigroup.sliderMenu.MainActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class postforumTask extends AsyncTask<String, Void, Void> {
		/**
		 * Used for the dialog and, after a login flow, cast to Activity and finished, so it must
		 * be an Activity there.
		 */
		private static Context mContext;

		String searchval = "";
		public postforumTask(Context c) {
			mContext = c;
		}

		/**
		 * Created in onPreExecute, which AsyncTask runs before onPostExecute dismisses it.
		 */
		ProgressDialog progressBar;
		String response;
		List<NameValuePair> nameValuePairList;
		String curpage;
		HashMap<String, List<String>> listDataChild;
		List<String> listDataHeader;

		/**
		 * params needs at least 14 entries: 0 to 9 feed title through end time, 11 to 13 feed
		 * product, brand and customer ids, and index 10 is never read. Fewer arguments throw
		 * ArrayIndexOutOfBoundsException on the background thread.
		 */
		@Override
		protected Void doInBackground(String... params) {
			BasicNameValuePair pairTitle = new BasicNameValuePair("Title", params[0]);
			BasicNameValuePair pairDescription = new BasicNameValuePair("Description", params[1]);
			BasicNameValuePair pairPostTypeId = new BasicNameValuePair("PostTypeId", params[2]);
			BasicNameValuePair pairPostImage = new BasicNameValuePair("PostImage", params[3]);
			BasicNameValuePair pairAttachment = new BasicNameValuePair("Attachment", params[4]);
			BasicNameValuePair pairAttachmentName = new BasicNameValuePair("AttachmentName", params[5]);
			BasicNameValuePair pairStartDate = new BasicNameValuePair("StartDate", params[6]);
			BasicNameValuePair pairEndDate = new BasicNameValuePair("EndDate", params[7]);
			BasicNameValuePair pairStartTime = new BasicNameValuePair("StartTime", params[8]);
			BasicNameValuePair pairEndTime = new BasicNameValuePair("EndTime", params[9]);
			BasicNameValuePair pairStatus;
			// Status does not come from the arguments: brand 2 sends "2", every other brand sends
			// "1".
			if(Integer.parseInt(Constant.brand_id)==2){
				pairStatus = new BasicNameValuePair("Status", "2");
			} else {
				pairStatus = new BasicNameValuePair("Status", "1");
			}
			BasicNameValuePair pairProductId = new BasicNameValuePair("ProductID", params[11]);
			BasicNameValuePair pairBrandId = new BasicNameValuePair("BrandID", params[12]);
			BasicNameValuePair pairCustomerId =new BasicNameValuePair("CustomerID", params[13]);


			nameValuePairList = new ArrayList<NameValuePair>();
			nameValuePairList.add(pairTitle);
			nameValuePairList.add(pairDescription);
			nameValuePairList.add(pairPostTypeId);
			nameValuePairList.add(pairPostImage);
			nameValuePairList.add(pairAttachment);
			nameValuePairList.add(pairAttachmentName);
			nameValuePairList.add(pairStartDate);
			nameValuePairList.add(pairEndDate);
			nameValuePairList.add(pairStartTime);
			nameValuePairList.add(pairEndTime);
			nameValuePairList.add(pairStatus);
			nameValuePairList.add(pairProductId);
			nameValuePairList.add(pairBrandId);
			nameValuePairList.add(pairCustomerId);

			ServiceHandler serviceCall = new ServiceHandler();
			// The response is only logged; no outcome from the server changes what onPostExecute
			// does.
			response= serviceCall.makeServiceCall("http://service.example/EzeeOrder.asmx/AddPostDetail_Json", ServiceHandler.POST, nameValuePairList);
			Log.d("TEST", "RESPONSE"+response);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			progressBar.dismiss();
			// Clears the whole draft, including type to -1 and the image fields, so the first step
			// starts with nothing checked next time.
			Variable.id_from_notify = 0;
			Variable.flag_itemlist_disp = 0;
			Variable.about_type = -1;
			Variable.about_title = "";
			Variable.about_description = "";

			Variable.about_image = "";
			Variable.about_image_name = "";

			Variable.about_startdate = "";
			Variable.about_enddate = "";

			Variable.about_starttime = "";
			Variable.about_endtime = "";

			// Restarts forum paging at page 1 with load-more off, and sets the stack flag to 15
			// for the navigation below.
			forumFragment.currentPage = 1;
			Variable.flag_loadmore = 0;
			Variable.flag_for_stack = 15;
			// After a login flow the current activity is closed and the main one restarted.
			// Otherwise, with flag_for_habitate 1, user type 0 sets forumFlag 1 and others set
			// forumFlag 0 with display mode 13, both opening view 15; without it the view comes
			// from flag_for_stack, which was just set to 15. A non-numeric var_usertype throws
			// NumberFormatException.
			if (Variable.isFromLogin) {
				((Activity) mContext).finish();
				Utils.callMainActivity(mContext);
			} else {
				if (Variable.flag_for_habitate == 1) {
					if (Integer.parseInt(Variable.var_usertype) == 0) {
						Variable.forumFlag = 1;
						MainActivity.displayView(15);
					} else {
						Variable.forumFlag = 0;
						Variable.flag_itemlist_disp = 13;
						MainActivity.displayView(15);
					}
				} else {
					MainActivity.displayView(Variable.flag_for_stack);
				}
			}

		}
	
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressBar = new ProgressDialog(mContext);
			// The dialog cannot be dismissed by the user, so it stays until onPostExecute closes
			// it.
			progressBar.setCancelable(false);
			progressBar.setMessage("Please Wait...");
			progressBar.show();
		}
}
