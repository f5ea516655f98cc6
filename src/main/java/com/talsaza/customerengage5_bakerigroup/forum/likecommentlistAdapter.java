/*
 * Fills a list of forum comments and likes from itemlistmodel entries, one row per entry, reusing
 * recycled row views. Each row shows a title as HTML and either a comment with its date or, when
 * that fails, a like date.
 */
package com.talsaza.customerengage5_bakerigroup.forum;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talsaza.customerengage5_bakerigroup.R;
import com.talsaza.customerengage5_bakerigroup.Utils;
import com.talsaza.customerengage5_bakerigroup.itemlistmodel;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

public class likecommentlistAdapter extends BaseAdapter{

	
	ImageLoader imageLoader; 
	 DisplayImageOptions options2;
	 ImageLoaderConfiguration config;
	 
	private Context context;
	private ArrayList<itemlistmodel> brandmodel;
	
	public likecommentlistAdapter(Context context, ArrayList<itemlistmodel> brand) {
		brandmodel = brand;
		this.context = context;
	}

	@Override
	public int getCount() {
		return brandmodel.size();
	}

	@Override
	public Object getItem(int position) {
		return brandmodel.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, not a value taken from the entry.
		return position;
	}

	/**
	 * Title comes from getDeptDesc rendered as HTML. The comment branch first sets both text views
	 * visible, which undoes a hidden date left on a recycled row. If anything in that branch
	 * throws, the row switches to a like layout: the date line is hidden and the comment view
	 * shows the formatted like date in dark gray with a normal typeface.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.likecommentlist_list_item,null);
		}
		TextView txt_heading = (TextView) convertView.findViewById(R.id.title);
		TextView txt_comment = (TextView) convertView.findViewById(R.id.comment);
		TextView txt_date = (TextView) convertView.findViewById(R.id.dateTime);

		 txt_heading.setText(Html.fromHtml(brandmodel.get(position).getDeptDesc()));
		 txt_date.setVisibility(View.VISIBLE);
		 try {
			 txt_comment.setVisibility(View.VISIBLE);
			 txt_comment.setText(Html.fromHtml(brandmodel.get(position).getcomment()) );
			 txt_date.setText(" on " + Utils.parseDateTodayMMyyyy_post(brandmodel.get(position).getCommentDate()));
		 } catch(Exception e) {
			 txt_date.setVisibility(View.GONE);
			 txt_comment.setTextColor(Color.parseColor("#2f4f4f"));
			 txt_comment.setText(Utils.parseDateTodayMMyyyy_post(brandmodel.get(position).getLikeDate()));
			 txt_comment.setTypeface(null, Typeface.NORMAL);
		 }
		 return convertView;
	}

}
