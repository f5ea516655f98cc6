/*
 * Shows one notification's title and date, taken from the "Title" and "Date" extras of the
 * launching intent, in a window without a title bar. Pressing back finishes the activity and asks
 * MainActivity to display the screen coded in Variable.flag_for_stack.
 */
package com.talsaza.customerengage5_bakerigroup.notification;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.talsaza.customerengage5_bakerigroup.R;
import com.talsaza.customerengage5_bakerigroup.Variable;
import com.talsaza.customerengage5_bakerigroup.sliderMenu.MainActivity;

public class notifDetailActivity extends Activity {
	Context context;
	TextView txt_title, txt_date;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.notifdetail);

		context = this;
		txt_title = (TextView) findViewById(R.id.txt_title);
		txt_date = (TextView) findViewById(R.id.txt_add_date);
		// getExtras() must be non-null, so the launching intent has to carry extras.
		txt_title.setText(getIntent().getExtras().getString("Title"));
		txt_date.setText(getIntent().getExtras().getString("Date"));
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		MainActivity.displayView(Variable.flag_for_stack);
	}

}
