/*
 * Renders allAnnouncement rows in a list, recycling row views through a ViewHolder stored in each
 * view's tag. Every row shows its title. The date is shown or hidden according to the global
 * announcement type and product id. Tapping a row stores its id in Variable and starts
 * changeFlagTask with that id. It then opens either the blog detail for type 8 or the announcement
 * detail for other types. Global Variable and Constant values are read both when a row is bound
 * and when it is tapped.
 */
package com.talsaza.customerengage5_bakerigroup.annoucement;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talsaza.customerengage5_bakerigroup.Constant;
import com.talsaza.customerengage5_bakerigroup.R;
import com.talsaza.customerengage5_bakerigroup.Utils;
import com.talsaza.customerengage5_bakerigroup.Variable;
import com.talsaza.customerengage5_bakerigroup.notification.changeFlagTask;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

public class allAnnouncementAdapter extends BaseAdapter {

	Context context;
	/**
	 * Kept as the reference passed in; allannoucementListTask passes
	 * Variable.arr_allannouncements_list, which it has just filled.
	 */
	ArrayList<allAnnouncement> allAnnList;
	ImageLoader imageLoader;
	ImageLoaderConfiguration config;

	DisplayImageOptions options2;
	
	public allAnnouncementAdapter(Context c, ArrayList<allAnnouncement> dropdown) {

		context = c;
		allAnnList = dropdown;
		
	}

	@Override
	public int getCount() {
		return allAnnList.size();
	}

	/**
	 * Returns the position, not the item, so callers that need the data must index allAnnList
	 * themselves.
	 */
	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		// A view is inflated only when none is recycled, and the holder saved in its tag lets
		// later binds skip findViewById.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.all_announcement_list_item, parent, false);
			holder = new ViewHolder();

			holder.ll = (LinearLayout) convertView
					.findViewById(R.id.ll_layout);
			holder.img = (ImageView) convertView.findViewById(R.id.imgview_ann);
			holder.title = (TextView) convertView.findViewById(R.id.tv_ann);
			holder.button = (ImageView) convertView.findViewById(R.id.img_ann);
			holder.date = (TextView) convertView.findViewById(R.id.tv_date);

			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		try {
			holder.title.setText(allAnnList.get(position)
					.getTitle());
			
			// Type 8 always hides the date, and products 31 and 21 show it when a start date
			// exists. Other products leave the date view as inflated or as the recycled row left
			// it. A non-numeric product_id throws into the catch below, so the row keeps its title
			// but gets no click listener.
			if(Variable.flag_announcement_type == 8) {
				holder.date.setVisibility(View.GONE);
			}else if(Integer.parseInt(Constant.product_id) == 31 || Integer.parseInt(Constant.product_id) == 21) {
				
				// A blank start date hides the date.
				if(allAnnList.get(position).getStartDateTime().equals("")) {
					holder.date.setVisibility(View.GONE);
				}else {
					// a recycled row may still have the date hidden
					holder.date.setVisibility(View.VISIBLE);
					holder.date.setText(Utils.parseDateTodayMMyyyy_ann(allAnnList.get(position).getStartDateTime()));
				}

			}

			// The listener is set again on every bind, so a recycled view captures the current
			// position.
			convertView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {

					// Stored globally for the detail screens; a non-numeric id throws here, before
					// any task starts.
					Variable.flag_announcement_id = Integer.parseInt(allAnnList.get(position).getAnnouncement_id());	
					changeFlagTask updatflag = new changeFlagTask(context);
					updatflag.execute(allAnnList.get(position).getAnnouncement_id());
					
					if(Variable.flag_announcement_type == 8) {
						// A non-blank store id sends var_custId with the blog request; otherwise
						// var_custIdfirst is sent.
						if(Variable.store_id.trim().length() > 0
								&& !Variable.store_id.equals("")) {
							fetchBlogDetailTask blogdetails = new fetchBlogDetailTask(context);
							blogdetails.execute(allAnnList.get(position).getAnnouncement_id(), Variable.var_custId);
						}else {
							fetchBlogDetailTask blogdetails = new fetchBlogDetailTask(context);
							blogdetails.execute(allAnnList.get(position).getAnnouncement_id(), Variable.var_custIdfirst);
						}
						
					}else {
						// Any type other than 8 fetches the announcement detail using the id
						// alone.
						getAnnoucementDetailTask fetch_ann = new getAnnoucementDetailTask(context);
						fetch_ann.execute(allAnnList.get(position).getAnnouncement_id());
					}
				}
			});

			

		} catch (Exception e) {
		}

		return convertView;
	}

	/**
	 * Caches a row's child views so rebinding the row avoids repeated lookups.
	 */
	public static class ViewHolder {

		public LinearLayout ll;
		public ImageView img;
		public TextView title;
		public ImageView button;
		public TextView date;
	}
}
