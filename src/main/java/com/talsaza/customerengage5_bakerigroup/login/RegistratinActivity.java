package com.talsaza.customerengage5_bakerigroup.login;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableRow;
import android.widget.TextView;

import com.talsaza.customerengage5_bakerigroup.Constant;
import com.talsaza.customerengage5_bakerigroup.Log;
import com.talsaza.customerengage5_bakerigroup.R;
import com.talsaza.customerengage5_bakerigroup.Utils;
import com.talsaza.customerengage5_bakerigroup.Variable;
import com.talsaza.customerengage5_bakerigroup.profile.fetchProjectTypes;
import com.talsaza.customerengage5_bakerigroup.splash.fetchCountryListTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

public class RegistratinActivity extends Activity implements AdapterView.OnItemClickListener,LocationListener
{
	protected LocationManager locationManager;
	Context context;

	EditText et_name,et_country,et_password,et_confirmpassword,et_phone,et_mail,et_conf_phone;
	public static boolean isMember = false;	
	TextView txt_terms;
	Button btn_createaccount,btn_signin;
	int int_country_code = -1;
	public static String firstname = "";	
	public static String lastname = "";
	protected LocationListener locationListener;
	public static RadioGroup rg_memGroup;

	CustomAlertAdapter adapter;
	
	private ArrayList<String> array_sort,arr_title;
	String strName;
	int textlength = 0;
	private AlertDialog myalertDialog = null;
	Double latitude=0.0;Double longitude=0.0;

	LinearLayout ll_member,ll_member_question;

	TableRow tr_unit,tr_proj;
	EditText et_unit,et_proj;
	Boolean clicked = true;
	int int_store_no = 0;
	public AlertDialog myalertDialog1, myAlertDialog2;
	public static RadioButton rb_no;
	public static RadioButton rb_yes;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {   
		super.onCreate(savedInstanceState);  
		setContentView(R.layout.register);
		context = this;
		// Must run first: it binds the views and the static radio buttons, which the code below
		// uses directly.
		fun_initialize();					

		//ActionBar customize as per requirement
		ActionBar actionBar = getActionBar();
		// Shows only the custom view. getActionBar returns null when the theme has no action bar,
		// so this screen needs a theme that provides one.
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		actionBar.setDisplayUseLogoEnabled(false);
		actionBar.setDisplayHomeAsUpEnabled(false);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
		// Replaced below by the inflated instance whose title text is set, with centered layout
		// params.
		actionBar.setCustomView(R.layout.navigation_title_login);
		LayoutInflater inflator = (LayoutInflater) this         
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ActionBar.LayoutParams lp=new ActionBar.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		lp.gravity=Gravity.CENTER;
		View v = inflator.inflate(R.layout.navigation_title_login, null);                  
		TextView titleTV = (TextView) v.findViewById(R.id.title);
		titleTV.setText(Variable.var_brandShortName);
		// Parses constant strings, so this is always false and the title keeps the layout's own
		// color.
		if(Integer.parseInt(Constant.product_id)==1 && Integer.parseInt(Constant.brand_id)==5){
			titleTV.setTextColor(Color.BLACK);		
		}
		actionBar.setCustomView(v,lp);

		//setting latitude and longitude
		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);                   
		// Minimum time and distance of 0 ask for every GPS update. The platform throws
		// SecurityException unless location permission is granted. latitude and longitude stay 0.0
		// until the first fix.
		locationManager.requestLocationUpdates( LocationManager.GPS_PROVIDER, 0, 0, this);
		
		txt_terms = (TextView) findViewById(R.id.txt_terms);
		// The terms link is shown only when var_terms has non-blank text.
		if(Variable.var_terms.trim().toString().equals("") || Variable.var_terms.trim().length() <= 0){
			txt_terms.setVisibility(View.GONE);
		}else{
			txt_terms.setVisibility(View.VISIBLE);
		}
		
		ll_member = (LinearLayout) findViewById(R.id.ll_member);
		ll_member_question = (LinearLayout) findViewById(R.id.ll_mem_question);
		
		// For the guest the member rows are forced on below, so project types are
		// fetched right away instead of waiting for "yes".
		if(Variable.var_registercell.equals(Constant.guest_user_id))
		{
		  fetchProjectTypes task3=new fetchProjectTypes(context);
	      task3.execute();
		}
		
		// Always true, so the member section is always shown and the else branch never runs.
		// Branches on var_registercell decide whether the yes/no question appears.
		if(Integer.parseInt(Constant.product_id) == 31){
			if(Variable.var_registercell.equals(Constant.guest_user_id)){
				ll_member.setVisibility(View.VISIBLE);
				ll_member_question.setVisibility(View.GONE);
				isMember = true;
				// Checked before the listener is attached below, so this does not start a second
				// fetchProjectTypes on top of the one started above.
				rb_yes.setChecked(true);
				tr_unit.setVisibility(View.VISIBLE);
				tr_proj.setVisibility(View.VISIBLE);
			}else{
				ll_member.setVisibility(View.VISIBLE);
				ll_member_question.setVisibility(View.VISIBLE);	
				
				// On a fresh layout the checked state comes from the XML, so the unit and project
				// rows start hidden unless "yes" is checked there.
				if(rb_yes.isChecked()){
					isMember = true;
				}else{
					isMember = false;
					tr_unit.setVisibility(View.GONE);
					tr_proj.setVisibility(View.GONE);
				}
			}
		}else{
			ll_member.setVisibility(View.GONE);
			ll_member_question.setVisibility(View.GONE);
		}
		
		Log.e("TEST", "CheckBox"+isMember);
		
		// The radio buttons clear each other by hand. Each check of "yes" starts a new
		// project-type fetch and shows the unit and project rows.
		rb_yes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if (isChecked)
					{
					   fetchProjectTypes task3=new fetchProjectTypes(context);
			           task3.execute();
			           
						rb_no.setChecked(false);
						tr_unit.setVisibility(View.VISIBLE);
						tr_proj.setVisibility(View.VISIBLE);
					}			
			}
		});
		
		rb_no.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked)
				{
					rb_yes.setChecked(false);
					tr_unit.setVisibility(View.GONE);
					tr_proj.setVisibility(View.GONE);
				}				
			}
		});

		
		txt_terms.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Dialog dialoglayout = new Dialog(context);
				dialoglayout.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialoglayout.setContentView(R.layout.termscondition);
				dialoglayout.setCancelable(true);
				dialoglayout.setCanceledOnTouchOutside(true); 
				dialoglayout.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				dialoglayout.getWindow().setLayout(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);		
				WebView wv;
				wv = (WebView)dialoglayout.findViewById(R.id.detail);
				// Concatenating with "" turns the Spanned into its plain text, so the WebView
				// receives the terms with the HTML markup already stripped.
				wv.loadDataWithBaseURL(null, "" + Html.fromHtml(Variable.var_terms), "text/html", "utf-8", "about:blank");	
				dialoglayout.show();
			}
		});
		
		
		et_proj.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
                clicked = true; 
				show_proj_list();
			}
		});
		
		
		// fetch country data
		fetchCountryListTask task1=new fetchCountryListTask(context);
		// show_country_list reads Variable.arr_countryData as it stands when the dialog opens.
		task1.execute();
		
		//populate the country list and set onclick event on country edit text
		et_country.setOnTouchListener(new View.OnTouchListener() {
			
			@SuppressLint("ClickableViewAccessibility")
			@Override
			public boolean onTouch(View v, MotionEvent event) { 
				final int DRAWABLE_RIGHT = 2;
				
				if(event.getAction() == MotionEvent.ACTION_UP) {
					//When touch Drawable icon 
					if(event.getRawX() >= (et_country.getRight() - et_country.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
						show_country_list();
						// Consuming ACTION_UP stops the normal click, so the click listener below
						// does not open a second country dialog.
						return true;
					}
				}
				return false;
			}
		});
		et_country.setOnClickListener(new View.OnClickListener() {
  			
			@Override
			public void onClick(View arg0) {
						show_country_list();
				}
		});
		// set on focus listener for name edit text and hide close icon if not in focus
		et_name.setOnFocusChangeListener(new View.OnFocusChangeListener()
		{
			@Override
			public void onFocusChange(View v, boolean hasFocus) 
			{
				fun_hide_close_icon(et_name);

			}
		});

		// set text change listener on name to make visible and gone close icon
		et_name.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) 
			{
				fun_hide_close_icon(et_name);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override
			public void afterTextChanged(Editable s) {}
		});

		// set on touch listener on name to reset edit text on click of close icon
		et_name.setOnTouchListener(new View.OnTouchListener() 
		{
			@SuppressLint("ClickableViewAccessibility")
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				final int DRAWABLE_RIGHT = 2;

				// getCompoundDrawables()[2] is null whenever fun_hide_close_icon has removed the
				// icon, so getBounds throws. The catch then returns false, and the touch is
				// handled as ordinary text input.
				try {				
					if(event.getAction() == MotionEvent.ACTION_UP) 
					{
						if(event.getX() >= (et_name.getWidth() - et_name.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) 
						{
							et_name.setText("");		    
							return true;
						}
					}
					return false;
				}
				catch(Exception r){}
				return false;
			}
		});

		// set on focus listener for password edit text and hide close icon if not in focus
		et_password.setOnFocusChangeListener(new View.OnFocusChangeListener()
		{
			@Override
			public void onFocusChange(View v, boolean hasFocus) 
			{
				fun_hide_close_icon(et_password);

			}
		});

		// set text change listener on password to make visible and gone close icon
		et_password.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) 
			{
				fun_hide_close_icon(et_password);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override
			public void afterTextChanged(Editable s) {}
		});

		// set on touch listener on password to reset edit text on click of close icon
		et_password.setOnTouchListener(new View.OnTouchListener() 
		{
			@SuppressLint("ClickableViewAccessibility")
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				final int DRAWABLE_RIGHT = 2;

				try {				
					if(event.getAction() == MotionEvent.ACTION_UP) 
					{
						if(event.getX() >= (et_password.getWidth() - et_password.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) 
						{
							et_password.setText("");		    
							return true;
						}
					}
					return false;
				}
				catch(Exception r){}
				return false;
			}
		});

		// set on focus listener for confirm password edit text and hide close icon if not in focus
		et_confirmpassword.setOnFocusChangeListener(new View.OnFocusChangeListener()
		{
			@Override
			public void onFocusChange(View v, boolean hasFocus) 
			{
				fun_hide_close_icon(et_confirmpassword);

			}
		});

		// set text change listener on confirm password to make visible and gone close icon
		et_confirmpassword.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) 
			{
				fun_hide_close_icon(et_confirmpassword);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override
			public void afterTextChanged(Editable s) {}
		});

		// set on touch listener on confirm password to reset edit text on click of close icon
		et_confirmpassword.setOnTouchListener(new View.OnTouchListener() 
		{
			@SuppressLint("ClickableViewAccessibility")
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				final int DRAWABLE_RIGHT = 2;

				try {				
					if(event.getAction() == MotionEvent.ACTION_UP) 
					{
						if(event.getX() >= (et_confirmpassword.getWidth() - et_confirmpassword.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) 
						{
							et_confirmpassword.setText("");		    
							return true;
						}
					}
					return false;
				}
				catch(Exception r){}
				return false;
			}
		});

		// set on focus listener for phone edit text and hide close icon if not in focus
		et_phone.setOnFocusChangeListener(new View.OnFocusChangeListener()
		{
			@Override
			public void onFocusChange(View v, boolean hasFocus) 
			{
				fun_hide_close_icon(et_phone);
				if(hasFocus)
				{
					// firstname and lastname are static and are only written here. The
					// registration paths for country 102 send them; the create button runs this
					// too, so they reflect the name as it stands. Without a comma the whole name
					// goes to firstname and lastname is empty.
					String get_usrename = et_name.getText().toString();
					if(get_usrename.toString().length()>0)
					{
						if(get_usrename.contains(","))
						{
							StringTokenizer tokens = new StringTokenizer( get_usrename, ",");
							firstname = tokens.nextToken();
							lastname = tokens.hasMoreTokens() ? tokens.nextToken() : "";
						}
						else
						{
							firstname = et_name.getText().toString();
							lastname = "";
						}
					}

				}
			}
		});

		// set text change listener on phone to make visible and gone close icon
		et_phone.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) 
			{
				fun_hide_close_icon(et_phone);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override
			public void afterTextChanged(Editable s) {}
		});

		// set on touch listener on phone to reset edit text on click of close icon
		et_phone.setOnTouchListener(new View.OnTouchListener() 
		{
			@SuppressLint("ClickableViewAccessibility")
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				final int DRAWABLE_RIGHT = 2;

				try {				
					if(event.getAction() == MotionEvent.ACTION_UP) 
					{
						if(event.getX() >= (et_phone.getWidth() - et_phone.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) 
						{
							et_phone.setText("");		    
							return true;
						}
					}
					return false;
				}
				catch(Exception r){}
				return false;
			}
		});
		
		// set on focus listener for unit edit text and hide close icon if not in focus
		et_unit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				fun_hide_close_icon(et_unit);
			}
		});
		
		// set text change listener on unit to make visible and gone close icon
		et_unit.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) 
			{
				fun_hide_close_icon(et_unit);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override
			public void afterTextChanged(Editable s) {}
		});

		// set on touch listener on unit to reset edit text on click of close icon
		et_unit.setOnTouchListener(new View.OnTouchListener() 
		{
			@SuppressLint("ClickableViewAccessibility")
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				final int DRAWABLE_RIGHT = 2;

				try {				
					if(event.getAction() == MotionEvent.ACTION_UP) 
					{
						if(event.getX() >= (et_unit.getWidth() - et_unit.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) 
						{
							et_unit.setText("");		    
							return true;
						}
					}
					return false;
				}
				catch(Exception r){}
				return false;
			}
		});
		
		// set on focus listener for confirm cell edit text and hide close icon if not in focus
		et_conf_phone.setOnFocusChangeListener(new View.OnFocusChangeListener()
		{
			@Override
			public void onFocusChange(View v, boolean hasFocus) 
			{
				fun_hide_close_icon(et_conf_phone);

			}
		});

		// set text change listener on confirm cell to make visible and gone close icon
		et_conf_phone.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) 
			{
				fun_hide_close_icon(et_conf_phone);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override
			public void afterTextChanged(Editable s) {}
		});

		// set on touch listener on confirm cell to reset edit text on click of close icon
		et_conf_phone.setOnTouchListener(new View.OnTouchListener() 
		{
			@SuppressLint("ClickableViewAccessibility")
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				final int DRAWABLE_RIGHT = 2;

				try {				
					if(event.getAction() == MotionEvent.ACTION_UP) 
					{
						if(event.getX() >= (et_conf_phone.getWidth() - et_conf_phone.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) 
						{
							et_conf_phone.setText("");		    
							return true;
						}
					}
					return false;
				}
				catch(Exception r){}
				return false;
			}
		});
		

		// set on focus listener for email edit text and hide close icon if not in focus
		et_mail.setOnFocusChangeListener(new View.OnFocusChangeListener()
		{
			@Override
			public void onFocusChange(View v, boolean hasFocus) 
			{
				fun_hide_close_icon(et_mail);

			}
		});

		// set text change listener on email to make visible and gone close icon
		et_mail.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) 
			{
				fun_hide_close_icon(et_mail);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override
			public void afterTextChanged(Editable s) {}
		});

		// set on touch listener on email to reset edit text on click of close icon
		et_mail.setOnTouchListener(new View.OnTouchListener() 
		{
			@SuppressLint("ClickableViewAccessibility")
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				final int DRAWABLE_RIGHT = 2;

				try {				
					if(event.getAction() == MotionEvent.ACTION_UP) 
					{
						if(event.getX() >= (et_mail.getWidth() - et_mail.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) 
						{
							et_mail.setText("");		    
							return true;
						}
					}
					return false;
				}
				catch(Exception r){}
				return false;
			}
		});
		
     // go to sign in screen on click of sign in button
		btn_signin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(RegistratinActivity.this, LoginActivity.class);
				// LoginActivity is started without finishing, so this screen stays on the back
				// stack.
				startActivity(i);
			}
		});

		// register user on click of create account
		btn_createaccount.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Splits the name as it stands now into firstname and lastname.
				et_phone.getOnFocusChangeListener().onFocusChange(et_phone, true);
				if(Integer.parseInt(Constant.product_id) == 31 && rb_yes.isChecked()){
					// && short-circuits, so fun_validation2 runs only after fun_validation passes,
					// and at most one alert is shown.
					if(fun_validation() && fun_validation2()){
						// For country 102, email is optional: an empty field is sent as "", and a
						// non-empty one must pass isValidEmail.
						if(int_country_code == 102){
							if(et_mail.getText().length()>0)
							{

								if(Utils.isValidEmail(et_mail.getText().toString()))
								{
									registerTask task = new registerTask(context);
									// The member path appends the selected project number
									// (int_store_no, 0 if none was picked) and the trimmed unit
									// text to the parameters.
									task.execute("andphone", Utils.fetchMacId(context), firstname, lastname, "", "" ,"" ,"" ,"" ,et_mail.getText().toString().trim(),et_phone.getText().toString().trim(),et_password.getText().toString().trim(),String.valueOf(int_country_code),String.valueOf(int_store_no),et_unit.getText().toString().trim());	
								}	
								else									
									Utils.showAlert(context, "Please enter valid email ID");	
							}
							else
							{
								registerTask task = new registerTask(context);
								task.execute("andphone", Utils.fetchMacId(context), firstname, lastname,"","","","","",et_mail.getText().toString().trim(),et_phone.getText().toString().trim(),et_password.getText().toString().trim(),String.valueOf(int_country_code),String.valueOf(int_store_no),et_unit.getText().toString().trim());	
			
							}

						}else {

							// For every other country, email is required and must be valid. The
							// whole name is sent as the first name without splitting.
							if(Utils.checkForNull(et_mail))
							{
								if(Utils.isValidEmail(et_mail.getText().toString()))
								{
									registerTask task = new registerTask(context);
									task.execute("andphone", Utils.fetchMacId(context), et_name.getText().toString(), "","","" ,"" ,"" ,"",et_mail.getText().toString().trim(),et_phone.getText().toString().trim(),et_password.getText().toString().trim(),String.valueOf(int_country_code),String.valueOf(int_store_no),et_unit.getText().toString().trim());	
								}else
									Utils.showAlert(context, "Please enter valid email ID");	

							}else
							{
								Utils.showAlert(context, "Please enter email ID");										

							}
						}
					}
				}else{
					
					// The non-member path uses only fun_validation and sends empty strings for the
					// project and unit slots.
					if(fun_validation())
					{
						if(int_country_code == 102){
							if(et_mail.getText().length()>0)
							{

								if(Utils.isValidEmail(et_mail.getText().toString()))
								{
									registerTask task = new registerTask(context);
									task.execute("andphone", Utils.fetchMacId(context), firstname, lastname,"","","","","",et_mail.getText().toString().trim(),et_phone.getText().toString().trim(),et_password.getText().toString().trim(),String.valueOf(int_country_code),"","");	
								}	
								else									
									Utils.showAlert(context, "Please enter valid email ID");	


							}
							else
							{
								registerTask task = new registerTask(context);
								task.execute("andphone", Utils.fetchMacId(context), firstname,lastname,"","","","","",et_mail.getText().toString().trim(),et_phone.getText().toString().trim(),et_password.getText().toString().trim(),String.valueOf(int_country_code),"","");	
			
							}

						}else {

							if(Utils.checkForNull(et_mail))
							{
								if(Utils.isValidEmail(et_mail.getText().toString()))
								{
									registerTask task = new registerTask(context);
									task.execute("andphone", Utils.fetchMacId(context), et_name.getText().toString(),"","","" ,"" ,"" ,"",et_mail.getText().toString().trim(),et_phone.getText().toString().trim(),et_password.getText().toString().trim(),String.valueOf(int_country_code),"","");	
								}else
									Utils.showAlert(context, "Please enter valid email ID");	


							}else
							{
								Utils.showAlert(context, "Please enter email ID");										

							}
						}
					}
				}
			}
		});
	}

	/**
	 * Binds every field and hides the close icons at start. The picker lists are created empty so
	 * they are never null before a dialog opens.
	 */
	public void fun_initialize(){	
		et_name = (EditText) findViewById(R.id.et_name);
		et_country = (EditText) findViewById(R.id.et_country);
		et_country.setHint("- Country -");
		et_proj = (EditText) findViewById(R.id.et_proj);
		et_proj.setHint("- Project -");
		et_unit = (EditText) findViewById(R.id.et_unit);
		et_password = (EditText) findViewById(R.id.et_password);
		et_confirmpassword = (EditText) findViewById(R.id.et_confirmpass);
		et_phone = (EditText) findViewById(R.id.et_phone);
		et_conf_phone = (EditText) findViewById(R.id.et_confirmphone);

		et_mail = (EditText) findViewById(R.id.et_email);
		rb_yes =(RadioButton) findViewById(R.id.checkBox1);
		rb_no = (RadioButton) findViewById(R.id.checkBox2);
		btn_signin = (Button) findViewById(R.id.btn_signin);
		btn_createaccount = (Button) findViewById(R.id.btn_createaccount);		
		tr_unit = (TableRow) findViewById(R.id.tr_unit);
		tr_proj = (TableRow) findViewById(R.id.tr_proj);

		// hide close icon for the edit texts
		fun_hide_close_icon(et_name);
		fun_hide_close_icon(et_password);
		fun_hide_close_icon(et_confirmpassword);
		fun_hide_close_icon(et_phone);
		fun_hide_close_icon(et_conf_phone);
		fun_hide_close_icon(et_mail);

		array_sort = new ArrayList<String>();
		arr_title=new ArrayList<String>();  
	}
	
	/**
	 * Only called on the member path. A project must be chosen, and the unit must be non-empty and
	 * shorter than 10 characters: "A-12" passes, "1234567890" (10 chars) fails.
	 */
	public boolean fun_validation2()
	{
		boolean blnResult = true;
	
		       if(Integer.parseInt(Constant.product_id) == 31){
		           if(Utils.checkForNull(et_proj)){
			         if(!Utils.checkForNull(et_unit) || (et_unit.getText().length()>=10)){
			    	 et_unit.requestFocus();
			         Utils.showAlert(context, "Please enter a valid Unit number");
			         blnResult = false; 
		       }
		     }else {
		    	 et_proj.requestFocus();
		         Utils.showAlert(context, "Please select a Project");
		         blnResult = false; 
			      }
		       }
		return blnResult;
	}
	
	/**
	 * Checks run in this order: name, country, cell, confirm cell, password, confirm password,
	 * member choice. The first failure focuses its field where there is one, shows a single alert
	 * and returns false.
	 */
	public boolean fun_validation()
	{
		boolean blnResult = true;
		
		if(Utils.checkForNull(et_name))
		{
			// -1 means no country has been picked from the dialog yet.
			if(int_country_code != -1)
			{
				if(Utils.checkForNull(et_phone))
				{
					// The cell must be exactly 10 characters after trimming. An 8-character entry
					// fails here before the confirm cell is checked.
					if(et_phone.getText().toString().trim().length() != 10)
					{
						et_phone.requestFocus();
						Utils.showAlert(context, "Please enter valid cell");
						blnResult = false; 
					}
					else if(Utils.checkForNull(et_conf_phone))
					{                 
						if(Utils.checkForMatchPass(et_phone, et_conf_phone))
						{
							if(Utils.checkForNull(et_password))
							{
								if(Utils.checkForNull(et_confirmpassword))
								{
									if(Utils.checkForMatchPass(et_password, et_confirmpassword))
									{
										// The yes/no question is checked only when it is shown,
										// that is, when the user is not the guest, which forces
										// member mode.
										if(Integer.parseInt(Constant.product_id) == 31 && !Variable.var_registercell.equals(Constant.guest_user_id))
										{    
                                            if(!rb_yes.isChecked() && !rb_no.isChecked())
                                            {
												rb_yes.requestFocus();
												Utils.showAlert(context, "Please Select One Option");
												blnResult = false; 												
                                            }else {
                                            	// Both buttons checked at once can only occur
                                            	// because the group is not enforced by a RadioGroup,
                                            	// so it is rejected the same as none checked.
                                            	if (rb_yes.isChecked() && rb_no.isChecked()){
    												rb_yes.requestFocus();
    												Utils.showAlert(context, "Please Select One Option");
    												blnResult = false; 	
                                            	}
                                            }										
										}
									}
									else
									{
										et_confirmpassword.requestFocus();
										Utils.showAlert(context, "Password and confirm password must be same");
										blnResult = false; 
									}
								}	
								else
								{
									et_confirmpassword.requestFocus();
									Utils.showAlert(context, "Please enter confirm password");
									blnResult = false; 
								}
							}
							else
							{
								et_password.requestFocus();
								Utils.showAlert(context, "Please enter password");
								blnResult = false; 
							}
						}
						else
						{
							et_conf_phone.requestFocus();
							Utils.showAlert(context, "Cell and confirm cell must be same");	
							blnResult = false; 
						}
					}
					else
					{
						et_conf_phone.requestFocus();
						Utils.showAlert(context, "Please enter confirm cell");	
						blnResult = false; 
					}
				}
				else
				{
					et_phone.requestFocus();
					Utils.showAlert(context, "Please enter cell");
					blnResult = false; 
				}
			}
			else
			{

				Utils.showAlert(context, "Please select country");
				blnResult = false; 
			}
		}
		else
		{
			et_name.requestFocus();
			Utils.showAlert(context, "Please enter your name");
			blnResult = false; 
		}
		return blnResult;
	}

	// function to hide or show close icon on edit text
	public void fun_hide_close_icon(EditText edittext)
	{
		if(edittext.hasFocus())
		{
			if(edittext.getText().toString().length() > 0)
				edittext.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.closesmall, 0);
			else
				edittext.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
		}
		else
			edittext.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
	}
	
	/**
	 * Rebuilds both lists from Variable.arr_profileProjectList on every open. They are the same
	 * fields the country picker uses, so opening one picker replaces the other's lists.
	 */
	public void show_proj_list()
	{
		AlertDialog.Builder myDialog = new AlertDialog.Builder(context);

		final EditText editText = new EditText(context);//add edit text for searching project
		editText.setHint("Search project...");

		final ListView listview = new ListView(context);//listview used to select project from list

		array_sort = new ArrayList<String>();//filtered list shown in the listview
		arr_title=new ArrayList<String>();//full list used for filtering

		// populate arraylist values from project list
		for (HashMap<String, String> map : Variable.arr_profileProjectList)
		{
			for (Map.Entry<String, String> mapEntry : map.entrySet()) 
			{
				String store_no = mapEntry.getKey();
				String store_name = mapEntry.getValue();

				// Entries are "key-value". On selection the text before the first '-' is parsed
				// with parseInt, so project keys must be integer text.
				array_sort.add(store_no + "-" + store_name);//add project number and name in same arraylist
				arr_title.add(store_no + "-" + store_name);
			}

		}

		Log.e("TEST", "array_sort"+array_sort.size());
		Log.e("TEST", "arr_title"+arr_title.size());
		
		LinearLayout layout = new LinearLayout(context);//used to set layout of alert dialog
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(editText); // Notice this is an add method
		layout.addView(listview);


		myDialog.setView(layout); // Again this is a set method, not add

		CustomAlertAdapter arrayAdapter = new CustomAlertAdapter(RegistratinActivity.this,array_sort);//custom alert dialog adapter
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener()//used to populate project on itemclick
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int which, long id)
			{
				// myAlertDialog2 is assigned when the dialog is shown, and items can only be
				// clicked after that, so it is set here.
				myAlertDialog2.dismiss();

				// array_sort is the filtered list currently backing the adapter, so `which`
				// indexes what the user sees, not the full list.
				String store_name_address = array_sort.get(which);//selected project number and name

				String[] separated = store_name_address.split("-", 2);
				String store_id = separated[0]; 
				String store_name =separated[1];
				strName = store_name;

				// Selecting a project sets the project number sent with registration; the field
				// shows only the name.
				int_store_no = Integer.parseInt(store_id);
				et_proj.setText(strName);			


			}
		});
		listview.setAdapter(arrayAdapter);

		editText.addTextChangedListener(new TextWatcher()//used for listview item search based on project text
		{
			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) 
			{
				editText.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
				textlength = editText.getText().length();
				// Filtering is a case-insensitive substring match on the trimmed query. Entries
				// shorter than the typed text are skipped, and a new adapter is set on every
				// keystroke.
				array_sort.clear();
				for (int i = 0; i < arr_title.size(); i++)//populate project list according to entered text
				{
					if (textlength <= arr_title.get(i).length()) 
					{

						if(arr_title.get(i).toLowerCase().contains(editText.getText().toString().toLowerCase().trim()))
							array_sort.add(arr_title.get(i));
					}
				}

				listview.setAdapter(new CustomAlertAdapter(RegistratinActivity.this,array_sort));

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) 

			{
			}

			@Override
			public void afterTextChanged(Editable s) {
			}

		});

		myDialog.setNegativeButton("Close", new DialogInterface.OnClickListener()//select close or cancel the alertbuilder
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				dialog.dismiss();

			}
		});
		myAlertDialog2 = myDialog.show();
	}

	
	public void show_country_list()//populate list of countries
	{
		AlertDialog.Builder myDialog  = new AlertDialog.Builder(context);

		final EditText editText = new EditText(context);

		editText.setHint("Search country...");
		final ListView listview = new ListView(context);

		// Same "key-value" format as the project list, built from Variable.arr_countryData. The
		// key must parse as an int to become int_country_code.
		array_sort = new ArrayList<String>();
		arr_title=new ArrayList<String>();  				

		// populate arraylist values from country list
		for (HashMap<String, String> map : Variable.arr_countryData)
		{
			for (Map.Entry<String, String> mapEntry : map.entrySet()) 
			{
				String store_no = mapEntry.getKey();
				String store_name = mapEntry.getValue();

				array_sort.add(store_no + "-" + store_name);//add country code and name in same arraylist
				arr_title.add(store_no + "-" + store_name);
			}
		}

		LinearLayout layout = new LinearLayout(context);//used to set layout of alert dialog
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(editText); // Notice this is an add method
		layout.addView(listview);

		myDialog.setView(layout); // Again this is a set method, not add

		CustomAlertAdapter arrayAdapter = new CustomAlertAdapter(RegistratinActivity.this,array_sort);//custom alert dialog adapter
		listview.setAdapter(arrayAdapter);

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener()//used to populate country on itemclick
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int which, long id) 
			{
				// myalertDialog1 is assigned when the dialog is shown, before any item can be
				// clicked.
				myalertDialog1.dismiss();

				String store_name_address = array_sort.get(which);//selected country code and name

				String[] separated = store_name_address.split("-", 2);
				String country_id = separated[0]; 
				String country_name =separated[1];
				strName = country_name;
				et_country.setText(strName);	
				// Setting this is what lets fun_validation's country check pass. Its value decides
				// which email rule the create button applies.
				int_country_code = Integer.parseInt(country_id);
			}
		});
                             
		editText.addTextChangedListener(new TextWatcher()//used for listview item search based on country text
		{
			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) 
			{
				editText.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
				textlength = editText.getText().length();
				array_sort.clear();
				for (int i = 0; i < arr_title.size(); i++)//populate country list according to entered text
				{
					if (textlength <= arr_title.get(i).length()) 
					{

						if(arr_title.get(i).toLowerCase().contains(editText.getText().toString().toLowerCase().trim()))
							array_sort.add(arr_title.get(i));
					}
				}

				listview.setAdapter(new CustomAlertAdapter(RegistratinActivity.this,array_sort));

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {}

			@Override
			public void afterTextChanged(Editable s) {}

		});

		myDialog.setNegativeButton("Close", new DialogInterface.OnClickListener()//select close or cancel the alertbuilder
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				dialog.dismiss();

			}
		});

		myalertDialog1 = myDialog.show();

	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		myalertDialog.dismiss();

		String country_name_address = array_sort.get(position);

		String[] separated = country_name_address.split("-", 2);
		String country_id = separated[0]; 
		String country_name =separated[1];
		if(Integer.parseInt(Constant.product_id) == 31 && clicked){
			clicked = false;
			String strName = country_name;
			int_store_no = Integer.parseInt(country_id);
			et_proj.setText(strName);
		}else{
			String strName = country_name;
			et_country.setText(strName);	
			int_country_code = Integer.parseInt(country_id);
		}
	}

	@Override
	public void onLocationChanged(Location location) {

		latitude = location.getLatitude();
		longitude = location.getLongitude();

	}

	@Override
	protected void onDestroy() {
		// Lets go of the GPS updates asked for in onCreate.
		locationManager.removeUpdates(this);
		super.onDestroy();
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {

	}

	@Override
	public void onProviderDisabled(String provider) {

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId())
		{               
		case android.R.id.home:
		{
			Intent intent = new Intent(this, LoginActivity.class );                
			// Same navigation as back for non-guest users: return to login and clear what is above
			// it.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);

			finish();
			return true;

		}              
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) 
		{
		case KeyEvent.KEYCODE_BACK:
		{
			// Guest users just close this screen. Everyone else is sent to LoginActivity with
			// CLEAR_TOP, which drops the activities above an existing login instance, and this
			// screen finishes.
			if(Variable.var_registercell.equals(Constant.guest_user_id)){
				((Activity) context).finish();
			}else{
				Intent intent = new Intent(this, LoginActivity.class );                
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);

				finish();
			}
			// Consuming back stops the default handling from finishing the activity a second time.
			return true;
		}
		}
		return super.onKeyDown(keyCode, event);
	}
}
