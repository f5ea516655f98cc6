/*
 * Downloads the list of projects from a web service and stores it in the static
 * Variable.arr_profileProjectList for other screens to read. A non-cancelable progress dialog is
 * shown first, the request runs in the background, and the "ProjectList"/"InnerModule" array is
 * parsed on the UI thread once the call returns.
 */
package com.talsaza.customerengage5_bakerigroup.profile;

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

public class fetchProjectTypes extends AsyncTask<String, Void, Void> {
	private Context mContext;
	ProgressDialog progressBar;
	String response;

	public fetchProjectTypes(Context context) {
		mContext = context;
	}

	@Override
	protected Void doInBackground(String... arg) {

		ServiceHandler sh = new ServiceHandler();
		// The request sends no parameters, so execute arguments are ignored.
		response = sh.makeServiceCall("http://api.example/EzeeOrder.asmx/GetProjectList_Json",
				ServiceHandler.POST, null);
		Log.d("TEST", "RESPONSE" + response);

		return null;
	}

	@SuppressWarnings("static-access")
	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		progressBar.dismiss();
		if (response.length() > 0) {
			try {
				JSONObject jObj = new JSONObject(response);
				JSONObject jObj_inner_one = jObj
						.getJSONObject("ProjectList");
				JSONArray jArray = jObj_inner_one
						.getJSONArray("InnerModule");

				// A fresh list replaces the old one, so repeated runs do not accumulate entries;
				// if parsing fails partway, the list keeps only the entries added before the
				// failure.
				Variable.arr_profileProjectList = new ArrayList<HashMap<String, String>>();
				for (int i = 0; i < jArray.length(); i++) {

					JSONObject jObj_child = jArray.getJSONObject(i);
					String store_name = jObj_child.getString("StoreName");
					String store_no = jObj_child.getString("storeno");
					HashMap<String, String> map = new HashMap<String, String>();
					
					// Each element becomes its own single-entry map keyed by store number, so
					// {"StoreName":"A","storeno":"7"} is stored as {"7"="A"}.
					map.put(store_no, store_name);
					Variable.arr_profileProjectList.add(map);
					Log.e("TEST", "ArrayList"+Variable.arr_profileProjectList.size());
				}
			} catch (Exception e) {
				// Parse errors are only logged; no alert is shown.
				Log.d("TEST", "ERROR IN FETCH PRODUCT DETAIL"+ e.getMessage());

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
