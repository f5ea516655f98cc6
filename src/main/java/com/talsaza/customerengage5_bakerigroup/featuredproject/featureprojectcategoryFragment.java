/*
 * Shows the project category list. onCreateView clears Variable.arr_itemList, starts
 * fetchfeaturedprojectCategoryListTask and publishes its ExpandableListView through a static
 * field; the task later sets that field's adapter. A header row with a title is added above the
 * list. Only variant 31 shows an options menu, and its home item returns to view 0.
 */
package com.talsaza.customerengage5_bakerigroup.featuredproject;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.talsaza.customerengage5_bakerigroup.Constant;
import com.talsaza.customerengage5_bakerigroup.R;
import com.talsaza.customerengage5_bakerigroup.Variable;
import com.talsaza.customerengage5_bakerigroup.sliderMenu.MainActivity;

import java.util.ArrayList;

public class featureprojectcategoryFragment extends Fragment {
	/**
	 * Static so the fetch task can set the adapter. It is assigned right after execute(), and
	 * onPostExecute cannot run first because it is posted to the main thread that is still inside
	 * this method.
	 */
	public static ExpandableListView expListView;
	Context context;
	/**
	 * Set by the fetch task from TotalNoofRows.
	 */
	public static int totalrecord=0;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,	Bundle savedInstanceState) {
		Variable.arr_itemList = new ArrayList<>();

		View rootView = inflater.inflate(R.layout.categorylist, container, false);
		
		context=getActivity();
		setHasOptionsMenu(true);
		
		// Started before the list view is looked up, which still works because the task's
		// UI-thread callbacks wait for this method to return.
		fetchfeaturedprojectCategoryListTask stylelist = new fetchfeaturedprojectCategoryListTask(context);
		stylelist.execute();
		expListView = (ExpandableListView) rootView.findViewById(R.id.lvExp);
		// Turned off because the adapter draws its own expand and collapse icon in each group row.
		expListView.setGroupIndicator(null);
		
		View headerView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.headerforum, null,
						false);
		// Added before any adapter exists; the task sets the adapter later.
		expListView.addHeaderView(headerView);
		TextView et_title = (TextView) headerView.findViewById(R.id.et_title);
		// The product id selects the app variant
		if (Integer.parseInt(Constant.product_id) == 21) {
			et_title.setText("Projects");
		}else{
			// With product id 31 the title is taken from Variable.style_name.
			et_title.setText(Variable.style_name);
		}
	
		return rootView;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Other variants inflate nothing, so they show no menu items.
		if (Integer.parseInt(Constant.product_id) == 31) {
			inflater.inflate(R.menu.menu_savvy_new, menu);
		}
		
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case R.id.home:

			// Home clears the item-list flag and shows the view with id 0.
			Variable.flag_itemlist_disp = 0;
			Variable.flag_for_stack = 0;
			MainActivity.displayView(Variable.flag_for_stack);
			return true;

		default:
			return super.onOptionsItemSelected(item);
		}
	}

}
