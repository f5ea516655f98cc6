/*
 * Shows a paged list of events and loads further pages as the user scrolls to the end.
 * onCreateView resets paging to page 1, inflates the layout, attaches EndlessScrollListener and
 * calls callTask, which starts a fetchEventTask. That task fills Variable.arr_eventlist. Through
 * this class's static fields, it then either installs a new adapter or notifies the existing one.
 * The scroll listener raises currentPage and sets Variable.flag_loadmore to 1 before calling
 * callTask, so the task knows to append.
 */
package com.talsaza.customerengage5_bakerigroup.event;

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
import android.widget.AbsListView;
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

public class eventFragment extends Fragment  {
	/**
	 * These static fields are shared with fetchEventTask, which reads lst_view, adapter and
	 * currentPage and writes totalrecord and adapter when a page arrives.
	 */
	public static ListView lst_view;

	public static TextView txt_website, txt_address, txt_name, txt_email, txt_phno,
			txt_fax;
	public static WebView wv_aboutus;
	public static eventAdapter adapter;
	public static int currentPage = 1, totalrecord;
	public static ArrayList<itemlistmodel> arr_aboutus = new ArrayList<itemlistmodel>();
	Context context;
	public static boolean flag_for_muvie = true;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context = getActivity();
		// Resetting the load-more flag and page here makes the first fetch build a fresh adapter
		// in fetchEventTask instead of notifying an existing one.
		Variable.flag_loadmore = 0;
		currentPage = 1;
		setHasOptionsMenu(true);
		View rootView = inflater.inflate(R.layout.eventlist, container, false);
		lst_view = (ListView) rootView.findViewById(R.id.lst_view);
		
		LayoutInflater inflater1 = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View convertView = inflater1.inflate(R.layout.headerforum, null, false);

		LinearLayout ll = (LinearLayout) rootView.findViewById(R.id.ll_back);
		LinearLayout ll2 = (LinearLayout) rootView.findViewById(R.id.Everything);

		Utils.setBackground_black(ll, context);
		Utils.setBackground(ll2, context);

		lst_view.setOnScrollListener(new EndlessScrollListener());
		callTask();
		return rootView;
	}

	// Fetches the current page of events; a larger page is requested when
	// opened from a notification.
	public void callTask() {
		if (Variable.id_from_notify != 0) {
			fetchEventTask task = new fetchEventTask(context);
			// Arguments are positional and match fetchEventTask's params: sort column, sort
			// direction, page size, page number, search text, status, customer id.
			task.execute("startdatevalue", "asc", "100",
					String.valueOf(currentPage), "", "0",
					Variable.var_custIdfirst);
		} else {
			fetchEventTask task = new fetchEventTask(context);
			task.execute("startdatevalue", "asc", "20",
					String.valueOf(currentPage), "", "0",
					Variable.var_custIdfirst);
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// The menu is inflated only when the product id parses to 31; a non-numeric id throws
		// NumberFormatException.
		if (Integer.parseInt(Constant.product_id) == 31) {
			inflater.inflate(R.menu.menu_savvy_new, menu);

		}

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

			case R.id.home:
			Variable.flag_itemlist_disp = 0;
			Variable.flag_for_stack = 0;
			MainActivity.displayView(Variable.flag_for_stack);
			return true;

		default:
			return super.onOptionsItemSelected(item);
		}

	}

	// Loads the next page once the list is scrolled to its end.
	class EndlessScrollListener implements AbsListView.OnScrollListener {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {

			// Paging is off when the screen was opened from a notification, where the single
			// request already asks for 100 rows.
			if (Variable.id_from_notify == 0) {
				if (scrollState == SCROLL_STATE_IDLE
						&& view.getLastVisiblePosition() >= view.getCount() - 1) {
					// The 20 must match the page size sent in callTask. For example, on page 2
					// with 45 records, 40 < 45 loads page 3; on page 3, 60 >= 45 stops paging.
					if (currentPage * 20 < totalrecord) {
						currentPage = currentPage + 1;
						Variable.flag_loadmore = 1;
						callTask();
					}
				}
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {

		}
	}

}
