/*
 * Shows the detail of the profile section last tapped in profileAdapter. onCreateView inflates the
 * layout and initialises the shared ImageLoader with a LIFO, MD5-named disk-cache configuration.
 * It then walks Variable.arr_aboutus for the entry whose DeptID equals profileAdapter.id, compared
 * as integers. For that entry it fills both header texts, switches between the header image and a
 * text-only title depending on the image URL and the load result, and loads the detailed
 * description into a WebView.
 */
package com.talsaza.customerengage5_bakerigroup.featuredproject_types;

import android.app.Fragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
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

public class profileFragmentdetail extends Fragment {
	Context context;
	ImageView img_header;
	TextView txt_header;
	TextView txt_header_sub;
	public static WebView wv_aboutus;
	public static WebView wv_img;
	ImageLoader imageLoader;
	DisplayImageOptions options2;
	ImageLoaderConfiguration config;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {

		context = getActivity();

		View rootView = inflater.inflate(R.layout.aboutus_detail, container,false);
		img_header = (ImageView)rootView.findViewById(R.id.img_header);
		txt_header = (TextView)rootView.findViewById(R.id.txt_header);
		txt_header_sub = (TextView)rootView.findViewById(R.id.txt_header_sub);
		wv_aboutus=(WebView)rootView.findViewById(R.id.wv_aboutus);

		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).
				threadPriority(3).
				denyCacheImageMultipleSizesInMemory().
				diskCacheFileNameGenerator(new Md5FileNameGenerator()).
				tasksProcessingOrder(QueueProcessingType.LIFO).				
				build();
		ImageLoader.getInstance().init(config);
		imageLoader = ImageLoader.getInstance();
		// Decodes at power-of-two sample sizes and uses loadimg while loading, for an empty URI
		// and on failure. Results are cached in memory and on disk.
		options2 = new DisplayImageOptions.Builder().imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).      
				showStubImage(R.drawable.loadimg)      			
				.showImageForEmptyUri(R.drawable.loadimg)        			
				.considerExifParams(true).      			
				showImageOnFail(R.drawable.loadimg).      			
				cacheInMemory(true).      			
				cacheOnDisc(true).      			
				cacheOnDisk(true).
				build();

		for(int i=0;i<Variable.arr_aboutus.size();i++)
		{
			// Ids are compared as integers, so "07" matches "7", and both strings must parse. The
			// loop does not stop at a match, so if several entries share an id, the last one sets
			// the views.
			if(Integer.parseInt(profileAdapter.id)==Integer.parseInt(Variable.arr_aboutus.get(i).getDeptID()))
			{
				txt_header.setText(Utils.formateString(Variable.arr_aboutus.get(i).getDeptDesc()));
				// Both headers get the same DeptDesc text; only their visibility differs between
				// the image layout and the text-only layout.
				txt_header_sub.setText(Utils.formateString(Variable.arr_aboutus.get(i).getDeptDesc()));

				// With a blank URL, the header falls back to text only: the image is hidden, the
				// title is shown and the subtitle is hidden.
				if(Variable.arr_aboutus.get(i).getImageURL().trim().length()<=0)
				{
					img_header.setVisibility(View.GONE);
					txt_header.setVisibility(View.VISIBLE);
					txt_header_sub.setVisibility(View.GONE);
				}
				else
				{
					String img_URL= Utils.formateString(Variable.arr_aboutus.get(i).getImageURL());
					
					// Start and completion show the image with the subtitle; failure and
					// cancellation fall back to the text-only header.
					ImageLoader.getInstance().displayImage(img_URL, img_header  , new ImageLoadingListener() 
		            {
		                @Override
		                public void onLoadingStarted(String imageUri, View view) 
		                {
		                	img_header.setVisibility(View.VISIBLE);
							txt_header.setVisibility(View.GONE);
							txt_header_sub.setVisibility(View.VISIBLE);
		                }

		                @Override
		                public void onLoadingFailed(String imageUri, View view, FailReason failReason) 
		                {
		                	Log.d("TEST", "ERROR "+failReason.toString());
		                	img_header.setVisibility(View.GONE);
							txt_header.setVisibility(View.VISIBLE);
							txt_header_sub.setVisibility(View.GONE);
		                }

		                @Override
		                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		                	img_header.setVisibility(View.VISIBLE);
							txt_header.setVisibility(View.GONE);
							txt_header_sub.setVisibility(View.VISIBLE);
		                }

		                @Override
		                public void onLoadingCancelled(String imageUri, View view) 
		                {
		                	img_header.setVisibility(View.GONE);
							txt_header.setVisibility(View.VISIBLE);
							txt_header_sub.setVisibility(View.GONE);
		                }
		            } );
					
				}
				Log.d("TEST","HERE :"+Utils.formateString(Variable.arr_aboutus.get(i).getImageURL()));
				wv_aboutus.getSettings().setJavaScriptEnabled(true); 
				// Html.fromHtml strips the markup and htmlEncode escapes what is left, so the page
				// shows plain text. For example, "<b>A &amp; B</b>" becomes "A & B", is encoded as
				// "A &amp; B" and displays as "A & B".
				wv_aboutus.loadDataWithBaseURL("","" +  TextUtils.htmlEncode(Html.fromHtml(Variable.arr_aboutus.get(i).getDetailedDesc()).toString()),"text/html", "UTF-8; charset=UTF-8","");
			}
		}

		return rootView;

	}
}
