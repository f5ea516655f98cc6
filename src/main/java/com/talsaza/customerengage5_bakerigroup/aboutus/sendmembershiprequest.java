/*
 * Background task that posts an email and a membership type to the web service, then reports the
 * server's message. onPreExecute shows a progress dialog on the UI thread. doInBackground builds
 * the form pairs and stores the raw body in the response field. onPostExecute dismisses the dialog
 * and parses the body. It then shows a popup with the server's Result text, and the popup's OK
 * button returns MainActivity to the view stored in Variable.flag_for_stack. An empty body gives a
 * no-data alert instead.
 */
package com.talsaza.customerengage5_bakerigroup.aboutus;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ExpandableListAdapter;
import android.widget.TextView;

import com.talsaza.customerengage5_bakerigroup.Log;
import com.talsaza.customerengage5_bakerigroup.R;
import com.talsaza.customerengage5_bakerigroup.ServiceHandler;
import com.talsaza.customerengage5_bakerigroup.Utils;
import com.talsaza.customerengage5_bakerigroup.Variable;
import com.talsaza.customerengage5_bakerigroup.sliderMenu.MainActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class sendmembershiprequest extends AsyncTask<String, Void, Void> {

		/**
		 * Written on the background thread and read in onPostExecute; AsyncTask orders these
		 * steps, so the value is visible on the UI thread.
		 */
		String response;
		/**
		 * Created in onPreExecute, so it exists before onPostExecute dismisses it.
		 */
		ProgressDialog progressBar;
		List<NameValuePair> nameValuePairList;
		ExpandableListAdapter listAdapter;
		HashMap<String, List<String>> listDataChild;
		List<String> listDataHeader;
		private Context mContext;

		/**
		 * The context must be able to host dialogs, such as the calling activity, because both the
		 * progress dialog and the result popup are built from it.
		 */
		public sendmembershiprequest(Context c) {
			mContext = c;
		}

		@Override
		protected Void doInBackground(String... params) {

			// params[0] must be the email and params[1] the type; with fewer than two arguments
			// this throws on the background thread.
			BasicNameValuePair toEmail = new BasicNameValuePair("ToEmail" , params[0]);
			BasicNameValuePair membershipType = new BasicNameValuePair("MembershipType" , params[1]);
			
			
			
			nameValuePairList = new ArrayList<NameValuePair>();
			nameValuePairList.add(toEmail);
			nameValuePairList.add(membershipType);
			
			

			ServiceHandler serviceClient = new ServiceHandler();
			// Making a request to url and getting response
			response = serviceClient
					.makeServiceCall(
							"http://service.example/EzeeOrder.asmx/sendGICEAMemberShipForm_Json",
							ServiceHandler.POST, nameValuePairList);
			Log.d("TEST", "RESPONSE is " + response);
			return null;
		}
		
		@Override
		protected void onPostExecute(Void Result) {
			super.onPostExecute(Result);
			progressBar.dismiss();
			if (response.length() > 0) {

				JSONObject jObj;
				try {
					// If the body is not JSON, the method returns after the progress dialog is
					// dismissed, so no message is shown.
					jObj = new JSONObject(response);
				} catch (Exception e) {
					return;
				}
				try {
					String	message = "";
					// The expected shape is {"Message":{"ResultFlag":"1","Result":"..."}}. Flags
					// 0, 1 and 2 all read Result, while any other flag leaves the message empty
					// and the popup shows blank text.
					JSONObject jData = jObj.getJSONObject("Message");
						int resultFlag = Integer.parseInt(jData.getString("ResultFlag"));
						if (resultFlag == 1) {
							message = jData.getString("Result");
						} else if (resultFlag == 2) {
							message = jData.getString("Result");
						} else if (resultFlag == 0) {
							message = jData.getString("Result");
						}
						
						// The popup can also be closed by back or an outside touch, and in that
						// case the OK handler and its navigation do not run.
						final Dialog dialoglayout = new Dialog(mContext);
						dialoglayout.requestWindowFeature(Window.FEATURE_NO_TITLE);
						dialoglayout.setContentView(R.layout.popup_global);
						dialoglayout.setCancelable(true);
						dialoglayout.setCanceledOnTouchOutside(true);
						// The transparent window background lets only the popup_global layout
						// itself show.
						dialoglayout.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
						TextView txt_title = (TextView) dialoglayout.findViewById(R.id.txt_message);
						txt_title.setText(message);
						Button btn_ok = (Button) dialoglayout.findViewById(R.id.btn_ok);
						btn_ok.setOnClickListener(new OnClickListener() {
								
								@Override
								public void onClick(View v) {
									dialoglayout.dismiss();
									// Clears the item-list flag before MainActivity redraws the
									// stored stack view.
									Variable.flag_itemlist_disp = 0;
									MainActivity.displayView(Variable.flag_for_stack);
									
								}
							});
						dialoglayout.show();
				   
						
					} catch (Exception e) {
						
					}
				}
					
						
				
			 else {
				 Utils.showAlert(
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
			// Not cancelable, so the user cannot dismiss it while the request is in flight.
			progressBar = new ProgressDialog(mContext);
			progressBar.setCancelable(false);
			progressBar.setMessage("Please Wait...");
			progressBar.show();
			
			
		}
		
		
	}
