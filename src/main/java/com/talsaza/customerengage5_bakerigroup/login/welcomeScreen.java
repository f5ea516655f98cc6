/*
 * Shows the welcome title and message, then continues the login when the user taps continue. The
 * text comes from the static title and message of getWelcomeMessageTask, as they stand when
 * onCreate runs. If the checkbox is ticked, setFlagForWelcomeTask records the choice and then
 * starts updateGCMIdTask itself. Otherwise updateGCMIdTask starts at once with the same four
 * Variable values.
 */
package com.talsaza.customerengage5_bakerigroup.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.talsaza.customerengage5_bakerigroup.Log;
import com.talsaza.customerengage5_bakerigroup.R;
import com.talsaza.customerengage5_bakerigroup.Variable;

public class welcomeScreen extends Activity {
	int status;
	Context mContext;

	public static AlertDialog alertDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.welcome_screen);
		mContext = this;
		Button btn_cont = (Button) findViewById(R.id.btn_cont);
		final CheckBox checkbox = (CheckBox) findViewById(R.id.checkBox1);
		WebView wv = (WebView) findViewById(R.id.webView1);
		// Html.fromHtml parses the markup, and the string concatenation keeps only its plain text.
		// The WebView therefore gets text without tags, even though the MIME type is HTML.
		wv.loadDataWithBaseURL(null, "" + Html.fromHtml(getWelcomeMessageTask.message), "text/html", "utf-8", "about:blank");

		TextView et_title = (TextView) findViewById(R.id.et_title);
		et_title.setText(getWelcomeMessageTask.title);
		Log.e("TEST", "Slogan" + wv.getContentDescription());

		btn_cont.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (checkbox.isChecked()) {
					setFlagForWelcomeTask setFlagForWelcomeTask = new setFlagForWelcomeTask(
							mContext);
					setFlagForWelcomeTask
							.execute(Variable.var_custIdfirst);

				} else {
					updateGCMIdTask updateGcmIdTask = new updateGCMIdTask(
							mContext);
					updateGcmIdTask
							.execute(Variable.store_id,
									Variable.var_custIdfirst,
									Variable.var_custId, Variable.regId);
				}
			}

		});
	}
}
