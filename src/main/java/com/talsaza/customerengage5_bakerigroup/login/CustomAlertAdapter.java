package com.talsaza.customerengage5_bakerigroup.login;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Rows of the searchable pickers (country, project). Each entry is "id-name"; a row shows the
 * name, the text after the first '-'. The callers set a new adapter after each change of the list.
 */
public class CustomAlertAdapter extends BaseAdapter {

	private Activity context;
	private ArrayList<String> arr_list;

	public CustomAlertAdapter(Activity context, ArrayList<String> arr_list) {
		this.context = context;
		this.arr_list = arr_list;
	}

	@Override
	public int getCount() {
		return arr_list.size();
	}

	@Override
	public Object getItem(int position) {
		return arr_list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = context.getLayoutInflater().inflate(
					android.R.layout.simple_list_item_1, parent, false);
		}
		TextView txt_name = (TextView) convertView.findViewById(android.R.id.text1);
		String item = arr_list.get(position);
		txt_name.setText(item.substring(item.indexOf("-") + 1));
		return convertView;
	}

}
