/*
 * Shows the launch screen, picks which header view is visible, fills shared startup values, then
 * starts a background fetch of product details. onCreate inflates the layout, binds img1 and
 * ll_top, and calls doMore, which writes static fields in Variable and Constant that later code
 * reads. doMore first chooses between img1 and ll_top from product_id, brand_id and, for one pair,
 * a fixed cutoff date. It then sets Constant.APP_ID, reads the notification flag from the launch
 * intent, records the time zone name, restores saved login fields and starts
 * fetchProductDetailTask. Exceptions in either stage are swallowed.
 */
package com.talsaza.customerengage5_bakerigroup.splash;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talsaza.customerengage5_bakerigroup.Constant;
import com.talsaza.customerengage5_bakerigroup.Log;
import com.talsaza.customerengage5_bakerigroup.R;
import com.talsaza.customerengage5_bakerigroup.Utils;
import com.talsaza.customerengage5_bakerigroup.Variable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class SplashScreen extends Activity {
	LinearLayout ll_top;
	ImageView img1;
	Context context;
	TextView txt_version;
	
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Android only accepts window features before content is added, so this call must stay
		// ahead of setContentView or it throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.splashscreen);
		context = this;
		// Both views must be bound before doMore runs, because doMore toggles their visibility.
		img1 = (ImageView) findViewById(R.id.imageView1);
		ll_top = (LinearLayout) findViewById(R.id.ll_top);
		int versionNumber = 0;
		try {
			versionNumber = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (Exception e) {}
		doMore();
	}

	
	/**
	 * Loads the blink animation resource and starts it on the given view; nothing in this file
	 * calls it.
	 */
	public void blink(ImageView imgview)
	{
		final Animation animation1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
		imgview.startAnimation(animation1);
	}
	
	public void doMore()
	{
		// Resetting to -1 on every launch makes the date check below run and write 0 or 1 afresh.
		Variable.flag_for_habitate=-1;
		Variable.forumFlag=0;
		
		// Integer.parseInt throws on a non-numeric id; the catch below then leaves both views as
		// the layout declares them.
		try {
		if (Integer.parseInt(Constant.product_id) == 21) {
			if (Integer.parseInt(Constant.brand_id) == 1) {
				
				Date strDate = new SimpleDateFormat("dd/MM/yyyy")
						.parse("22/2/2016");
				if (Variable.flag_for_habitate == -1) {
					// Once the current time is past the cutoff, img1 shows the launcher icon,
					// ll_top is hidden and the flag becomes 0; before it, ll_top shows and the
					// flag becomes 1. The login restore below reads this flag.
					if (System.currentTimeMillis() > strDate.getTime()) {
						img1.setVisibility(View.VISIBLE);
						ll_top.setVisibility(View.GONE);
						Variable.flag_for_habitate=0;
						img1.setImageResource(R.drawable.ic_launcher);
					} else {
						img1.setVisibility(View.GONE);
						ll_top.setVisibility(View.VISIBLE);
						Variable.flag_for_habitate=1;
					}
				}

			} else if (Integer.parseInt(Constant.brand_id) == 2) {
				img1.setVisibility(View.GONE);
				ll_top.setVisibility(View.VISIBLE);
			} else {
				img1.setVisibility(View.GONE);
				ll_top.setVisibility(View.VISIBLE);
			}
		} else {
			if (Integer.parseInt(Constant.brand_id) == 2) {
				img1.setVisibility(View.GONE);
				ll_top.setVisibility(View.VISIBLE);
			} else {
				img1.setVisibility(View.GONE);
				ll_top.setVisibility(View.VISIBLE);
			}
		}
		} catch (Exception e) {
		}
			try {
				// An empty regId triggers Utils.notificationCall here; fetchProductDetailTask
				// makes the same check again after a successful fetch.
				if (Variable.regId.equals("")) {
					Utils.notificationCall(context);
				}
				// Product 1 with a brand other than 3, 4 or 5 leaves APP_ID unchanged; any product
				// outside 21, 31, 2 and 1 only shows an alert and setup continues.
				if (Integer.parseInt(Constant.product_id) == 21) {
					if (Integer.parseInt(Constant.brand_id) == 1) {
						Constant.APP_ID = "YOUR_FACEBOOK_APP_ID_1";
					} else if (Integer.parseInt(Constant.brand_id) == 4) {
						Constant.APP_ID = "YOUR_FACEBOOK_APP_ID_2";
					} else {
						Constant.APP_ID = "YOUR_FACEBOOK_APP_ID_3";
					}
				} else if (Integer.parseInt(Constant.product_id) == 31) {
					if (Integer.parseInt(Constant.brand_id) == 1) {
						Constant.APP_ID = "YOUR_FACEBOOK_APP_ID_4";
					} else {
						Constant.APP_ID = "YOUR_FACEBOOK_APP_ID_5";
					}
				} else if (Integer.parseInt(Constant.product_id) == 2) {
					Constant.APP_ID = "YOUR_FACEBOOK_APP_ID_6";
				}

				else if (Integer.parseInt(Constant.product_id) == 1) {
					if (Integer.parseInt(Constant.brand_id) == 3) {
						Constant.APP_ID = "YOUR_FACEBOOK_APP_ID_7";
					} else if (Integer.parseInt(Constant.brand_id) == 4) {
						Constant.APP_ID = "YOUR_FACEBOOK_APP_ID_8";
					} else if (Integer.parseInt(Constant.brand_id) == 5) {
						Constant.APP_ID = "YOUR_FACEBOOK_APP_ID_9";
					}
				} else {
					Utils.showAlert(context,
							"Developer error: Need to put facebook app id");

				}

				// for calling application when notification hit
				
				Intent mIntent = getIntent();

				if (mIntent != null) {
					try {
						if (mIntent.getExtras() != null) {
							// Boolean.parseBoolean gives true only for "true" in any case, so a
							// missing or other value leaves flag_for_notification false and
							// flag_for_stack untouched.
							String flag = getIntent().getExtras().getString("flag");
							Variable.flag_for_notification = Boolean.parseBoolean(flag);
							if (Variable.flag_for_notification == true) {
								Variable.flag_for_stack = 20;
							}
						}
					} catch (Exception e) {
					}
				}
				
				TimeZone tz = TimeZone.getDefault();
				// getDisplayName(false, LONG) gives the long standard-time name even while
				// daylight saving is in effect.
				String current_Time_Zone = TimeZone.getTimeZone(tz.getID()).getDisplayName(false, TimeZone.LONG);
				Variable.var_TimeZone=current_Time_Zone;
				Log.e("TEST","current_Time_Zone"+Variable.var_TimeZone );
				SharedPreferences pref;
				pref = getSharedPreferences("login", Context.MODE_PRIVATE);
				// An empty reg_cell in the "login" preferences means no saved user, so the restore
				// block below is skipped.
				String userString = pref.getString("reg_cell", "");
				txt_version=(TextView)findViewById(R.id.txt_version);
				try {
					   // If the version lookup fails, txt_version keeps its layout text.
					   String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
					   txt_version.setText("Version: "+version);
					} catch (Exception e) { }
				if (!userString.equalsIgnoreCase("")) {
					Variable.var_registercell = userString;
					Variable.var_brandShortName = pref.getString("brand_name","");
					Variable.var_custName = pref.getString("custName", "");
					Variable.var_custId = pref.getString("custId", "");
					Variable.var_custEmailId = pref.getString("custEmailId", "");
					Variable.var_password = pref.getString("password", "");
					
					// Habitat credentials are loaded for product 21, brand 1 unless the date check
					// set the flag to 0.
					if (Integer.parseInt(Constant.product_id) == 21 && (Integer.parseInt(Constant.brand_id)==1)&& Variable.flag_for_habitate !=0) {
						SharedPreferences pref1 = getSharedPreferences("habitat", Context.MODE_PRIVATE);
						Variable.hc_reg_no = pref1.getString("hc_regcell", "");
						Variable.hc_password = pref1.getString("hc_password", "");
					}
				}
				// The fetch is the last step in this try block, so an exception anywhere above it
				// skips the fetch.
				fetchProductDetailTask task = new fetchProductDetailTask(context);
				task.execute();
			} catch (Exception e) {
				
			}
		
	}
	

	

}
