/*
 * Renders a seat grid as a list with one row per outermuviemodel: a label and a horizontal run of
 * seat cells. getView reuses row views through a ViewHolder. It still rebuilds the seat cells on
 * every call, clearing the container and inflating one cell layout per innermuviemodel. Each
 * cell's look is chosen from its seat number and status.
 */
package com.talsaza.customerengage5_bakerigroup.event;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talsaza.customerengage5_bakerigroup.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

public class muvieAdapter extends BaseAdapter {
	private Context context;
	ArrayList<outermuviemodel> arr_outermuview;
	DisplayImageOptions options2;

	ImageLoader imageLoader;
	ImageLoaderConfiguration config;

	public static class ViewHolder {
		TextView txt_col_nm;
		LinearLayout ll_innertabs;

	}

	public muvieAdapter(Context context,
			ArrayList<outermuviemodel> arr_outermuview) {
		this.context = context;
		this.arr_outermuview = arr_outermuview;
	}

	@Override
	public int getCount() {
		return arr_outermuview.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position index itself rather than the model, so row data has to be read from
		// arr_outermuview.
		return position;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row inflates its layout once and caches the label and seat container in a
		// ViewHolder stored as the view's tag.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.popup_muvie_adapter, null);
			holder.txt_col_nm = (TextView) convertView
					.findViewById(R.id.txt_lbl_col);
			holder.ll_innertabs = (LinearLayout) convertView
					.findViewById(R.id.ll_innertabs);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.txt_col_nm.setText(arr_outermuview.get(position).getcolname());
		ArrayList<innermuviemodel> arr_innermod = new ArrayList<innermuviemodel>();
		arr_innermod = arr_outermuview.get(position).getarr_innerdata();
		// a recycled row still holds the seats of its previous position
		holder.ll_innertabs.removeAllViews();
		for (int i = 0; i < arr_innermod.size(); i++) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			LinearLayout ll_innerbtns = (LinearLayout) inflater.inflate(
					R.layout.popup_muvie_adapter_innerbtn, null);
			// The seat number is trimmed and parsed as an int, so a non-numeric value throws. A
			// value of -1 marks an empty slot, which is kept INVISIBLE so it still takes space and
			// columns stay aligned.
			if (Integer.parseInt(arr_innermod.get(i).getseatno().trim()) == -1) {
				ll_innerbtns.setVisibility(View.INVISIBLE);
			} else {
				ll_innerbtns.setVisibility(View.VISIBLE);
				TextView txt_seatno = (TextView) ll_innerbtns
						.findViewById(R.id.txt_seatno);
				txt_seatno.setText(arr_innermod.get(i).getseatno().trim());
				// Status o gives a yellow cell and b a green one; the match is exact and
				// case-sensitive, and any other value gets a silver cell with the unavailable
				// image.
				if (arr_innermod.get(i).getstatus().equals("o")) {
					txt_seatno.setText(arr_innermod.get(i).getseatno().trim());

					txt_seatno
							.setBackgroundResource(R.drawable.bg_yellow_box_muvie);
				} else if (arr_innermod.get(i).getstatus().equals("b")) {
					txt_seatno.setText(arr_innermod.get(i).getseatno().trim());

					txt_seatno
							.setBackgroundResource(R.drawable.bg_green_box_muvie);
				} else {
					ll_innerbtns
							.setBackgroundResource(R.drawable.bg_silver_box_muvie);
					txt_seatno.setBackgroundResource(R.drawable.unavailable);

				}
			}
			holder.ll_innertabs.addView(ll_innerbtns);
		}

		return convertView;
	}

}
