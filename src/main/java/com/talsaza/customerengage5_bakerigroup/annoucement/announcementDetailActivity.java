/*
 * Shows one announcement's detail screen from intent extras: the title, the description in a web
 * view, an optional image that opens full screen on tap, and, depending on
 * Variable.flag_announcement_type, circular number and date lines or a social bar. For type 8 with
 * a non-guest user, the bar wires up like, like list, comment list, comment entry and a share menu
 * offering a messaging app, a Facebook wall dialog or an email form. onCreate fills the instance
 * fields and the static fields context, blogId and comment_cnt before any click handler reads
 * them. Network work runs in AsyncTasks that take string arguments by position. sendBlogMailTask
 * posts the email form to a web service and shows the Message.Result it gets back.
 */
package com.talsaza.customerengage5_bakerigroup.annoucement;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.talsaza.customerengage5_bakerigroup.Constant;
import com.talsaza.customerengage5_bakerigroup.Log;
import com.talsaza.customerengage5_bakerigroup.R;
import com.talsaza.customerengage5_bakerigroup.ServiceHandler;
import com.talsaza.customerengage5_bakerigroup.TouchImageView;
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

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Static fields belong to the class, not the instance, so a later detail screen overwrites the
 * context, blogId, comment_cnt and alertDialog that an earlier one still uses.
 */
public class announcementDetailActivity extends Activity {
	TextView title, detail,txt_circularno;
	WebView wv_detail;
	ImageLoader imageLoader;
	ImageView img,back;
	String img_url, desc, title2;
	/**
	 * Set from the announcement_id extra only on the type 8 non-guest path. Otherwise it keeps the
	 * last value stored there, and it is null until one is stored.
	 */
	public static String blogId;
	DisplayImageOptions options2;
	ImageLoaderConfiguration config;
	private Facebook facebook;
	/**
	 * Name of the private SharedPreferences file that shareViaFacebook reads and writes the access
	 * token and expiry from.
	 */
	String FILENAME = "AndroidSSO_data";
	private SharedPreferences mPrefs;
	private AsyncFacebookRunner mAsyncRunner;
	LinearLayout ll_blob;
	public static Context context;
	Button btn_share,btn_1, btn_2, btn_3, btn_4;
	String isLike,likeCount;
	public static String commentCount;
	/**
	 * comment_cnt comes from the commentCount extra. position copies Variable.flag_announcement_id
	 * and is passed to the like, comment and email helpers.
	 */
	public static int comment_cnt = 0,position;
	/**
	 * Static so the share menu rows' listeners can dismiss the menu that contains them.
	 */
	public static AlertDialog alertDialog;
	TextView txt_circu_date;
	String announcement_id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView; Android throws if they are
		// requested afterwards.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.announce_detail);
		// Kept as the context for every dialog, task and intent the screen starts.
		context = this;
		position=Variable.flag_announcement_id;
		Log.e("TEST", "position"+position);
		title = (TextView) findViewById(R.id.title);
		txt_circularno = (TextView) findViewById(R.id.txt_circularno);
		txt_circu_date=(TextView) findViewById(R.id.txt_circulardate);
		ll_blob=(LinearLayout) findViewById(R.id.ll_blob);
		wv_detail = (WebView) findViewById(R.id.detail);
		img = (ImageView) findViewById(R.id.img_ann_detail);
		// getExtras() is used without a null check, so the screen needs to be started with extras;
		// desc, title and img_url are read for every type.
		desc = getIntent().getExtras().getString("desc");
		title2 = getIntent().getExtras().getString("title");
		title.setText(title2);
		img_url = getIntent().getExtras().getString("img_url");
		Log.e("TEST", ""+Utils.formateString(img_url));
		// Both circular lines start hidden. Only the type 2 and type 3 branches below show them,
		// and only for non-empty extras.
		txt_circularno.setVisibility(View.GONE);
		txt_circu_date.setVisibility(View.GONE);
		facebook = new Facebook(Constant.APP_ID);
		mAsyncRunner = new AsyncFacebookRunner(facebook);
		img = (ImageView) findViewById(R.id.img_ann_detail);
		back = (ImageView) findViewById(R.id.img_view_back);
		// parseInt throws NumberFormatException if either constant is not numeric. Product 1 with
		// brand 5 gets the black back icon.
		if(Integer.parseInt(Constant.product_id)==1 && Integer.parseInt(Constant.brand_id)==5){
			back.setBackgroundResource(R.drawable.back_black);
		}
		back.setVisibility(View.VISIBLE);
		Log.e("TEST", "Value"+blogId);
		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Type 8 for a user whose register cell differs from the guest id gets the social bar.
		// Every other combination skips this whole block.
		if(Variable.flag_announcement_type == 8 && !Variable.var_registercell.equals(Constant.guest_user_id)){
			ll_blob.setVisibility(View.VISIBLE);
			txt_circu_date.setVisibility(View.GONE);
			txt_circularno.setVisibility(View.GONE);
			blogId = getIntent().getExtras().getString("announcement_id");
		    // parseInt throws if the commentCount extra is missing or not numeric. For example,
		    // "3" gives comment_cnt 3 and the label "3 Comments".
		    comment_cnt=Integer.parseInt(getIntent().getExtras().getString("commentCount"));
			isLike = getIntent().getExtras().getString("isLike");
			likeCount=getIntent().getExtras().getString("likeCount");
			img_url = getIntent().getExtras().getString("img_url");
			announcement_id=getIntent().getExtras().getString("announcement_id");
			
			btn_share = (Button) findViewById(R.id.btn_5);
			Log.e("TEST","position"+blogId);
			btn_1 = (Button) findViewById(R.id.btn_1);
			btn_2 = (Button) findViewById(R.id.btn_2);
			btn_3 = (Button) findViewById(R.id.btn_3);
			btn_4 = (Button) findViewById(R.id.btn_4);
			// Underlines the two buttons that open the like list and the comment list.
			btn_2.setPaintFlags(btn_4.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
			btn_4.setPaintFlags(btn_4.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
			// Must run after blogId, isLike and likeCount are read above. With nulls it would throw.
			setLikeStatus(btn_2, position,btn_1);
			Log.e("TEST","comment_cnt"+comment_cnt);
			if(comment_cnt==0){
				btn_4.setText("0 Comments");
			}
			else{
				btn_4.setText(comment_cnt+" Comments");
			}
			btn_1.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {

					Log.d("TEST", "HERE POSITION IS : "+position+"   ND VALUE IS : "+blogId);
					// like sends Variable.flag_announcement_id as the item. blogId only fills its
					// itemid parameter.
					like(position, blogId,  btn_2,btn_1);
				}
			});
			btn_2.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					likelistBlogTask likelistTask = new likelistBlogTask(context);
					// Strings passed in order: blogId, "LikeDate", "desc", "10000", "1", an empty
					// string and "1".
					likelistTask.execute(String.valueOf(blogId), "LikeDate", "desc", "10000", "1", "", "1");
				}
			});
			btn_4.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					commentBloglistTask commentlistTask = new commentBloglistTask(context);
					// Same shape as the like list call, but with "CommentDate", "20" and a final
					// "0".
					commentlistTask.execute(String.valueOf(blogId), "CommentDate", "desc", "20", "1", "", "0");
				}
			});
			btn_3.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Passes comment_cnt as it is at click time, and btn_4, which the comment task
					// receives.
					showCommentBox(position,comment_cnt, btn_4);
				}
			});
			
			
			title.setText(title2);
			Log.e("TEST", ""+"Title"+title.getText());
			Log.e("TEST", ""+"imgUrL"+img_url);
			btn_share.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					String share_data = ""+title.getText() + "\n"+ desc + "\n";
					// The title is captured when the menu opens and becomes the name of the
					// Facebook post.
					final String title1 = title.getText().toString();
					AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle("Share event");
					FrameLayout ll_main_button_adb = new FrameLayout(context);
					// An empty FrameLayout is set as the dialog view, and alert_shareevent is then
					// inflated into it, so the three rows are found inside the dialog.
					builder.setView(ll_main_button_adb);
					alertDialog = builder.create();
					View dialoglayout = alertDialog.getLayoutInflater().inflate(R.layout.alert_shareevent,ll_main_button_adb);
					TableRow tb_whatsapp=(TableRow)dialoglayout.findViewById(R.id.tableRow4);
					TableRow tb_facebook=(TableRow)dialoglayout.findViewById(R.id.tableRow3);
					TableRow tb_email=(TableRow)dialoglayout.findViewById(R.id.tableRow2);
					
					tb_whatsapp.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							alertDialog.dismiss();
							shareViaWhatsApp(""+title.getText());
						}
					});
					tb_facebook.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							Log.e("TEST","BT_Click"+title.getText());
							Log.e("TEST","BT_ClickURL"+img_url);
							// The description plus a newline is passed along with the captured
							// title and the image URL.
							String dataforshare = desc ;
							dataforshare+="\n";
							alertDialog.dismiss();
							shareViaFacebook(dataforshare,title1,img_url);
						}
					});
					tb_email.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							alertDialog.dismiss();
							shareViaEmail(position);
						}
					});
					alertDialog.show();
				}
			});
		}
		// Repeats the type 8 visibility settings. Otherwise, type 2 shows circular labels and type
		// 3 shows date and reference labels.
		if(Variable.flag_announcement_type == 8 && !Variable.var_registercell.equals(Constant.guest_user_id)){
			txt_circularno.setVisibility(View.GONE);
			ll_blob.setVisibility(View.VISIBLE);
			txt_circu_date.setVisibility(View.GONE);
		}
		else if(Variable.flag_announcement_type == 2){
			// Both extras must be present, because equals on a null extra throws
			// NullPointerException. Empty strings leave the lines hidden.
			final String cir_no = getIntent().getExtras().getString("cir_no");
			final String cir_date=getIntent().getExtras().getString("cir_date");
			if(!cir_date.equals("")){
				txt_circu_date.setVisibility(View.VISIBLE);
				txt_circu_date.setText("Circular Date: "+ Utils.parseDateTodayMMyyyy_post(cir_date));
			}
			if (!cir_no.equals("")) {
				txt_circularno.setVisibility(View.VISIBLE);
				txt_circularno.setText("Circular No: "+ cir_no);
			}
		}
		else if(Variable.flag_announcement_type == 3){
			// Same as type 2, but with the labels "Date" and "reference No".
			final String cir_no = getIntent().getExtras().getString("cir_no");
			final String cir_date=getIntent().getExtras().getString("cir_date");
			if(!cir_date.equals("")){
				txt_circu_date.setVisibility(View.VISIBLE);
				txt_circu_date.setText("Date: "+ Utils.parseDateTodayMMyyyy_post(cir_date));
			}
			if (!cir_no.equals("")) {
				txt_circularno.setVisibility(View.VISIBLE);
				txt_circularno.setText("reference No: "+ cir_no);
			}
		}
		imageLoader = ImageLoader.getInstance();
		// The singleton loader uses the default configuration. options2 below supplies the
		// placeholder and caching for each display call.
		imageLoader.init(ImageLoaderConfiguration.createDefault(this));
		// loadimg shows while loading, for an empty URI and on failure. Images are downsampled by
		// powers of two and cached in memory and on disk.
		options2 = new DisplayImageOptions.Builder()
		.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
		.showStubImage(R.drawable.loadimg)
		.showImageForEmptyUri(R.drawable.loadimg)
		.showImageOnFail(R.drawable.loadimg).cacheInMemory(true)
		.cacheOnDisc(true).cacheOnDisk(true).build();
		ImageLoaderConfiguration conf2 = new ImageLoaderConfiguration.Builder(this).defaultDisplayImageOptions(options2).build();
		final String img_URL_logo = Utils.formateString(img_url);
		// A blank formatted URL hides the image and attaches no tap handler.
		if(img_URL_logo.trim().length()<=0) {
			img.setVisibility(View.GONE);
		}
		else{
		imageLoader.displayImage(Utils.formateString(img_URL_logo), img, options2);
		img.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A tap opens a full-screen, transparent-background dialog whose TouchImageView
				// loads the same URL with the same options. The cross, the back key or a touch
				// outside closes it.
				final Dialog dialoglayout = new Dialog(context);
				dialoglayout.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialoglayout.setContentView(R.layout.forum_img);
				dialoglayout.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
				dialoglayout.getWindow().setLayout(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
				final TouchImageView img = (TouchImageView) dialoglayout.findViewById(R.id.img_clicked);
				ImageView img_cross = (ImageView) dialoglayout.findViewById(R.id.img_cross);
				imageLoader.displayImage(Utils.formateString(img_URL_logo), img, options2);
				img_cross.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						dialoglayout.dismiss();
					}
				});
				dialoglayout.setCancelable(true);
				dialoglayout.setCanceledOnTouchOutside(true);
				dialoglayout.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				dialoglayout.show();
			}
		});
		}
		// JavaScript is enabled before loading. Html.fromHtml turned into a String keeps only the
		// text, so the tags of desc are gone before formatting, and the result is loaded as
		// text/html with no base URL.
		wv_detail.getSettings().setJavaScriptEnabled(true);
		wv_detail.loadDataWithBaseURL(null, Utils.formateString(String.valueOf(Html.fromHtml(desc))), "text/html", "UTF-8", null);
	}

	
	/**
	 * The customer id is var_custId when Variable.store_id is non-blank, and var_custIdfirst
	 * otherwise; a store id of only spaces takes the second branch. Arguments: announcement id,
	 * "1", product id, brand id, customer id.
	 */
	public void like(int position, String itemid, TextView txtcount, Button btnlike) {
		if (!Variable.store_id.equals("")&&  Variable.store_id.trim().length()>0) {
			likeBlogItemTask likeBlogItemTask = new likeBlogItemTask(context,position,txtcount,btnlike);
			likeBlogItemTask.execute(String.valueOf(Variable.flag_announcement_id), "1",
					Constant.product_id, Constant.brand_id,Variable.var_custId);
			}
			else{
				likeBlogItemTask likeBlogItemTask = new likeBlogItemTask(context,position,txtcount,btnlike);
				likeBlogItemTask.execute(String.valueOf(Variable.flag_announcement_id), "1",
						Constant.product_id, Constant.brand_id,Variable.var_custIdfirst);
			}
	}
	/**
	 * Builds an email form dialog. From is prefilled when the customer email is known, with focus
	 * on To; otherwise focus goes to From. The subject comes from title2, the body from desc, and
	 * a web view previews the image.
	 */
	public void shareViaEmail(int fetch_position) {
		final Dialog dialoglayout = new Dialog(context);
		dialoglayout.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialoglayout.setContentView(R.layout.activity_sendmail);
		dialoglayout.setCancelable(true);
		dialoglayout.setCanceledOnTouchOutside(true);
		dialoglayout.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		final WebView wv1 = (WebView) dialoglayout.findViewById(R.id.wv_healthcard);
		final EditText et_emailid = (EditText) dialoglayout.findViewById(R.id.et_emailid);
		final	EditText et_to = (EditText) dialoglayout.findViewById(R.id.et_to);
		final EditText et_subject = (EditText) dialoglayout.findViewById(R.id.et_subject);
		final EditText et_body = (EditText) dialoglayout.findViewById(R.id.et_body);
		if (Variable.var_custEmailId.length() > 0) {
			et_emailid.setText(Variable.var_custEmailId);
			et_to.requestFocus();
		} else {
			et_emailid.setText("");
			et_emailid.requestFocus();
		}
		et_subject.setText(Utils.formateString(""+title2));
		Button btn_send = (Button) dialoglayout.findViewById(R.id.btn_submit);

		// A "<b>" prefix goes in front of the plain text, and the whole is parsed again as HTML
		// for the body field.
		String sharedata = "<b>"+Html.fromHtml(Utils.formateString(desc));
		// The image URL is HTML-escaped before going into the src attribute. String.valueOf turns
		// a null img_url into the text "null".
		String str_img = "<img width='200' height='200' src='"+TextUtils.htmlEncode(String.valueOf(img_url))+"'>";
		et_body.setText(Html.fromHtml(sharedata));
		btn_send.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String INVALID_EMAILID = "";
				boolean flag = false;
				final String to_email = et_to.getText().toString();
				final String from_email = et_emailid.getText().toString();
				if (Utils.isConnectingToInternet(context)) {
					String separated[] = to_email.split("\\:");
					for (int i = 0; i < separated.length; i++) {
						// Get our email id
						String email_id = separated[i];
						boolean isEmailValid = Utils.isValidEmail(email_id);
						if (!isEmailValid) {
							// Collect the invalid address
							if (INVALID_EMAILID.length() <= 0) {
								INVALID_EMAILID = email_id;
							} else if (INVALID_EMAILID.length() > 0) {
								INVALID_EMAILID = INVALID_EMAILID + " , " + email_id;
							}

						}
					}
					// validate email ids
					if (Utils.isValidEmail(from_email)) {
						flag = true;
					} else {
						// An invalid From address joins the same list, so one alert covers both
						// fields.
						flag = false;
						if (INVALID_EMAILID.length() <= 0) {
							INVALID_EMAILID = from_email;
						} else if (INVALID_EMAILID.length() > 0) {
							INVALID_EMAILID = INVALID_EMAILID + " , "+ from_email;
						}
					}
					// Checks run in order: From non-blank, then To non-blank, then the From and
					// To formats. The first failure decides the alert.
					if (Utils.checkForNull(et_emailid)) {
						if (Utils.checkForNull(et_to)) {
							// Sending needs a valid From address and no collected invalid address.
							// Otherwise the format alert shows whenever the list is non-empty.
							if (flag && INVALID_EMAILID.length() <= 0) {
								String firstname="";
								dialoglayout.dismiss();
								// The sender name is the text before the first comma of
								// var_custName. Without a comma it stays empty.
								if(Variable.var_custName.contains(",")){
									StringTokenizer tokens = new StringTokenizer(Variable.var_custName, ",");
									firstname = tokens.nextToken();
								}
								String[] toemail = to_email.split("\\@");
								Log.e("Cust_nm",""+Variable.var_custName);
								// The customer id is chosen by store_id as in like, but here
								// without trim, so a store id of only spaces takes var_custId.
								if (!Variable.store_id.equals("")&&  Variable.store_id.length()>0) {
									sendBlogMailTask mailTask = new sendBlogMailTask(context);
									// Arguments follow the order doInBackground reads them:
									// announcement id, from, from name, to list, empty to-name,
									// customer id.
									mailTask.execute(String.valueOf(announcement_id), from_email,firstname,to_email,"",Variable.var_custId);
									}
								else{
								sendBlogMailTask mailTask = new sendBlogMailTask(context);
							    mailTask.execute(String.valueOf(announcement_id), from_email,firstname,to_email,"",Variable.var_custIdfirst);
								}
							} else {
								if (INVALID_EMAILID.length() <= 0) {
									Utils.showAlert(
											context,
											"From/To Email ID Can't be blank.");
								} else {
									Utils.showAlert(context,
											"Invalid Email Format");
								}
							}
						} else {
							Utils.showAlert(context,
									"To Email ID Can't be blank.");
						}
					} else {
						Utils.showAlert(context,
								"From Email ID Can't be blank.");
					}
				} else {
					Utils.showAlert(context, "From Email ID Can't be blank.");
				}
			}
		});
		Log.e("TEST", "str_img"+img_url);
		// An empty image URL hides the preview. Otherwise the escaped img tag is loaded as a 200
		// by 200 preview.
		if(img_url.equals(""))
		{
			wv1.setVisibility(View.INVISIBLE);
		}
		else
		{
		wv1.getSettings().setJavaScriptEnabled(true);
		wv1.loadDataWithBaseURL("","" + str_img, "text/html", "UTF-8; charset=UTF-8", "");		
		}
		dialoglayout.show();
	}

	/**
	 * Sends the six form values as named POST fields through ServiceHandler. A progress dialog
	 * stays up from onPreExecute until onPostExecute.
	 */
	public class sendBlogMailTask extends AsyncTask<String, Void, Void> {
		
		private Context mContext;
		public sendBlogMailTask(Context context){
			mContext = context;
		}
		List<NameValuePair> nameValuePairList;
		String response;
		ProgressDialog progressBar;
		
		@Override
		protected Void doInBackground(String... params) {
			// params must hold six strings in this order; fewer throws
			// ArrayIndexOutOfBoundsException.
			NameValuePair BlogId = new BasicNameValuePair("BlogAnnouncementId", params[0]);
			NameValuePair FromEmail = new BasicNameValuePair("FromEmail", params[1]);
			NameValuePair FromName = new BasicNameValuePair("FromName", params[2]);
			NameValuePair ToEmail = new BasicNameValuePair("ToEmail", params[3]);
			NameValuePair ToName = new BasicNameValuePair("ToName", params[4]);
			NameValuePair CustomerId = new BasicNameValuePair("CustomerID", params[5]);

			nameValuePairList = new ArrayList<NameValuePair>();
			nameValuePairList.add(BlogId);
			nameValuePairList.add(FromEmail);
			nameValuePairList.add(FromName);
			nameValuePairList.add(ToEmail);
			nameValuePairList.add(ToName);
			nameValuePairList.add(CustomerId);
			Log.d("TEST", "HERE : "+nameValuePairList);
			ServiceHandler serviceCall = new ServiceHandler();
	    	// The response is kept in a field so that onPostExecute, on the UI thread, can read
	    	// it.
	    	response = serviceCall.makeServiceCall("http://service.example/Service.asmx/sendBlogSharingEmailToUser_Json", ServiceHandler.POST, nameValuePairList);
	    	Log.d("TEST","RESPONSE"+response);
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			progressBar.dismiss();
			// Expects JSON with a Message object holding a Result string, which is shown as an
			// alert. An empty response shows nothing, and any parse exception ends the method
			// without an alert.
			if (response.length() > 0) {
				try {
					String getJsonResponce = response;
					JSONObject json = new JSONObject(getJsonResponce);
					JSONObject jMessage = json.getJSONObject("Message");
					String Result =jMessage.getString("Result");
					Utils.showAlert(mContext, "" + Result);
				} catch (Exception e) {
				}

			}
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Not cancelable, so the user waits until the request returns.
			progressBar = new ProgressDialog(mContext);
			progressBar.setCancelable(false);
			progressBar.setMessage("Please Wait...");
			progressBar.show();
		}
	}
	/**
	 * blogId must parse as an int and isLike must be non-null. "False" or "0", in any case, show the
	 * normal icon and enable the button. Any other value shows the liked icon.
	 */
	public void setLikeStatus(TextView txtLikeStatus,int position,Button btn_like){
		// A blogId of 0 forces "0 Likes". Otherwise the likeCount extra is shown, so "7" gives "7
		// Likes".
		if(Integer.parseInt(blogId)==0){
			txtLikeStatus.setText("0 Likes");
		}
		else{
			txtLikeStatus.setText(likeCount+" Likes");
		}
		if (isLike.equalsIgnoreCase("False")||isLike.equalsIgnoreCase("0")) {

			btn_like.setBackgroundResource(R.drawable.likenormal);
			btn_like.setEnabled(true);
		} else {
			btn_like.setBackgroundResource(R.drawable.liked1);
			// In the liked state the button is enabled only when permitunlike is "true"; otherwise
			// its enabled state is left as it was.
			if(Variable.permitunlike.equals("true")){
				btn_like.setEnabled(true);
			}
			
		}
	}
	public  void shareViaWhatsApp(String title_share) {
		// A plain-text send intent limited to one package, shown through a chooser titled "Share
		// with". The text is the title, a newline, then the brand short name followed by " Mobile
		// APP".
		Intent waIntent = new Intent(Intent.ACTION_SEND);
		waIntent.setPackage("com.whatsapp");
		waIntent.setType("text/plain");
		String text = title_share+"\n"+Variable.var_brandShortName+" Mobile APP";
		waIntent.putExtra(Intent.EXTRA_TEXT, text);
		((Activity) context).startActivity(Intent.createChooser(waIntent,"Share with"));
	}
	public  void shareViaFacebook(String share_data, String title,String imgurl) {
		// Restores the saved token and expiry. A null token or a zero expiry leaves the Facebook
		// object unchanged.
		mPrefs = context.getSharedPreferences(FILENAME,MODE_PRIVATE);
		String access_token = mPrefs.getString("access_token", null);
		long expires = mPrefs.getLong("access_expires", 0);
		if (access_token != null) {
			facebook.setAccessToken(access_token);
		}
		if (expires != 0) {
			facebook.setAccessExpires(expires);
		}
		// Without a valid session it starts authorization asking for email and publish_stream. On
		// success the new token and expiry are committed to the same preferences file.
		if (!facebook.isSessionValid()) {
			facebook.authorize(((Activity) context), new String[] { "email","publish_stream" }, new DialogListener() {

				@Override
				public void onCancel() {

				}

				@Override
				public void onComplete(Bundle values) {

					SharedPreferences.Editor editor = mPrefs.edit();
					editor.putString("access_token",facebook.getAccessToken());
					editor.putLong("access_expires",facebook.getAccessExpires());
					editor.commit();

				}

				@Override
				public void onError(DialogError e) {

				}

				@Override
				public void onFacebookError(FacebookError fberror) {

				}
			});
		}
		// Runs right after the session check, not from the authorize callback.
		postToWall(share_data, title,imgurl);
	}

	public  void postToWall(String share_data, String title,String img_url) {

		// The stream.publish dialog gets the brand line as description, the title as name and the
		// store link.
		Bundle parameters = new Bundle();
		String wall_msg = Variable.var_brandShortName+" Mobile APP";
		parameters.putString("description", wall_msg);
		parameters.putString("name", title);
		parameters.putString("link", ""+ Constant.URL_PLAYSTORE);
		facebook.dialog(context, "stream.publish", parameters,
				new DialogListener() {

					@Override
					public void onFacebookError(FacebookError e) {
						// Dialog errors are only printed; the user sees no message.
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
	 * Opens a comment entry dialog. Clear empties the text. OK with non-empty text closes the
	 * dialog and starts commentBlogItemTask, with the customer id chosen by store_id as in like.
	 * OK with empty text does nothing.
	 */
	public  void showCommentBox(final int position, final int commentCountValue, final Button btn_comment) {
		final Dialog dialoglayout = new Dialog(context);
		dialoglayout.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialoglayout.setContentView(R.layout.popup_comment);

		dialoglayout.setCancelable(true);
		dialoglayout.setCanceledOnTouchOutside(true);
		dialoglayout.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialoglayout.getWindow().setLayout(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		final EditText et_comment = (EditText) dialoglayout.findViewById(R.id.et_comment);
		Button btn_continue = (Button) dialoglayout.findViewById(R.id.btn_ok);
		Button btn_cancel = (Button) dialoglayout.findViewById(R.id.btn_clear);
		btn_cancel.setOnClickListener(new OnClickListener() {
		   @Override
			public void onClick(View v) {
				et_comment.setText("");
			}
		});
		btn_continue.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.e("TEST", ""+blogId);
				// Only the length is checked, so a comment of only spaces is still sent.
				if (et_comment.getText().toString().length() > 0){
					dialoglayout.dismiss();
					if (!Variable.store_id.equals("")&&  Variable.store_id.trim().length()>0) {
						commentBlogItemTask commentBlogItemTask = new commentBlogItemTask(context,position,btn_comment,commentCountValue);
						// "0" leads the arguments, followed by blogId as the item id. The count and
						// button are handed to the task as they were when the box opened.
						commentBlogItemTask.execute("0", blogId, et_comment.getText().toString(), "1",
								Constant.product_id, Constant.brand_id,Variable.var_custId);
					}
					else{
						commentBlogItemTask commentBlogItemTask = new commentBlogItemTask(context,position,btn_comment,commentCountValue);
						commentBlogItemTask.execute("0", blogId, et_comment.getText().toString(), "1",
								Constant.product_id, Constant.brand_id,Variable.var_custIdfirst);
					}
					
				}
				
			}
		});

		dialoglayout.show();
	}
}
