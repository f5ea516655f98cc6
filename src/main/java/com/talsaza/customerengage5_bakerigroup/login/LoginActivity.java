/*
 * Shows the sign-in screen and decides which login options are visible from Constant.product_id,
 * Constant.brand_id and shared Variable state. fun_initialize binds the views and sets that
 * visibility; onCreate then sets up the action bar title, the version label and the field
 * listeners. Sign-in validates both fields through fun_validation, stores the credentials in
 * Variable and starts a loginTask with cell, password and time zone. The guest button does the
 * same with the fixed guest credentials from Constant and skips validation. Both paths need
 * Utils.isConnectingToInternet to pass; otherwise only an alert appears.
 */
package com.talsaza.customerengage5_bakerigroup.login;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.talsaza.customerengage5_bakerigroup.Constant;
import com.talsaza.customerengage5_bakerigroup.R;
import com.talsaza.customerengage5_bakerigroup.Utils;
import com.talsaza.customerengage5_bakerigroup.Variable;

public class LoginActivity extends Activity {
	/**
	 * Public and static, so these two fields point at the views of the most recent LoginActivity
	 * to run fun_initialize and can be read without an instance.
	 */
	public static EditText et_email;
	public static EditText et_password;
	Button btn_createaccount, btn_signin;
	Context context;
	TextView txt_forgotpassword, txt_title, txt_version, txt_newcustomer;
	Button btn_guest;
	TableRow tr_guest,tr_all,tr_atma;
	LinearLayout ll_user_new;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		context = this;
		// Must come before the listener setup below, because every field it assigns is null until
		// then.
		fun_initialize();

		ActionBar actionBar = getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		actionBar.setDisplayUseLogoEnabled(false);
		actionBar.setTitle("");
		actionBar.setIcon(null);
		actionBar.setHomeButtonEnabled(false);
		actionBar.setDisplayHomeAsUpEnabled(false);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setCustomView(R.layout.navigation_title_login);

		getActionBar().setIcon(
				new ColorDrawable(getResources().getColor(
						android.R.color.transparent)));

		LayoutInflater inflator = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// A missing regId starts Utils.notificationCall here, before any login task runs.
		if (Variable.regId.equals("")) {
			Utils.notificationCall(context);
		}
		ActionBar.LayoutParams lp = new ActionBar.LayoutParams(
				ActionBar.LayoutParams.MATCH_PARENT,
				ActionBar.LayoutParams.MATCH_PARENT);

		lp.gravity = Gravity.CENTER | Gravity.CENTER;
		View v = inflator.inflate(R.layout.navigation_title_login, null);
		TextView titleTV = (TextView) v.findViewById(R.id.title);
		titleTV.setText(Variable.var_brandShortName);
		// the product and brand ids decide the title color
		if ((Integer.parseInt(Constant.product_id) == 1)
				&& (Integer.parseInt(Constant.brand_id) == 5))

		{

			titleTV.setTextColor(Color.BLACK);
		}
		// Any failure reading the package info is swallowed, leaving txt_version with its layout
		// text.
		try {
			String versionName = getPackageManager().getPackageInfo(
					getPackageName(), 0).versionName;
			txt_version.setText("Version: " + versionName);

		} catch (Exception e) {
		}

		actionBar.setCustomView(v, lp);

		et_email.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				fun_hide_close_icon(et_email);
			}
		});
		// Same clear-icon rule as the password field: a release within the right drawable's width
		// from the right edge clears the text. A missing right drawable makes the lookup throw, so
		// the catch returns false and the touch is handled as usual.
		et_email.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				final int DRAWABLE_RIGHT = 2;
				try {

					if (event.getAction() == MotionEvent.ACTION_UP) {
						if (event.getX() >= (et_email.getWidth() - et_email
								.getCompoundDrawables()[DRAWABLE_RIGHT]
								.getBounds().width())) {
							// tap on the clear icon empties the field
							et_email.setText("");
							return true;
						}
					}

				} catch (Exception e) {
				}
				return false;
			}
		});

		et_email.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				fun_hide_close_icon(et_email);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}

		});

		et_password.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				final int DRAWABLE_RIGHT = 2;
				try {

					if (event.getAction() == MotionEvent.ACTION_UP) {
						if (event.getX() >= (et_password.getWidth() - et_password
								.getCompoundDrawables()[DRAWABLE_RIGHT]
								.getBounds().width())) {
							// tap on the clear icon empties the field
							et_password.setText("");
							return true;
						}
					}

				} catch (Exception e) {
				}
				return false;
			}
		});

		et_password.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				fun_hide_close_icon(et_password);
			}
		});

		et_password.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				fun_hide_close_icon(et_password);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}

		});

		txt_forgotpassword.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(LoginActivity.this,
						ForgotpasswordActivity.class);
				startActivity(i);
			}
		});

		btn_createaccount.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Unlike the forgot-password path, this finishes LoginActivity after starting
				// registration.
				Intent i = new Intent(LoginActivity.this,
						RegistratinActivity.class);
				startActivity(i);
				finish();
			}
		});

		btn_signin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Focus is cleared first so that the following fun_hide_close_icon calls take the
				// unfocused branch and drop the close icons while the task runs.
				if (fun_validation()) {
					et_email.clearFocus();
					et_password.clearFocus();
					fun_hide_close_icon(et_email);
					fun_hide_close_icon(et_password);
					// The credentials go into Variable before the task starts, so they stay
					// available outside this activity.
					Variable.var_registercell = et_email.getText().toString();
					Variable.var_password = et_password.getText().toString();

					if (Utils.isConnectingToInternet(context)) {
						loginTask Task = new loginTask(context);
						Task.execute(Variable.var_registercell,
								Variable.var_password, Variable.var_TimeZone);
					} else {
						Utils.showAlert(
								context,
								context.getResources().getString(
										R.string.str_no_internet_conn));
					}
				}
			}
		});

		btn_guest.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Variable.var_registercell keeps the untrimmed guest id, while the task gets the
				// trimmed one. fun_initialize later compares the stored value with
				// Constant.guest_user_id to hide the guest row.
				Variable.var_registercell = Constant.guest_user_id;
				Variable.var_password = Constant.guest_user_password;
				if (Utils.isConnectingToInternet(context)) {
					loginTask loginTask = new loginTask(context);
					loginTask.execute(Constant.guest_user_id.trim(),
							Constant.guest_user_password, Variable.var_TimeZone);
				} else {
					Utils.showAlert(
							context,
							context.getResources().getString(
									R.string.str_no_internet_conn));
				}
			}
		});
	}

	/**
	 * Besides looking up views, this sets which rows are shown, so it relies on
	 * Variable.var_registercell and Variable.flag_for_guest_signup already holding their values
	 * when the activity is created.
	 */
	public void fun_initialize() {
		txt_version = (TextView) findViewById(R.id.txt_version);
		txt_title = (TextView) findViewById(R.id.txt_title);
		txt_title.setText(Variable.var_brandShortName);

		et_email = (EditText) findViewById(R.id.et_email);
		et_email.clearFocus();

		et_password = (EditText) findViewById(R.id.et_password);
		et_password.clearFocus();
		btn_signin = (Button) findViewById(R.id.btn_signin);
		btn_createaccount = (Button) findViewById(R.id.btn_createanaccount);
		txt_forgotpassword = (TextView) findViewById(R.id.txt_forgotpassword);
		txt_newcustomer = (TextView) findViewById(R.id.txt_newcustomer);

		btn_guest = (Button) findViewById(R.id.btn_guest);
		tr_guest = (TableRow) findViewById(R.id.tr_guest);
		tr_all  = (TableRow) findViewById(R.id.tr_all);
		tr_atma  = (TableRow) findViewById(R.id.tr_atma);
		ll_user_new = (LinearLayout) findViewById(R.id.ll_user_account);

		// the product and brand ids decide which rows are shown
		if (Integer.parseInt(Constant.product_id) == 31
				|| Integer.parseInt(Constant.product_id) == 1
				|| Integer.parseInt(Constant.product_id) == 2
				|| (Integer.parseInt(Constant.product_id) == 21 && Integer
						.parseInt(Constant.brand_id) == 4)) {
			// For these products, the guest row, version label and forgot-password link are hidden
			// after a guest login or when flag_for_guest_signup is 2, and shown otherwise. Outside
			// these products only the guest row is hidden, and the other two keep their layout
			// state.
			if (Variable.var_registercell.equals(Constant.guest_user_id)) {
				tr_guest.setVisibility(View.GONE);
				txt_version.setVisibility(View.GONE);
				txt_forgotpassword.setVisibility(View.GONE);

			} else if (Variable.flag_for_guest_signup == 2) {
				tr_guest.setVisibility(View.GONE);
				txt_version.setVisibility(View.GONE);
				txt_forgotpassword.setVisibility(View.GONE);
			} else {
				tr_guest.setVisibility(View.VISIBLE);
				txt_version.setVisibility(View.VISIBLE);
				txt_forgotpassword.setVisibility(View.VISIBLE);
			}
		} else {
			tr_guest.setVisibility(View.GONE);
		}
		// Example: product 21 with brand 5 fails the test above, so the guest row is hidden. It
		// passes this one, so the tr_atma row replaces both tr_all and the new-user layout.
		// Product 1 with any brand shows tr_all and the new-user layout.
		if(Integer.parseInt(Constant.product_id) == 21 &&( Integer.parseInt(Constant.brand_id) == 4 || Integer.parseInt(Constant.brand_id) == 5))
		{
			ll_user_new.setVisibility(View.GONE);
			tr_atma.setVisibility(View.VISIBLE);
			tr_all.setVisibility(View.GONE);
		}
		else
		{
			ll_user_new.setVisibility(View.VISIBLE);
			tr_atma.setVisibility(View.GONE);
			tr_all.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The cell field is checked first, so at most one alert appears per tap and focus moves to the
	 * first empty field. The result is true only when both fields pass Utils.checkForNull.
	 */
	public boolean fun_validation() {
		boolean flag = false;
		if (Utils.checkForNull(et_email)) {
			if (Utils.checkForNull(et_password)) {
				flag = true;
			} else {
				Utils.showAlert(context, "Please enter password");
				et_password.requestFocus();
			}
		} else {
			Utils.showAlert(context, "Please enter registered cell");
			et_email.requestFocus();
		}
		return flag;
	}

	/**
	 * The left icon depends on which field is passed: identity with et_email gives the user icon,
	 * and any other field gets the password icon. The right close icon is added only while the
	 * field is focused and non-empty, which is what the touch listeners test for.
	 */
	public void fun_hide_close_icon(EditText edittext) {
		if (edittext.hasFocus()) {
			if (edittext.getText().toString().length() > 0) {

				if (edittext == et_email) {
					edittext.setCompoundDrawablesWithIntrinsicBounds(
							R.drawable.usericon, 0, R.drawable.closesmall, 0);

				} else {
					edittext.setCompoundDrawablesWithIntrinsicBounds(
							R.drawable.passwordicon, 0, R.drawable.closesmall,
							0);

				}

			} else {
				if (edittext == et_email) {
					edittext.setCompoundDrawablesWithIntrinsicBounds(
							R.drawable.usericon, 0, 0, 0);

				} else {
					edittext.setCompoundDrawablesWithIntrinsicBounds(
							R.drawable.passwordicon, 0, 0, 0);

				}

			}
		} else {
			if (edittext == et_email) {
				edittext.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.usericon, 0, 0, 0);

			} else {
				edittext.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.passwordicon, 0, 0, 0);

			}
		}
	}

	/**
	 * Routes any title set on this activity to the action bar.
	 */
	@Override
	public void setTitle(CharSequence title) {
		getActionBar().setTitle(title);
	}

}
