/*
 * Binds the shared list of notificationModel rows to a list view, styles unread rows and routes
 * taps to other screens. A row whose flag is 1 is drawn plain; any other number is drawn bold with
 * a coloured divider. Tapping a row lowers the unread count if the row was unread, starts
 * changeFlagTask to mark it viewed on the server, sets Variable.flag_for_stack and related IDs
 * from the row's notification type, and asks MainActivity to show that screen. The list is held by
 * reference, so rows that fetchNotificationTask appends appear after notifyDataSetChanged.
 */
package com.talsaza.customerengage5_bakerigroup.notification;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talsaza.customerengage5_bakerigroup.Constant;
import com.talsaza.customerengage5_bakerigroup.Log;
import com.talsaza.customerengage5_bakerigroup.R;
import com.talsaza.customerengage5_bakerigroup.Utils;
import com.talsaza.customerengage5_bakerigroup.Variable;
import com.talsaza.customerengage5_bakerigroup.sliderMenu.MainActivity;

import java.util.ArrayList;

public class notificationAdapter extends BaseAdapter {

	Context context;
	ArrayList<notificationModel> notificationList;

	public notificationAdapter(Context context,
			ArrayList<notificationModel> notificationList) {
		this.context = context;
		this.notificationList = notificationList;

	}

	@Override
	public int getCount() {
		return notificationList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position boxed as an Integer rather than the model; code needing the model
		// indexes notificationList directly.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	
	
	/**
	 * Caches a row's child views in the row's tag, so recycled rows skip the findViewById lookups.
	 */
	public static class ViewHolder {
		public TextView title;
		public TextView date;
		public View primerdivisor;
		public LinearLayout ll;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// Inflates only when the list offers no recycled view to reuse.
		if (convertView == null) {

			convertView = LayoutInflater.from(context).inflate(
					R.layout.li_notification, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.ll = (LinearLayout) convertView
					.findViewById(R.id.ll_notif_layout);
			viewHolder.date = (TextView) convertView.findViewById(R.id.date);
			viewHolder.primerdivisor = convertView
					.findViewById(R.id.primerdivisor);
			viewHolder.title = (TextView) convertView.findViewById(R.id.title);
			
			
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		Log.e("TEST", "flag"+ notificationList.get(position).getFlag().trim());
		// The flag is trimmed and parsed as an integer, so a non-numeric flag throws
		// NumberFormatException while binding; for example, "1" gives normal text and "0" gives
		// bold text with the divider.
		if(Integer.parseInt(notificationList.get(position).getFlag().trim()) ==1)
		{
			viewHolder.title.setTypeface(null, Typeface.NORMAL);
			viewHolder.primerdivisor.setBackgroundColor(Color.TRANSPARENT);
		}else
		{
			viewHolder.title.setTypeface(null, Typeface.BOLD);
			viewHolder.primerdivisor.setBackgroundColor(Color.parseColor("#EDDA75"));
		}
		viewHolder.title.setText(Utils.formateString(notificationList.get(position).getTitle()));
		viewHolder.date.setText(Utils.parseDateTodayMMyyyy_post(notificationList.get(position).getAddDate()));
		// A fresh listener is attached on every bind, capturing the current position, so a
		// recycled view always acts on the row it now shows.
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Variable.flag_for_habitate= 0;
				// Only an unread row lowers the global unread count, and it does so by one per
				// tap.
				if (Integer.parseInt(notificationList.get(position).getFlag().trim()) != 1)
				 Variable.var_notification_count--;
				 // Runs asynchronously; the navigation below does not wait for the server reply.
				 changeFlagTask changeFlag = new changeFlagTask(context);
		            changeFlag.execute(notificationList.get(position).getNotifID());
				Variable.isFromNotify = true;
				// Product 4 always routes to screen 19, whatever the notification type.
				if(Integer.parseInt(Constant.product_id) == 4)
					Variable.flag_for_stack = 19;
				else{
					// Types 3, 4 and 5 route to 15 with the post ID and post type and reset
					// arr_forum; type 2 routes to 16 with the row ID and resets arr_eventlist;
					// type 1 picks by announcement type (1 to 19, 2 to 26, 3 to 27, 8 to 23). Any
					// other value leaves flag_for_stack unchanged.
					if(notificationList.get(position).getNotifType().equals("3")){
						// Integer.parseInt throws NumberFormatException if the post ID or post
						// type is not numeric.
						Variable.id_from_notify = Integer.parseInt(notificationList.get(position).getPostid());
						Variable.posttype_from_notify = Integer.parseInt(notificationList.get(position).getPosttype());
						Variable.arr_forum = new ArrayList<>();
						Variable.flag_for_stack = 15;
					}
					else if(notificationList.get(position).getNotifType().equals("2")){
						Variable.id_from_notify = Integer.parseInt(notificationList.get(position).getId());
						Variable.arr_eventlist = new ArrayList<>();
						Variable.flag_for_stack = 16;
					}
					else if(notificationList.get(position).getNotifType().equals("5")){
						Variable.id_from_notify = Integer.parseInt(notificationList.get(position).getPostid());
						Variable.posttype_from_notify = Integer.parseInt(notificationList.get(position).getPosttype());
						Variable.flag_for_stack = 15;
						Variable.arr_forum = new ArrayList<>();
					}
					else if(notificationList.get(position).getNotifType().equals("4")){
						Variable.id_from_notify = Integer.parseInt(notificationList.get(position).getPostid());
						Variable.posttype_from_notify = Integer.parseInt(notificationList.get(position).getPosttype());
						Variable.flag_for_stack = 15;
						Variable.arr_forum = new ArrayList<>();
					}
					else if(notificationList.get(position).getNotifType().equals("1")){
						Variable.id_from_notify = Integer.parseInt(notificationList.get(position).getId());
						Variable.posttype_from_notify = Integer.parseInt(notificationList.get(position).getPosttype());
						if(notificationList.get(position).getAnnouncement_type().equals("1"))
							Variable.flag_for_stack = 19;
						else if(notificationList.get(position).getAnnouncement_type().equals("2"))
							Variable.flag_for_stack = 26;
						else if(notificationList.get(position).getAnnouncement_type().equals("3"))
							Variable.flag_for_stack = 27;
						else if(notificationList.get(position).getAnnouncement_type().equals("8"))
							Variable.flag_for_stack = 23;
					}
				}
				
				// Shows whatever screen code flag_for_stack now holds, which is the previous one
				// if no branch matched.
				MainActivity.displayView(Variable.flag_for_stack);
			}
		});
		

		return convertView;
	}

}
