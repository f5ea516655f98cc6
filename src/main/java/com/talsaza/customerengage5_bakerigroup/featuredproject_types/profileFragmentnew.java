/*
 * Shows the profile section list. onCreateView inflates the list layout, resets
 * Variable.str_propertyid to 0 and binds a profileAdapter over the shared Variable.arr_aboutus
 * list. It also enables an options menu whose home item resets both display flags to 0 and redraws
 * through MainActivity.displayView.
 */
package com.talsaza.customerengage5_bakerigroup.featuredproject_types;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.talsaza.customerengage5_bakerigroup.Constant;
import com.talsaza.customerengage5_bakerigroup.R;
import com.talsaza.customerengage5_bakerigroup.Variable;
import com.talsaza.customerengage5_bakerigroup.sliderMenu.MainActivity;

public class profileFragmentnew extends Fragment {
	Context context;
	public static TextView txt_phno;
	public static TextView txt_fax;
	public static TextView txt_address;
	public static TextView txt_email;
	public static TextView txt_website;
	public static TextView txt_name;
	public static WebView wv_aboutus;
	public static ListView lst_view;	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.outletlist, container,false);
		lst_view=(ListView)rootView.findViewById(R.id.lst_view);

		context = getActivity();
		
		// Without this, the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
		// called.
		setHasOptionsMenu(true);
		Variable.str_propertyid=0;
		
		// The adapter keeps this same list object, so rows reflect whatever Variable.arr_aboutus
		// holds when the list is drawn.
		profileAdapter adpt = new profileAdapter(context, Variable.arr_aboutus);
		lst_view.setAdapter(adpt);

		return rootView;
	}
	
	
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		// The menu is inflated only when Constant.product_id parses to 31; for any other id the
		// fragment adds no items. The id must be an integer string for parseInt.
		if(Integer.parseInt(Constant.product_id)==31)
		{
			inflater.inflate(R.menu.menu_savvy_new, menu);
		}
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {

		case R.id.home:
			Variable.flag_itemlist_disp=0;
			Variable.flag_for_stack = 0;
			MainActivity.displayView(Variable.flag_for_stack);
			return true;
		default:
			// Items this fragment does not handle go to the default handling.
			return super.onOptionsItemSelected(item);
		}
	}
}
