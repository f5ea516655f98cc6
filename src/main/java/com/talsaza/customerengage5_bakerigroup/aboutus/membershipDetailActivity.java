/*
 * Shows a form where the user picks one of four membership types by checkbox and enters an email
 * address, then sends a membership-form request. The four checkbox listeners share the
 * membershipType field: checking a box stores 1–4 and swaps the drawables so only that box shows
 * the checked image, and unchecking a box resets the field to -1. Submit checks in this order: the
 * email is not blank, the email has a valid format, and a type is chosen. Only then does it start
 * sendmembershiprequest with the trimmed email and the type as a string. The back image closes the
 * activity.
 */
package com.talsaza.customerengage5_bakerigroup.aboutus;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;

import com.talsaza.customerengage5_bakerigroup.R;
import com.talsaza.customerengage5_bakerigroup.Utils;

public class membershipDetailActivity extends Activity {
	Context context;
	Button btn_submit;
	EditText et_email;
	/**
	 * -1 means no type is chosen, and submit refuses to send while it holds -1; the checkbox
	 * listeners set values 1 to 4.
	 */
	int membershipType = -1;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView adds content, or Android throws
		// at runtime.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.membership);
		
		// Kept so the anonymous listeners and the request task can show alerts and dialogs against
		// this activity.
		context = this;
		
		final CheckBox checkBox1 = (CheckBox) findViewById(R.id.checkBox1);
		final CheckBox checkBox2 = (CheckBox) findViewById(R.id.CheckBox2);
		final CheckBox checkBox3 = (CheckBox) findViewById(R.id.CheckBox3);
		final CheckBox checkBox4 = (CheckBox) findViewById(R.id.CheckBox4);
		et_email = (EditText) findViewById(R.id.et_emailid);
		btn_submit = (Button) findViewById(R.id.btn_submit);
		ImageView back = (ImageView) findViewById(R.id.img_view_back);
		
		
		back.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		btn_submit.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Blank input is tested first, so "   " trims to length 0 and gets the enter-email
				// alert rather than the invalid-email alert.
				if (et_email.getText().toString().trim().length() <= 0) {
					
					Utils.showAlert(context, "Please enter Email ID to receive membership form");
				}
				else if (Utils.isValidEmail(et_email.getText().toString().trim())) {
					// The email format is checked before the type, so an invalid email with no
					// type shows only the email alert.
					if (membershipType == -1) {
						Utils.showAlert(context, "Please select membership form type");
					}
					else {
					// A new task is built on each click because an AsyncTask instance can be
					// executed only once.
					sendmembershiprequest task = new sendmembershiprequest(context);
					task.execute(et_email.getText().toString().trim(), String.valueOf(membershipType));
					}
					
				}
				else {
					Utils.showAlert(context, "Please enter valid email-ID");
				}
			}
		});
		
		
		
		checkBox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
	        @Override
	        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	        	
	        	if (isChecked) {
	        		// Only the button images of the other boxes are reset here, and their checked
	        		// state is left unchanged.
	        		membershipType = 1;
	        		checkBox1.setButtonDrawable(R.drawable.checked);
	        		checkBox2.setButtonDrawable(R.drawable.uncheck);
					checkBox3.setButtonDrawable(R.drawable.uncheck);
					checkBox4.setButtonDrawable(R.drawable.uncheck);
	        		}
	        		
	        	else {
	        		checkBox1.setButtonDrawable(R.drawable.uncheck);
	        		// Unchecking this box clears the type to -1, so submit asks for a type again.
	        		membershipType = -1;
	        	}
	        }
	    });
		checkBox2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
	        @Override
	        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	        	
	        	if (isChecked) {
	        		// The same pattern as the first box, with type 2.
	        		membershipType = 2;
	        		checkBox2.setButtonDrawable(R.drawable.checked);
	        		checkBox1.setButtonDrawable(R.drawable.uncheck);
					checkBox3.setButtonDrawable(R.drawable.uncheck);
					checkBox4.setButtonDrawable(R.drawable.uncheck);
	        	   }
	        	else {
	        		checkBox2.setButtonDrawable(R.drawable.uncheck);
	        		membershipType = -1;
	        	}
	        }
	    });
		checkBox3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
	        @Override
	        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	        	if (isChecked) {
	        		// The same pattern as the first box, with type 3.
	        		membershipType = 3;
	        		checkBox3.setButtonDrawable(R.drawable.checked);
	        		checkBox2.setButtonDrawable(R.drawable.uncheck);
					checkBox1.setButtonDrawable(R.drawable.uncheck);
					checkBox4.setButtonDrawable(R.drawable.uncheck);
        	   }
        	else {
        		checkBox3.setButtonDrawable(R.drawable.uncheck);
        		membershipType = -1;
        	}
	        }
	    });
		checkBox4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
	        @Override
	        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	        	
	        	if (isChecked) {
	        		// The same pattern as the first box, with type 4.
	        		membershipType = 4;
	        		checkBox4.setButtonDrawable(R.drawable.checked);
	        		checkBox2.setButtonDrawable(R.drawable.uncheck);
					checkBox3.setButtonDrawable(R.drawable.uncheck);
					checkBox1.setButtonDrawable(R.drawable.uncheck);
	        	   }
	        	else {
	        		checkBox4.setButtonDrawable(R.drawable.uncheck);
	        		membershipType = -1;
	        	}
	        }
	    });

	}

}
