/*
 * Sends a user name and activation code to an activation web service on a background thread and
 * reacts to its JSON reply on the UI thread. onPreExecute shows a non-cancelable progress dialog.
 * doInBackground posts the two values through ServiceHandler and keeps the raw reply in the
 * response field, and onPostExecute dismisses the progress dialog before reading that field. On a
 * confirmed reply, the dialog passed to the constructor is closed and a message popup is shown.
 * Its OK button leads into showmsg, which starts either the welcome-message task or the device id
 * update.
 */
package com.talsaza.customerengage5_bakerigroup.login;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.talsaza.customerengage5_bakerigroup.Constant;
import com.talsaza.customerengage5_bakerigroup.R;
import com.talsaza.customerengage5_bakerigroup.ServiceHandler;
import com.talsaza.customerengage5_bakerigroup.Utils;
import com.talsaza.customerengage5_bakerigroup.Variable;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class activateLoginTask extends AsyncTask<String, Void, Void> {

	private Context mContext;
	List<NameValuePair> nameValuePairList;
	ProgressDialog progressBar;
	String response;
	Dialog dialogView;

	/**
	 * The dialog passed here is dismissed only when activation is confirmed; on any other reply it
	 * stays open.
	 */
	public activateLoginTask(Context context, Dialog dialogview) {
		this.mContext = context;
		this.dialogView = dialogview;
	}

	@Override
	protected Void doInBackground(String... params) {
		// params[0] is sent as the user name and params[1] as the activation code, so execute
		// needs at least two strings.
		BasicNameValuePair username = new BasicNameValuePair("UserName",
				params[0]);
		BasicNameValuePair ActivationCode = new BasicNameValuePair(
				"ActivationCode", params[1]);

		nameValuePairList = new ArrayList<NameValuePair>();
		nameValuePairList.add(username);
		nameValuePairList.add(ActivationCode);

		com.talsaza.customerengage5_bakerigroup.Log.d("TEST", "HERE : "
				+ username);
		ServiceHandler serviceHandler = new ServiceHandler();
		response = serviceHandler
				.makeServiceCall(
						"https://service.example/EzeeOrder.asmx/ActivateLogin_Json",
						ServiceHandler.POST, nameValuePairList);

		com.talsaza.customerengage5_bakerigroup.Log.d("TEST", "RESPONSE"
				+ response);

		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);

		// progressBar is created in onPreExecute, which AsyncTask runs before doInBackground and
		// this method.
		progressBar.dismiss();
		

		if (response.length() > 0) {

			try {

				JSONObject jObj = new JSONObject(response);

				JSONObject jObj_inner = jObj.getJSONObject("Message");

				// The reply is expected to hold a Message object whose Confirmation string is
				// compared ignoring case, so "True" also counts. Result supplies the text shown in
				// either branch.
				if (jObj_inner.getString("Confirmation")
						.equalsIgnoreCase("true")) {
					String name = jObj_inner.getString("Result");
					dialogView.dismiss();
					final Dialog dialoglayout = new Dialog(mContext);
					dialoglayout.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialoglayout.setContentView(R.layout.popup_global);
					dialoglayout.setCancelable(true);
					dialoglayout.setCanceledOnTouchOutside(true);
					dialoglayout.getWindow().setBackgroundDrawable(
							new ColorDrawable(Color.TRANSPARENT));

					TextView txt_title = (TextView) dialoglayout
							.findViewById(R.id.txt_message);
					txt_title.setText("Inroduction of "
							+ Variable.var_custName);
					txt_title.setText(name);

					Button btn_ok = (Button) dialoglayout
							.findViewById(R.id.btn_ok);
					btn_ok.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							dialoglayout.dismiss();

							showmsg();
						}
					});
					dialoglayout.show();

				} else {
					String name = jObj_inner.getString("Result");
					Utils.showAlert(mContext, name);
				}

			} catch (Exception e) {
				// Any parse or missing-key error lands here, where the reply is parsed again and
				// handed to Utils.ConnectionTimeout. If it is not JSON at all, nothing is shown.
				try {

					JSONObject jObj = new JSONObject(response);
					Utils.ConnectionTimeout(jObj, mContext);
				} catch (Exception e2) {
					
				}
			}

		} else {
			// An empty reply shows the no-record alert.
			Utils.showAlert(mContext, mContext
					.getResources()
					.getString(R.string.str_no_record_found));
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

	/**
	 * If the welcome screen flag is false, it fetches the welcome message. Otherwise it clears
	 * store_id (kept only when flag_for_stack is 6 for other products), then sends store id, customer
	 * ids and regId to updateGCMIdTask.
	 */
	public void showmsg() {

		if (!Variable.flag_for_welcome_screen) {

			getWelcomeMessageTask getWelcomeTask = new getWelcomeMessageTask(
					mContext);

			getWelcomeTask.execute();
		} else {
			// the product id decides whether the store id is kept
			if ((Integer.parseInt(Constant.product_id) == 3
					|| Integer.parseInt(Constant.product_id) == 1
					|| Integer.parseInt(Constant.product_id) == 4)) {
				Variable.store_id = "";
			} else {
				if (Variable.flag_for_stack != 6)
					Variable.store_id = "";

			}

			// updateGCMIdTask receives whatever regId holds right after this check, with its
			// arguments in the order store id, first customer id, customer id, regId.
			if (Variable.regId.equals("")) {
				Utils.notificationCall(mContext);
			}

			updateGCMIdTask updateGcmIdTask = new updateGCMIdTask(mContext);
			updateGcmIdTask.execute(Variable.store_id, Variable.var_custIdfirst,
					Variable.var_custId, Variable.regId);

		}
	}

}
