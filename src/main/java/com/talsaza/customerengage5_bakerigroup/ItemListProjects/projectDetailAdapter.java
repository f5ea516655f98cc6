/*
 * Adapter that always yields one row for the feature at a fixed index of the list it is given. It
 * fills that row with the passed title, project name and HTML description, plus that item's image.
 * The index comes from the constructor, so the pos arguments of the adapter methods are ignored.
 * The image goes through the shared Universal Image Loader instance, which this class never
 * initialises.
 */
package com.talsaza.customerengage5_bakerigroup.ItemListProjects;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talsaza.customerengage5_bakerigroup.R;
import com.talsaza.customerengage5_bakerigroup.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * The single row of the feature-details dialog: the picture of the feature at position, its
 * title, its project and its detailed description.
 */
public class projectDetailAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<projectlistmodel> navDrawerItems;
	/**
	 * Index into navDrawerItems of the shown feature; getItem and getView throw
	 * IndexOutOfBoundsException if it is out of range.
	 */
	int position;
	String detailedDesc, deptDesc, itemDesc;
	ImageLoader imageLoader;
	DisplayImageOptions options2;

	public projectDetailAdapter(Context context, ArrayList<projectlistmodel> navDrawerItems, int position, String detailedDesc, String deptDesc, String itemDesc) {
		this.context = context;
		this.navDrawerItems = navDrawerItems;
		this.position = position;
		this.detailedDesc = detailedDesc;
		this.deptDesc = deptDesc;
		this.itemDesc = itemDesc;
	}

	@Override
	public int getCount() {
		return 1;
	}

	@Override
	public Object getItem(int pos) {
		return navDrawerItems.get(position);
	}

	@Override
	public long getItemId(int pos) {
		return position;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_description_row, parent, false);
		}

		ImageView img_detail = (ImageView) convertView.findViewById(R.id.img_detail);
		TextView txt_title = (TextView) convertView.findViewById(R.id.txt_title);
		TextView txt_brandname = (TextView) convertView.findViewById(R.id.txt_brandname);
		TextView txt_desc = (TextView) convertView.findViewById(R.id.txt_desc);

		txt_title.setText(Utils.formateString(itemDesc));
		txt_brandname.setText(deptDesc);
		// The description is parsed as HTML, so its tags render as formatting instead of showing
		// as text.
		txt_desc.setText(Html.fromHtml(detailedDesc));

		// getInstance returns the shared loader; displayImage works only after some other screen
		// has called init on it.
		imageLoader = ImageLoader.getInstance();
		// Options are rebuilt on every bind. The loadimg drawable shows while loading, for an
		// empty URL and on failure.
		options2 = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.loadimg)
				.showImageForEmptyUri(R.drawable.loadimg)
				.showImageOnFail(R.drawable.loadimg)
				.cacheInMemory(true).cacheOnDisk(true).build();
		imageLoader.displayImage(Utils.formateString(navDrawerItems.get(position).getImageURL()), img_detail, options2);

		return convertView;
	}
}
