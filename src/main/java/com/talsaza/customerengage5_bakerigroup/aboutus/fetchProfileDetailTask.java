/*
 * Fetches the details of one about-us section. doInBackground posts the profile id given to
 * execute along with the admin-portal flag. onPostExecute rebuilds Variable.arr_aboutus from the
 * reply, sets flag_itemlist_disp to 1 and calls MainActivity.displayView with the current stack
 * index. aboutusFragmentdetail reads Variable.arr_aboutus when its view is created, so the list is
 * rebuilt before displayView is called. A non-cancelable progress dialog covers the whole request.
 */
package com.talsaza.customerengage5_bakerigroup.aboutus;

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
import com.talsaza.customerengage5_bakerigroup.sliderMenu.MainActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

// This class is used for fetching data and parsing
public class fetchProfileDetailTask extends AsyncTask<String, Void, Void> {

	ProgressDialog progressBar;
	private Context mContext;
	String response;

	List<NameValuePair> nameValuePairList;
	HashMap<String, List<String>> listDataChild;
	List<String> listDataHeader;
	ExpandableListAdapter listAdapter;

	public fetchProfileDetailTask(Context c) {
		mContext = c;

	}

	@Override
	protected Void doInBackground(String... params) {

		// Adding request parameters
		BasicNameValuePair profileID = new BasicNameValuePair(
				"ProfileID", params[0]);
		
		
		BasicNameValuePair origin_value;
		// "False" for product ids 1 and 4 and "True" otherwise, matching the list task's flag.
		if(Integer.parseInt(Constant.product_id) == 1)
			origin_value= new BasicNameValuePair(
				"IsFromAdminPortal", "False");
		else if(Integer.parseInt(Constant.product_id) == 4)
			origin_value= new BasicNameValuePair(
					"IsFromAdminPortal", "False");
		else
			origin_value= new BasicNameValuePair(
					"IsFromAdminPortal", "True");

		nameValuePairList = new ArrayList<NameValuePair>();
		nameValuePairList.add(profileID);
		nameValuePairList.add(origin_value);

		// creating service handler object
		ServiceHandler serviceClient = new ServiceHandler();

		// making a request to url and getting response
		response = serviceClient.makeServiceCall(
				"http://service.example/EzeeOrder.asmx/CompanyProfileDetails_ForMobile_Json",
				ServiceHandler.POST, nameValuePairList);

		Log.d("TEST", "RESPONSE is " + response);
		return null;

	}

	

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		// Dismiss the progress dialog
		progressBar.dismiss();
		// An empty response shows the no-data alert and leaves Variable.arr_aboutus and the
		// current view unchanged.
		if (response.length() > 0) {

			try {
				JSONObject jObj = new JSONObject(response);
				JSONObject jObj_value = jObj
						.getJSONObject("CompanyProfile-Details");
				JSONArray jArray = jObj_value
						.getJSONArray("InnerModule");
				// The list is replaced only after the wrapper object and array are found, so a
				// reply lacking them leaves the earlier details in place. If a later entry fails
				// to parse, the list keeps the entries before it and displayView is not called.
				Variable.arr_aboutus=new ArrayList<itemlistmodel>();
				for (int i = 0; i < jArray.length(); i++) {

					
					itemlistmodel model = new itemlistmodel();
					JSONObject jObj_vlaue = jArray.getJSONObject(i);

					
					// Every key read here is required: getString throws when one is missing, which
					// ends the loop in the catch below.
					String description = jObj_vlaue.getString("Description");
					String id = jObj_vlaue.getString("Id");
					String pic_name = jObj_vlaue.getString("PictureName");
					String pic_url = jObj_vlaue.getString("PictureURL");
					String seq_no = jObj_vlaue.getString("SequenceNo");
					String store_no = jObj_vlaue.getString("storeno");
					String title = jObj_vlaue.getString("Title");
					
					model.setDeptID(id);
					model.setTitle(title);
					model.setPicName(pic_name);
					model.setPicUrl(pic_url);
					model.setSeqNo(seq_no);
					model.setStoreNo(store_no);
					// The description goes into DeptDesc, which the detail fragment renders in its
					// web view, while Title feeds the header text and PictureURL the header image.
					model.setDeptDesc(description);
					
					Variable.arr_aboutus.add(model);
					

				}
				// The flag is set to 1 before displayView runs, so whatever view is displayed sees
				// it already set; the list fragment's home action resets it to 0.
				Variable.flag_itemlist_disp=1;
				MainActivity.displayView(Variable.flag_for_stack);

				
			} catch (Exception e) {
				//for timeout connection
				try {
					// On a parse failure the body is retried as a plain JSON object for
					// Utils.ConnectionTimeout. A second failure is ignored, and no view change
					// happens.
					JSONObject jObj = new JSONObject(response);
					Utils.ConnectionTimeout(jObj,mContext);
				} catch (Exception e2) {
				}
			}

			
			
		} else {
			//Alert Dialog
			Utils.showAlert(mContext, mContext.getResources().getString(R.string.str_no_data_found));
		}
		
		

	}

	

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// show the progress dialog
		progressBar = new ProgressDialog(mContext);
		progressBar.setCancelable(false);
		progressBar.setMessage("Please Wait...");
		progressBar.show();
	}
}
