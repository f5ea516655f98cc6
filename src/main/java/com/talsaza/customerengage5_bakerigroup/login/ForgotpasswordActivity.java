/*
 * Runs the password-reset screen: the user types a registered cell number, and once
 * Utils.checkForNull accepts it a forgotPasswordTask is started with that text. onCreate first
 * binds the views through fun_initialize. It then builds a custom action bar title and attaches
 * focus, touch and text listeners that share fun_hide_close_icon to show or hide a clear icon.
 * Both the action bar's home button and the hardware back key return to LoginActivity and finish
 * this screen.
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
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.talsaza.customerengage5_bakerigroup.Constant;
import com.talsaza.customerengage5_bakerigroup.R;
import com.talsaza.customerengage5_bakerigroup.Utils;
import com.talsaza.customerengage5_bakerigroup.Variable;

public class ForgotpasswordActivity extends Activity {
	EditText et_email;

	Button btn_continue;
	Context context;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forgotpassword);
		context = this;
		// fun_initialize must run before the listeners below are attached, because et_email and
		// btn_continue are null until it looks them up.
		fun_initialize();

		ActionBar actionBar = getActionBar();

		// add the custom view to the action bar
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		actionBar.setDisplayUseLogoEnabled(false);
		actionBar.setTitle("Back");
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowHomeEnabled(true);
		getActionBar().setIcon(
				new ColorDrawable(getResources().getColor(
						android.R.color.transparent)));
		actionBar.setCustomView(R.layout.navigation_title_login);
		LayoutInflater inflator = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		ActionBar.LayoutParams lp = new ActionBar.LayoutParams(
				ActionBar.LayoutParams.WRAP_CONTENT,
				ActionBar.LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.CENTER | Gravity.CENTER;
		// The brand title lives in this inflated view, not in the layout passed to setCustomView
		// above; the second setCustomView call replaces the first with this view and the centered
		// layout params.
		View v = inflator.inflate(R.layout.navigation_title_login, null);
		TextView titleTV = (TextView) v.findViewById(R.id.title);
		titleTV.setText(Variable.var_brandShortName);

		// the product and brand ids decide the title color
		if ((Integer.parseInt(Constant.product_id) == 1)
				&& (Integer.parseInt(Constant.brand_id) == 5))

		{

			titleTV.setTextColor(Color.BLACK);
		}
		actionBar.setCustomView(v, lp);

		et_email.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				fun_hide_close_icon(et_email);

			}
		});
		et_email.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Index 2 is the right-hand slot of the left, top, right, bottom array that
				// getCompoundDrawables returns.
				final int DRAWABLE_RIGHT = 2;
				try {

					if (event.getAction() == MotionEvent.ACTION_UP) {
						// Only a release whose x falls within the right drawable's width counts:
						// for a 400-pixel field with a 40-pixel icon, taps at x of 360 or more
						// clear the text. When no right drawable is set, the slot is null and the
						// lookup throws. The empty catch then lets the method return false, so the
						// touch reaches the field as usual.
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

		btn_continue.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// An empty field shows an alert and starts no task.
				if (Utils.checkForNull(et_email)) {
					forgotPasswordTask forgotTask = new forgotPasswordTask(
							context);

					forgotTask.execute(et_email.getText().toString());

				} else {
					Utils.showAlert(context, "Please enter registered cell");
				}
			}
		});

	}

	public void fun_initialize() {
		et_email = (EditText) findViewById(R.id.et_email);

		btn_continue = (Button) findViewById(R.id.btn_continue);

	}

	/**
	 * Shows the close icon only while the field has focus and holds at least one character. In
	 * every other state all compound drawables are removed, so the clear-on-tap check above finds
	 * no right drawable.
	 */
	public void fun_hide_close_icon(EditText edittext) {
		if (edittext.hasFocus()) {
			if (edittext.getText().toString().length() > 0) {
				edittext.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						R.drawable.closesmall, 0);

			} else {
				edittext.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

			}
		} else {
			edittext.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

		}
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// FLAG_ACTIVITY_CLEAR_TOP removes the activities above an existing LoginActivity in the
		// task rather than stacking another copy, and finish drops this screen as well.
		case android.R.id.home:
			Intent intent = new Intent(ForgotpasswordActivity.this,
					LoginActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key gets the same navigation as the home button and returns true, so the
		// default back handling does not also run.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(ForgotpasswordActivity.this,
					LoginActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
