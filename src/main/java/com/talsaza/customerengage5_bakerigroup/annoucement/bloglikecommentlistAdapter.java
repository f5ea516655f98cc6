/*
 * Binds allAnnouncement items to rows of the likes-and-comments list, reusing a recycled row view
 * when one is given. Each row shows the title as HTML, then either the comment with its formatted
 * date or, when reading that throws, the like date in the comment field with the date field
 * hidden.
 */
package com.talsaza.customerengage5_bakerigroup.annoucement;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talsaza.customerengage5_bakerigroup.Log;
import com.talsaza.customerengage5_bakerigroup.R;
import com.talsaza.customerengage5_bakerigroup.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

public class bloglikecommentlistAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<allAnnouncement> blogmodellist;
    DisplayImageOptions options2;
    ImageLoaderConfiguration config;
    ImageLoader imageLoader;


	public bloglikecommentlistAdapter(Context context,ArrayList<allAnnouncement> blogmodellist) {
		this.context = context;
		this.blogmodellist = blogmodellist;


	}

	@Override
	public int getCount() {
		return blogmodellist.size();
	}

	@Override
	public Object getItem(int position) {
		return blogmodellist.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the position, so ids shift whenever the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// A null convertView means no row can be reused, so a new one is inflated; otherwise the
		// recycled view is filled again.
		if(convertView==null){
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.likecommentlist_list_item, null);

		}
		Log.e("TEST","LikeCommentListAdapter");
		TextView txt_heading = (TextView) view.findViewById(R.id.title);
		TextView txt_comment = (TextView) view.findViewById(R.id.comment);
		TextView txt_date = (TextView) view.findViewById(R.id.dateTime);

		txt_heading.setText(Html.fromHtml(blogmodellist.get(position).getTitle()));
		// The date is made visible on every bind because a recycled row may still have it hidden
		// by the catch branch below.
		txt_date.setVisibility(View.VISIBLE);
		// Any exception in this block, whether from the comment or from parsing its date, switches
		// the row to the like layout.
		try{
			txt_comment.setVisibility(View.VISIBLE);
			txt_comment.setText(Html.fromHtml(blogmodellist.get(position).getComment()));

			String date = Utils.parseDateTodayMMyyyy_post(blogmodellist.get(position).getComDate());
			txt_date.setText(" on " + date);
		}
		catch (Exception e){
			// Items without a comment are likes: show the like date instead
			txt_date.setVisibility(View.GONE);
			txt_comment.setTextColor(Color.parseColor("#2f4f4f"));
			// The like date is formatted by the same helper as the comment date and shown in the
			// comment field.
			txt_comment.setText(Utils.parseDateTodayMMyyyy_post(blogmodellist.get(position).getLikeDate()));
			txt_comment.setTypeface(null, Typeface.NORMAL);
		}

		return view;
	}



}
