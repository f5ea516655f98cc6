/*
 * Signs a customer in through a background web call and then routes the app according to the
 * reply. The caller passes username, password and time zone to execute. onPreExecute shows a
 * blocking spinner, doInBackground posts the form and keeps the raw reply in response, and
 * onPostExecute parses the JSON Message object into the shared static Variable holder. On success
 * the details are saved to the "login" preferences and either a welcome-message task, the main
 * screen or a push-id update task follows, while an inactive account opens an activation-code
 * dialog instead. A rejected login clears those preferences and shows the server's Result text.
 */
package com.talsaza.customerengage5_bakerigroup.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.talsaza.customerengage5_bakerigroup.Constant;
import com.talsaza.customerengage5_bakerigroup.Log;
import com.talsaza.customerengage5_bakerigroup.R;
import com.talsaza.customerengage5_bakerigroup.ServiceHandler;
import com.talsaza.customerengage5_bakerigroup.Utils;
import com.talsaza.customerengage5_bakerigroup.Variable;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * String params, no progress type and no result; the reply reaches onPostExecute through the
 * response field, not through the return value.
 */
public class loginTask extends AsyncTask<String, Void, Void> {
    private Context mContext;
    int status;
    /**
     * Raw service reply, written by doInBackground and read by onPostExecute; AsyncTask runs them
     * in that order, so it is set before it is read.
     */
    String response;
    List<NameValuePair> nameValuePairList;

    ProgressDialog progressBar;
    public static AlertDialog alertDialog;

    /**
     * The context must be an Activity that can host dialogs, because onPostExecute casts it to
     * Activity when it saves preferences.
     */
    public loginTask(Context context) {
        this.mContext = context;
    }

    /**
     * Expects value[0] username, value[1] password and value[2] time zone; fewer than three values
     * throws ArrayIndexOutOfBoundsException before any request is made.
     */
    @Override
    protected Void doInBackground(String... value) {

        BasicNameValuePair usernamePair = new BasicNameValuePair("Username",
                value[0]);
        BasicNameValuePair passwordPair = new BasicNameValuePair("Password",
                value[1]);
        // Kept in Variable so that onPostExecute can write it to the "login" preferences after a
        // successful reply.
        Variable.var_password = value[1];
        BasicNameValuePair deviceIdPair = new BasicNameValuePair("DeviceID",
                Utils.fetchMacId(mContext));
        // storeno is always sent empty from this task.
        BasicNameValuePair storeNoPair = new BasicNameValuePair("storeno",
                "");
        BasicNameValuePair timeZonePair = new BasicNameValuePair("TimeZone",
                value[2]);


        nameValuePairList = new ArrayList<NameValuePair>();

        nameValuePairList.add(usernamePair);
        nameValuePairList.add(passwordPair);
        nameValuePairList.add(deviceIdPair);
        nameValuePairList.add(storeNoPair);
        nameValuePairList.add(timeZonePair);


        ServiceHandler serviceCall = new ServiceHandler();
        // Blocking POST of the five form fields on the worker thread; the reply is only stored
        // here, and all parsing happens on the UI thread.
        response = serviceCall.makeServiceCall("https://ws.example/EzeeOrder.asmx/"
                + "CustomerLoginByTimeZone_Json", ServiceHandler.POST,
                nameValuePairList);
        Log.d("TEST_lOGIN", "RESPONSE_LOGIN" + response);
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        // Dismissed first so the spinner closes whatever the reply holds, including when the
        // parsing below throws.
        progressBar.dismiss();

        // An empty reply skips all handling below, so the user sees only the spinner closing.
        int chk = response.length();

        // Any JSON or number-format exception below ends handling silently; Variable fields
        // assigned before the failing line keep their new values.
        try {

            if (chk > 0) {
                // These flags are set before the reply is parsed, so they change even when the
                // login is rejected.
                Variable.flag_itemlist_disp = 0;
                if (Variable.var_registercell.equals(Constant.guest_user_id)) {
                    Variable.flag_for_activate_guest = true;
                }


                Variable.isFromLogin = true;
                Variable.isFromLoginbubble = true;

                JSONObject jObj = new JSONObject(response);
                JSONObject jObj_inner = jObj.getJSONObject("Message");
                String Result = jObj_inner.getString("Result");
                // Only a Result equal to Success, ignoring case, counts as a login; any other text
                // goes to the error popup below as the message.
                if (Result.equalsIgnoreCase("Success")) {

                    Variable.flag_for_login_stack = true;
                    String customername = jObj_inner.getString("customername");
                    Variable.var_custIdfirst = jObj_inner.getString("CustID");
                    String CustomerID = jObj_inner.getString("CustomerID");
                    String Email = jObj_inner.getString("Email");
                    String AccountStatus = jObj_inner.getString("AccountStatus");

                    // AppRateStatus must be a decimal integer string; otherwise
                    // NumberFormatException aborts the rest of the success path.
                    Variable.ratenow = Integer.parseInt(jObj_inner.getString("AppRateStatus"));

                    // country id is only read for product 21, brand 1
                    if (Integer.parseInt(Constant.product_id) == 21 && Integer.parseInt(Constant.brand_id) == 1) {
                        Variable.var_countryid = Integer.parseInt(jObj_inner.getString("CountryID"));
                    }

                    String StoreCurrencySymbol = jObj_inner.getString("StoreCurrencySymbol");
                    String IsShare = jObj_inner.getString("IsShare");
                    Variable.var_project_store_no = jObj_inner.getString("CustStoreNo");
                    Variable.var_isMember = jObj_inner.getString("CustStatus");


                    // Boolean.parseBoolean returns true only for "true" in any letter case, so "1"
                    // or "yes" gives false; false later starts the welcome-message task.
                    Variable.flag_for_welcome_screen = Boolean.parseBoolean(IsShare);

                    Variable.var_notification_count = Integer.parseInt(jObj_inner.getString("NotificationCount"));


                    // Loyalty fields are optional and failures here are swallowed, but reads run
                    // in order: a missing Tinnumber still leaves both loyalty numbers set, while a
                    // missing LoyaltyPoint leaves all three unchanged.
                    try {

                        Variable.loyaly_points = Double.parseDouble(jObj_inner.getString("LoyaltyPoint"));
                        Variable.cost_for_hundred_loyaly_points = Double.parseDouble(jObj_inner.getString("awarddollar"));
                        Variable.tinno = jObj_inner.getString("Tinnumber");

                    } catch (Exception e) {

                    }


                    // condition for family list
                    if (Integer.parseInt(Constant.product_id) == 21 && Integer.parseInt(Constant.brand_id) == 5) {
                        Variable.Familyid = Integer.parseInt(jObj_inner.getString("FamilyID"));
                    }


                    Variable.flag_order = Boolean.parseBoolean(jObj_inner.getString("StoreOrderFlag"));

                    Variable.var_usertype = jObj_inner.getString("UserType");
                    Variable.var_custName = customername;
                    Variable.var_custId = CustomerID;
                    Variable.var_custEmailId = Email;
                    Variable.var_custAccountStatus = AccountStatus;
                    Variable.currencysymbol = StoreCurrencySymbol;
                    Variable.permitunlike = jObj_inner.getString("StorePermitUnlike");
                    Variable.var_minOrderAmount = jObj_inner.getString("MinimumOrderAmount");


                    // Status 1 is the active path; any other integer opens the activation dialog,
                    // and a non-numeric value throws and ends handling.
                    if (Integer.parseInt(Variable.var_custAccountStatus) == 1) {
                        //active
                        Variable.flag_for_ACTIVELOGIN = false;

                        // Both branches save the same set of keys; commit writes synchronously on
                        // the UI thread before navigation starts.
                        SharedPreferences preferance = ((Activity) mContext).getSharedPreferences("login",
                                Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = preferance.edit();
                        editor.putString("reg_cell", Variable.var_registercell);
                        editor.putString("password", Variable.var_password);
                        editor.putString("b_id", Constant.brand_id);
                        editor.putString("p_id", Constant.product_id);
                        editor.putString("brand_name", Variable.var_brandShortName);
                        editor.putString("custName", Variable.var_custName);
                        editor.putString("custId", Variable.var_custId);
                        editor.putString("custEmailId", Variable.var_custEmailId);
                        editor.commit();


                        // An empty push registration id triggers Utils.notificationCall before any
                        // push-id update is sent.
                        if (Variable.regId.equals("")) {
                            Utils.notificationCall(mContext);
                        }


                        // Products 3, 1 and 4 always clear store_id; other products keep it only
                        // while flag_for_stack is 6.
                        if (Integer.parseInt(Constant.product_id) == 3 || Integer.parseInt(Constant.product_id) == 1 || Integer.parseInt(Constant.product_id) == 4) {
                            Variable.store_id = "";
                        } else {
                            if (Variable.flag_for_stack != 6) {
                                Variable.store_id = "";
                            }

                        }


                        // When IsShare was not true, getWelcomeMessageTask takes the next step;
                        // otherwise the guest check below chooses between the main screen and
                        // updateGCMIdTask.
                        if (!Variable.flag_for_welcome_screen) {
                            getWelcomeMessageTask welcomeTask = new getWelcomeMessageTask(mContext);
                            welcomeTask.execute();

                        } else {


                            // The same store_id rule is applied again on this branch before the
                            // guest check reads it.
                            if (Integer.parseInt(Constant.product_id) == 3 || Integer.parseInt(Constant.product_id) == 1 || Integer.parseInt(Constant.product_id) == 4) {
                                Variable.store_id = "";
                            } else {
                                if (Variable.flag_for_stack != 6) {
                                    Variable.store_id = "";
                                }

                            }


                            if (Variable.var_registercell.equals(Constant.guest_user_id)) {
                                Utils.callMainActivity(mContext);
                            } else {

                                updateGCMIdTask task = new updateGCMIdTask(mContext);
                                // Passes store id, CustID, CustomerID and push id, in that order.
                                task.execute(Variable.store_id, Variable.var_custIdfirst, Variable.var_custId, Variable.regId);

                            }


                        }

                    } else {


                        //inactive customer account
                        Variable.flag_for_ACTIVELOGIN = true;


                        SharedPreferences preferance = ((Activity) mContext).getSharedPreferences("login",
                                Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = preferance.edit();
                        editor.putString("reg_cell", Variable.var_registercell);
                        editor.putString("password", Variable.var_password);
                        editor.putString("b_id", Constant.brand_id);
                        editor.putString("p_id", Constant.product_id);
                        editor.putString("brand_name", Variable.var_brandShortName);
                        editor.putString("custName", Variable.var_custName);
                        editor.putString("custId", Variable.var_custId);
                        editor.putString("custEmailId", Variable.var_custEmailId);
                        editor.commit();


                        // On this path nothing navigates; the user stays on the current screen
                        // with the activation dialog open.
                        activeCustomerAccount();
                    }
                } else {

                    SharedPreferences settings = mContext.getSharedPreferences(
                            "login", Context.MODE_PRIVATE);
                    // Clearing the whole "login" file also drops credentials saved by an earlier
                    // successful login.
                    settings.edit().clear().commit();

                    // The Result text itself is the message, so whatever the server returns in
                    // place of Success is shown as is.
                    String msg = jObj_inner.getString("Result");
                    final Dialog dialoglayout = new Dialog(mContext);
                    dialoglayout.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialoglayout.setContentView(R.layout.popup_global);
                    dialoglayout.setCancelable(true);
                    dialoglayout.setCanceledOnTouchOutside(true);
                    dialoglayout.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

                    TextView txt_title = (TextView) dialoglayout.findViewById(R.id.txt_message);
                    txt_title.setText(msg);


                    Button btn_ok = (Button) dialoglayout.findViewById(R.id.btn_ok);
                    btn_ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            dialoglayout.dismiss();
                            // Clears the preferences a second time when OK is pressed; any
                            // exception there is ignored.
                            try {
                                SharedPreferences settings = mContext.getSharedPreferences(
                                        "login", Context.MODE_PRIVATE);
                                settings.edit().clear().commit();
                            } catch (Exception e) {

                            }

                        }
                    });
                    dialoglayout.show();
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        progressBar = new ProgressDialog(mContext);
        // Not cancelable, so the user cannot act until onPostExecute dismisses it.
        progressBar.setCancelable(false);
        progressBar.setMessage("Please Wait...");
        progressBar.show();
    }

    /**
     * Shows the activation-code dialog. Continue starts activateLoginTask with the registered cell
     * number and the entered code, but only when Utils.checkForNull accepts the field; otherwise
     * an alert asks for the code. Resend starts resendActivateLoginTask, which reads its data from
     * Variable.
     */
    public void activeCustomerAccount() {
        final Dialog dialoglayout = new Dialog(mContext);
        dialoglayout.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialoglayout.setContentView(R.layout.activationcode);
        dialoglayout.setCancelable(true);
        dialoglayout.setCanceledOnTouchOutside(true);
        dialoglayout.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        final EditText et_code = (EditText) dialoglayout.findViewById(R.id.et_activationcode);
        Button btn_continue = (Button) dialoglayout.findViewById(R.id.btn_continue);
        Button btn_regenate = (Button) dialoglayout.findViewById(R.id.btn_resend);

        btn_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (Utils.checkForNull(et_code)) {
                    String str_activation_code =  et_code.getText().toString();
                    activateLoginTask activateTask = new activateLoginTask(mContext,dialoglayout);
                    activateTask.execute(Variable.var_registercell, str_activation_code);

                } else {
                    Utils.showAlert(mContext, "Enter Your Activation code");
                }

            }
        });

        btn_regenate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                resendActivateLoginTask task = new resendActivateLoginTask(mContext);
                task.execute();

            }
        });
        dialoglayout.show();
    }
}
