/*
 * Fragment that renders Variable.disclaimer as HTML. It offers a home menu item that resets the
 * navigation flags and returns MainActivity to view 0.
 */
package com.talsaza.customerengage5_bakerigroup.disclaimer;

import android.app.Fragment;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talsaza.customerengage5_bakerigroup.R;
import com.talsaza.customerengage5_bakerigroup.Variable;
import com.talsaza.customerengage5_bakerigroup.sliderMenu.MainActivity;

/**
 * Shows the disclaimer that the brand configuration (GetProductDetails_Json_V1) put in
 * Variable.disclaimer.
 */
public class disclaimerFragment extends Fragment {

	TextView txt_disclaimer;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.disclaimer, container,
				false);

		txt_disclaimer = (TextView) rootView.findViewById(R.id.txt_disclaimer);
		// The text is read once per view creation, so a later change to Variable.disclaimer shows
		// only when the view is recreated.
		txt_disclaimer.setText(Html.fromHtml(Variable.disclaimer));

		// Without this call onCreateOptionsMenu is never invoked and the home item never appears.
		setHasOptionsMenu(true);

		return rootView;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.menu_savvy_new, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.home:
			// Both flags are zeroed before displayView runs, and flag_for_stack is its argument,
			// so view 0 is requested.
			Variable.flag_itemlist_disp = 0;
			Variable.flag_for_stack = 0;
			MainActivity.displayView(Variable.flag_for_stack);
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
}
