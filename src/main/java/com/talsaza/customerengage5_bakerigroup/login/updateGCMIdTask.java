/*
 * Sends the device's push registration ID for a customer to the server, then decides where the
 * login flow goes next. execute takes four strings in order: store number, CustID, CustomerID and
 * registration ID. After a non-empty reply, product 21 with brand 1 either shows an introduction
 * form, when Variable.flag_for_ACTIVELOGIN is set, or resets shared flags and opens the main
 * screen. Other products send guests and regular users to the main screen with different Variable
 * flags. The context must be an Activity, because some paths cast it in order to finish it.
 */
package com.talsaza.customerengage5_bakerigroup.login;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.talsaza.customerengage5_bakerigroup.Constant;
import com.talsaza.customerengage5_bakerigroup.Log;
import com.talsaza.customerengage5_bakerigroup.R;
import com.talsaza.customerengage5_bakerigroup.ServiceHandler;
import com.talsaza.customerengage5_bakerigroup.Utils;
import com.talsaza.customerengage5_bakerigroup.Variable;
import com.talsaza.customerengage5_bakerigroup.forum.postforumTask;
import com.talsaza.customerengage5_bakerigroup.sliderMenu.MainActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class updateGCMIdTask extends AsyncTask<String, Void, Void> {

	private Context mContext;

	String response;
	String username;
	String password;
	List<NameValuePair> nameValuePairList;
	/**
	 * Static, so a newer instance replaces this reference, and each onPostExecute dismisses
	 * whichever dialog was stored last.
	 */
	public static ProgressDialog progressBar;
	public static SharedPreferences preferences;

	public updateGCMIdTask(Context context) {
		this.mContext = context;
	}

	/**
	 * Fewer than four params throws on the worker thread before any request is made.
	 */
	@Override
	protected Void doInBackground(String... params) {
		BasicNameValuePair storeno_BasicNameValuePair = new BasicNameValuePair(
				"storeno", params[0]);
		BasicNameValuePair CustID_BasicNameValuePair = new BasicNameValuePair(
				"CustID", params[1]);
		BasicNameValuePair CustomerID_BasicNameValuePair = new BasicNameValuePair(
				"CustomerID", params[2]);
		BasicNameValuePair gcm_RegID_BasicNameValuePair = new BasicNameValuePair(
				"gcm_RegID", params[3]);
		nameValuePairList = new ArrayList<NameValuePair>();
		nameValuePairList.add(storeno_BasicNameValuePair);
		nameValuePairList.add(CustID_BasicNameValuePair);
		nameValuePairList.add(CustomerID_BasicNameValuePair);
		nameValuePairList.add(gcm_RegID_BasicNameValuePair);
		Log.d("TEST", "HERE namevalue pair IS : " + nameValuePairList);
		ServiceHandler sh = new ServiceHandler();
		response = sh.makeServiceCall(
				"http://webservice.example/EzeeOrder.asmx/UpdateGCM_RegID_Json", ServiceHandler.POST,
				nameValuePairList);
		Log.d("TEST", "RESPONSE" + response);

		return null;

	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		progressBar.dismiss();

		// An empty reply only dismisses the dialog and leaves the user on the current screen.
		if (response.length() > 0) {
			if (Integer.parseInt(Constant.product_id) == 21
					&& Integer.parseInt(Constant.brand_id) == 1) {
				if (Variable.flag_for_ACTIVELOGIN == true) {

					final Dialog dialoglayout = new Dialog(mContext);
					dialoglayout.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialoglayout
							.setContentView(R.layout.popup_global_introductiongicea);
					dialoglayout.setCancelable(true);
					dialoglayout.setCanceledOnTouchOutside(true);
					dialoglayout.getWindow().setLayout(LayoutParams.FILL_PARENT,
							LayoutParams.FILL_PARENT);
					dialoglayout.getWindow().setBackgroundDrawable(
							new ColorDrawable(Color.TRANSPARENT));

					Button btn_ok = (Button) dialoglayout
							.findViewById(R.id.btn_ok);
					Button btn_dolater = (Button) dialoglayout
							.findViewById(R.id.btn_do_later);
					final EditText et_ttle = (EditText) dialoglayout
							.findViewById(R.id.et_title);
					final EditText et_designasn = (EditText) dialoglayout
							.findViewById(R.id.et_designation);
					final EditText et_organiz = (EditText) dialoglayout
							.findViewById(R.id.et_organization);
					String message_title = "My Introduction";
					et_ttle.setText(message_title);
					final EditText et_desc = (EditText) dialoglayout
							.findViewById(R.id.et_description);
					btn_ok.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// The dialog closes before validation, so a missing field shows an
							// alert after the form is gone. Fields are checked in the order
							// organization, designation, then message, and only the first empty
							// one is reported. Input of spaces alone counts as empty because of
							// trim.
							dialoglayout.dismiss();
							if (et_organiz.getText().toString().trim().length() <= 0) {
								Utils.showAlert(mContext,
										"Please fill Organization/ Institute");
							} else if (et_designasn.getText().toString().trim()
									.length() <= 0) {
								Utils.showAlert(mContext,
										"Please fill Designation");
							} else if (et_desc.getText().toString().trim()
									.length() <= 0) {
								Utils.showAlert(mContext, "Please fill Message");
							} else {

								// Passes fifteen values. Organization and designation sit at
								// positions 8 and 9, and every other slot after the two IDs is
								// empty.
								saveEditedDatabeforeTask updateTaskForEditIntro = new saveEditedDatabeforeTask(
										mContext);
								updateTaskForEditIntro
										.execute(
												String.valueOf(Variable.var_custIdfirst),
												String.valueOf(Variable.var_countryid),
												"",
												"",
												"",
												"",
												"",
												et_organiz.getText().toString()
														.trim(),
												et_designasn.getText()
														.toString().trim(), "",
												"", "", "", "", "");

								// for posting introduction
								postforumTask postForumIntroductionTask = new postforumTask(
										mContext);
								// Posts the introduction. The first value is the title, and the
								// second is a body that joins organization, designation and
								// message with newlines; for example "Org", "Lead" and "Hi" become
								// "Org\nLead\nHi". The remaining twelve values are fixed strings,
								// the product and brand IDs, and the customer ID.
								postForumIntroductionTask
										.execute(
												et_ttle.getText().toString()
														.trim(),
												et_organiz.getText().toString()
														.trim()
														+ "\n"
														+ et_designasn
																.getText()
																.toString()
																.trim()
														+ "\n"
														+ et_desc.getText()
																.toString()
																.trim(), "1",
												"", "", "", "", "", "", "",
												"1", Constant.product_id,
												Constant.brand_id,
												Variable.var_custIdfirst
												);

							}
						}

					});
					// The do-later button is hidden. The only way out besides OK is to cancel the
					// dialog with back or an outside touch, and that runs neither listener.
					btn_dolater.setVisibility(View.GONE);
					btn_dolater.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							dialoglayout.dismiss();

							((Activity) mContext).finish();
							Utils.callMainActivity(mContext);
						}

					});

					dialoglayout.show();
				} else {
					// Resets shared Variable flags. Because flag_for_habitate is set to -1 here,
					// the date check below runs whenever the product is 21 and the date parses.
					Variable.flagForHabitateRegister = 1;
					Variable.flag_itemlist_disp = 0;
					Variable.flag_for_habitate = -1;
					Variable.forumFlag = 0;
					try {
						if (Integer.parseInt(Constant.product_id) == 21) {
							SimpleDateFormat sdf = new SimpleDateFormat(
									"dd/MM/yyyy");
							Date strDate = sdf.parse("22/2/2016");
							if (Variable.flag_for_habitate == -1) {

								// After the fixed cutoff date the flag becomes 0, and before it
								// the flag becomes 1. If parsing throws, the empty catch leaves it
								// at -1.
								if (System.currentTimeMillis() > strDate
										.getTime()) {
									Variable.flag_for_habitate = 0;
								} else {
									Variable.flag_for_habitate = 1;
								}
							}
						}
					} catch (Exception ex) {
					}

					Utils.callMainActivity(mContext);
				}
			} else {
				// For guests, flag_for_stack takes the guest stack value. When
				// flag_for_guest_signup is 1, MainActivity starts directly and this activity
				// finishes; otherwise Utils.callMainActivity handles the navigation.
				if (Variable.flag_for_activate_guest) {
					Variable.flag_for_stack = Variable.flag_for_stack_guest;
					if (Variable.flag_for_guest_signup == 1) {
						Intent intent = new Intent(mContext, MainActivity.class);
						mContext.startActivity(intent);
						((Activity) mContext).finish();
					} else {
						Utils.callMainActivity(mContext);
					}
				} else {
					// Regular users on other products get habitat and item-list flags of 0 and a
					// stack value of 15.
					Variable.flag_for_habitate = 0;
					Variable.flag_itemlist_disp = 0;
					Variable.flag_for_stack = 15;
					Utils.callMainActivity(mContext);
				}

			}

		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressBar = new ProgressDialog(mContext);
		// Unlike the dialogs in the other two tasks, this one can be cancelled with back. That
		// only hides the dialog, because no cancel listener is set and the request keeps running.
		progressBar.setCancelable(true);

		progressBar.setMessage("Please wait...");
		progressBar.show();
	}

}
