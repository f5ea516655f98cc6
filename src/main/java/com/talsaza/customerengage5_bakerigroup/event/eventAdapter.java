/*
 * Binds each itemlistmodel in the given list to an event row, reusing row views through a
 * ViewHolder kept in the view's tag. Event data sits in generic model fields: DeptDesc is the
 * title, PromoStart/PromoEnd the dates, SOStart/SOEnd the times and Price the fee. UOM/UOMID hold
 * the registration window, and CommentStatus the registration state. DeptID is the first value
 * handed to the registration task. Pictures load through the shared image loader that the
 * constructor initialises.
 */
package com.talsaza.customerengage5_bakerigroup.event;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.talsaza.customerengage5_bakerigroup.R;
import com.talsaza.customerengage5_bakerigroup.Utils;
import com.talsaza.customerengage5_bakerigroup.Variable;
import com.talsaza.customerengage5_bakerigroup.itemlistmodel;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;

/**
 * List adapter for the events that fetchEventTask stores in Variable.arr_eventlist. A row shows
 * the title, dates, times, place, fee, registration window, description and picture of one
 * event, and whether the customer is registered for it. Register sends the registration through
 * quickeventregistrationTask, which reloads the list when it succeeds.
 */
public class eventAdapter extends BaseAdapter {

	private Context context;
	ArrayList<itemlistmodel> arr_event;
	ImageLoader imageLoader;
	DisplayImageOptions options2;

	public eventAdapter(Context context, ArrayList<itemlistmodel> arr_event) {
		this.context = context;
		this.arr_event = arr_event;
		// Universal Image Loader ignores init on an already initialised shared instance, so the
		// configuration from the first caller stays in effect.
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(context));
		// IN_SAMPLE_POWER_OF_2 decodes large pictures at a half, a quarter and so on of their size
		// to fit the view. loadimg shows while loading, for an empty URL and on failure.
		options2 = new DisplayImageOptions.Builder()
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
				.showStubImage(R.drawable.loadimg)
				.showImageForEmptyUri(R.drawable.loadimg)
				.showImageOnFail(R.drawable.loadimg).cacheInMemory(true)
				.cacheOnDisc(true).cacheOnDisk(true).build();
	}

	@Override
	public int getCount() {
		return arr_event.size();
	}

	@Override
	public Object getItem(int position) {
		return arr_event.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they change whenever the list is reloaded.
		return position;
	}

	/**
	 * Holds the row's looked-up child views, so findViewById runs only when a row is first
	 * inflated.
	 */
	public static class ViewHolder {
		TextView txt_title, txt_date, txt_time, txt_place, txt_fee,
				txt_registration, txt_desc, txt_registered;
		ImageView img_event;
		Button btn_register;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.event_list_item, parent, false);
			holder = new ViewHolder();
			holder.txt_title = (TextView) convertView.findViewById(R.id.txt_title);
			holder.txt_date = (TextView) convertView.findViewById(R.id.txt_date);
			holder.txt_time = (TextView) convertView.findViewById(R.id.txt_time);
			holder.txt_place = (TextView) convertView.findViewById(R.id.txt_place);
			holder.txt_fee = (TextView) convertView.findViewById(R.id.txt_fee);
			holder.txt_registration = (TextView) convertView
					.findViewById(R.id.txt_registration);
			holder.txt_desc = (TextView) convertView.findViewById(R.id.txt_desc);
			holder.txt_registered = (TextView) convertView
					.findViewById(R.id.txt_registered);
			holder.img_event = (ImageView) convertView.findViewById(R.id.img_event);
			holder.btn_register = (Button) convertView
					.findViewById(R.id.btn_register);
			convertView.setTag(holder);
		} else {
			// A recycled view comes from this adapter, so its tag is the holder set when it was
			// inflated.
			holder = (ViewHolder) convertView.getTag();
		}

		final itemlistmodel model = arr_event.get(position);
		holder.txt_title.setText(Utils.formateString(model.getDeptDesc()));
		holder.txt_date.setText(model.getPromoStart() + " - " + model.getPromoEnd());
		holder.txt_time.setText(model.getSOStart() + " - " + model.getSOEnd());
		holder.txt_place.setText(model.getoutletName() + "\n" + model.getoutletaddress());
		holder.txt_fee.setText("Fee: " + model.getPrice());
		holder.txt_registration.setText("Registration: " + model.getUOM()
				+ " - " + model.getUOMID());
		// The description is passed through Utils.formateString first and then rendered as HTML.
		holder.txt_desc.setText(Html.fromHtml(Utils.formateString(model.getDetailedDesc())));

		// A recycled row keeps the picture of its previous position until this load replaces it
		if (model.getImageURL().trim().length() <= 0) {
			// Whitespace-only URLs count as empty, so such rows hide the picture instead of
			// showing the placeholder.
			holder.img_event.setVisibility(View.GONE);
		} else {
			holder.img_event.setVisibility(View.VISIBLE);
			imageLoader.displayImage(Utils.formateString(model.getImageURL()),
					holder.img_event, options2);
		}

		// IsRegistered arrives as "True" or "False"
		if (Boolean.parseBoolean(model.getCommentStatus())) {
			// parseBoolean ignores case and returns false for null or any other text. A missing
			// value therefore shows Not registered together with the button.
			holder.txt_registered.setText("Registered");
			holder.btn_register.setVisibility(View.GONE);
		} else {
			holder.txt_registered.setText("Not registered");
			holder.btn_register.setVisibility(View.VISIBLE);
		}

		// The listener is replaced on every bind, so a recycled row's button registers for the
		// current model, not the row it last showed.
		holder.btn_register.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The customer id is the one the list was fetched with, so the reloaded list shows
				// this registration. This build keeps no membership number; one person registers.
				quickeventregistrationTask task = new quickeventregistrationTask(
						context);
				// Arguments in order: the event's DeptID, an empty value, then var_custIdfirst,
				// var_custName, var_registercell, var_custEmailId and "1". A new task is made per
				// click, since an AsyncTask instance runs only once.
				task.execute(model.getDeptID(), "", Variable.var_custIdfirst,
						Variable.var_custName, Variable.var_registercell,
						Variable.var_custEmailId, "1");
			}
		});

		return convertView;
	}

}
