/*
 * Lists profile sections as rows that show each entry's DeptDesc rendered from HTML, with the row
 * icon hidden. Tapping a row stores that entry's DeptID in the static id field, sets
 * flag_itemlist_disp to 2 and calls MainActivity.displayView; profileFragmentdetail then reads id
 * to pick the entry to show.
 */
package com.talsaza.customerengage5_bakerigroup.featuredproject_types;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talsaza.customerengage5_bakerigroup.R;
import com.talsaza.customerengage5_bakerigroup.Variable;
import com.talsaza.customerengage5_bakerigroup.itemlistmodel;
import com.talsaza.customerengage5_bakerigroup.sliderMenu.MainActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

public class profileAdapter extends BaseAdapter {

	private Context context;
	
	private ArrayList<itemlistmodel> brandmodel;
	 /**
	  * Holds the DeptID of the last tapped row; profileFragmentdetail compares it with each entry
	  * after parsing both as integers.
	  */
	 public static String id;
	 DisplayImageOptions options2;
		ImageLoaderConfiguration config;
	    ImageLoader imageLoader;

	public profileAdapter(Context context, ArrayList<itemlistmodel> brand) {
		this.context = context;
		brandmodel = brand;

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
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Inflates only when no recycled row is given; recycled rows are rebound below.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.outlet_list_item, null);
		}

		ImageView img= (ImageView) convertView.findViewById(R.id.icon);
		img.setVisibility(View.GONE);
		TextView txt_heading = (TextView)convertView.findViewById(R.id.title);
		txt_heading.setText(Html.fromHtml(brandmodel.get(position).getDeptDesc()));
	
		// The listener is replaced on every bind and captures the final position, so a recycled
		// row opens the entry it now shows.
		convertView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {

					
					Variable.flag_itemlist_disp=2;
					id = brandmodel.get(position).getDeptID();
			        
			        MainActivity.displayView(Variable.flag_for_stack);
				
				}
			});
		
		return convertView;
		}

}
