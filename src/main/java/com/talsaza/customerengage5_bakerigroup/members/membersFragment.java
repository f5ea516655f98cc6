/*
 * Shows the customer request list and loads it 20 rows per page as the user scrolls. onCreateView
 * resets the load-more flag, attaches the scroll listener and starts the first fetch through
 * call_task. The static adapter, listView and currentPage are shared with fetchMembersListTask,
 * which binds or extends the list, and with callReplyCustomerRequest, which refreshes it. When
 * scrolling stops at the last row and more records remain, currentPage is increased and the next
 * page is appended.
 */
package com.talsaza.customerengage5_bakerigroup.members;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.talsaza.customerengage5_bakerigroup.Constant;
import com.talsaza.customerengage5_bakerigroup.R;
import com.talsaza.customerengage5_bakerigroup.Variable;
import com.talsaza.customerengage5_bakerigroup.sliderMenu.MainActivity;

import java.util.ArrayList;

public class membersFragment extends Fragment {

	Context context;
	/**
	 * Assigned by fetchMembersListTask and refreshed by callReplyCustomerRequest.
	 */
	public static memberListAdapter adapter;
	public static ListView listView;

	/**
	 * One-based page number; fetchMembersListTask reads it to scroll to the first row of a new
	 * page.
	 */
	public static int currentPage = 1;
	String sortBy = "CustName";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.members, container, false);

		// To identify that this page has its own menu
		setHasOptionsMenu(true);

		// Reset the load-more flag
		Variable.flag_loadmore = 0;

		context = getActivity();
		fun_initialize(rootView);

		return rootView;

	}

	private void fun_initialize(View root) {

		listView = (ListView) root.findViewById(R.id.orderhistory_listview);

		
		listView.setOnScrollListener(new EndlessScrollListener());
		
		call_task();
	
	}

	private void call_task() {
		// A fresh load starts at the first page; load more appends the next page
		if (Variable.flag_loadmore != 1) {
			currentPage = 1;
			Variable.arr_members = new ArrayList<membersModel>();
		}
		fetchMembersListTask task = new fetchMembersListTask(context);

		// The arguments are sort column, direction, page size, page number and an empty store
		// number. The "20" must agree with the page arithmetic in the scroll listener and in
		// fetchMembersListTask.
		task.execute(sortBy, "ASC", "20", String.valueOf(currentPage), "");

	}

	// On load more
		class EndlessScrollListener implements AbsListView.OnScrollListener {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (scrollState == SCROLL_STATE_IDLE) {
					// For example, with totalRecord "45": on page 2, 40 < 45, so page 3 is loaded;
					// on page 3, 60 >= 45, so loading stops.
					if (view.getLastVisiblePosition() >= view.getCount() - 1
							&& (currentPage * 20) < Integer.parseInt(fetchMembersListTask.totalRecord
									.trim())) {

						// The page is increased and the flag set before call_task, so the request
						// asks for the next page and its rows are appended rather than replacing
						// the list.
						currentPage = currentPage + 1;
						Variable.flag_loadmore = 1;
						call_task();

					}
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

			}
		}

	// Options Menu
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// The menu is added only when Constant.product_id parses to 31; otherwise this page shows
		// no menu items of its own.
		if (Integer.parseInt(Constant.product_id) == 31) {
			inflater.inflate(R.menu.menu_savvy_new, menu);
		}

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = true;
		switch (item.getItemId()) {

		case R.id.home:
			// Go to Home frag
			Variable.flag_itemlist_disp = 0;
			// flag_for_stack is reset to 0 and passed on, so displayView receives 0 to choose the
			// screen.
			Variable.flag_for_stack = 0;
			MainActivity.displayView(Variable.flag_for_stack);

			break;

		default:
			handled = super.onOptionsItemSelected(item);
		}
		return handled;
	}

}
