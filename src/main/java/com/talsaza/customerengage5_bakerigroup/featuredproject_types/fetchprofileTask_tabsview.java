/*
 * Loads the company profile sections from a web service and hands them to the main screen.
 * onPreExecute shows a non-cancellable progress dialog. doInBackground posts StoreNo (taken from
 * Variable.org_id) and IsFromAdminPortal=false and keeps the raw reply in response. onPostExecute,
 * running on the UI thread, dismisses the dialog, turns each InnerModule entry into an
 * itemlistmodel appended to the shared Variable.arr_aboutus list, and then either alerts that
 * nothing is available or sets the display flag and asks MainActivity to redraw.
 */
package com.talsaza.customerengage5_bakerigroup.featuredproject_types;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.ExpandableListAdapter;

import com.talsaza.customerengage5_bakerigroup.Log;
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

public class fetchprofileTask_tabsview extends AsyncTask<String, Void, Void> {
	
	
	//Variables
	private Context mContext;
	ExpandableListAdapter listAdapter;
	HashMap<String, List<String>> listDataChild;
	List<String> listDataHeader;
	ProgressDialog progressBar;
	List<NameValuePair> nameValuePairList;
	/**
	 * Written by doInBackground and read by onPostExecute; AsyncTask runs these in that order.
	 */
	String response ;
	
	
	public fetchprofileTask_tabsview(Context context) {
		this.mContext = context;
	}

	@Override
	protected Void doInBackground(String... params) {
		
		 NameValuePair nvp_storeno = new BasicNameValuePair("StoreNo",String.valueOf(Variable.org_id));
	   	 NameValuePair nvp_adminportal = new BasicNameValuePair("IsFromAdminPortal","false");

	   	//Create a service handler
			nameValuePairList = new ArrayList<NameValuePair>();
			nameValuePairList.add(nvp_storeno);
			nameValuePairList.add(nvp_adminportal);

			ServiceHandler servicehandler = new ServiceHandler();
			// A blocking POST; this is allowed here because doInBackground runs off the UI thread.
			response = servicehandler.makeServiceCall("http://webservice.example/EzeeOrder.asmx/CompanyProfileList_Mobile_Json", ServiceHandler.POST, nameValuePairList);
			Log.d("TEST", "RESPONSE is "+response);
		
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		// Created in onPreExecute, which AsyncTask always runs before this callback.
		progressBar.dismiss();
		
		
		if (response.length() > 0)
		{	
			try
			{	
				JSONObject jobj = new JSONObject(response);
				// The expected shape is an object "CompanyProfile-List" holding an array
				// "InnerModule" of objects with Id, Title, Description and PictureURL.
				JSONObject jobj_templates = jobj.getJSONObject("CompanyProfile-List");
				
				
				JSONArray jArray = jobj_templates.getJSONArray("InnerModule");
				
				for (int i=0; i<jArray.length(); i++)
				{	
					
					JSONObject jObj_child = jArray.getJSONObject(i);
					String str_description = jObj_child.getString("Description");
					String str_id= jObj_child.getString("Id");
					String str_pictureurl = jObj_child.getString("PictureURL");
					String str_title = jObj_child.getString("Title");			
					itemlistmodel brand = new itemlistmodel();
					// Title is stored as DeptDesc and Description as DetailedDesc; profileAdapter
					// and profileFragmentdetail read the entries through those names.
					brand.setDeptID(str_id);
					brand.setDeptDesc(str_title);
					brand.setDetailedDesc(str_description);
				    brand.setImageURL(str_pictureurl);
					// Appended without clearing the list first, so any entries it already held
					// stay in it.
					Variable.arr_aboutus.add(brand);
					
				}
				
			}catch (Exception e) {}
		}
		
		// Tests the whole shared list, so entries from before this run also count.
		if(Variable.arr_aboutus.size()<=0)
		{
			Utils.showAlert(mContext, "No Profile available to view");
		}else
		{
			// The adapter later sets this flag to 2, and the list fragment's home item resets it
			// to 0.
			Variable.flag_itemlist_disp = 1;
			MainActivity.displayView(Variable.flag_for_stack);
		}
		
		
	}
	
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressBar = new ProgressDialog(mContext);
		progressBar.setCancelable(false);
		progressBar.setMessage("Please Wait...");
		progressBar.show();
	}
			


}
