/*
 * Backs a scrolling product list whose rows show an item's description, department, outlet
 * address, image and like count, with buttons for liking, commenting, viewing details and sharing
 * by email, Facebook or WhatsApp. getView binds each row from the static item list and attaches
 * click listeners that capture the row position. Those handlers open dialogs and start AsyncTask
 * subclasses that post form fields to web service methods. Back on the UI thread, the tasks write
 * results into the same list items and row views. Several fields (storeno, bytes, sharedata,
 * facebookUrl) carry state between steps, so a share relies on getView and the row's share button
 * having run before it. Global values in Variable and Constant decide which ordering controls are
 * visible and which store parameter each request sends.
 */
package com.talsaza.customerengage5_bakerigroup.ItemListProjects;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableRow;
import android.widget.TextView;

import com.talsaza.customerengage5_bakerigroup.Constant;
import com.talsaza.customerengage5_bakerigroup.Log;
import com.talsaza.customerengage5_bakerigroup.R;
import com.talsaza.customerengage5_bakerigroup.ServiceHandler;
import com.talsaza.customerengage5_bakerigroup.Utils;
import com.talsaza.customerengage5_bakerigroup.Variable;
import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.Facebook.DialogListener;
import com.facebook.android.FacebookError;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * List adapter whose rows are inflated from catalog_list_row and bound by index into
 * navDrawerItems; the nested task classes are inner classes so they can update that list and call
 * the adapter's share methods.
 */
public class projectlistAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Static, so every instance of this adapter shares one list and each constructor call replaces
	 * it; all dialogs and tasks look items up by position, so a position must still be valid when
	 * a task finishes.
	 */
	public static ArrayList<projectlistmodel> navDrawerItems;
	LinearLayout ll;
	/**
	 * Set on every getView call and later read by the share-count and comment tasks as their
	 * StoreNo parameter; it is empty whenever Variable.store_id is empty.
	 */
	String storeno;
	/**
	 * PNG bytes of the row image, captured by the share button and written to a file by makeImage
	 * when sharing through WhatsApp.
	 */
	byte[] bytes;
	ImageLoader imageLoader;
	DisplayImageOptions options2;
	private SharedPreferences mPrefs;
	/**
	 * Text built by the email, WhatsApp and Facebook share methods; the email send handler reads
	 * this field when Send is tapped, not when the dialog is built.
	 */
	String sharedata = "";
	/**
	 * Name of the private preferences file that holds the saved Facebook access token and its
	 * expiry.
	 */
	String FILENAME = "AndroidSSO_data";
	private Facebook facebook;
	private AsyncFacebookRunner mAsyncRunner;
	private boolean[] mHighlightedPositions;

	/**
	 * Caches the child views of one inflated row so a recycled row skips repeated findViewById
	 * lookups; it is stored as the row view's tag.
	 */
	public static class ViewHolder {
		int ref;
		public LinearLayout ll;
		public LinearLayout ll2;
		public EditText et_qty;
		public ImageView promo_img;
		public ImageView displimg;
		public ImageView img_help;
		public ImageView logo_img;
		public TextView mass_of_unit, txtDesc;
		public TextView title;
		public TextView txtBrandname;
		public TextView txtPrice;
		public TextView txtPromoPrice;
		public TextView txt_count;
		public TextView txt_outletname;
		public TextView txt_comment_count;
		public TextView price_lbl;
		public Button detail;
		public Button cart, buy, fav;
		
		public Button buttoninquiry;
		
		
		public Button likeBtn;
		
		public Button WatsAppBtn;
		
		public Button commentBtn;
		
		public TextView offers;
		
		public TextView newlabel;

	}

	/**
	 * Creates the Facebook client from Constant.APP_ID, together with an async runner around it,
	 * and sizes the boolean array to the list length at construction time.
	 */
	public projectlistAdapter(Context context, ArrayList<projectlistmodel> navDrawerItems1) {
		this.context = context;

		this.navDrawerItems = navDrawerItems1;
		facebook = new Facebook(Constant.APP_ID);
		mAsyncRunner = new AsyncFacebookRunner(facebook);
		mHighlightedPositions = new boolean[navDrawerItems.size()];
		

	}

	@Override
	public int getCount() {
		return navDrawerItems.size();
	}

	@Override
	public Object getItem(int position) {
		return navDrawerItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		// A row's id is its position, so ids follow the list order rather than any item key.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		final ViewHolder holder;

		// Inflates and caches views only when there is no recycled row; otherwise the holder comes
		// back from the tag set further down.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.catalog_list_row, parent, false);
			holder = new ViewHolder();

			holder.ll = (LinearLayout) convertView.findViewById(R.id.ll_order);
			holder.ll2 = (LinearLayout) convertView.findViewById(R.id.ll2);
			holder.cart = (Button) convertView.findViewById(R.id.btn_cart);
			holder.buy = (Button) convertView.findViewById(R.id.btn_buy);
			holder.et_qty = (EditText) convertView.findViewById(R.id.et_qty);
			holder.mass_of_unit = (TextView) convertView
					.findViewById(R.id.txt_uom_type);
			holder.title = (TextView) convertView.findViewById(R.id.txt_title);
			holder.txt_outletname = (TextView) convertView
					.findViewById(R.id.txt_outletname);
			holder.txt_count = (TextView) convertView
					.findViewById(R.id.txt_count);
			
			holder.buttoninquiry = (Button) convertView.findViewById(R.id.buttoninquiry);
			
			// The inquiry button, the new label and the comment count are hidden once at
			// inflation, and nothing in this adapter shows them again, so recycled rows keep them
			// hidden.
			holder.buttoninquiry.setVisibility(View.GONE);
			
			holder.txtPrice = (TextView) convertView
					.findViewById(R.id.txt_new_price);
			holder.fav = (Button) convertView.findViewById(R.id.fav);
			holder.txtPromoPrice = (TextView) convertView
					.findViewById(R.id.txt_promo_price);
			holder.txtBrandname = (TextView) convertView
					.findViewById(R.id.txt_brandname);
			
			
			holder.newlabel = (TextView) convertView.findViewById(R.id.NewLabel);
			
			holder.newlabel.setVisibility(View.GONE);
			
			
			holder.txt_comment_count = (TextView) convertView
					.findViewById(R.id.txt_comment_count);
			
			holder.txt_comment_count.setVisibility(View.GONE);
			
			holder.price_lbl = (TextView) convertView
					.findViewById(R.id.txt_price);
			holder.displimg = (ImageView) convertView
					.findViewById(R.id.webImg);
			
			holder.promo_img = (ImageView) convertView
					.findViewById(R.id.promo_img);
			holder.logo_img = (ImageView) convertView
					.findViewById(R.id.icon_brand);
			
			
			holder.likeBtn =  (Button) convertView
					.findViewById(R.id.Button1);
			
			holder.commentBtn =  (Button) convertView
					.findViewById(R.id.Button2);
			
			holder.WatsAppBtn =  (Button) convertView
					.findViewById(R.id.button7);

			holder.offers =  (TextView) convertView
					.findViewById(R.id.txt_offer);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		
		
		// For product id 31 the ll2 section is hidden when the registered cell value matches the
		// guest user id; both branches set visibility so a recycled row never keeps the previous
		// state.
		if(Integer.parseInt(Constant.product_id)==31 && Variable.var_registercell.equalsIgnoreCase(Constant.guest_user_id)){
			holder.ll2.setVisibility(View.GONE);
		}
		else
		{
			holder.ll2.setVisibility(View.VISIBLE);
		}
		
		// Rows carry their outlet number only when a store is selected; with no store id, storeno
		// becomes empty for every row.
		if (Variable.store_id.equals("") || Variable.store_id.length() <= 0) {
			storeno = "";
		} else {
			storeno =navDrawerItems.get(position).getoutletNo();
		}

		// These two table rows are not cached in the holder, so they are looked up again on every
		// bind.
		TableRow tb_order = (TableRow) convertView.findViewById(R.id.tableRow4_order);
		TableRow tb_offer = (TableRow) convertView.findViewById(R.id.tableRow_offer);

		
		holder.fav.setVisibility(View.GONE);
		
		// Order controls appear only when Variable.flag_order is true and the product id is 1;
		// every other case hides all of them. Each branch sets all seven controls so recycled rows
		// start clean.
		if (Variable.flag_order==true) 
		{
			if(Integer.parseInt(Constant.product_id)==1)
			{
				holder.ll.setVisibility(View.GONE);
				holder.cart.setVisibility(View.VISIBLE);
				holder.buy.setVisibility(View.VISIBLE);
				holder.et_qty.setVisibility(View.VISIBLE);
				holder.mass_of_unit.setVisibility(View.VISIBLE);
				tb_offer.setVisibility(View.VISIBLE);
				tb_order.setVisibility(View.VISIBLE);	
			}
			else
			{
				holder.ll.setVisibility(View.GONE);
				holder.cart.setVisibility(View.GONE);
				holder.buy.setVisibility(View.GONE);
				holder.et_qty.setVisibility(View.GONE);
				holder.mass_of_unit.setVisibility(View.GONE);
				tb_offer.setVisibility(View.GONE);
				tb_order.setVisibility(View.GONE);	
				
			}
			
			
		} else {
			holder.ll.setVisibility(View.GONE);
			holder.cart.setVisibility(View.GONE);
			holder.buy.setVisibility(View.GONE);
			holder.et_qty.setVisibility(View.GONE);
			holder.mass_of_unit.setVisibility(View.GONE);
			tb_offer.setVisibility(View.GONE);
			tb_order.setVisibility(View.GONE);	
		}

		
		// The shared ImageLoader singleton is fetched and initialised with default configuration
		// on each bind, and the display options are rebuilt here too.
		imageLoader = ImageLoader.getInstance();

		imageLoader.init(ImageLoaderConfiguration.createDefault(context));

		// Loading, an empty URI and a failed load all show the same loadimg drawable; images are
		// downsampled by powers of two and cached both in memory and on disk.
		options2 = new DisplayImageOptions.Builder()

		.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)

		.showStubImage(R.drawable.loadimg)
		.showImageForEmptyUri(R.drawable.loadimg)

		.showImageOnFail(R.drawable.loadimg)

		.cacheInMemory(true).cacheOnDisc(true).cacheOnDisk(true).build();

		new ImageLoaderConfiguration.Builder(context)
				.defaultDisplayImageOptions(options2).build();


		// Shows the stored like count and like state before any click, using the same rules that
		// likeItemTask applies after a server response.
		setLikeStatus(holder.txt_count,position,holder.likeBtn);
		holder.title.setText(Utils.formateString(navDrawerItems.get(position).getItemDesc()));
		// The outlet address is prefixed with one space for display.
		holder.txt_outletname.setText( " " + navDrawerItems.get(position).getoutletaddress());
		holder.txtBrandname.setText(Utils.formateString(navDrawerItems.get(position).getDeptDesc()));

		String img_URL = navDrawerItems.get(position).getImageURL();
		Log.d("TEST","" + img_URL);
		// The URL passes through Utils.formateString before loading; the image is then stretched
		// to the view bounds with FIT_XY.
		imageLoader.displayImage(Utils.formateString(img_URL), holder.displimg,options2);
		holder.displimg.setVisibility(View.VISIBLE);
		holder.displimg.setScaleType(ImageView.ScaleType.FIT_XY);


			// Final copy of the holder so the anonymous listeners below can reach this row's
			// views.
			final ViewHolder holder1 = holder;


			holder.likeBtn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// position is the final parameter of this bind; because each bind replaces the
					// listener, a recycled row's button always refers to the row it currently
					// shows.
					int pos     = position;
					String val  = navDrawerItems.get(pos).getitem_mst_id().toString();
					Log.d("TEST","HERE POSITION IS : " + pos  + "   ND VALUE IS : "  + val);
					like(position,val,holder1.txt_count,holder1.likeBtn);
				}
			});

			if(navDrawerItems.get(position).getCommentStatus().equals("0")){
			}

			holder.commentBtn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					showCommentBox(position,holder1.commentBtn);
				}
			});


		holder.WatsAppBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// A null drawable means the loader has not yet placed anything in the view, so
				// there is no bitmap to share.
				if (holder1.displimg.getDrawable() == null) {
					Utils.showAlert(context,"Please wait till picture shown to you for display");
				} else {


					// The drawable is cast to BitmapDrawable so that its bitmap can be compressed.
					Bitmap icon = ((BitmapDrawable) holder1.displimg.getDrawable())
							.getBitmap();
					ByteArrayOutputStream stream = new ByteArrayOutputStream();
					// PNG is lossless, so Android ignores the quality value of 90 here.
					icon.compress(Bitmap.CompressFormat.PNG, 90, stream);
					// The bytes are stored before the share dialog opens because its WhatsApp
					// choice writes this field to a file.
					bytes = stream.toByteArray();
					showShareDialog(position ,holder1.offers);
				}
			}
		});

			holder.displimg.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {

					// Builds a full-screen, untitled dialog whose list uses projectDetailAdapter,
					// given the shared list, this position, the formatted detailed description and
					// department, and the raw item description.
					final Dialog dialoglayout = new Dialog(context);
					projectDetailAdapter adpt;
					dialoglayout.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialoglayout.setContentView(R.layout.item_description);

					dialoglayout.getWindow().setLayout(
							LayoutParams.MATCH_PARENT,
							LayoutParams.MATCH_PARENT);

				    ListView lst_data=(ListView)dialoglayout.findViewById(R.id.lst_view);

					ImageView btn_back = (ImageView) dialoglayout
							.findViewById(R.id.img_view_back);
					btn_back.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							dialoglayout.dismiss();
						}
					});

					adpt = new projectDetailAdapter(context,navDrawerItems, position, Utils.formateString(navDrawerItems.get(position).getDetailedDesc()) ,Utils.formateString(navDrawerItems.get(position).getDeptDesc()),navDrawerItems.get(position).getItemDesc());

					lst_data.setAdapter(adpt);

					dialoglayout.setCancelable(true);
					dialoglayout.setCanceledOnTouchOutside(true);

					dialoglayout.getWindow().setBackgroundDrawable(
							new ColorDrawable(Color.TRANSPARENT));

					// A dialog that was just built is not showing yet, so this check always takes
					// the show branch.
					if (dialoglayout.isShowing()) {
						dialoglayout.dismiss();
					} else {
						dialoglayout.show();
					}

				}
			});


		return convertView;
	}

	ImageLoaderConfiguration config;

	

	
	/**
	 * Blanks the count text when the parsed count is zero or less, so "0" shows nothing and "3"
	 * shows "3". A status of "False", in any case, gives the normal icon and an enabled button.
	 * Any other status gives the liked icon, and the button stays enabled only when
	 * Variable.permitunlike is exactly "true".
	 */
	public void setLikeStatus(TextView txtLikeStatus, int position, Button btn_like){

		if(Integer.parseInt(navDrawerItems.get(position).getLikeCount())>0){
			txtLikeStatus.setText(navDrawerItems.get(position).getLikeCount());
		}
		else{
			txtLikeStatus.setText("");
		}

		if(navDrawerItems.get(position).getLikeStatus().equalsIgnoreCase("False")){
			btn_like.setBackgroundResource(R.drawable.likenormal);
			btn_like.setEnabled(true);
		}
		else
		{
			btn_like.setBackgroundResource(R.drawable.liked1);

			if(Variable.permitunlike.equals("true"))
			{
				btn_like.setEnabled(true);
			}
			else
			{
				btn_like.setEnabled(false);
			}
		}
	}

	/**
	 * Sends a like toggle for one item. For product id 4 the store parameter is sent empty; for
	 * every other product it is Variable.org_id. The item id and customer id follow in that order.
	 */
	public void like(int position, String itemid,TextView txtcount,Button btnlike){
		if(Integer.parseInt(Constant.product_id)==4){
			likeItemTask task = new likeItemTask(context,position,txtcount,btnlike);
			task.execute(String.valueOf(""),String.valueOf(itemid),Variable.var_custId);
		}
		else{
			likeItemTask task = new likeItemTask(context,position,txtcount,btnlike);
			task.execute(String.valueOf(Variable.org_id),String.valueOf(itemid),Variable.var_custId);
		}
	}

	
	/**
	 * Opens a three-choice share dialog. Each choice closes it, records a share count with a type
	 * code (3 for email, 1 for Facebook, 2 for WhatsApp) and then starts that channel's share.
	 */
	public void showShareDialog(int position, TextView offer) {
		final Dialog dialoglayout = new Dialog(context);
		dialoglayout.setContentView(R.layout.alert_share);

		dialoglayout.setCancelable(true);
		dialoglayout.setCanceledOnTouchOutside(true);

		dialoglayout.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));

		TableRow btn_email = (TableRow) dialoglayout
				.findViewById(R.id.tableRow2);

		TableRow btn_facebook = (TableRow) dialoglayout
				.findViewById(R.id.tableRow3);

		TableRow btn_whatsapp = (TableRow) dialoglayout
				.findViewById(R.id.tableRow4);

		btn_email.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialoglayout.dismiss();
				// The item id is read again from the shared list at click time, so it reflects
				// that position's current item.
				String val = navDrawerItems.get(position).getitem_mst_id().toString();

				sharingCount countTask = new sharingCount(context);
				countTask.execute(storeno, val, Variable.var_custId,"3");

				shareViaEmail(position ,offer);

			}
		});

		btn_facebook.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialoglayout.dismiss();
				String val = navDrawerItems.get(position).getitem_mst_id().toString();
				sharingCount countTask = new sharingCount(context);
				countTask.execute(storeno, val, Variable.var_custId,"1");
				// Facebook sharing first fetches an image path from the server; fetchUrlTask then
				// calls shareViaFacebook from its onPostExecute. As in like(), product id 4 sends
				// an empty store parameter.
				if(Integer.parseInt(Constant.product_id)==4){
					fetchUrlTask urlTask = new fetchUrlTask(context,position ,offer.getText().toString());
					urlTask.execute(String.valueOf(""),val, Variable.var_custId);

				}
				else{
					fetchUrlTask urlTask = new fetchUrlTask(context,position ,offer.getText().toString());
					urlTask.execute(String.valueOf(Variable.org_id),val, Variable.var_custId);

				}

			}
		});
		btn_whatsapp.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialoglayout.dismiss();
				dialoglayout.dismiss();
				String val = navDrawerItems.get(position).getitem_mst_id().toString();
				sharingCount countTask = new sharingCount(context);
				countTask.execute(storeno, val, Variable.var_custId,"2");
				// The offer text is read from the row's offers view at click time and passed along
				// as a string.
				shareViaWhatsApp(position ,offer.getText().toString());

			}
		});

		dialoglayout.show();
	}

	/**
	 * Opens a comment dialog prefilled with the item's saved comment; submitting posts the text
	 * and, on success, updates the item's comment and comment status.
	 */
	public void showCommentBox(final int position, final Button btn_comment){
		final Dialog dialoglayout = new Dialog(context);
		dialoglayout.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialoglayout.setContentView(R.layout.popup_comment);

		dialoglayout.setCancelable(true);
		dialoglayout.setCanceledOnTouchOutside(true);
		dialoglayout.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));
		dialoglayout.getWindow().setLayout(
				LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);

		final EditText et_comment = (EditText) dialoglayout
				.findViewById(R.id.et_comment);

		et_comment.setText(navDrawerItems.get(position).getcomment().toString());
		Button btn_continue = (Button) dialoglayout
				.findViewById(R.id.btn_ok);

		Button btn_cancel = (Button) dialoglayout
				.findViewById(R.id.btn_clear);

		btn_cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// Clear only empties the field; since OK rejects blank text, clearing cannot be
				// submitted to the server from this dialog.
				et_comment.setText("");

			}
		});

		btn_continue.setOnClickListener(new OnClickListener() {
			@Override
			
			public void onClick(View v) {
				// Input is trimmed before the length check, so text made only of spaces is
				// rejected with an alert.
				if(et_comment.getText().toString().trim().length()<=0){
					Utils.showAlert(context,"Please add some comment for this product");
					
				}
				else{
					
					String val = navDrawerItems.get(position).getitem_mst_id().toString();
					dialoglayout.dismiss();
					commentItemTask task = new commentItemTask(context,position,btn_comment);
					// Arguments are store number, item id, customer id and comment text, in the
					// order commentItemTask reads them.
					task.execute(storeno,val, Variable.var_custId,et_comment.getText().toString());
					
				}
			
			}
		});

		dialoglayout.show();
	}

	/**
	 * Opens an email compose dialog with a subject of the form "item at department", an HTML body
	 * built into sharedata and a WebView preview of the item image; Send posts everything to the
	 * mail service through sendmailTak.
	 */
	public void shareViaEmail(int position,TextView offer) {


		final Dialog dialoglayout = new Dialog(context);
		dialoglayout.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialoglayout.setContentView(R.layout.activity_sendmail);

		dialoglayout.setCancelable(true);
		dialoglayout.setCanceledOnTouchOutside(true);
		dialoglayout.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));

		final WebView wv1 = (WebView) dialoglayout.findViewById(R.id.wv_healthcard);
		final EditText et_to = (EditText) dialoglayout.findViewById(R.id.et_to);
		final EditText et_subject = (EditText) dialoglayout.findViewById(R.id.et_subject);
		EditText et_body = (EditText) dialoglayout.findViewById(R.id.et_body);
		// The recipient field takes focus only when the customer's own email id is non-empty.
		if (Variable.var_custEmailId.length() > 0) {
			et_to.requestFocus();
		}
		et_subject.setText(navDrawerItems.get(position).getItemDesc() + " at " + navDrawerItems.get(position).getDeptDesc());

		Button btn_send = (Button) dialoglayout.findViewById(R.id.btn_submit);

		// The two variants differ only in the "Associated with" name: the brand short name for
		// product id 4 and Variable.org_name for the rest. In the on-screen body Html.fromHtml
		// turns the br tags into breaks and treats the newline characters as ordinary whitespace.
		if(Integer.parseInt(Constant.product_id)==4){
			sharedata = "<b>" + navDrawerItems.get(position).getItemDesc()+"</b>" + " at "
					+ navDrawerItems.get(position).getDeptDesc() + "<br/><br/>Location at: "
					+ navDrawerItems.get(position).getoutletaddress()
					+ "<br/>Associated with: "+Variable.var_brandShortName+"\nShared through "
					+ Variable.var_brandShortName+" Mobile APP.\nGet the APP\nPlay Store: " + Variable.var_playstore
					+ "\nApp Store: "+ Variable.var_appstore;
		}
		else{
			sharedata = "<b>" + navDrawerItems.get(position).getItemDesc()+"</b>" + " at "
					+ navDrawerItems.get(position).getDeptDesc() + "<br/><br/>Location at: "
					+ navDrawerItems.get(position).getoutletaddress() + "<br/>Associated with: "
					+Variable.org_name+"\nShared through "
					+ Variable.var_brandShortName+" Mobile APP.\nGet the APP\nPlay Store: " + Variable.var_playstore
					+ "\nApp Store: "+ Variable.var_appstore;
		}

		// The image URL is HTML-escaped so that quotes inside it cannot end the src attribute
		// early.
		final String str_img = "<img src='" + TextUtils.htmlEncode(String.valueOf(navDrawerItems.get(position).getImageURL())) + "'>";
		// The field shows the rendered text, but the mail that is sent uses the raw HTML in
		// sharedata plus the image tag, so edits in this field are not sent.
		et_body.setText(Html.fromHtml(sharedata));
		btn_send.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				boolean flag = false;
				String INVALID_EMAILID = "";
				String to_email = et_to.getText().toString();
				if (Utils.isConnectingToInternet(context)) {

					String[] separated = to_email.split("\\:");
					for (int i = 0; i < separated.length; i++) {

						String s1 = separated[i];
						if (Utils.isValidEmail(s1)) {
							flag = true;
						} else {
							flag = false;
							if (INVALID_EMAILID.length() <= 0) {
								INVALID_EMAILID = s1;
							} else {
								INVALID_EMAILID = INVALID_EMAILID + " , " + s1;
							}
						}
					}
					// The mail is sent only when Utils.checkForNull passes for the recipient field
					// and no part failed validation; an invalid part anywhere blocks the send even
					// if the last part is valid.
					if (Utils.checkForNull(et_to)) {
						if (flag && INVALID_EMAILID.length() <= 0) {
							dialoglayout.dismiss();
							sendmailTak mailTask = new sendmailTak(context);
							// FromEmail is sent empty, and the body carries the image tag after
							// two line breaks so the recipient sees the picture.
							mailTask.execute(to_email, "",et_subject.getText().toString(), sharedata + "<br/><br/>"
									+ str_img);
						}

						else {
							if (INVALID_EMAILID.length() <= 0) {
								Utils.showAlert(context,
										"From/ To Email ID Can't be blank.");
							} else {
								Utils.showAlert(context, "Invalid Email Format");
							}
						}
					} else {
						Utils.showAlert(context, "To Email ID Can't be blank.");
					}
				} else {
					Utils.showAlert(context, "Please connect to internet");
				}
			}
		});

		wv1.getSettings().setJavaScriptEnabled(true);
		// The WebView shows only the image tag, as a preview of the picture that will be mailed.
		wv1.loadDataWithBaseURL("", ""+str_img, "text/html", "UTF-8; charset=UTF-8", "");

		dialoglayout.show();
	}

	
	/**
	 * Shares the item text and the captured row image through the com.whatsapp package using an
	 * ACTION_SEND intent shown in a chooser.
	 */
	public void shareViaWhatsApp(int position,String offer) {
		try {
			// The result of this lookup is not used, and any exception is swallowed, so the intent
			// below is built and started either way.
			context.getPackageManager().getPackageInfo("com.whatsapp", PackageManager.GET_META_DATA);
		} catch (Exception e) {
		}
		Intent waIntent = new Intent(Intent.ACTION_SEND);
		waIntent.setPackage("com.whatsapp");
		waIntent.setType("image/*");

		// Unlike the email text, this plain-text message has no "Associated with" line in either
		// branch, so the two branches differ only in the product id check.
		if(Integer.parseInt(Constant.product_id)==4){
			sharedata = navDrawerItems.get(position).getItemDesc()+ " at "
					+ navDrawerItems.get(position).getDeptDesc() + "\n\nLocation at: "
					+ navDrawerItems.get(position).getoutletaddress()
					+  "\nGet the APP\nPlay Store: " + Variable.var_playstore
					+ "\nApp Store: "+ Variable.var_appstore;
		}
		else{
			sharedata = navDrawerItems.get(position).getItemDesc()+ " at "
					+ navDrawerItems.get(position).getDeptDesc() + "\n\nLocation at: "
					+ navDrawerItems.get(position).getoutletaddress()+ "\nGet the APP\nPlay Store: " + Variable.var_playstore
					+ "\nApp Store: "+ Variable.var_appstore;
		}

		waIntent.putExtra(Intent.EXTRA_TEXT, sharedata);
		// Writes the bytes captured by the share button to a file and attaches its Uri; if writing
		// fails the Uri is null. The context is cast to Activity to start the chooser, so this
		// adapter must be built with an Activity.
		Uri uri = makeImage(bytes);
		waIntent.putExtra(Intent.EXTRA_STREAM, uri);

		((Activity) context).startActivity(Intent.createChooser(waIntent, "Share with"));


	}


	/**
	 * Opens a POST connection to the URL, writes the body it returns to img/test.png on external
	 * storage in 1024-byte reads and returns that file's Uri. The Uri is null only if an exception
	 * is thrown before the file is created; filepath is only logged.
	 */
	public Uri Downloadfromurl(String URL) {
		String FullURL = URL;
		int BUFFER_SIZE = 1024;
		Uri downloaduri = null;
		InputStream inputStream = null;
		String filepath = null;
		try {
			URL url = new URL(FullURL);
			HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
			urlConnection.setRequestMethod("POST");
			urlConnection.setDoOutput(true);

			urlConnection.connect();

			File folder = new File(Environment.getExternalStorageDirectory()
					.toString() + "/img");
			folder.mkdirs();

			String filename = "test.png";

			File file = new File(folder, filename);

			if (file.createNewFile()) {
				file.createNewFile();
			}
			downloaduri = Uri.fromFile(file);

			FileOutputStream fileOutput = new FileOutputStream(file);

			// Stream used for reading the data from the internet
			inputStream = urlConnection.getInputStream();

			// this is the total size of the file which we are downloading
			int totalSize = urlConnection.getContentLength();

			int downloadedSize = 0;
			byte[] buffer = new byte[BUFFER_SIZE];
			int bufferLength = 0;

			while ((bufferLength = inputStream.read(buffer)) > 0) {
				fileOutput.write(buffer, 0, bufferLength);
				downloadedSize += bufferLength;
				Log.i("Progress:", "downloadedSize:" + downloadedSize
						+ "totalSize:" + totalSize);
			}

			fileOutput.close();
			inputStream.close();
			urlConnection.disconnect();
			if (downloadedSize == totalSize)
				filepath = file.getPath();

		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			filepath = null;
			e.printStackTrace();
		}
		Log.i("filepath:", " " + filepath);

		return downloaduri;

	}


	
	/**
	 * Writes the given bytes to test/test.png under external storage, creating the folder when
	 * missing and replacing the file on every call. It returns a file Uri when the file exists
	 * afterwards, and null when any step throws.
	 */
	public Uri makeImage(byte[] first) {

		Uri path = null;
		try {
			File newFolder = new File(Environment.getExternalStorageDirectory(), "test");
			if (!newFolder.exists()) {
				newFolder.mkdir();
			}
			String mystring = "test.png";
			try {
				File file = new File(newFolder, mystring);
				file.createNewFile();
				FileOutputStream fo = new FileOutputStream(file);

				fo.write(first);
				fo.close();
				Log.d("TEST", "file created perfectly");

				if(file.exists()){
					path = Uri.fromFile(file);
				}

			} catch (Exception ex) {
				Log.d("TEST", "ex: " + ex);
			}

		} catch (Exception e) {

			Log.d("TEST", "ex: " + e);
		}

        return  path;
	}


	String facebookUrl="";

	/**
	 * Restores the saved Facebook token and expiry from preferences. When the session is not valid
	 * it starts authorization, which saves the new token on completion. postToWall runs right
	 * after the authorize call returns, without waiting for that callback.
	 */
	public void shareViaFacebook(final int position,String offer) {

		mPrefs = context.getSharedPreferences(FILENAME, Context.MODE_PRIVATE);

		String access_token = mPrefs.getString("access_token", null);

		long expires = mPrefs.getLong("access_expires", 0);

		// The defaults of null and 0 mean nothing was saved, so the client keeps its own values in
		// that case.
		if (access_token != null) {

			facebook.setAccessToken(access_token);

		}

		if (expires != 0) {

			facebook.setAccessExpires(expires);

		}

		/*
		 * Only call authorize if the session is no longer valid.
		 */

		if (!facebook.isSessionValid()) {

			facebook.authorize((Activity) context, new String[] { "email",
					"publish_stream" }, new DialogListener() {

				@Override
				public void onCancel() {

				}

				@Override
				public void onComplete(Bundle values) {

					// Edit Preferences and update facebook access_token

					SharedPreferences.Editor editor = mPrefs.edit();
					editor.putString("access_token",
							facebook.getAccessToken());
					editor.putLong("access_expires",
							facebook.getAccessExpires());
					editor.commit();

				}

				@Override
				public void onError(DialogError error) {

				}

				@Override
				public void onFacebookError(FacebookError fberror) {

				}

			});

		}
		// The context is also cast to Activity for authorize above, so this path has the same
		// Activity precondition as the WhatsApp share.
		postToWall(position ,offer);


	}


	/**
	 * Opens the Facebook stream.publish dialog with a description (outlet address plus brand name
	 * for product id 4, organisation name otherwise), a name built from item and department, the
	 * picture from facebookUrl and the store link.
	 */
	public void postToWall(final int position,String offer) {
		Bundle parameters = new Bundle();
		if(Integer.parseInt(Constant.product_id)==4){
			sharedata = "Location at: "
					+ navDrawerItems.get(position).getoutletaddress() + "\nAssociated with " + Variable.var_brandName;
		}
		else{
			sharedata = "Location at: "
					+ navDrawerItems.get(position).getoutletaddress() + "\nAssociated with "+ Variable.org_name;
		}
		parameters.putString("description", sharedata);
		parameters.putString("name", navDrawerItems.get(position).getItemDesc() + "</b>"
				+ " at " + navDrawerItems.get(position).getDeptDesc());
		// facebookUrl is set by fetchUrlTask just before this runs; on a direct call it keeps its
		// last value, and it starts out empty.
		parameters.putString("picture", facebookUrl);
		parameters.putString("link", "" + Constant.URL_PLAYSTORE);

		facebook.dialog(context, "stream.publish", parameters, new DialogListener() {
			@Override
			public void onFacebookError(FacebookError e) {
				e.printStackTrace();
			}

			@Override
			public void onError(DialogError e) {
				e.printStackTrace();
			}

			@Override
			public void onComplete(Bundle values) {

			}

			@Override
			public void onCancel() {

			}
		});
	}

	/**
	 * Posts store, item id and customer id to get the item's shareable image path, then continues
	 * the Facebook share with that path.
	 */
	public class fetchUrlTask extends AsyncTask<String, Void, Void> { 
		private Context mContext;
		ProgressDialog progressBar;
		List<String> listDataHeader;
		HashMap<String, List<String>> listDataChild;
		List<NameValuePair> nameValuePairList;
		String response, comment;
		public fetchUrlTask(Context context , int pos,String offr) {
			this.mContext = context;
			this.position = pos;
			this.offer=offr;

		}
		int position;
		String offer;
		Uri uri;
		@Override
		protected Void doInBackground(String... arg0) {

			// Unlike the like and comment tasks, this request names the item parameter
			// Inventory_id instead of SKU.
			BasicNameValuePair StoreNo = new BasicNameValuePair("StoreNo", arg0[0]);
			BasicNameValuePair SKU = new BasicNameValuePair("Inventory_id", arg0[1]);
			BasicNameValuePair CustomerId = new BasicNameValuePair("CustomerId", arg0[2]);

			nameValuePairList = new ArrayList<NameValuePair>();
			nameValuePairList.add(StoreNo);
			nameValuePairList.add(SKU);
			nameValuePairList.add(CustomerId);
			Log.d("TEST", "HERE : " + nameValuePairList);

			ServiceHandler sh = new ServiceHandler();

			// Making a request to url and getting response

			response = sh.makeServiceCall(
					"https://api.service.example/EzeeOrder.asmx/GetInventoryImage_Json", ServiceHandler.POST,
					nameValuePairList);
			Log.d("TEST", "RESPONSE" + response);
			return null;

		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// The progress dialog is dismissed before parsing, so it closes whether or not the
			// share goes ahead.
			progressBar.dismiss();
			int length = response.length();
			if (length > 0) {

				try{
					// Expects an object whose Records member holds a Path string; any parsing
					// failure is caught and ignored, so the Facebook share simply does not start.
					JSONObject new_data = new JSONObject(response);
					JSONObject jInner =	new_data.getJSONObject("Records");
			        String new_path = jInner.getString("Path");
					facebookUrl = new_path;
					shareViaFacebook(position,offer);

				}
				catch (Exception ex){

				}


			}

		}

		@SuppressWarnings("static-access")
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressBar = new ProgressDialog(mContext);
			progressBar.setCancelable(false);
			progressBar.setMessage("Please Wait...");
			progressBar.show();
		}

	}

	/**
	 * Posts the recipients, an empty sender, the subject and the HTML body to the mail service,
	 * then shows the server's result text in an alert.
	 */
	public class sendmailTak extends AsyncTask<String, Void, Void> {
		private Context mContext;
		ProgressDialog progressBar;
		List<String> listDataHeader;
		HashMap<String, List<String>> listDataChild;
		List<NameValuePair> nameValuePairList;
		String response, comment;
		public sendmailTak(Context context) {
			this.mContext = context;

		}

		@Override
		protected Void doInBackground(String... arg0) {

			BasicNameValuePair ToEmail = new BasicNameValuePair("ToEmail", arg0[0]);
			BasicNameValuePair FromEmail = new BasicNameValuePair("FromEmail", arg0[1]);
			BasicNameValuePair Subject = new BasicNameValuePair("Subject", arg0[2]);
			BasicNameValuePair Body = new BasicNameValuePair("Body", arg0[3]);
			nameValuePairList = new ArrayList<NameValuePair>();


			nameValuePairList.add(ToEmail);
			nameValuePairList.add(FromEmail);
			nameValuePairList.add(Subject);
			nameValuePairList.add(Body);
			Log.d("TEST", "HERE : " + nameValuePairList);

			ServiceHandler sh = new ServiceHandler();

			// Making a request to url and getting response

			response = sh.makeServiceCall(
					"https://api.service.example/EzeeOrder.asmx/SendInventoryEmail_Json", ServiceHandler.POST,
					nameValuePairList);
			Log.d("TEST", "RESPONSE" + response);
			return null;

		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			progressBar.dismiss();
			int length = response.length();
			if (length > 0) {

				try{

					JSONObject new_data = new JSONObject(response);
					// The alert text comes from the Result field inside Message; any parsing
					// failure is ignored, so the user then sees no alert at all.
					JSONObject jInner =	new_data.getJSONObject("Message");
					String new_status = jInner.getString("Result");

					Utils.showAlert(mContext, ""+new_status);


				}
				catch (Exception ex){

				}

			}

		}

		@SuppressWarnings("static-access")
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressBar = new ProgressDialog(mContext);
			progressBar.setCancelable(false);
			progressBar.setMessage("Please Wait...");
			progressBar.show();
		}

	}



	/**
	 * Posts a comment for one item and, when the server reports success, stores the comment and
	 * its status on the list item at the captured position.
	 */
	public class commentItemTask extends AsyncTask<String, Void, Void> {
		private Context mContext;
		ProgressDialog progressBar;
		List<String> listDataHeader;
		HashMap<String, List<String>> listDataChild;
		List<NameValuePair> nameValuePairList;
		String response, comment;
		Button comment_btn;
		public commentItemTask(Context context,int pos,Button btn_comment) {
			this.mContext = context;
			this.position = pos;
			this.comment_btn =  btn_comment;

		}
		int position;
		@Override
		protected Void doInBackground(String... arg0) {

			BasicNameValuePair StoreNo = new BasicNameValuePair("StoreNo", arg0[0]);
			BasicNameValuePair SKU = new BasicNameValuePair("SKU", arg0[1]);
			BasicNameValuePair CustomerId = new BasicNameValuePair("CustomerID", arg0[2]);
			BasicNameValuePair comments = new BasicNameValuePair("comments", arg0[3]);
			// The comment text is kept in a field because onPostExecute writes it into the item
			// only after the server confirms.
			comment = arg0[3];
			nameValuePairList = new ArrayList<NameValuePair>();


			nameValuePairList.add(StoreNo);
			nameValuePairList.add(SKU);
			nameValuePairList.add(CustomerId);
			nameValuePairList.add(comments);
			Log.d("TEST", "HERE : " + nameValuePairList);

			ServiceHandler sh = new ServiceHandler();

			// Making a request to url and getting response

			response = sh.makeServiceCall(
					"https://api.service.example/EzeeOrder.asmx/AddEditDeleteComments_Json", ServiceHandler.POST,
					nameValuePairList);
			Log.d("TEST", "RESPONSE" + response);
			return null;

		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			progressBar.dismiss();
			int length = response.length();
			try {
				
				if (length > 0) {

					JSONObject new_data = new JSONObject(response);
					// The status is read from NewDataSet.Table.status and compared without regard
					// to case against "success".
					JSONObject jInner =	new_data.getJSONObject("NewDataSet");
					JSONObject jInner1 =	jInner.getJSONObject("Table");

					String status = jInner1.getString("status");

					if (status.equalsIgnoreCase("success")) {
						navDrawerItems.get(position).setcomment(comment);
						// A saved non-empty comment sets status "1", for example "Nice"; an empty
						// one would set "0", but the dialog never submits empty text.
						if (comment.length() > 0) {

							navDrawerItems.get(position).setCommentStatus("1");

						}
						else
						{
							navDrawerItems.get(position).setCommentStatus("0");
						}
						
					}
					else
					{
						Utils.showAlert(mContext, "Comment sending fail ! Please try again");
					
					}
					
					

				}

			} catch (Exception e) {
			}



		}

		@SuppressWarnings("static-access")
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressBar = new ProgressDialog(mContext);
			progressBar.setCancelable(false);
			progressBar.setMessage("Please Wait...");
			progressBar.show();
		}

	}


	/**
	 * Posts a like toggle and applies the server's returned like flag and count to both the list
	 * item and the row's count text and button.
	 */
	public class likeItemTask extends AsyncTask<String, Void, Void> {
		private Context mContext;
		ProgressDialog progressBar;
		List<String> listDataHeader;
		HashMap<String, List<String>> listDataChild;
		List<NameValuePair> nameValuePairList;
		String response;
		int position;
		TextView txt_count ;
		Button btn_like;

		public likeItemTask(Context context,int pos, TextView txt_count, Button btn_like) {
			this.mContext = context;
			this.position = pos;
			this.txt_count = txt_count;
			this.btn_like = btn_like;
		}

		@Override
		protected Void doInBackground(String... arg0) {

			BasicNameValuePair StoreNo = new BasicNameValuePair("StoreNo", arg0[0]);
			BasicNameValuePair SKU = new BasicNameValuePair("SKU", arg0[1]);
			BasicNameValuePair CustomerId = new BasicNameValuePair("CustomerID",arg0[2]);

			nameValuePairList = new ArrayList<NameValuePair>();


			nameValuePairList.add(StoreNo);
			nameValuePairList.add(SKU);
			nameValuePairList.add(CustomerId);
			Log.d("TEST", "HERE : " + nameValuePairList);

			ServiceHandler sh = new ServiceHandler();

			// Making a request to url and getting response

			response = sh.makeServiceCall(
					"https://api.service.example/EzeeOrder.asmx/LikeInventory_Json", ServiceHandler.POST,
					nameValuePairList);
			Log.d("TEST", "RESPONSE" + response);


			return null;

		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			progressBar.dismiss();
			int length = response.length();
			try {
				if (length > 0) {
					JSONObject new_data = new JSONObject(response);
					JSONObject jInner =	new_data.getJSONObject("NewDataSet");
					JSONObject jInner1 =	jInner.getJSONObject("Table");
					
					// IsLike is a number and STATUS carries the new like count; a response of
					// IsLike "1" and STATUS "5" stores "True" and "5" and shows "5" with the liked
					// icon.
					String likestatus = jInner1.getString("IsLike");
					String likeCount = jInner1.getString("STATUS");
					
					navDrawerItems.get(position).getLikeStatus();
					navDrawerItems.get(position).getLikeCount();

					// The numeric flag is turned into the "True"/"False" strings that
					// setLikeStatus compares against, so later binds of this row show the same
					// state.
					if(Integer.parseInt(likestatus)==1)
					{
						likestatus="True";
					}
					else
					{
						likestatus="False";
					}
					
					navDrawerItems.get(position).setLikeCount(likeCount);
					navDrawerItems.get(position).setLikeStatus(likestatus);

					navDrawerItems.get(position).getLikeStatus();
					navDrawerItems.get(position).getLikeCount();

					// Like count stays blank when it is zero
					int count = Integer.parseInt(likeCount);
					if(count>0)
					{
						txt_count.setText(likeCount);
					}
					else
					{
						txt_count.setText("");
					}

					// The unliked branch only resets the icon and leaves the button's enabled
					// state as it was.
					if (likestatus.equalsIgnoreCase("False")) {
						btn_like.setBackgroundResource(R.drawable.likenormal);


					} else {

						btn_like.setBackgroundResource(R.drawable.liked1);

						if(Variable.permitunlike.equals("true"))
						{
							btn_like.setEnabled(true);
						}
						else
						{
							btn_like.setEnabled(false);
						}
					}

				}
			} catch (Exception e) {
			}

		}

		@SuppressWarnings("static-access")
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressBar = new ProgressDialog(mContext);
			progressBar.setCancelable(false);
			progressBar.setMessage("Please Wait...");
			progressBar.show();
		}

	}

	/**
	 * Records one share of an item with the server; the type code says which channel was used, and
	 * the response is not acted on.
	 */
	public class sharingCount extends AsyncTask<String, Void, Void> {
		private Context mContext;
		ProgressDialog progressBar;
		List<String> listDataHeader;
		HashMap<String, List<String>> listDataChild;
		List<NameValuePair> nameValuePairList;
		String response, comment;

		public sharingCount(Context context) {
			this.mContext = context;

		}

		@Override
		protected Void doInBackground(String... arg0) {

			BasicNameValuePair StoreNo = new BasicNameValuePair("StoreNo", arg0[0]);
			BasicNameValuePair SKU = new BasicNameValuePair("SKU", arg0[1]);
			BasicNameValuePair CustomerId = new BasicNameValuePair("CustomerID",arg0[2]);
			// Type is the channel code passed by showShareDialog: "1", "2" or "3".
			BasicNameValuePair Type = new BasicNameValuePair("Type",arg0[3]);

			nameValuePairList = new ArrayList<NameValuePair>();


			nameValuePairList.add(StoreNo);
			nameValuePairList.add(SKU);
			nameValuePairList.add(CustomerId);
			nameValuePairList.add(Type);
			
			Log.d("TEST", "HERE : " + nameValuePairList);

			ServiceHandler sh = new ServiceHandler();

			// Making a request to url and getting response

			response = sh.makeServiceCall(
					"https://api.service.example/EzeeOrder.asmx/SocialMediaCount_Json", ServiceHandler.POST,
					nameValuePairList);
			Log.d("TEST", "RESPONSE" + response);
			return null;

		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// The progress dialog is closed here while the chosen share channel has already been
			// started from the click handler.
			progressBar.dismiss();
			int length = response.length();
			if (length > 0) {


			}

		}

		@SuppressWarnings("static-access")
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressBar = new ProgressDialog(mContext);
			progressBar.setCancelable(false);
			progressBar.setMessage("Please Wait...");
			progressBar.show();
		}

	}


}
