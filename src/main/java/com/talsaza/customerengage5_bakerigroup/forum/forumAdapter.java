/*
 * Adapter that binds each forum post model to a reusable row through a ViewHolder. It renders
 * name, title and description as HTML and formats the date through
 * Utils.parseDateTodayMMyyyy_post. It loads the poster and post pictures with two option sets on
 * the shared image loader. Each bind rewires the poster area's click to start a profile fetch for
 * that row.
 */
package com.talsaza.customerengage5_bakerigroup.forum;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talsaza.customerengage5_bakerigroup.R;
import com.talsaza.customerengage5_bakerigroup.Utils;
import com.talsaza.customerengage5_bakerigroup.itemlistmodel;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

/**
 * One row per forum post, as fetchforumTask stores it: poster (ItemDesc) with the poster's image
 * (logo_url) and the post date (ItemType), title (DeptDesc), description (DetailedDesc), picture
 * (ImageURL), like count (LikeCount) and comment count (CommentStatus). Tapping the poster opens
 * the poster's profile popup (fetchforumProfileDetail) for the poster id kept in SeqNo.
 */
public class forumAdapter extends BaseAdapter {

	ImageLoader imageLoader;
	/**
	 * Poster pictures fall back to the man1 drawable while loading, for an empty URL and on
	 * failure.
	 */
	DisplayImageOptions options_user;
	/**
	 * Post pictures use loadimg in the same three cases.
	 */
	DisplayImageOptions options_post;

	private Context context;
	private ArrayList<itemlistmodel> brandmodel;

	public forumAdapter(Context context, ArrayList<itemlistmodel> brand) {
		brandmodel = brand;
		this.context = context;

		imageLoader = ImageLoader.getInstance();
		// Repeat init calls are ignored by the shared loader, so whichever adapter initialises it
		// first sets its configuration.
		imageLoader.init(ImageLoaderConfiguration.createDefault(context));
		options_user = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.man1)
				.showImageForEmptyUri(R.drawable.man1)
				.showImageOnFail(R.drawable.man1)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.build();
		options_post = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.loadimg)
				.showImageForEmptyUri(R.drawable.loadimg)
				.showImageOnFail(R.drawable.loadimg)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.build();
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
		// The position doubles as the id, so ids are not stable across list changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.forumlist_item, parent, false);
			holder = new ViewHolder();
			holder.ll_poster = (LinearLayout) convertView.findViewById(R.id.ll_poster);
			holder.img_user = (ImageView) convertView.findViewById(R.id.img_user);
			holder.txt_name = (TextView) convertView.findViewById(R.id.txt_name);
			holder.txt_date = (TextView) convertView.findViewById(R.id.txt_date);
			holder.txt_title = (TextView) convertView.findViewById(R.id.txt_title);
			holder.txt_description = (TextView) convertView.findViewById(R.id.txt_description);
			holder.img_post = (ImageView) convertView.findViewById(R.id.img_post);
			holder.txt_like = (TextView) convertView.findViewById(R.id.txt_like);
			holder.txt_comment = (TextView) convertView.findViewById(R.id.txt_comment);
			convertView.setTag(holder);
		} else {
			// Recycled rows come from the forumlist_item inflation above, so their tag is this
			// ViewHolder.
			holder = (ViewHolder) convertView.getTag();
		}

		final itemlistmodel model = brandmodel.get(position);

		holder.txt_name.setText(Html.fromHtml(model.getItemDesc()));
		holder.txt_date.setText(Utils.parseDateTodayMMyyyy_post(model.getItemType()));
		holder.txt_title.setText(Html.fromHtml(model.getDeptDesc()));
		holder.txt_description.setText(Html.fromHtml(model.getDetailedDesc()));
		// Counts are shown as received text followed by a fixed plural label.
		holder.txt_like.setText(model.getLikeCount() + " Likes");
		holder.txt_comment.setText(model.getCommentStatus() + " Comments");

		// The poster image is always requested, and an empty URL shows man1 instead of hiding the
		// view, unlike the post picture below.
		imageLoader.displayImage(Utils.formateString(model.getlogo_url()), holder.img_user, options_user);

		// a recycled row may hold another post's picture or have it hidden
		if (model.getImageURL().trim().length() <= 0) {
			// Whitespace-only URLs count as empty too.
			holder.img_post.setVisibility(View.GONE);
		} else {
			holder.img_post.setVisibility(View.VISIBLE);
			imageLoader.displayImage(Utils.formateString(model.getImageURL()), holder.img_post, options_post);
		}

		// The listener is replaced on every bind, so the click uses this row's model and SeqNo
		// even after the view is recycled.
		holder.ll_poster.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				fetchforumProfileDetail profileDetail = new fetchforumProfileDetail(context);
				// A fresh task is made per tap, since an AsyncTask instance can be executed only
				// once.
				profileDetail.execute(model.getSeqNo());
			}
		});

		return convertView;
	}

	/**
	 * Public fields let getView fill the row without repeated lookups.
	 */
	public static class ViewHolder {
		public LinearLayout ll_poster;
		public ImageView img_user;
		public TextView txt_name;
		public TextView txt_date;
		public TextView txt_title;
		public TextView txt_description;
		public ImageView img_post;
		public TextView txt_like;
		public TextView txt_comment;
	}
}
