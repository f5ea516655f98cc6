/*
 * Static helpers shared across the app's screens: theme switching, date reformatting between fixed
 * patterns, input checks, popup dialogs built from one shared layout, device and network queries,
 * push registration and wake locks, stream copying, volume sums, and rating and share dialogs.
 * Several dialog helpers cast the passed Context to Activity, so callers must pass an Activity.
 * Much of the state is static and shared between calls. sTheme is set by changeToTheme and read by
 * onActivityCreateSetTheme on the restarted activity; status and alertDialog link ratenow's
 * checkboxes to its done button. con and appShareMessage are set by shareapp and read by
 * shareViaWhatsApp and shareViaEmail, so shareapp must run first.
 */
package com.talsaza.customerengage5_bakerigroup;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.talsaza.customerengage5_bakerigroup.forum.ratenowTask;
import com.talsaza.customerengage5_bakerigroup.login.LoginActivity;
import com.talsaza.customerengage5_bakerigroup.login.RegistratinActivity;
import com.talsaza.customerengage5_bakerigroup.sliderMenu.MainActivity;
import com.google.android.gcm.GCMRegistrar;

import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class Utils {
	
	String FILENAME = "AndroidSSO_data";
	
	/**
	 * At most one lock is held at a time. acquireWakeLock releases any previous lock before
	 * replacing it, and releaseWakeLock nulls the field so a second release call does nothing.
	 */
	private static PowerManager.WakeLock wakeLock;

	/**
	 * Theme ids read by onActivityCreateSetTheme. THEME_BLUE has no case there, so it falls to the
	 * default style, as does any other unknown value.
	 */
	public static final int THEME_DEFAULT = 0;

	public static final int THEME_WHITE = 1;

	public static final int THEME_BLUE = 2;

	/**
	 * Field containing theme to apply.
	 */
	private static int sTheme;

	/**
	 * Holds the rating picked in ratenow's dialog: -1 means none, otherwise it is the value sent
	 * to ratenowTask. It is static, so ratenow resets it each time the dialog opens.
	 */
	public static int status = -1;
	/**
	 * Set to 1 only by the second rating checkbox in ratenow; nothing in this class sets it back.
	 */
	public static int ratenow = 0;
	/**
	 * Shared by ratenow and shareapp. Each call replaces the reference, so the click listeners
	 * dismiss whichever dialog was created last.
	 */
	public static AlertDialog alertDialog;
	/**
	 * Set by shareapp and read by shareViaWhatsApp and shareViaEmail; those two throw
	 * NullPointerException if shareapp has never run.
	 */
	public static Context con;
	public static SharedPreferences mPrefs;
	/**
	 * Built by shareapp from the store links and start-up message, then handed to shareViaWhatsApp
	 * as its argument.
	 */
	public static String appShareMessage;
	
	/**
	 * Method to set theme to desired theme.
	 * 
	 * @param activity
	 *            Activity to apply theme.
	 * @param theme
	 *            Desired id theme to apply.
	 */
	public static void changeToTheme(Activity activity, int theme) {
		// The theme is stored statically before the restart so the new instance can read it in
		// onActivityCreateSetTheme; the value lasts only as long as the process.
		sTheme = theme;
		activity.finish();

		// Finishes, then starts a fresh instance of the same class. The theme takes effect only if
		// that activity calls onActivityCreateSetTheme before inflating its views.
		activity.startActivity(new Intent(activity, activity.getClass()));
	}

	/**
	 * Method to set theme according to current theme.
	 * 
	 * @param activity
	 *            Activity to apply theme.
	 */
	public static void onActivityCreateSetTheme(Activity activity) {
		// The default label shares the THEME_DEFAULT branch, so an sTheme of 2 or any unknown
		// value gets MyActionBar.
		switch (sTheme) {
		default:
		case THEME_DEFAULT:
			activity.setTheme(R.style.MyActionBar);
			break;
		case THEME_WHITE:
			activity.setTheme(R.style.MyActionBar_white);
			break;
		}
	}
	
	
	public static final void callMainActivity(Context mContext){

		// mContext must be an Activity because it is cast to start MainActivity and then finished,
		// which takes the caller off the back stack.
		Intent i = new Intent(mContext, MainActivity.class);

		// Clear the activities above the target
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		((Activity) mContext).startActivity(i);
		((Activity) mContext).finish();
	} 
	
	/* Hide Keyboard */
		public static void hideKeyboard(Context context) {
			// Any failure, such as a context that is not an Activity, is swallowed, so the call
			// becomes a no-op.
			try {
				InputMethodManager inputManager = (InputMethodManager) context
						.getSystemService(MainActivity.INPUT_METHOD_SERVICE);

				// check if no view has focus:
				View v = ((Activity) context).getCurrentFocus();
				// With no focused view there is no window token to pass, so the keyboard is left
				// as it is.
				if (v == null)
					return;

				inputManager.hideSoftInputFromWindow(v.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			} catch (Exception e) {
			}
		}
	
	
	/**
	 * Turns month/day/year digits into an abbreviated month and day, dropping the year. Month
	 * names follow the default locale, since no Locale is given.
	 */
	public static final String parseDateTodayMM(String time) {

		String inputPattern = "MM/dd/yyyy";
		String outputPattern = "MMM dd";
		SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
		SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

		Date date = null;
		String str = "";

		// SimpleDateFormat is lenient by default, so an out-of-range month or day rolls over
		// instead of failing. Only text that does not fit the pattern throws ParseException, which
		// leaves str empty. A null time throws NullPointerException, which is not caught.
		try {
			date = inputFormat.parse(time);
			str = outputFormat.format(date);
		} catch (ParseException e) {
			

			Log.d("RESULT", "" + e.getMessage());
		}
		return str;
	}

	/**
	 * Reads Message.ResultFlag from the reply and shows Message.Result. Flags 0 and 1 use the
	 * plain alert. Flag 2 resets Variable.var_user_selection and uses the no-record alert. Any
	 * other flag value shows nothing.
	 */
	public static final void ConnectionTimeout(JSONObject jObj,Context mContext) {		
		try {

			JSONObject jData = jObj.getJSONObject("Message");
			int flag = Integer.parseInt(jData.getString("ResultFlag"));
			if (flag == 1) {
				String str = jData.getString("Result");
				showAlert(mContext, "" + str);
			} else if (flag == 2) {
				String str = jData.getString("Result");
				Variable.var_user_selection = 0;
				showAlert_norecordfound(mContext, "" + str);
			} else if (flag == 0) {
				String str = jData.getString("Result");
				showAlert(mContext, "" + str);
			}
		} catch (Exception ex) {
			
			// A missing key or a non-numeric flag lands here. The fallback message appears only
			// when Variable.flag_for_habitate is 1; otherwise the error is silent.
			if(Variable.flag_for_habitate==1)
			showAlert(mContext, "User Not Registered");
		}
		
	}

	public static final String formateString(String img_URL) {
		// Decoding &amp; first means a double-escaped &amp;lt; ends as <, not &lt;. None of the
		// patterns hold regex metacharacters, so replaceAll matches them literally. A null img_URL
		// throws NullPointerException.
		return img_URL.replaceAll("&amp;", "&").replaceAll("&apos;", "'")
				.replaceAll("&quot;", "\"").replaceAll("&lt;", "<")
				.replaceAll("&gt;", ">");
	}
	
	/**
	 * Same parse as parseDateTodayMM but keeps the year in the output. Input that cannot be parsed
	 * returns an empty string.
	 */
	public static final String parseDateTodayMMyyyy(String time) {

		String inputPattern = "MM/dd/yyyy";
		String outputPattern = "MMM dd, yyyy";
		SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
		SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

		Date date = null;
		String str = "";

		try {
			date = inputFormat.parse(time);
			str = outputFormat.format(date);
		} catch (ParseException e) {
			

			Log.d("RESULT", "" + e.getMessage());
		}
		return str;
	}
	/**
	 * The reverse of parseDateTodayMMyyyy: abbreviated month text back to numeric MM/dd/yyyy.
	 * Month names are parsed in the default locale, so text in another language fails and yields
	 * an empty string.
	 */
	public static final String parseDateToday(String time) {

		String inputPattern = "MMM dd, yyyy";
		String outputPattern = "MM/dd/yyyy";
		SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
		SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

		Date date = null;
		String str = "";

		try {
			date = inputFormat.parse(time);
			str = outputFormat.format(date);
		} catch (ParseException e) {
			

			Log.d("RESULT", "" + e.getMessage());
		}
		return str;
	}
	/**
	 * hh with aa is a 12-hour clock with an AM/PM marker. The output keeps that clock but drops
	 * the seconds, so 02:35:40 PM prints as 02:35 PM after the date.
	 */
	public static final String parseDateTodayMMyyyy_post(String time) {

		String inputPattern = "MM/dd/yyyy hh:mm:ss aa";
		String outputPattern = "MMM dd, yyyy hh:mm aa";
		SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
		SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

		Date date = null;
		String str = "";

		try {
			date = inputFormat.parse(time);
			str = outputFormat.format(date);
		} catch (ParseException e) {
			

			Log.d("RESULT", "" + e.getMessage());
		}

		return str;

	}
	

	/**
	 * Uses the same patterns as parseDateTodayMMyyyy, so both give the same result for the same
	 * input.
	 */
	public static final String parseDateTodayMMyyyy_ann(String time) {

		String inputPattern = "MM/dd/yyyy";
		String outputPattern = "MMM dd, yyyy";
		SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
		SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

		Date date = null;
		String str = "";

		try {
			date = inputFormat.parse(time);
			str = outputFormat.format(date);
		} catch (ParseException e) {
			

			Log.d("RESULT", "" + e.getMessage());
		}
		return str;
	}

	/* Displaying Toast message */
	public static final void toast(Context context, String message) {
		// Uses the short duration. Toast needs a thread with a Looper, such as the UI thread.
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	/* Check values in edittext for Match Password */
	public static final boolean checkForMatchPass(EditText et_password,
			EditText conf_pass) {
		// Returns true only when the confirmation text is non-empty and both texts are equal
		// character for character. Nothing is trimmed, so a trailing space in one field makes them
		// differ.
		boolean flag = false;
		if (et_password.getText().toString() != null) {
			if (conf_pass.getText().toString().length() > 0) {
				if (et_password.getText().toString().equals(conf_pass.getText().toString())) {
					 flag = true;

				}
			}
		}
		return flag;
	}

	// Country name
	public static final String getCountryName(Context context, double latitude,
			double longitude) {
		// Asks the Geocoder for at most one address and returns its country name. An empty result
		// list, a geocoder I/O failure or any other exception leaves the empty string.
		String countryname = "";
		try {
			Geocoder geocoder = new Geocoder(context, Locale.getDefault());
			List<Address> addresses = null;
			addresses = geocoder.getFromLocation(latitude, longitude, 1);
			Address address = addresses.get(0);
			countryname = address.getCountryName();
		} catch (Exception ex) {
		}

		return countryname;
	}

	/* Displaying alert dialog */
	public static final void showAlert(Context context, String messageToShow) {

		// Each call builds a new Dialog from popup_global, fills txt_message and wires btn_ok.
		// Back or an outside touch also closes it, and then the OK listener does not run. The
		// alert helpers below repeat this setup and differ only in what OK does.
		final Dialog dialoglayout = new Dialog(context);
		dialoglayout.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialoglayout.setContentView(R.layout.popup_global);
		dialoglayout.setCancelable(true);
		dialoglayout.setCanceledOnTouchOutside(true);
		dialoglayout.getWindow().setBackgroundDrawable(
				new ColorDrawable(android.graphics.Color.TRANSPARENT));
		TextView txt_title = (TextView) dialoglayout
				.findViewById(R.id.txt_message);
		txt_title.setText(messageToShow);
		Button btn_ok = (Button) dialoglayout.findViewById(R.id.btn_ok);
		btn_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Tapping OK always leaves Variable.fromExhibitor false before the dialog closes.
				if (Variable.fromExhibitor) {
					Variable.fromExhibitor = false;
				}
				dialoglayout.dismiss();
			}
		});

		dialoglayout.show();
	}

	/* Displaying alert dialog */
	public static final void showAlert_norecordfound(Context context,
			String messageToShow) {

		final Dialog dialoglayout = new Dialog(context);
		dialoglayout.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialoglayout.setContentView(R.layout.popup_global);
		dialoglayout.setCancelable(true);
		dialoglayout.setCanceledOnTouchOutside(true);
		dialoglayout.getWindow().setBackgroundDrawable(
				new ColorDrawable(android.graphics.Color.TRANSPARENT));
		TextView txt_title = (TextView) dialoglayout
				.findViewById(R.id.txt_message);
		txt_title.setText(messageToShow);
		Button btn_ok = (Button) dialoglayout.findViewById(R.id.btn_ok);
		btn_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialoglayout.dismiss();
				// When flag_for_stack is 28, OK steps flag_itemlist_disp back one level (3 to 2, 2
				// to 1, 1 to 0). At level 0 it clears flag_buildmart instead. It then redraws
				// through MainActivity.displayView with the same stack value.
				if (Variable.flag_for_stack == 28) {

					if (Variable.flag_itemlist_disp == 3) {
						Variable.flag_itemlist_disp = 2;
					} else if (Variable.flag_itemlist_disp == 2) {
						Variable.flag_itemlist_disp = 1;
					} else if (Variable.flag_itemlist_disp == 1) {
						Variable.flag_itemlist_disp = 0;
					} else {
						if (Variable.flag_buildmart != 0) {
							Variable.flag_buildmart = 0;
						} else {
							dialoglayout.dismiss();
						}
					}

					MainActivity.displayView(Variable.flag_for_stack);
				} else {
					// Any other stack value resets the paging, list and buildmart flags to 0
					// without redrawing.
					Variable.flag_loadmore = 0;
					Variable.flag_itemlist_disp = 0;
					Variable.flag_buildmart = 0;
					dialoglayout.dismiss();
				}
			}
		});
		dialoglayout.show();
	}
	
	/* Handle alert dialog close callback */
	public static final void showAlert_finish(final Context context,
			String messageToShow) {

		final Dialog dialoglayout = new Dialog(context);
		dialoglayout.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialoglayout.setContentView(R.layout.popup_global);
		dialoglayout.setCancelable(true);
		dialoglayout.setCanceledOnTouchOutside(true);
		dialoglayout.getWindow().setBackgroundDrawable(
				new ColorDrawable(android.graphics.Color.TRANSPARENT));
		TextView txt_title = (TextView) dialoglayout
				.findViewById(R.id.txt_message);
		txt_title.setText(messageToShow);
		Button btn_ok = (Button) dialoglayout.findViewById(R.id.btn_ok);
		btn_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// OK closes the dialog and finishes the calling activity, so context must be an
				// Activity.
				dialoglayout.dismiss();
				//finishing activity
				((Activity)context).finish();
				
				
			}
		});

		dialoglayout.show();
	}
	
	
	/* Displaying alert dialog */
		public static final void showAlert_itemlist(final Context context,
				String messageToShow) {

			final Dialog dialoglayout = new Dialog(context);
			dialoglayout.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialoglayout.setContentView(R.layout.popup_global);
			dialoglayout.setCancelable(true);
			dialoglayout.setCanceledOnTouchOutside(true);
			dialoglayout.getWindow().setBackgroundDrawable(
					new ColorDrawable(android.graphics.Color.TRANSPARENT));
			TextView txt_title = (TextView) dialoglayout
					.findViewById(R.id.txt_message);
			txt_title.setText(messageToShow);
			Button btn_ok = (Button) dialoglayout.findViewById(R.id.btn_ok);
			btn_ok.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// OK resets the paging and list flags, then returns to MainActivity with
					// CLEAR_TOP and finishes the caller.
					dialoglayout.dismiss();
					Variable.flag_loadmore = 0;
					Variable.flag_itemlist_disp = 0;
					Intent intent = new Intent(context,
	 
							MainActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					((Activity) context).startActivity(intent);
					((Activity) context).finish();
					
									}
			});

			dialoglayout.show();
		}
		/* Displaying alert dialog */
				public static final void showAlert_login(final Context context,
						String messageToShow) {

					final Dialog dialoglayout = new Dialog(context);
					dialoglayout.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialoglayout.setContentView(R.layout.popup_global);
					dialoglayout.setCancelable(true);
					dialoglayout.setCanceledOnTouchOutside(true);
					dialoglayout.getWindow().setBackgroundDrawable(
							new ColorDrawable(android.graphics.Color.TRANSPARENT));
					TextView txt_title = (TextView) dialoglayout
							.findViewById(R.id.txt_message);
					txt_title.setText(messageToShow);
					Button btn_ok = (Button) dialoglayout.findViewById(R.id.btn_ok);
					btn_ok.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							// OK opens LoginActivity with CLEAR_TOP and finishes the caller.
							// Unlike showAlert_finish_login, it leaves the stored login
							// preferences in place.
							dialoglayout.dismiss();
							Intent intent = new Intent(context,
			 
									LoginActivity.class);
							intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							((Activity) context).startActivity(intent);
							((Activity) context).finish();
						}
					});

					dialoglayout.show();
				}

		/* Displaying alert dialog */
			public static final void showAlert_homelist(final Context context,
					String messageToShow) {
	
				final Dialog dialoglayout = new Dialog(context);
				dialoglayout.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialoglayout.setContentView(R.layout.popup_global);
				dialoglayout.setCancelable(true);
				dialoglayout.setCanceledOnTouchOutside(true);
				dialoglayout.getWindow().setBackgroundDrawable(
							new ColorDrawable(android.graphics.Color.TRANSPARENT));
				TextView txt_title = (TextView) dialoglayout
							.findViewById(R.id.txt_message);
					txt_title.setText(messageToShow);
					Button btn_ok = (Button) dialoglayout.findViewById(R.id.btn_ok);
					btn_ok.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							dialoglayout.dismiss();	
							Variable.flag_loadmore = 0;
							Variable.flag_itemlist_disp = 0;
							// The stack flag is set to the first drawer item's id so MainActivity
							// opens on it; navDrawerItems must hold at least one item.
							Variable.flag_for_stack=MainActivity.navDrawerItems.get(0).getId();
							 
							Intent intent = new Intent(context,
			 
									MainActivity.class);
							intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							((Activity) context).startActivity(intent);
							((Activity) context).finish();
						}
					});
	
					dialoglayout.show();
				}
					
	 

	/* Check values in edittext for null */
	public static final boolean checkForNull(EditText et_name) {
		// True only when the trimmed text is non-empty, so a field of only spaces counts as empty.
		boolean flag = true;
		if (et_name.getText().toString() != null) {
			if (et_name.getText().toString().trim().length() > 0) {

			} else {
				flag = false;
			}
		} else {
			flag = false;
		}
		return flag;
	}

	/* Validate e-mail address format */
	public static final boolean isValidEmail(String target) {
		Pattern pattern;
		// Needs one or more local parts of letters, digits, underscore or hyphen joined by dots,
		// then an @, then host labels, then a final label of at least two letters. A plus sign, or
		// a one-letter last label, fails. A null target throws NullPointerException.
		pattern = Pattern
				.compile("^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z]{2,})$");
		Matcher matcher = pattern.matcher(target);
		return matcher.matches();
	}
	
	/* Displaying alert dialog */
	public static final void showAlert_finish_activity(final Context context, String messageToShow) {

		final Dialog dialoglayout = new Dialog(context);
		dialoglayout.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialoglayout.setContentView(R.layout.popup_global);
		dialoglayout.setCancelable(true);
		dialoglayout.setCanceledOnTouchOutside(true);
		dialoglayout.getWindow().setBackgroundDrawable(
				new ColorDrawable(android.graphics.Color.TRANSPARENT));
		TextView txt_title = (TextView) dialoglayout
				.findViewById(R.id.txt_message);
		txt_title.setText(messageToShow);
		Button btn_ok = (Button) dialoglayout.findViewById(R.id.btn_ok);
		btn_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// OK closes the dialog and finishes the caller, as showAlert_finish does.
				dialoglayout.dismiss();
				((Activity)context).finish();
			}
		});

		dialoglayout.show();
	}
	
	
	/* Displaying alert dialog */
	public static final void showAlert_finish_login(final Context context, String messageToShow) {

		final Dialog dialoglayout = new Dialog(context);
		dialoglayout.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialoglayout.setContentView(R.layout.popup_global);
		dialoglayout.setCancelable(true);
		dialoglayout.setCanceledOnTouchOutside(true);
		dialoglayout.getWindow().setBackgroundDrawable(
				new ColorDrawable(android.graphics.Color.TRANSPARENT));
		TextView txt_title = (TextView) dialoglayout
				.findViewById(R.id.txt_message);
		txt_title.setText(messageToShow);
		Button btn_ok = (Button) dialoglayout.findViewById(R.id.btn_ok);
		btn_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// commit writes the cleared "login" preferences synchronously before navigation. A
				// failure here is ignored, so the user still reaches the login screen.
				try {
					SharedPreferences settings = context.getSharedPreferences("login",
							Context.MODE_PRIVATE);
					settings.edit().clear().commit();
				} catch (Exception e) {
				}

				
				// Back to the login screen
				Intent i = new Intent(context,
						LoginActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				((Activity)context).startActivity(i);
				((Activity)context).finish();
			}
		});

		dialoglayout.show();
	}

	/* Get MAC Id of device */
	public static final String fetchMacId(Context context) {
		// Returns the Wi-Fi MAC address, switching Wi-Fi on first when it is off. Any exception
		// along the way falls back to the telephony device id, and an exception there is not
		// caught.
		String macAddress = "";
		try {

			WifiManager wifiManager = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);
			if (wifiManager.isWifiEnabled()) {
				WifiInfo wInfo = wifiManager.getConnectionInfo();
				macAddress = wInfo.getMacAddress();
			} else {
				wifiManager.setWifiEnabled(true);
				WifiInfo wInfo = wifiManager.getConnectionInfo();
				macAddress = wInfo.getMacAddress();
			}
		} catch (Exception e) {
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);

			macAddress = tm.getDeviceId();
		}
		return macAddress;
	}

	/* Checking Internet Connection Availability */
	public static final boolean isConnectingToInternet(Context context) {
		// Returns true as soon as any network listed by getAllNetworkInfo is CONNECTED. A missing
		// service or a null list gives false.
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) {
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}// end of connected iff
				}// state for loop
			}// info != null
		}// connectivity != null
		return false;
	}// end of isConnectingToInternet()

	/* Set value for Notification */
	public static final String notificationCall(final Context mContext) {
		// Checks the device and manifest for GCM, registers the push receiver for
		// Config.DISPLAY_MESSAGE_ACTION, and stores the registration id in Variable.regId.
		// Registration is requested only when no id is stored yet and a sender id is configured;
		// with an empty sender id, regId stays empty.
		try {
			// Make sure the device has the proper dependencies.
			GCMRegistrar.checkDevice(mContext);

			// Make sure the manifest was properly set.
			GCMRegistrar.checkManifest(mContext);
			mContext.registerReceiver(mHandleMessageReceiver, new IntentFilter(
					Config.DISPLAY_MESSAGE_ACTION));
			// Get GCM regId for this device
			Variable.regId = GCMRegistrar.getRegistrationId(mContext);

			// Check if regId already presents
			if (Variable.regId.equals("")) {
				if (Variable.GOOGLE_SENDER_ID.equals("")) {
					Variable.regId = "";
				} else {
					// Register with GCM
					GCMRegistrar.register(mContext, Variable.GOOGLE_SENDER_ID);
					Variable.regId = GCMRegistrar.getRegistrationId(mContext);
				}
			}

		} catch (Exception e) {
		}
		// Logs only whether a key is present, not the key itself. The method returns an empty
		// string on every path, and any exception above is swallowed with regId left as it was.
		Log.d("TEST", "Register key obtained: "
				+ (Variable.regId != null && Variable.regId.length() > 0));
		return "";
	}

	/* Push notification receiver */
	private static final BroadcastReceiver mHandleMessageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// An intent with no extras throws NullPointerException here, before the wake lock is
			// taken.
			intent.getExtras().getString(Config.EXTRA_MESSAGE);

			// Waking up mobile if it is sleeping
			Utils.acquireWakeLock(context);

			// Released right after acquiring. ACQUIRE_CAUSES_WAKEUP has already turned the screen
			// on, and ON_AFTER_RELEASE keeps it on briefly after this release.
			Utils.releaseWakeLock();
		}
	};

	/* Wake lock for mobile */
	public static void acquireWakeLock(Context context) {
		// Releasing the previous lock first keeps at most one lock held, since the static
		// reference is overwritten below.
		if (wakeLock != null)
			wakeLock.release();

		PowerManager pm = (PowerManager) context
				.getSystemService(Context.POWER_SERVICE);

		wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK
						| PowerManager.ACQUIRE_CAUSES_WAKEUP
						| PowerManager.ON_AFTER_RELEASE, "WakeLock");
		
		wakeLock.acquire();
	}// end of acquireWakeLock()

	/* Wake lock release */
	public static void releaseWakeLock() {
		// Nulling the field makes a second release call a no-op instead of releasing the lock
		// again.
		if (wakeLock != null)
			wakeLock.release();
		wakeLock = null;
	}// end of releaseWakeLock()

	/* Copy input stream to output stream */
	public static void CopyStream(InputStream is, OutputStream os) {
		
		try{
			 
		// Copies in 1024-byte chunks until read returns -1. Neither stream is flushed or closed
		// here, and any exception stops the copy silently, keeping whatever was already written.
		final int buffer_size = 1024;
		byte[] bytes = new byte[buffer_size];
		for (;;) {
			int count = is.read(bytes, 0, buffer_size);
			if (count == -1)
			{
				break;
			}
			os.write(bytes, 0, count);
		}
		}catch(Exception ex){}
		
	}

	/* Calculate CBM of a items */
	public static double calculateCBM(double w, double l, double h, int qty) {
		// Example: w 12, l 12, h 1, qty 1 gives 144 × 1.1 / 144 = 1.1. Values are used in whatever
		// unit the caller passes.
		double ans = 0.00;

		// volume with 10% allowance, divided by 144
		ans = (w*l)*h*qty*1.1/144;

		return ans;
	}

	/* Calculate CBM of a item */
	public static double calculateCBM_prev(Double prevans,double w, double l, double h, int qty) {
		// Adds this item's figure, computed as in calculateCBM, to the running total prevans. A
		// null prevans throws NullPointerException when it is unboxed.
		double ans = 0.00; 

		ans = (w*l)*h*qty*1.1/144;
		ans=prevans + ans;

		return ans;
	}

	/* Set layout background */
	public static void setBackground(LinearLayout layout, Context context) {
		// Constant.product_id and brand_id must hold integer text, or parseInt throws
		// NumberFormatException. Only the pair 31 and 1 selects background_savvy.
		if ((Integer.parseInt(Constant.product_id) == 31)
				&& (Integer.parseInt(Constant.brand_id) == 1)) {
			layout.setBackgroundResource(R.drawable.background_savvy);
		} else {
			layout.setBackgroundResource(R.drawable.p5);
		}
	}

	/* Set layout background color, transparent by default */
	public static void setBackground_black(LinearLayout layout, Context context) {
		// Same id test as setBackground: the pair 31 and 1 uses themecolor_bg.
		if ((Integer.parseInt(Constant.product_id) == 31)
				&& (Integer.parseInt(Constant.brand_id) == 1)) {
			layout.setBackgroundColor(context.getResources().getColor(
					R.color.themecolor_bg));
		} else {
			layout.setBackgroundColor(Color.parseColor("#00000000"));
		}
	}

	/* Set visibility for cart number */
	public static int convertMinusToPluscheck(int count, TextView tv_cart_value) {
		// Clamps negative counts to 0 and hides the badge in that case. For example, -2 returns 0
		// with the view gone, and 3 returns 3 with it visible.
		if (count <= 0) {
			count = 0;
			tv_cart_value.setVisibility(View.GONE);
		} else {
			tv_cart_value.setVisibility(View.VISIBLE);
		}
		return count;
	}

	/**
	 * Opens the rating dialog. status starts at -1, and each checkbox sets its own value. The done
	 * button sends that value through ratenowTask with Variable.var_custIdfirst.
	 */
	public static void ratenow(final Context mContext) {
		Variable.isFromLogin=false;
		status = -1;
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
				.setTitle("Rate Now");
		// this is set the view from xml inside AlertDialog

		final FrameLayout frameView = new FrameLayout(mContext);
		builder.setView(frameView);
		alertDialog = builder.create();
		LayoutInflater inflater = alertDialog.getLayoutInflater();
		View dialoglayout = inflater.inflate(R.layout.rating, frameView);
		final CheckBox cb1 = (CheckBox) dialoglayout
				.findViewById(R.id.checkBox1);

		final CheckBox cb2 = (CheckBox) dialoglayout
				.findViewById(R.id.CheckBox2);

		final CheckBox cb3 = (CheckBox) dialoglayout
				.findViewById(R.id.CheckBox3);

		final CheckBox cb4 = (CheckBox) dialoglayout
				.findViewById(R.id.CheckBox4);
		final Button ratedone = (Button) dialoglayout
				.findViewById(R.id.btn_rate);

		ratedone.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// With no choice made, the button disables itself; checking a box enables it
				// again. Otherwise the dialog closes and the task runs with the status as text.
				if (status == -1) {
					ratedone.setEnabled(false);
				} else {
					alertDialog.dismiss();
					ratedone.setEnabled(true);
					ratenowTask task = new ratenowTask(mContext);
					task.execute(Variable.var_custIdfirst, String.valueOf(status));

				}

			}
		});

		cb1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// Only the drawables of the other boxes are switched here; their checked state
				// stays as it was. Unchecking this box sets status back to -1.
				if (isChecked) {

					ratedone.setEnabled(true);
					// The first box maps to 3, the second to 1, the third to 2 and the fourth to
					// 1.
					status = 3;
					cb1.setButtonDrawable(R.drawable.checked);
					cb2.setButtonDrawable(R.drawable.uncheck);
					cb3.setButtonDrawable(R.drawable.uncheck);
					cb4.setButtonDrawable(R.drawable.uncheck);

				} else {
					cb1.setButtonDrawable(R.drawable.uncheck);
					status = -1;
				}
			}

		});

		cb2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {

				if (isChecked) {

					ratedone.setEnabled(true);
					status = 1;
					// This box is the only one that also sets the static ratenow flag.
					ratenow = 1;
					cb2.setButtonDrawable(R.drawable.checked);
					cb1.setButtonDrawable(R.drawable.uncheck);
					cb3.setButtonDrawable(R.drawable.uncheck);
					cb4.setButtonDrawable(R.drawable.uncheck);

				} else {
					cb2.setButtonDrawable(R.drawable.uncheck);
					status = -1;
				}

			}

		});
		cb3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {

					ratedone.setEnabled(true);
					status = 2;
					cb3.setButtonDrawable(R.drawable.checked);
					cb2.setButtonDrawable(R.drawable.uncheck);
					cb1.setButtonDrawable(R.drawable.uncheck);
					cb4.setButtonDrawable(R.drawable.uncheck);

				} else {
					cb3.setButtonDrawable(R.drawable.uncheck);
					status = -1;
				}
			}

		});
		cb4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {

					ratedone.setEnabled(true);
					status = 1;
					cb4.setButtonDrawable(R.drawable.checked);
					cb2.setButtonDrawable(R.drawable.uncheck);
					cb3.setButtonDrawable(R.drawable.uncheck);
					cb1.setButtonDrawable(R.drawable.uncheck);

				} else {
					cb4.setButtonDrawable(R.drawable.uncheck);
					status = -1;
				}
			}

		});
		alertDialog.show();
	}
	
	
	/* Guest user sign up */
				@SuppressWarnings("deprecation")
				public static void guest_user_signup(final Context context) {

					// Offers three choices from popup_yes_no. Login and register start their
					// screens without finishing the caller, so back returns here. Not now only
					// closes the dialog.
					final Dialog dialoglayout = new Dialog(context);
					dialoglayout.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialoglayout.setContentView(R.layout.popup_yes_no);
					dialoglayout.setCancelable(true);
					dialoglayout.setCanceledOnTouchOutside(true);
					dialoglayout.getWindow().setBackgroundDrawable(
							new ColorDrawable(android.graphics.Color.TRANSPARENT));
					TextView txt_title = (TextView) dialoglayout
							.findViewById(R.id.txt_message);
					txt_title.setText("You need to Sign Up first to place order"+"\n"+"If you have account with us then sign in now else you need to register first");
					Button btn_notnow = (Button) dialoglayout.findViewById(R.id.btn_not_now);
					Button btn_login = (Button) dialoglayout.findViewById(R.id.btn_login);
					Button btn_register = (Button) dialoglayout.findViewById(R.id.btn_register);
					btn_notnow.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							dialoglayout.dismiss();
						}
					});
					
					btn_login.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							dialoglayout.dismiss();
							Intent i = new Intent(context,
									LoginActivity.class);

							((Activity) context).startActivity(i);
						}
					});
					
					btn_register.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							dialoglayout.dismiss();
							Intent i = new Intent(context,
									RegistratinActivity.class);
							((Activity) context).startActivity(i);
						}
					});

					dialoglayout.show();
				}
				

				public static void shareapp(Context mContext){
					// Saved for shareViaWhatsApp and shareViaEmail, which run from this dialog's
					// rows after the method has returned.
					con=mContext;
					
					// Four cases, on whether each store link is blank after trimming. Both present
					// lists both links. Only one present lists it and says the other platform is
					// coming soon. Neither present says both are coming soon.
					if(Variable.var_playstore.trim().length()>0||Variable.var_appstore.trim().length()>0){
						
						if(Variable.var_playstore.trim().length()>0&& Variable.var_appstore.trim().length()>0){
						
							appShareMessage=Variable.var_startUpMsg+"\n\n"+"Get it from Play Store:"+Variable.var_playstore+"\n"+"Get it from App Store:"+Variable.var_appstore;
						
				}
				else if(Variable.var_appstore.trim().length()<=0&&Variable.var_playstore.trim().length()>0){
						appShareMessage=Variable.var_startUpMsg+" \n \n"+"Get it from Play Store: "+Variable.var_playstore+" \n  "+"Coming soon for iOS";
				}
				else if(Variable.var_playstore.trim().length()<=0 && Variable.var_appstore.trim().length()>0){
					appShareMessage=Variable.var_startUpMsg+"\n"+"\n"+"\n"+"Get it from App Store:"+"  \n "+
					Variable.var_appstore+"\n"+"Coming soon for Android";
				}
					}
					else{
						appShareMessage=Variable.var_startUpMsg+"\n"+"Coming soon for Android"+"\n"+"\n"+"Coming soon for iOS";
					}
				
					AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
					.setTitle("Tell a friend");
					// this is set the view from xml inside AlertDialog
					final FrameLayout frameView = new FrameLayout(mContext);
					builder.setView(frameView);
					alertDialog = builder.create();

					LayoutInflater inflater = alertDialog.getLayoutInflater();
					View dialoglayout = inflater.inflate(R.layout.alert_shareevent, frameView);
					
					// Each row closes the dialog first. Row 4 shares the text message, row 2 sends
					// the HTML email, and row 3 only closes.
					TableRow tb_whatsapp =(TableRow)dialoglayout.findViewById(R.id.tableRow4);
					 TableRow tb_facebook =(TableRow)dialoglayout.findViewById(R.id.tableRow3);
					 TableRow tb_email =(TableRow)dialoglayout.findViewById(R.id.tableRow2);
					 
					 tb_whatsapp.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							alertDialog.dismiss();
							shareViaWhatsApp(appShareMessage);
						}
					});
					 
					 tb_facebook.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							alertDialog.dismiss();
						}
					});
					 
					 tb_email.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							alertDialog.dismiss();
							shareViaEmail();
							
						}
					});
					
					alertDialog.show();
					
					
				}
				
				public static void shareViaWhatsApp(String message) {
				 
				Intent waIntent = new Intent(Intent.ACTION_SEND);

				// Setting the package limits the send to that one app, so the chooser offers only
				// it.
				waIntent.setPackage("com.whatsapp");

				waIntent.setType("text/plain");
				String data = ""+message;

				waIntent.putExtra(Intent.EXTRA_TEXT, data);
				 ((Activity) con).startActivity(Intent.createChooser(waIntent, "Share with"));
				 
				}
				
				
	public static void shareViaEmail() {
				 
					// Builds its own HTML copy of the share text, with <br/> for line breaks,
					// instead of reusing appShareMessage. The four store-link cases must therefore
					// be kept in step with shareapp.
					String subject=Variable.var_share_app_Title;
					String message="";
					if(Variable.var_playstore.trim().length()>0||Variable.var_appstore.trim().length()>0){
						
						if(Variable.var_playstore.trim().length()>0&& Variable.var_appstore.trim().length()>0){
						
							message=Variable.var_startUpMsg+"<br/>"+"<br/>"+"<br/>"+"Get it from Play Store:"+Variable.var_playstore+"<br/>"+"<br/>"+"Get it from App Store:"+Variable.var_appstore;
						
				}
				else if(Variable.var_appstore.trim().length()<=0&&Variable.var_playstore.trim().length()>0){
						message=Variable.var_startUpMsg+"<br/>"+"<br/>"+"<br/>"+"Get it from Play Store: "+Variable.var_playstore+" <br/> "+"<br/> Coming soon for iOS";
				}
				else if(Variable.var_playstore.trim().length()<=0 && Variable.var_appstore.trim().length()>0){
					message=Variable.var_startUpMsg+"<br/>"+"<br/>"+"<br/>"+"Get it from App Store: <a href="+
					Variable.var_appstore+">"+ Variable.var_appstore+"<br/>"+"<br/>Coming soon for Android";
				}
					}
					else{
						message=Variable.var_startUpMsg+"<br/>Coming soon for Android"+"<br/>"+"<br/>Coming soon for iOS";
					}
					
		Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
 
 
		emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, "");
		emailIntent.putExtra(android.content.Intent.EXTRA_CC, "");
		emailIntent.putExtra(android.content.Intent.EXTRA_BCC, "");
 
		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
 
		emailIntent.setType("text/html");
	 
	 
		// Html.fromHtml turns the <br/> markup into line breaks in styled text before it goes into
		// EXTRA_TEXT.
		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, Html.fromHtml(message));
	 
	      // Starts the chooser from the context saved by shareapp, not from a parameter.
	      con.startActivity(Intent.createChooser(emailIntent, "Choose an Email client :"));
 
	}

}
