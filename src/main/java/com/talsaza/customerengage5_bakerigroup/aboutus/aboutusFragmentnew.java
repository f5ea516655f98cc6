/*
 * Hosts the list of about-us sections. It inflates the list layout, exposes its ListView and
 * section list through static fields, and starts fetchAboutusTask_tabsview. That task appends to
 * arr_aboutus and attaches an aboutAdapter to lst_view when the response arrives. Because the task
 * reaches these static fields directly, lst_view must be assigned before callTask runs. The
 * options menu offers a home action only for one product id.
 */
package com.talsaza.customerengage5_bakerigroup.aboutus;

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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talsaza.customerengage5_bakerigroup.Constant;
import com.talsaza.customerengage5_bakerigroup.R;
import com.talsaza.customerengage5_bakerigroup.Utils;
import com.talsaza.customerengage5_bakerigroup.Variable;
import com.talsaza.customerengage5_bakerigroup.itemlistmodel;
import com.talsaza.customerengage5_bakerigroup.sliderMenu.MainActivity;

import java.util.ArrayList;

//This Fragment is used to display the list of about-us sections
public class aboutusFragmentnew extends Fragment {

	//Global Variables
	 public static ListView lst_view;
	 /**
	  * Shared with fetchAboutusTask_tabsview, which appends the parsed sections to it. Being
	  * static, it outlives any single fragment instance.
	  */
	 public static ArrayList<itemlistmodel> arr_aboutus=new ArrayList<itemlistmodel>();
	 Context context;
		public static TextView txt_name, txt_address, txt_email, txt_website,
		txt_phno,txt_fax;
		public  static WebView wv_aboutus;

	LinearLayout ll_detail_cart;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		setHasOptionsMenu(true);
		final View rootView = inflater.inflate(R.layout.outletlist, container,
				false);
		// Locate ListView in outletlist.xml
		lst_view = (ListView)rootView.findViewById(R.id.lst_view);
		context = getActivity();
		LinearLayout ll = (LinearLayout)rootView.findViewById(R.id.ll_every);
		Utils.setBackground_black(ll, context);
		ll_detail_cart = (LinearLayout)rootView.findViewById(R.id.ll_detail_cart);
		Utils.setBackground(ll_detail_cart, context);
		setHasOptionsMenu(true);
		// Runs after lst_view and context are set, because the task keeps context for its progress
		// dialog and sets the adapter on lst_view when it completes.
		callTask("");
		return rootView;
	}

	public void callTask(String searchtext)
	{
		// The list is replaced before each fetch so a repeated call doesn't append sections onto
		// the previous results.
		arr_aboutus=new ArrayList<itemlistmodel>();
		// Fetch Data from JSON
		fetchAboutusTask_tabsview task=new fetchAboutusTask_tabsview(context);
		task.execute(searchtext);
	}
	
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

		// The menu is added only when product_id parses to 31; for any other id the fragment adds
		// no items.
		if(Integer.parseInt(Constant.product_id) == 31)
			inflater.inflate(R.menu.menu_savvy_new, menu);
		
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		boolean result=false;
		// Handle item selection
						switch (item.getItemId()) {

						// Home resets the item-list flag and the navigation stack index to 0, then
						// asks MainActivity to display view 0.
						case R.id.home:
							Variable.flag_itemlist_disp=0;

							Variable.flag_for_stack=0;
							MainActivity.displayView(Variable.flag_for_stack);
							result=true;
							break;
						
						default:
							return super.onOptionsItemSelected(item);
						}
		return result;
	}
	
}
