/*
 * Shows the about-us detail entries that fetchProfileDetailTask left in Variable.arr_aboutus: a
 * header, either a picture or the title text, above a WebView holding the description. The views
 * are filled in a loop over that list, so each entry overwrites the text and web content set by
 * the one before it, and the last entry's values remain. With an empty list the header image stays
 * hidden and the web view is never loaded. The header picture loads asynchronously through the
 * Universal Image Loader singleton, whose callbacks switch between picture and title text once the
 * load ends.
 */
package com.talsaza.customerengage5_bakerigroup.aboutus;

import android.app.Fragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.talsaza.customerengage5_bakerigroup.Log;
import com.talsaza.customerengage5_bakerigroup.R;
import com.talsaza.customerengage5_bakerigroup.Utils;
import com.talsaza.customerengage5_bakerigroup.Variable;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

//This Fragment is used to display the details of an about-us section
public class aboutusFragmentdetail extends Fragment{
	public  static WebView wv_aboutus,wv_img;
	TextView txt_header,txt_header_sub;	
	ImageView img_header;
	Context context;
	ImageLoaderConfiguration config;
	ImageLoader imageLoader;
	DisplayImageOptions options2;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {		
		context = getActivity();		
		final View rootView = inflater.inflate(R.layout.aboutus_detail, container,
				false);
		
		img_header = (ImageView) rootView.findViewById(R.id.img_header);
		img_header.setVisibility(View.GONE);
		txt_header = (TextView)rootView.findViewById(R.id.txt_header);
		txt_header_sub = (TextView)rootView.findViewById(R.id.txt_header_sub);
		wv_aboutus=(WebView)rootView.findViewById(R.id.wv_aboutus);
		// The global ImageLoader is initialized on every view creation with LIFO task order, so
		// the most recently requested image loads first, and MD5-based file names for the disk
		// cache.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO).build();
		ImageLoader.getInstance().init(config);
		imageLoader = ImageLoader.getInstance();

		options2 = new DisplayImageOptions.Builder()
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
				.showStubImage(R.drawable.loadimg)
				.showImageForEmptyUri(R.drawable.loadimg)
				.considerExifParams(true)
				.showImageOnFail(R.drawable.loadimg).cacheInMemory(true)
				.cacheOnDisc(true).cacheOnDisk(true).build();
		Log.e("TEST", "AboutUsDetail"+Variable.arr_aboutus.size());
			// Each pass sets both title views to the same formatted title; which of the two is
			// shown depends on whether the entry has a picture and how its load ends.
			for(int i=0;i<Variable.arr_aboutus.size();i++)
			{
				txt_header_sub.setText(Utils.formateString(Variable.arr_aboutus.get(i).getTitle()));
				txt_header.setText(Utils.formateString(Variable.arr_aboutus.get(i).getTitle()));
				Log.e("TEST", "Title"+Variable.arr_aboutus.get(i).getTitle());
				// An entry whose picture URL is empty or only whitespace shows just the large
				// title. getPicUrl must not return null, or trim throws.
				if(Variable.arr_aboutus.get(i).getPicUrl().trim().length()<=0)
				{
					img_header.setVisibility(View.GONE);
					txt_header.setVisibility(View.VISIBLE);
					txt_header_sub.setVisibility(View.GONE);
				}
				else
				{
					// With a picture URL both titles are hidden until the load outcome is known,
					// so the header stays blank while the image is loading.
					txt_header.setVisibility(View.GONE);
					txt_header_sub.setVisibility(View.GONE);
					String img_URL = Variable.arr_aboutus.get(i).getPicUrl();
					// Picture URLs arrive with XML entities escaped and are unescaped before
					// loading, e.g. "a.jpg?w=1&amp;h=2" becomes "a.jpg?w=1&h=2".
					img_URL = Utils.formateString(img_URL);
					ImageLoader.getInstance().displayImage(img_URL, img_header,
							new ImageLoadingListener() {

								@Override
								public void onLoadingStarted(String arg0, View arg1) {

								}

								@Override
								public void onLoadingFailed(String arg0, View arg1,
															FailReason arg2) {
									Log.d("TEST", "ERROR " + arg2.toString());
									// On failure the header falls back to the same state as an
									// entry with no picture URL: large title only.
									img_header.setVisibility(View.GONE);
									txt_header.setVisibility(View.VISIBLE);
									txt_header_sub.setVisibility(View.GONE);

								}

								@Override
								public void onLoadingComplete(String arg0,
															  View arg1, Bitmap arg2) {
									// On success the picture is shown together with the smaller
									// sub-title, and the large title stays hidden.
									img_header.setVisibility(View.VISIBLE);
									txt_header.setVisibility(View.GONE);
									txt_header_sub.setVisibility(View.VISIBLE);
								}

								@Override
								public void onLoadingCancelled(String arg0,
															   View arg1) {

								}

							});

				}
				// JavaScript is kept off and built-in zoom controls are on for the description
				// content.
				wv_aboutus.getSettings().setJavaScriptEnabled(false);
				wv_aboutus.getSettings().setBuiltInZoomControls(true);
				// Html.fromHtml parses the description, and concatenating the result with a string
				// yields its plain text with the markup removed. That text is then loaded as
				// text/html with an empty base URL.
				wv_aboutus.loadDataWithBaseURL("", ""+Html.fromHtml(Variable.arr_aboutus.get(i).getDeptDesc()), "text/html", "UTF-8","");
			}
		
		return rootView;
	}
}
