/*
 * Fragment that lists announcements, circulars, newsletters or blog posts, with the kind chosen by
 * Variable.flag_announcement_type. onCreateView starts one fetch task chosen by product id and
 * type. The task later builds the adapter and sets it on the static listView, which is why the
 * list view and adapter are public static. A header view is given a title for the chosen type but
 * is added to the list only for some products. Product 31 gets an options menu whose home item
 * returns to stack view 0.
 */
package com.talsaza.customerengage5_bakerigroup.annoucement;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talsaza.customerengage5_bakerigroup.Constant;
import com.talsaza.customerengage5_bakerigroup.R;
import com.talsaza.customerengage5_bakerigroup.Utils;
import com.talsaza.customerengage5_bakerigroup.Variable;
import com.talsaza.customerengage5_bakerigroup.sliderMenu.MainActivity;

import java.util.ArrayList;

public class allannoucementFragment extends Fragment {

	Context context;
	public static allAnnouncementAdapter adapter;
	public static int curretPage = 1;

	LinearLayout ll_detail_cart;

	
	public static bloglikecommentlistAdapter adapterblog;

	public static ListView listView;

	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.all_announcement, container,
				false);

		context = getActivity();
		LinearLayout ll = (LinearLayout) rootView.findViewById(R.id.ll_every);

		Utils.setBackground_black(ll, context);
		ll_detail_cart = (LinearLayout) rootView.findViewById(R.id.ll_detail_cart);
		Utils.setBackground(ll_detail_cart,context);
		setHasOptionsMenu(true);
		Variable.isFromNotify = false;

		// Products 4 and 1 use the single-store task, which also receives Variable.store_id.
		// Unlike the other branches, this path does not replace Variable.arr_allannouncements_list
		// first.
		if (Integer.parseInt(Constant.product_id) == 4 || Integer.parseInt(Constant.product_id) == 1) {
			allannoucementListTask_singlestore task_single_store = new allannoucementListTask_singlestore(
					context);

			// The arguments are sort column, direction, search text, status "1", store id, "1" and
			// type, in that order.
			task_single_store.execute("StartDate", "DESC", "",
					"1", Variable.store_id, "1", String.valueOf(Variable.flag_announcement_type));
		}else {
			
			if(Variable.flag_announcement_type == 8) {
				// A fresh list is created on each open because the list tasks append to it, so the
				// results of an earlier visit would otherwise remain.
				Variable.arr_allannouncements_list = new ArrayList<allAnnouncement>();
				fetchBlogListTask fetch_blog = new fetchBlogListTask(context);
				// The blog list receives var_custIdfirst as its last argument.
				fetch_blog.execute("StartDate", "DESC","","1",String.valueOf(Variable.flag_announcement_type), Variable.var_custIdfirst );
			
			}
			else {
				
				Variable.arr_allannouncements_list = new ArrayList<allAnnouncement>();
			allannoucementListTask task = new allannoucementListTask(context);
			// These five arguments match allannoucementListTask's order: SortColumn, SortStatus,
			// SearchText, Status and AnnouncementType.
			task.execute("StartDate", "DESC", "",
					"1", String.valueOf(Variable.flag_announcement_type));
			}
		}

		// This is assigned after the task starts, which works because onPostExecute reads this
		// static field on the main thread only after onCreateView has returned.
		listView = (ListView) rootView.findViewById(R.id.lv_announce);
		

		// The header is always inflated, so the title lookups below work even when it is not added
		// to the list.
		final View headerView = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.headerforum, null, false);

		
		// The header is added only when flag_for_habitate is not 1 and the product is not 1, not
		// 31, and not 21 with brand 4. For example, product 21 with brand 1 gets the header.
		if(Variable.flag_for_habitate != 1) {
		
		if(Integer.parseInt(Constant.product_id) == 1 ||
				Integer.parseInt(Constant.product_id) == 31 ||
		   (Integer.parseInt(Constant.product_id) == 21 &&
		   Integer.parseInt(Constant.brand_id) == 4)) {	
		}else {
			listView.addHeaderView(headerView);}
		}

		TextView et_title = (TextView) headerView.findViewById(R.id.et_title);
		
		TextView et_title_sub = (TextView) headerView.findViewById(R.id.et_title_sub);
		// Types 1, 2, 3 and 8 each set a title, while any other type hides the title and shows the
		// subtitle text instead.
		if (Variable.flag_announcement_type == 1) {
			et_title.setText("Announcements");
		} else if (Variable.flag_announcement_type == 2) {
			et_title.setText("Circulars");
		} else if (Variable.flag_announcement_type == 3) {
			
			// Product 21 with brand 1 gets an underlined "View On Web" anchor in the subtitle, and
			// LinkMovementMethod makes that anchor tappable.
			if(Integer.parseInt(Constant.product_id) == 21 && Integer.parseInt(Constant.brand_id) == 1) {
				et_title_sub.setPaintFlags(et_title_sub.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
				String url = "http://news.example";
			 	Uri uri2 = Uri.parse( ""+ url );
			 	 et_title.setText("Newsletters");
			 	et_title_sub.setVisibility(View.VISIBLE);
			 	et_title_sub.setText(Html.fromHtml("<a href="+ uri2 +">View On Web</a> "));
			 	et_title_sub.setMovementMethod(LinkMovementMethod.getInstance());
			}else {
				
		 	et_title.setText("Newsletters");
		 	 et_title_sub.setVisibility(View.GONE);
			}
		} else if (Variable.flag_announcement_type == 8) {
			et_title.setText("Blog");
			et_title_sub.setVisibility(View.GONE);
		} else {
			et_title.setVisibility(View.GONE);
			et_title_sub.setText("Annoucements");
		}
		
		if(Variable.flag_announcement_type == 3) {
			// The listener is set for every product on type 3, but only the product 21, brand 1
			// branch leaves the subtitle visible, so only there can it be tapped to open the URL.
			et_title_sub.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					String url = "http://news.example";
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse( ""+ url ));
					getActivity().startActivity(i);
				}
			});
		}

		return rootView;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

		// Only product 31 adds menu items; other products add none.
		if(Integer.parseInt(Constant.product_id) == 31) {
			inflater.inflate(R.menu.menu_savvy_new, menu);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Resets the list-display flag and the stack to 0, then shows view 0.
		case R.id.home:
			Variable.flag_itemlist_disp = 0;
			Variable.flag_for_stack = 0;
			MainActivity.displayView(Variable.flag_for_stack);
			return true;

		default:
			return super.onOptionsItemSelected(item);
		}
	}

}
