/*
 * Fills a chooser list of forum categories and, when one is tapped, reloads the forum for that
 * category. For product 31, rows show the strings as given with a per-position icon; for other
 * products they show the part after the first hyphen. A tap takes the category id and title from
 * Variable.arr_forumtype at the same position, so that list must line up with the one displayed.
 * The tap then resets forum paging and the poster filter, updates forumFragment's title, starts
 * fetchforumTask and closes forumFragment.dialog.
 */
package com.talsaza.customerengage5_bakerigroup.forum;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talsaza.customerengage5_bakerigroup.Constant;
import com.talsaza.customerengage5_bakerigroup.Log;
import com.talsaza.customerengage5_bakerigroup.R;
import com.talsaza.customerengage5_bakerigroup.Variable;

import java.util.ArrayList;

public class CustomForumDialog extends BaseAdapter {

	Context ctx = null;
	/**
	 * Held by reference. getCount and getView read it directly.
	 */
	private ArrayList<String> listarray = new ArrayList<String>();
	private LayoutInflater mInflater = null;

	ArrayList<String> title = new ArrayList<String>();

	public CustomForumDialog(Activity activty, ArrayList<String> list) {
		this.ctx = activty;
		this.mInflater = activty.getLayoutInflater();
		this.listarray = list;
	}

	@Override
	public int getCount() {
		Log.d("TEST", "HERE SIZE IS :" + listarray.size());
		return listarray.size();
	}

	@Override
	public Object getItem(int arg0) {
		// getItem and getItemId return fixed values. Rows are identified only by position, in
		// getView and in the click handler.
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	private static class ViewHolder {
		TextView titlename;
		ImageView ic_accept;
		ImageView diaImg;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {
		final ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.list_item_row, null);
			holder.titlename = (TextView) convertView.findViewById(R.id.name);
			holder.diaImg = (ImageView) convertView.findViewById(R.id.dia_img);
			holder.ic_accept = (ImageView) convertView.findViewById(R.id.ic_accept);
			// The tick starts hidden, and later binds set it from about_type.
			holder.ic_accept.setVisibility(View.INVISIBLE);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		if (Integer.parseInt(Constant.product_id) == 31) {
			holder.diaImg.setVisibility(View.VISIBLE);
			String datavalue = listarray.get(position);
			holder.titlename.setText(datavalue);
			// The tick is visible only on the row whose position equals Variable.about_type.
			if(Variable.about_type==position){
				holder.ic_accept.setVisibility(View.VISIBLE);
			}else{
				holder.ic_accept.setVisibility(View.GONE);
			}

			// Positions 0 to 8 each get a fixed icon. A row past 8 is given no background here, so
			// a recycled view keeps its previous one.
			if (position == 0) {
				holder.diaImg.setBackgroundResource(R.drawable.all);
			}
			else if (position == 1) {
				holder.diaImg.setBackgroundResource(R.drawable.general_new);
			}
			else if (position == 2) {
				holder.diaImg.setBackgroundResource(R.drawable.event_actiobar);
			}
			else if (position == 3) {
				holder.diaImg.setBackgroundResource(R.drawable.ann);
			}
			else if (position == 4) {
				holder.diaImg.setBackgroundResource(R.drawable.sell);
			}
			else if (position == 5) {
				holder.diaImg.setBackgroundResource(R.drawable.rent);
			}
			else if (position == 6) {
				holder.diaImg.setBackgroundResource(R.drawable.recruit);
			}
			else if (position == 7) {
				holder.diaImg.setBackgroundResource(R.drawable.complains);
			}
			else if (position == 8) {
				holder.diaImg.setBackgroundResource(R.drawable.notice);
			}
		} else {
			String datafull = listarray.get(position);
			// Each entry must contain a hyphen. "3-Events" shows "Events", "a-b-c" shows "b", and
			// an entry with no hyphen throws ArrayIndexOutOfBoundsException.
			String[] separated = datafull.split("-");
			String datavalue = separated[1];
			holder.titlename.setText(datavalue);
		}


		convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
				holder.ic_accept.setVisibility(View.VISIBLE);
				Variable.id_from_notify=0;
				Variable.flag_loadmore=0;
				if(Variable.about_type==position){
					holder.ic_accept.setVisibility(View.VISIBLE);
				}else{
					holder.ic_accept.setVisibility(View.GONE);
				}
				Variable.arr_forum = new ArrayList<>();
				// about_type now holds the chosen category's id, which the fetch below sends as
				// its category filter.
				Variable.about_type = Variable.arr_forumtype.get(position)
						.getCountryId();
				// title without the trailing "(count)" part
				String[] separated = Variable.arr_forumtype.get(position).getCountryTitle().split("\\(");
				// For "Events (12)" this keeps "Events " including the trailing space. A title
				// with no "(" is kept whole.
				String countTitle = separated[0];
				forumFragment.et_title.setText(Variable.style_name+" > "+countTitle );
				Variable.arr_forum = new ArrayList<>();
				// Paging restarts at page 1 with a fresh list, so the first fetch replaces the
				// earlier results.
				forumFragment.currentPage=1;
				Variable.var_postbyuser = "0";
				// For category 7 on product 31, posts are limited to the current customer unless
				// the user type is "2". Every other case passes "0".
				if(Variable.about_type==7){
					if(Integer.parseInt(Constant.product_id)==31){
						if (Variable.var_usertype.trim().equalsIgnoreCase("2")) {
							Variable.var_postbyuser = "0";
						} else {
							Variable.var_postbyuser = Variable.var_custIdfirst;
						}
					}else{
						Variable.var_postbyuser="0";
					}

				}

				fetchforumTask fetch_forumTask = new fetchforumTask(ctx);
				// Arguments: customer id, sort PostDate descending, page size 20, current page, an
				// empty string, "1", category id, poster filter.
				fetch_forumTask.execute(Variable.var_custIdfirst, "PostDate", "DESC", "20", String.valueOf(forumFragment.currentPage), "", "1", String.valueOf(Variable.about_type), Variable.var_postbyuser);
				// forumFragment.dialog must already exist when a row is tapped, because it is
				// dismissed without a check right after the fetch starts.
				forumFragment.dialog.dismiss();

            }
        });

		return convertView;
	}

}
