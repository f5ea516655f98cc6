/*
 * Shows each about-us section as a reusable list row that displays only the section's description,
 * rendered from HTML, with the row icon hidden. Tapping a row stores the section's id in the
 * static field id. It then either opens membershipDetailActivity or starts fetchProfileDetailTask
 * with that id, which fills Variable.arr_aboutus and switches the main view. The context passed in
 * is cast to an Activity when the membership branch runs, so it must be one in that case.
 */
package com.talsaza.customerengage5_bakerigroup.aboutus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talsaza.customerengage5_bakerigroup.Constant;
import com.talsaza.customerengage5_bakerigroup.R;
import com.talsaza.customerengage5_bakerigroup.itemlistmodel;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

// List adapter for the about-us sections; a click opens the section's details
public class aboutAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<itemlistmodel> sections;
	/**
	 * Holds the id of the last tapped section and is written on every click before the branch is
	 * chosen. It is static, so all adapter instances share it.
	 */
	public static String id;
	ImageLoaderConfiguration config;
	ImageLoader imageLoader;
	DisplayImageOptions options2;

	public aboutAdapter(Context c, ArrayList<itemlistmodel> sectionList) {
		this.context = c;
		sections = sectionList;

	}

	public int getCount() {
		return sections.size();
	}

	public Object getItem(int position) {
		return sections.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * convertView is reused when given, so hiding the icon, setting the text and setting the
	 * listener are repeated on every call to replace whatever the recycled row held.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			LayoutInflater li = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = li.inflate(R.layout.outlet_list_item, null);
		}

		ImageView img = (ImageView)convertView.findViewById(R.id.icon);
		img.setVisibility(View.GONE);
		
		final TextView txt_heading=(TextView)convertView.findViewById(R.id.title);
		txt_heading.setText(Html.fromHtml(sections.get(position).getDeptDesc()));

	
		convertView.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				id=sections.get(position).getDeptID();
			
				// The membership screen opens only when the rendered heading contains "membership"
				// in any case and product_id parses to 21. For example, "Our Membership Plans"
				// with product 21 opens it, while the same heading with any other product goes
				// through the profile fetch. A non-numeric product_id throws here.
				if(txt_heading.getText().toString().toLowerCase().contains("membership") && Integer.parseInt(Constant.product_id) == 21)
				{
					Intent i=new Intent(context,membershipDetailActivity.class);
					((Activity) context).startActivity(i);
				}
				else
				{
					fetchProfileDetailTask task=new fetchProfileDetailTask(context);
					task.execute(id);
				}
				

			}
			
		});
		return convertView;
		
	}

}
