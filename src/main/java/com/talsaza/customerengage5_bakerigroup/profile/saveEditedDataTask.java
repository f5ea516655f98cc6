/*
 * Sends the edited customer profile to a web service and, once a reply arrives, returns the user
 * to the first navigation drawer screen. doInBackground turns the positional execute arguments
 * into form parameters and picks one of two endpoints: a billing variant that adds three extra
 * fields when Constant.product_id is 1 and Constant.brand_id is 4, and a general variant
 * otherwise. onPostExecute then records the chosen store number in Variable and asks MainActivity
 * to display the first drawer item.
 */
package com.talsaza.customerengage5_bakerigroup.profile;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.talsaza.customerengage5_bakerigroup.Constant;
import com.talsaza.customerengage5_bakerigroup.Log;
import com.talsaza.customerengage5_bakerigroup.R;
import com.talsaza.customerengage5_bakerigroup.ServiceHandler;
import com.talsaza.customerengage5_bakerigroup.Utils;
import com.talsaza.customerengage5_bakerigroup.Variable;
import com.talsaza.customerengage5_bakerigroup.sliderMenu.MainActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class saveEditedDataTask extends AsyncTask<String, Void, Void> {
	private Context mContext;
	ProgressDialog progressBar;
	ImageLoaderConfiguration config;
	ImageLoader imageLoader;
	DisplayImageOptions options2;
	int total_no_of_rows;
	String response;
    public static String name,mobile,email,country,zip,city,state,gender,organization,birthdate,title,imageURL;
	public static int order_no;
	List<NameValuePair> nameValuePairList;
	/**
	 * Created only in the billing case; otherwise they stay null, and they are only added to the
	 * list under the same test.
	 */
	BasicNameValuePair billNamePair,billAddressPair,tinNumberPair;
	
	public saveEditedDataTask(Context context) {
		mContext = context;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressBar = new ProgressDialog(mContext);
		progressBar.setCancelable(false);
		progressBar.setMessage("Please Wait...");
		progressBar.show();
	}

	@Override
	protected Void doInBackground(String... arg) {
		// Arguments are positional: indexes 0 to 11 are always required, and 12 to 14 as well in
		// the billing case, so fewer arguments throw here.
		BasicNameValuePair CustId = new BasicNameValuePair("CustomerID", arg[0]);
		BasicNameValuePair CounID = new BasicNameValuePair("CountryID", arg[1]);
		BasicNameValuePair pin = new BasicNameValuePair("Zip", arg[2]);
		BasicNameValuePair City = new BasicNameValuePair("City", arg[3]);
		BasicNameValuePair State = new BasicNameValuePair("State", arg[4]);
		BasicNameValuePair Gender = new BasicNameValuePair("Gender", arg[5]);
		BasicNameValuePair BirthDate = new BasicNameValuePair("BirthDate",arg[6]);
		BasicNameValuePair Organization = new BasicNameValuePair("Organization", arg[7]);
		BasicNameValuePair Designation = new BasicNameValuePair("Designation",arg[8]);
		BasicNameValuePair CustImage = new BasicNameValuePair("CustImage", arg[9]);
		BasicNameValuePair StoreNo = new BasicNameValuePair("StoreNo", arg[10]);
		BasicNameValuePair UnitNo = new BasicNameValuePair("UnitNo", arg[11]);

		if (Integer.parseInt(Constant.product_id)==1 && Integer.parseInt(Constant.brand_id)==4) {
			 billNamePair = new BasicNameValuePair("Billname", arg[12]);
			 billAddressPair = new BasicNameValuePair("Billaddress",arg[13]);
			 tinNumberPair  = new BasicNameValuePair("Tinnumber", arg[14]); 
        }

		// The insertion order is fixed because onPostExecute reads the StoreNo value back by
		// position.
		nameValuePairList = new ArrayList<NameValuePair>();
        nameValuePairList.add(CustId);
        nameValuePairList.add(CounID);
        nameValuePairList.add(pin);
        nameValuePairList.add(City);
        nameValuePairList.add(State);
        nameValuePairList.add(Gender);
        nameValuePairList.add(BirthDate);
        nameValuePairList.add(Organization);
        nameValuePairList.add(Designation);
        nameValuePairList.add(CustImage);
        nameValuePairList.add(StoreNo);
        nameValuePairList.add(UnitNo);
        
		ServiceHandler sh = new ServiceHandler();
		// Repeats the earlier test on the same constants, so the three billing pairs built above
		// are non-null here.
		if (Integer.parseInt(Constant.product_id)==1 && Integer.parseInt(Constant.brand_id)==4) {
			nameValuePairList.add(billNamePair);
	        nameValuePairList.add(billAddressPair);
	        nameValuePairList.add(tinNumberPair); 
	        Log.e("Test","var_billnm" + billNamePair);
	        response = sh.makeServiceCall("https://api.example/EzeeOrder.asmx/EditCustomerProfileBillingDetails_Json",
					ServiceHandler.POST, nameValuePairList);
		}
		else {
			response = sh.makeServiceCall("https://api.example/EzeeOrder.asmx/EditCustomerProfileDetailsNew_Json",
					ServiceHandler.POST, nameValuePairList);
		}
		
		
		Log.e("TEST", "RESPONSE" + nameValuePairList);
		Log.e("TEST", "RESPONSE" + response);
		
		return null;
	}
		

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		progressBar.dismiss();
		if (response.length() > 0) {
			// Index 10 is the StoreNo pair built from arg[10]; billing pairs are appended after
			// index 11, so they never shift it.
			Variable.var_project_store_no = nameValuePairList.get(10).getValue();
			
			// Sets the navigation state to the first drawer item's id before displaying it, so
			// MainActivity switches back to that screen.
			Variable.flag_for_stack = MainActivity.navDrawerItems.get(0).getId();
			
			MainActivity.displayView(Variable.flag_for_stack);
		} else {
			// An empty reply shows the str_no_record_found alert and leaves both Variable and the
			// current screen unchanged.
			Utils.showAlert(mContext,mContext.getResources().getString(
							R.string.str_no_record_found));
		}

	}

}
