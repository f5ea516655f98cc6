/*
 * Downloads the country list in the background and replaces Variable.arr_countryData with it.
 * onPreExecute shows a non-cancelable progress dialog, doInBackground posts to the country-list
 * service with no parameters and keeps the raw reply in response, and onPostExecute dismisses the
 * dialog, then parses that reply on the UI thread.
 */
package com.talsaza.customerengage5_bakerigroup.splash;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.talsaza.customerengage5_bakerigroup.Log;
import com.talsaza.customerengage5_bakerigroup.ServiceHandler;
import com.talsaza.customerengage5_bakerigroup.Variable;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class fetchCountryListTask extends AsyncTask<String, Void, Void> {
	String response;
	ProgressDialog progressBar;
	private Context mContext;

	public fetchCountryListTask(Context context) {
		this.mContext = context;
	}

	@Override
	protected Void doInBackground(String... arg0) {
		String URL;
		URL = "http://orders.example/EzeeOrder.asmx/GetCountryList_json";
		ServiceHandler serviceCall = new ServiceHandler();
		response = serviceCall.makeServiceCall(URL, ServiceHandler.POST, null);
		Log.d("TEST", "RESPONSE" + response);

		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		// The dialog is dismissed before parsing, so it closes even when the reply is empty or
		// malformed.
		progressBar.dismiss();
		if (response.length()>0) {
			try {
				JSONObject jsnobject = new JSONObject(response);
				JSONObject jObj_inner = jsnobject.getJSONObject("CountryList");
				JSONArray jArray = jObj_inner.getJSONArray("OuterModule");
				// The list is replaced only after CountryList and OuterModule are found; a failure
				// partway through the loop leaves a partly filled list.
				Variable.arr_countryData= new ArrayList<HashMap<String, String>>();
				for (int i = 0; i < jArray.length(); i++) {
					JSONObject jObj_child = jArray.getJSONObject(i);
					String country_id = jObj_child.getString("CountryID");
					String country_name = jObj_child.getString("Country");
					HashMap<String, String> map = new HashMap<String, String>();
					// Each entry is a one-key map from id to name, so CountryID "7" with Country
					// "X" becomes {"7"="X"}.
					map.put(country_id, country_name);
					Variable.arr_countryData.add(map);
				}
				Log.d("TEST", "SIZE OF ARRAY IS : "+Variable.arr_countryData.size());
			} catch (Exception e) {
				Log.d("TEST", "eRROR IN FETCH PRODUCT DETAIL"+e.getMessage());
			}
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
