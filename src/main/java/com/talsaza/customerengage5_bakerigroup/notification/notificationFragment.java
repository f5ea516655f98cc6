/*
 * Hosts the notification list and drives its paged loading. onCreateView resets the paging state,
 * adds a title header unless product_id is 31, attaches EndlessScrollListener and starts
 * fetchNotificationTask for page 1 with ten rows per page. The list view, adapter, header text
 * view and paging counters are public statics that fetchNotificationTask writes into after each
 * response. When the list is scrolled to its last row, the listener requests the next page while
 * more records remain.
 */
package com.talsaza.customerengage5_bakerigroup.notification;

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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talsaza.customerengage5_bakerigroup.Constant;
import com.talsaza.customerengage5_bakerigroup.R;
import com.talsaza.customerengage5_bakerigroup.Utils;
import com.talsaza.customerengage5_bakerigroup.Variable;
import com.talsaza.customerengage5_bakerigroup.sliderMenu.MainActivity;

public class notificationFragment extends Fragment {
	Context context;
	public static ListView listView;

	public static notificationAdapter adapter;

	/**
	 * curretPage is the 1-based page last requested; totrecord is the server total, stored by
	 * fetchNotificationTask after each response.
	 */
	public static int curretPage = 1, totrecord = 0;

	/**
	 * Assigned only when product_id is not 31; otherwise it stays at its previous value.
	 */
	public static TextView et_title;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.notification, container,
				false);

		setHasOptionsMenu(true);
		MainActivity.tb_topbar.setVisibility(View.GONE);
		LinearLayout ll_detail_cart = (LinearLayout) rootView
				.findViewById(R.id.ll_detail_cart);
		LinearLayout ll_main_cart = (LinearLayout) rootView
				.findViewById(R.id.ll_every);
		context = getActivity();
		Utils.setBackground_black(ll_main_cart, context);

		LinearLayout ll_detail_cart1 = (LinearLayout) rootView
				.findViewById(R.id.ll_detail_cart);

		Utils.setBackground(ll_detail_cart1, context);
		setHasOptionsMenu(true);
		context = getActivity();
		
		Variable.isFromNotify = false;
		// These resets make the first fetch install a new adapter instead of notifying an old one,
		// and restart paging at page 1.
		Variable.flag_loadmore = 0;
		curretPage = 1;
		listView = (ListView) rootView.findViewById(R.id.lv_notification);
		LayoutInflater inflater1 = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View header = inflater1.inflate(R.layout.headerforum, null,
				false);
		// The header takes position 0, so list counts and positions include it.
		if(Integer.parseInt(Constant.product_id) != 31){
			listView.addHeaderView(header);
			et_title = (TextView) header.findViewById(R.id.et_title);
			et_title.setText("Notifications");
		}
		listView.setOnScrollListener(new EndlessScrollListener());
		// Fetch Notifications
		fetchNotificationTask fetchTask = new fetchNotificationTask(context);
		// Both calls differ only in the customer ID: var_custIdfirst when no store is selected,
		// var_custId otherwise. The argument order must match the parameter indices that
		// fetchNotificationTask reads.
		if (Variable.store_id.equals("")) {
            fetchTask.execute("Add_date",
                    "DESC", "",
                    "10",
                    String.valueOf(curretPage),
                    "1",
                    String.valueOf(Variable.var_custIdfirst)
            );
        } else {
            fetchTask.execute("Add_date",
                    "DESC", "",
                    "10",
                    String.valueOf(curretPage),
                    "1",String.valueOf(Variable.var_custId)
            );
        }
		
		

		return rootView;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// The options menu is inflated only for product 31.
		if(Integer.parseInt(Constant.product_id) == 31)
			inflater.inflate(R.menu.menu_savvy_new, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {

		// Home resets the item-list flag and shows screen 0.
		case R.id.home:
			Variable.flag_itemlist_disp = 0;
			Variable.flag_for_stack = 0;
			MainActivity.displayView(Variable.flag_for_stack);
			return true;
		
		default:
			return super.onOptionsItemSelected(item);

		}

	}
	/**
	 * Loads further pages when scrolling settles at the bottom of the list; onScroll does nothing.
	 */
	class EndlessScrollListener implements AbsListView.OnScrollListener {

		public EndlessScrollListener() {

		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

		}

		@Override
		public void onScrollStateChanged(AbsListView view,
				int scrollState) {
			// Load the next page once the list has been scrolled to its end
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
				// The list counts as reaching the bottom when the last visible position reaches
				// the final item, header included.
				if (view.getLastVisiblePosition() >= view.getCount() - 1) {
					// For example, with totrecord 25: 1*10 < 25 loads page 2, 2*10 < 25 loads page
					// 3, and 3*10 is not below 25, so loading stops; while totrecord is still 0
					// before the first reply, nothing loads.
					if (curretPage * 10 < totrecord) {
						curretPage++;
						// Setting flag_loadmore to 1 makes fetchNotificationTask notify the
						// existing adapter and keep the scroll position near the previous last
						// row.
						Variable.flag_loadmore = 1;
						// Fetch Notification
						fetchNotificationTask fetchTask = new fetchNotificationTask(
								context);
						if (Variable.store_id.equals("")) {
				            fetchTask.execute("Add_date",
				                    "DESC", "",
				                    "10",
				                    String.valueOf(curretPage),
				                    "1",
				                    String.valueOf(Variable.var_custIdfirst)
				            );
				        } else {
				            fetchTask.execute("Add_date",
				                    "DESC", "",
				                    "10",
				                    String.valueOf(curretPage),
				                    "1",String.valueOf(Variable.var_custId)
				            );
				        }}

				}
			}
		}

	}
}
