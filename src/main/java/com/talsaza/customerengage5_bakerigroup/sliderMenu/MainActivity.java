/*
 * Runs the app's main screen: a navigation drawer, a custom action-bar header and optional top and
 * bottom bars around one fragment container whose content is chosen by numeric screen codes.
 * Navigation state lives in static fields of Variable: flag_for_stack holds the current top-level
 * screen code, flag_itemlist_disp the depth within that screen, and flag_for_habitate an alternate
 * mode. The views and lists of this class are static too, so the static displayView can reach
 * them. onCreate picks the header, bars, drawer order and first screen from Constant.product_id
 * and brand_id. Drawer clicks, header taps, bar rows, the back image and the hardware back key all
 * change those flags and then call displayView or restart this activity.
 */
package com.talsaza.customerengage5_bakerigroup.sliderMenu;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.ActionBar.LayoutParams;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableRow;
import android.widget.TextView;

import com.talsaza.customerengage5_bakerigroup.Constant;
import com.talsaza.customerengage5_bakerigroup.ImageLoader;
import com.talsaza.customerengage5_bakerigroup.ItemListProjects.projectlistFragment;
import com.talsaza.customerengage5_bakerigroup.Log;
import com.talsaza.customerengage5_bakerigroup.R;
import com.talsaza.customerengage5_bakerigroup.Utils;
import com.talsaza.customerengage5_bakerigroup.Variable;
import com.talsaza.customerengage5_bakerigroup.aboutus.aboutusFragmentdetail;
import com.talsaza.customerengage5_bakerigroup.aboutus.aboutusFragmentnew;
import com.talsaza.customerengage5_bakerigroup.annoucement.allannoucementFragment;
import com.talsaza.customerengage5_bakerigroup.contactus.contactusFragment;
import com.talsaza.customerengage5_bakerigroup.dashboard.savvydashboardFragment;
import com.talsaza.customerengage5_bakerigroup.disclaimer.disclaimerFragment;
import com.talsaza.customerengage5_bakerigroup.event.eventFragment;
import com.talsaza.customerengage5_bakerigroup.featuredproject.featureprojectcategoryFragment;
import com.talsaza.customerengage5_bakerigroup.featuredproject_types.profileFragmentdetail;
import com.talsaza.customerengage5_bakerigroup.featuredproject_types.profileFragmentnew;
import com.talsaza.customerengage5_bakerigroup.featuredproject_types.projectFragment;
import com.talsaza.customerengage5_bakerigroup.featuredproject_types.projectFragment_types;
import com.talsaza.customerengage5_bakerigroup.featuredproject_types.projectdashboardFragment;
import com.talsaza.customerengage5_bakerigroup.forum.forumFragment;
import com.talsaza.customerengage5_bakerigroup.forum.forumFragment1;
import com.talsaza.customerengage5_bakerigroup.forum.forumFragment2;
import com.talsaza.customerengage5_bakerigroup.forum.forumFragment3;
import com.talsaza.customerengage5_bakerigroup.login.LoginActivity;
import com.talsaza.customerengage5_bakerigroup.login.RegistratinActivity;
import com.talsaza.customerengage5_bakerigroup.login.changepasswordFragmnt;
import com.talsaza.customerengage5_bakerigroup.members.membersFragment;
import com.talsaza.customerengage5_bakerigroup.notification.notificationFragment;
import com.talsaza.customerengage5_bakerigroup.profile.profileFragment;
import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.Facebook;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class MainActivity extends Activity{
	String message1="";
	
	
	/**
	 * Drawer entries that survive the -1 filter in onCreate, sorted. Element 0 after sorting is
	 * treated as the home screen by the back image, by onKeyDown's callers and by
	 * showorhidebacbutton, so this list must not be empty in those paths.
	 */
	public static List<NavDrawerItem> navDrawerItems;
	/**
	 * Full, unfiltered title array from resources. displayView indexes it by screen code, not by
	 * drawer position, so any code whose case reads it (11, 15, 16, 18 and others) must be smaller
	 * than the array's length. For example, displayView(15) reads navMenuTitles[15].
	 */
	public static String[] navMenuTitles;
	/**
	 * Parallel to navMenuTitles. Entry i is the screen code that a drawer click on title i passes
	 * to displayView.
	 */
	public static int[] navMenuid;
	/**
	 * Parallel to navMenuTitles, chosen per product, brand and user type in onCreate. Each value
	 * is the sort key handed to NavDrawerItem, and a value of -1 keeps that title out of the
	 * drawer.
	 */
	public int[] navMenuseqid;
	public static AlertDialog alertDialog;
	/**
	 * Read only inside the item-building loop and recycled right after setCustomView, so no code
	 * may call getResourceId on it after that point.
	 */
	public TypedArray navMenuIcons;
	
	public static ListView mDrawerList;
	public static DrawerLayout mDrawerLayout;
	public NavDrawerListAdapter adapter;
	public ActionBarDrawerToggle mDrawerToggle;
	ImageView btn_back;
	ImageView img_cart;
	
	
	/**
	 * Top and bottom bar rows, looked up only when product_id is 21 and brand_id is 1. In every
	 * other configuration they stay null.
	 */
	public static TableRow ll_hc_general,ll_hc_admin,ll_hc_myac,tb_hc_forum,ll_hc_annoucement,ll_hc_exhibitor;
	/**
	 * Bar labels. Each bar click paints one of txt_1 to txt_6 with its own colour and the other
	 * five white, which marks the active row. txt_feature, txt_buildmart and txt_advertise are
	 * reset to black by displayView.
	 */
	public static TextView txt_1,txt_2,txt_3,txt_4,txt_5,txt_6,txt_buildmart,txt_feature,txt_advertise;
	public static FrameLayout ff_layout;
    /**
     * Facebook
     */
	public Facebook facebook;
	public AsyncFacebookRunner mAsyncRunner;
	String FILENAME = "AndroidSSO_data";
	
	public SharedPreferences mPrefs;
    
	/**
	 * onKeyDown reads these to decide whether back pops the fragment stack. In this class only
	 * flag_attend is written, reset to 0 by displayView case 44.
	 */
	public static int flag_attend=0,flag_mega=0;
    
    
	public static Button btn_feature,btn_buildmart;
	public static TextView titleTV,titleTV1,titleTV2;
	public static LinearLayout tb_bottombar,tb_topbar;
	/**
	 * Alert text that cases 20 and 21 of displayView show to guest users on product 31.
	 */
	public static String msg_for_guestuser="This feature is available to only Registered Users.";
	/**
	 * Reassigned to the newest instance in every onCreate. The static displayView needs it to
	 * build dialogs, start intents and reach the FragmentManager.
	 */
	public static Context context;
	/**
	 * Layout params for the header view. onCreate may overwrite it up to three times, and only the
	 * value it holds when setCustomView(v, lp) runs takes effect.
	 */
	public static  LayoutParams lp;
	ActionBar actionBar;
	LinearLayout ll_featured,ll_adv,ll_buildmart;
	
	Dialog dialog;
	
	/**
	 * Header view inflated on its own, separate from the one set by layout id. All the title and
	 * icon listeners are attached to this view's children.
	 */
	static  View v;
	static ImageView img1,img2;
	View view;
	
	
	/**
	 * Set to 1 on every drawer item click. No code in this class reads it.
	 */
	public static int flag_slider_click=0;
	
	public CharSequence mDrawerTitle;
	public CharSequence mTitle;
	 
	/**
	 * The order of setup matters. The header views must be found before any listener or
	 * displayView touches them. navDrawerItems must be built before showorhidebacbutton and the
	 * back logic read element 0. The first displayView call comes last, once the drawer, adapter
	 * and toggle exist.
	 */
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		context=MainActivity.this;
		mTitle = mDrawerTitle = getTitle();
		
		
		facebook = new Facebook(Constant.APP_ID);
		mAsyncRunner = new AsyncFacebookRunner(facebook);
		

		
		
		actionBar=getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		actionBar.setDisplayUseLogoEnabled(false);
		actionBar.setHomeButtonEnabled(false);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowHomeEnabled(true);
		actionBar.setDisplayShowTitleEnabled(false);
		
		
		
		// Product 2 shows the launcher icon in the action bar. Every other product gets a
		// transparent drawable, so no icon is visible.
		if(Integer.parseInt(Constant.product_id)==2)
		{
			actionBar.setIcon(R.drawable.ic_launcher);
		}
		else{
			getActionBar().setIcon(
					   new ColorDrawable(getResources().getColor(android.R.color.transparent)));
		}
		// This first custom view is set from the layout id. setCustomView(v, lp) further down swaps
		// in the separately inflated v, which is the view carrying all the listeners below. Only
		// that second call makes the header clickable.
		actionBar.setCustomView(R.layout.navigation_title);
        LayoutInflater inflator = (LayoutInflater) this .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        v = inflator.inflate(R.layout.navigation_title, null);
        titleTV=(TextView) v.findViewById(R.id.title);
        titleTV1=(TextView) v.findViewById(R.id.title1);
        // Both alternate titles start hidden. displayView case 15 later shows titleTV2 and hides
        // img1, img2 and titleTV1.
        titleTV1.setVisibility(View.GONE);
        titleTV2=(TextView) v.findViewById(R.id.title2);
        titleTV2.setVisibility(View.GONE);
        titleTV.setText(Utils.formateString(Variable.var_brandShortName));
        img1=(ImageView) v.findViewById(R.id.icon1);
        img2=(ImageView) v.findViewById(R.id.icon2);
        // Any exception thrown here, such as a non-numeric product_id, brand_id or a failed parse,
        // is swallowed. flag_for_habitate and lp then keep their earlier values.
        try{
        // For product 21 with brand 5, the alternate mode is forced off and the title is centred,
        // whatever flag_for_habitate held before.
        if(Integer.parseInt(Constant.product_id)==21 && Integer.parseInt(Constant.brand_id)==5){
        	
        	Variable.flag_for_habitate=0;
     	  	 lp = new ActionBar.LayoutParams(
    			    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    		   titleTV.setGravity(Gravity.CENTER);
    		   Variable.flag_for_habitate=0;
        }
      
        else{
        	Date strDate = new SimpleDateFormat("dd/MM/yyyy").parse("22/2/2016");
        // A value of -1 means the mode has not been decided yet. It is settled once here from the
        // current time against a fixed cutoff: 0 after the cutoff, 1 before it. Later values are
        // left alone, so a restart keeps the chosen mode.
        if(Variable.flag_for_habitate==-1){
        	
     	  	 lp = new ActionBar.LayoutParams(
    			    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    		   lp.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
    		   titleTV.setGravity(Gravity.LEFT);
    		   if (System.currentTimeMillis() > strDate.getTime()) {
	         	    
	         	    Variable.flag_for_habitate=0;
	         	} else {
	         	   
	         		Variable.flag_for_habitate=1;
	         	}
        }
        }
        }
        catch(Exception e)
        {
        	
        }
       
        
         // Header mode switches. img1 and titleTV1 select mode 0, and img2 and titleTV2 select
         // mode 1. Each starts a fresh MainActivity at screen 15, depth 0, and finishes this one.
         // A restart is needed because the bars, header params and drawer order for a mode are
         // only chosen in onCreate.
         img1.setOnClickListener(new OnClickListener() {
         	
         	@Override
         	public void onClick(View v) {

         		Variable.forumFlag=0;
         		Variable.flag_for_habitate=0;
         		 Variable.flag_itemlist_disp=0;
        		       Variable.flag_for_stack=15;
        			    Intent i=new Intent(context,MainActivity.class);
        			    context.startActivity(i);
        			    ((Activity)context).finish();
         		        	}
         });
         img2.setOnClickListener(new OnClickListener() {
         	
         	@Override
         	public void onClick(View v) {
         		
         	Variable.forumFlag=0;
         		   Variable.flag_for_habitate=1;
         		   Variable.flag_itemlist_disp=0;
        		       Variable.flag_for_stack=15;
        			    Intent i=new Intent(context,MainActivity.class);
        			    context.startActivity(i);
        			    ((Activity)context).finish();	
         		        	}
         });
        titleTV1.setOnClickListener(new OnClickListener() {
        	
        	@Override
        	public void onClick(View v) {
        		Variable.forumFlag=0;
        		Variable.flag_for_habitate=0;
        		 Variable.flag_itemlist_disp=0;
       		       Variable.flag_for_stack=15;
       			    Intent i=new Intent(context,MainActivity.class);
       			    context.startActivity(i);
       			    ((Activity)context).finish();
        		
        	}
        });
        titleTV2.setOnClickListener(new OnClickListener() {
        	
        	@Override
        	public void onClick(View v) {
        		Variable.forumFlag=0;
                    Variable.flag_for_habitate=1;
                    Variable.flag_itemlist_disp=0;
       		       Variable.flag_for_stack=15;
       			    Intent i=new Intent(context,MainActivity.class);
       			    context.startActivity(i);
       			    ((Activity)context).finish();
        	}
        });
        // Tapping the title text jumps to screen 0 at depth 0 without restarting, so the current
        // mode and drawer order stay as they are.
        titleTV.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
			
				Variable.flag_for_stack =0;
				Variable.flag_itemlist_disp=0;
				displayView(Variable.flag_for_stack);
				
			}
		});
        
         btn_back = (ImageView) v.findViewById(R.id.img_view_back);
         // Product 1 with brand 5 uses a dark back icon. The drawer icon and title colour are
         // darkened to match further down.
         if(Integer.parseInt(Constant.product_id)==1 && Integer.parseInt(Constant.brand_id)==5){

        	 btn_back.setBackgroundResource(R.drawable.back_black);
         }
         tb_bottombar=(LinearLayout) findViewById(R.id.tb_bottombar);
         tb_topbar=(LinearLayout) findViewById(R.id.tb_topbar);
         
         
        
      
         // The bars exist only for product 21, brand 1, and have three states. In mode 1, an
         // unregistered user (flagForHabitateRegister 0) sees neither bar. In mode 1, a registered
         // user sees only the top bar. In mode 0, only the bottom bar shows.
         if(Integer.parseInt(Constant.product_id)==21 && Integer.parseInt(Constant.brand_id)==1)
         {
        	 if(Variable.flag_for_habitate==1 && Variable.flagForHabitateRegister==0)
        	 {
        		 tb_topbar.setVisibility(View.GONE);
           	 tb_bottombar.setVisibility(View.GONE);
        	 }
        	 else if(Variable.flag_for_habitate==1)
        	 {
        		 Variable.isFromLogin=false;
        		 tb_topbar.setVisibility(View.VISIBLE);
        		 tb_bottombar.setVisibility(View.GONE);
           	 
        	 }
        	 else
        	 {
        		 tb_bottombar.setVisibility(View.VISIBLE);
           	 tb_topbar.setVisibility(View.GONE);
        	 }
        	 ll_hc_annoucement=(TableRow) findViewById(R.id.ll_annoucement);
         
        	 ll_hc_myac=(TableRow) findViewById(R.id.ll_myaccount);
        	 tb_hc_forum=(TableRow) findViewById(R.id.ll_forum);
        	 ll_hc_general=(TableRow) findViewById(R.id.ll_general);
        	 ll_hc_admin=(TableRow) findViewById(R.id.ll_adminpanel);
        	 ll_hc_exhibitor=(TableRow) findViewById(R.id.ll_exhibitor);
        	 
        	 ll_buildmart=(LinearLayout) findViewById(R.id.table_buildmart);
        	 ll_featured=(LinearLayout) findViewById(R.id.tb_featured);
        	 ll_adv=(LinearLayout) findViewById(R.id.tb_advertise);
        	 btn_feature=(Button) findViewById(R.id.btn_feature);
        	 txt_feature=(TextView) findViewById(R.id.txt_featured);
        	 btn_buildmart=(Button) findViewById(R.id.btn_buildmart);
        	 txt_buildmart=(TextView) findViewById(R.id.txt_buildmart);
        	 txt_advertise=(TextView) findViewById(R.id.txt_adevrtise);
        	 txt_1=(TextView) findViewById(R.id.txt_ann);
        	 txt_2=(TextView) findViewById(R.id.txt_Admin);
        	 txt_3=(TextView) findViewById(R.id.txt_myac);
        	 txt_4=(TextView) findViewById(R.id.txt_forum);
        	 txt_5=(TextView) findViewById(R.id.txt_general);
        	 txt_6=(TextView) findViewById(R.id.txt_exhibitor);
        	 
        
        	
     	
     	   // var_usertype is parsed with no try around it, so a non-numeric value throws here.
     	   // User types 11 and 12 see the admin row in place of the my-account row.
     	   if(Integer.parseInt(Variable.var_usertype)==11||Integer.parseInt(Variable.var_usertype)==12)
     	   {
     		  ll_hc_admin.setVisibility(View.VISIBLE);
     		 ll_hc_myac.setVisibility(View.GONE);
     		
     	   }
     	   else
     	   {
     		  ll_hc_admin.setVisibility(View.GONE);
     		 ll_hc_myac.setVisibility(View.VISIBLE);
     		   
     	   }
     	  // The exhibitor row opens screen 15 at depth 20. onKeyDown in mode 1 maps depth 20 back
     	  // to 14, and depth 21 back to 20.
     	  ll_hc_exhibitor.setOnClickListener(new OnClickListener() {
			
			 @Override
			 public void onClick(View v) {
				Variable.flag_for_stack = 15;
				Variable.flag_itemlist_disp=20;
				Variable.forumFlag=0;
				displayView(Variable.flag_for_stack);
				txt_1.setBackgroundColor(Color.WHITE);
				txt_2.setBackgroundColor(Color.WHITE);
				txt_3.setBackgroundColor(Color.WHITE);
				txt_4.setBackgroundColor(Color.WHITE);
				txt_5.setBackgroundColor(Color.WHITE);
				txt_6.setBackgroundColor(Color.parseColor("#66cdaa"));
			}
		});
         // The announcement row goes straight to screen 19, which resets the depth and reloads
         // announcements of type 1.
         ll_hc_annoucement.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				txt_1.setBackgroundColor(Color.parseColor("#FFD800"));
				txt_2.setBackgroundColor(Color.WHITE);
				txt_3.setBackgroundColor(Color.WHITE);
				txt_4.setBackgroundColor(Color.WHITE);
				txt_5.setBackgroundColor(Color.WHITE);
				txt_6.setBackgroundColor(Color.WHITE);
				Variable.flag_for_stack=19;
				Variable.forumFlag=0;
				displayView(Variable.flag_for_stack);
			}
		});
         ll_hc_admin.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					txt_1.setBackgroundColor(Color.WHITE);
					txt_2.setBackgroundColor(Color.parseColor("#95D381"));
					txt_3.setBackgroundColor(Color.WHITE);
					txt_4.setBackgroundColor(Color.WHITE);
					txt_5.setBackgroundColor(Color.WHITE);
					txt_6.setBackgroundColor(Color.WHITE);
					Variable.flag_for_stack=15;
					Variable.flag_itemlist_disp = 13;
					Variable.forumFlag=0;
					displayView(Variable.flag_for_stack);
				}
			});
         // Both outcomes land on screen 15. A registered user gets depth 13 with the my-account
         // label highlighted. Anyone else gets an alert, depth 14 and the general label
         // highlighted, the same state the general row sets.
         ll_hc_myac.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					
					if(Variable.flagForHabitateRegister==1)
					{
						Variable.flag_itemlist_disp = 13;
						txt_1.setBackgroundColor(Color.WHITE);
						txt_2.setBackgroundColor(Color.WHITE);
						txt_3.setBackgroundColor(Color.parseColor("#FF8024"));
						txt_4.setBackgroundColor(Color.WHITE);
						txt_5.setBackgroundColor(Color.WHITE);
						txt_6.setBackgroundColor(Color.WHITE);
						
					}
					else{
						txt_1.setBackgroundColor(Color.WHITE);
						txt_2.setBackgroundColor(Color.WHITE);
						txt_3.setBackgroundColor(Color.WHITE);
						txt_4.setBackgroundColor(Color.WHITE);
						txt_5.setBackgroundColor(Color.parseColor("#0C95D4"));
						txt_6.setBackgroundColor(Color.WHITE);
						 Utils.showAlert(context,"This information is available only if you have registered with Habitat Conclave 2016");
						 Variable.flag_itemlist_disp = 14;
					}
				
					
					Variable.flag_for_stack=15;
					
					Variable.forumFlag=0;
					displayView(Variable.flag_for_stack);
				}
			});
         // Forum access needs flagForHabitateRegister 1 or user type 11 or 12. That path sets
         // forumFlag 1 at depth 0. Otherwise the user sees an alert and falls back to depth 14
         // with forumFlag 0, matching the general row.
         tb_hc_forum.setOnClickListener(new OnClickListener() {

 			@Override
 			public void onClick(View v) {
 			Variable.flag_for_stack = 15;
 			Variable.flag_itemlist_disp=0;
 			Variable.isFromLogin=false;
 			if(Variable.flagForHabitateRegister==1 || Integer.parseInt(Variable.var_usertype) == 11 || Integer.parseInt(Variable.var_usertype) == 12  )
 				{
 				Variable.forumFlag=1;
 				txt_1.setBackgroundColor(Color.WHITE);
				txt_2.setBackgroundColor(Color.WHITE);
				txt_3.setBackgroundColor(Color.WHITE);
				txt_4.setBackgroundColor(Color.parseColor("#ff999c"));
				txt_5.setBackgroundColor(Color.WHITE);
				txt_6.setBackgroundColor(Color.WHITE);
 				}
 			else
 			{
 				
 				txt_1.setBackgroundColor(Color.WHITE);
				txt_2.setBackgroundColor(Color.WHITE);
				txt_3.setBackgroundColor(Color.WHITE);
				txt_4.setBackgroundColor(Color.WHITE);
				txt_5.setBackgroundColor(Color.parseColor("#0C95D4"));
				txt_6.setBackgroundColor(Color.WHITE);
 				 Utils.showAlert(context,"This information is available only if you have registered with Habitat Conclave 2016");
 				Variable.forumFlag=0;
			    Variable.flag_itemlist_disp=14;
 				
 			}
 				 
 					    displayView(Variable.flag_for_stack);
 			
 		              
 				 }
 			});
      
         ll_hc_general.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						 txt_1.setBackgroundColor(Color.WHITE);
						 txt_2.setBackgroundColor(Color.WHITE);
						 txt_3.setBackgroundColor(Color.WHITE);
						 txt_4.setBackgroundColor(Color.WHITE);
						 txt_5.setBackgroundColor(Color.parseColor("#0C95D4"));
						 txt_6.setBackgroundColor(Color.WHITE);
						 Variable.flag_for_stack = 15;
						 Variable.flag_itemlist_disp=14;
						 Variable.forumFlag=0;
						 displayView(Variable.flag_for_stack);
						
					}
				});
         txt_advertise.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Variable.flag_for_stack = 37;
					Variable.flag_itemlist_disp=0;
					displayView(Variable.flag_for_stack);
				}
			});
         // The feature button and the featured row behave the same. Both clear
         // flag_isFrom_buildmart and open screen 17 at depth 0, which case 17 turns into the first
         // featured fragment for the product.
         btn_feature.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Variable.flag_isFrom_buildmart=false;
					
      				Variable.flag_for_stack = 17; 
	      			 Variable.flag_itemlist_disp=0;
	      			displayView(Variable.flag_for_stack);
	      		
				}
			});
         // Screen 28 is reached only through this popup, and only when var_buildmart_message is
         // non-empty. With an empty message the click does nothing. Pressing OK dismisses the
         // popup, marks the entry as coming from this section and calls displayView(28).
         btn_buildmart.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(Variable.var_buildmart_message.toString().length()>0){
                   		final Dialog dialoglayout = new Dialog(context);
                   		dialoglayout.requestWindowFeature(Window.FEATURE_NO_TITLE);
                   		dialoglayout.setContentView(R.layout.popup_global);
                   		
                   		dialoglayout.setCancelable(true);
                   		dialoglayout.setCanceledOnTouchOutside(true);
                   		
                   		dialoglayout.getWindow()
                               .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	                   		TextView txt_title=(TextView) dialoglayout.findViewById(R.id.txt_message);
	                   	
	                   		txt_title.setText(Variable.var_buildmart_message);
	                   		Button btn_ok=(Button) dialoglayout.findViewById(R.id.btn_ok);
	                   	
	                   		btn_ok.setOnClickListener(new OnClickListener() {
								
								@Override
								public void onClick(View v) {
									dialoglayout.dismiss();
									Variable.flag_for_stack =28;
									Variable.flag_itemlist_disp=0;
									Variable.flag_isFrom_buildmart=true;
									Variable.flag_buildmart=0; 
				                    displayView(Variable.flag_for_stack);
								}
							});
	                   		
	                   	
	                   		dialoglayout.show();
                                  
                            	}
				
				}
			});
         // Same popup and navigation as btn_buildmart, bound to the whole bottom-bar cell.
         ll_buildmart.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(Variable.var_buildmart_message.toString().length()>0){
                    		final Dialog dialoglayout = new Dialog(context);
                    		dialoglayout.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    		dialoglayout.setContentView(R.layout.popup_global);
                    		
                    		dialoglayout.setCancelable(true);
                    		dialoglayout.setCanceledOnTouchOutside(true);
                    		
                    		dialoglayout.getWindow()
                                .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	                   		TextView txt_title=(TextView) dialoglayout.findViewById(R.id.txt_message);
	                    	
	                   		txt_title.setText(Variable.var_buildmart_message);
	                   		Button btn_ok=(Button) dialoglayout.findViewById(R.id.btn_ok);
	                   	
	                   		btn_ok.setOnClickListener(new OnClickListener() {
								
								@Override
								public void onClick(View v) {
									dialoglayout.dismiss();
									Variable.flag_for_stack =28;
									Variable.flag_itemlist_disp=0;
									Variable.flag_isFrom_buildmart=true;
									Variable.flag_buildmart=0;                   				 
				                    displayView(Variable.flag_for_stack);
								}
							});
	               
	                    	dialoglayout.show();
                            }
					
				}
			});
         ll_featured.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Variable.flag_isFrom_buildmart=false;
      				Variable.flag_for_stack = 17; 
	      			 Variable.flag_itemlist_disp=0;
	      			displayView(Variable.flag_for_stack);
				}
			});
         ll_adv.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
				
				}
			});
        
         }
         else
         {
        	 // In other configurations both bars are hidden and the row fields stay null. This is
        	 // why displayView only touches the bar views under the same product and brand check,
        	 // or inside a try.
        	 tb_bottombar.setVisibility(View.GONE);
           	 tb_topbar.setVisibility(View.GONE);
         }
         if(Integer.parseInt(Constant.product_id)==1 && Variable.flag_order){
        	 
         
         }

       
        
        
        
      // Header sizing. Product 31, or product 21 with brand 4 or 5, gets a centred wrap-content
      // header. Every other product gets a full-width, left-aligned one.
      if(Integer.parseInt(Constant.product_id)==31 || (Integer.parseInt(Constant.product_id)==21 && (Integer.parseInt(Constant.brand_id)==4 || Integer.parseInt(Constant.brand_id)==5)))
      {
    	  lp = new ActionBar.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
   	   	  lp.gravity = Gravity.CENTER;
      }
      else{
    	  
	       lp = new ActionBar.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	       lp.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
    
      }
       // Mode 1 overrides the choice above with a wrap-content, left-aligned header.
       if(Variable.flag_for_habitate==1){
     	  lp = new ActionBar.LayoutParams(
       				 LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
       		     lp.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
       		  titleTV.setGravity(Gravity.LEFT);
       		 
       	}
	    /**
		 * Navigation drawer
		 */
		
		navMenuTitles = getResources().getStringArray(R.array.nav_drawer_items);
		navMenuid=getResources().getIntArray(R.array.nav_drawer_id);
		
		// Choosing the drawer's sort-key array. A guest is recognised by var_registercell
		// equalling Constant.guest_user_id and gets a guest array where one exists. For products
		// 31 and 36, user type "1" and "2" each get their own array. Other users with var_isMember
		// "0" or "4" get a no-forum array. For example, product 31, brand 2, user type "3", member
		// "4" ends up with the brand-2 no-forum array.
		if(Integer.parseInt(Constant.product_id)==21 && Integer.parseInt(Constant.brand_id)==1){
			if(Variable.flag_for_habitate==0){ 
				navMenuseqid = getResources().getIntArray(R.array.nav_drawer_seq_no);
			}	 
				else
				{
					navMenuseqid = getResources().getIntArray(R.array.nav_drawer_seq_no_habitate);
				}
		}
		else if(Integer.parseInt(Constant.product_id)==21 && (Integer.parseInt(Constant.brand_id)==4 || Integer.parseInt(Constant.brand_id)==5)){
				if(Variable.var_registercell.equals(Constant.guest_user_id))
				navMenuseqid = getResources().getIntArray(R.array.nav_drawer_seq_no_ATMA_guest);
				else if(Integer.parseInt(Constant.brand_id)==5)
					navMenuseqid = getResources().getIntArray(R.array.nav_drawer_seq_no_DMVG);
					else
				navMenuseqid = getResources().getIntArray(R.array.nav_drawer_seq_no_ATMA);
					
						
		}
		else if(Integer.parseInt(Constant.product_id)==4 && Integer.parseInt(Constant.brand_id)==1){
			
			navMenuseqid = getResources().getIntArray(R.array.nav_drawer_seq_no_pid4);	
		}
		else if(Integer.parseInt(Constant.product_id)==1){
			if(Integer.parseInt(Constant.brand_id)==4){
				if(Variable.var_registercell.equals(Constant.guest_user_id))
				navMenuseqid = getResources().getIntArray(R.array.nav_drawer_seq_no_plymart_guest);
				else
					navMenuseqid = getResources().getIntArray(R.array.nav_drawer_seq_no_plymart);
				
			}

			else if(Integer.parseInt(Constant.brand_id)==5){
				if(Variable.var_registercell.equals(Constant.guest_user_id))
					navMenuseqid = getResources().getIntArray(R.array.nav_drawer_seq_no_plymart_guest);
					else
				navMenuseqid = getResources().getIntArray(R.array.nav_drawer_seq_no_magenta);	
			}
			else
			  navMenuseqid = getResources().getIntArray(R.array.nav_drawer_seq_no_mangowala);
		}

		else if(Integer.parseInt(Constant.product_id)==4){
			navMenuseqid = getResources().getIntArray(R.array.nav_drawer_seq_no_pid4_singlebrand);			
		}
		else if(Integer.parseInt(Constant.product_id)==3){

			navMenuseqid = getResources().getIntArray(R.array.nav_drawer_seq_no_pid3);
		}
		else if(Integer.parseInt(Constant.product_id)==31 || Integer.parseInt(Constant.product_id)==36)
        {
			
		if(Variable.var_usertype.equals("1"))
			 {
			 
				 if(Integer.parseInt(Constant.brand_id)==2)
				 navMenuseqid = getResources().getIntArray(R.array.nav_drawer_seq_no_bakeri);
				
				 else
				 navMenuseqid = getResources().getIntArray(R.array.nav_drawer_seq_no_Savvy);
			 
			 }
			 else if(Variable.var_usertype.equals("2"))
			 {
			 
				 if(Integer.parseInt(Constant.brand_id)==2)
				 navMenuseqid = getResources().getIntArray(R.array.nav_drawer_seq_no_bakeri_project_admin);
				 
				 else
				 navMenuseqid = getResources().getIntArray(R.array.nav_drawer_seq_no_Savvy_project_admin);

			 }
			 else
			 {
				 if(Variable.var_isMember.equals("0") || Variable.var_isMember.equals("4"))
				 {
					 if(Integer.parseInt(Constant.brand_id)==2)
		      		 navMenuseqid = getResources().getIntArray(R.array.nav_drawer_seq_no_bakeri_noforum);
					 
					 else
					 navMenuseqid = getResources().getIntArray(R.array.nav_drawer_seq_no_Savvy_noforum);
				
				 }
			 else
				 if(Integer.parseInt(Constant.brand_id)==2)
	      		 navMenuseqid = getResources().getIntArray(R.array.nav_drawer_seq_no_bakeri);
			    else
				 navMenuseqid = getResources().getIntArray(R.array.nav_drawer_seq_no_Savvy);
			 }  
        }
		else
		{
			 navMenuseqid = getResources().getIntArray(R.array.nav_drawer_seq_no_monm);
			
		}
		
		navMenuIcons = getResources().obtainTypedArray(R.array.nav_drawer_icons);

		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerList = (ListView) findViewById(R.id.list_slidermenu);

		// Sized for every title, though entries with key -1 are skipped.
		navDrawerItems = new ArrayList<NavDrawerItem>(navMenuTitles.length);

		// adding nav drawer items to array, skipping entries with sequence -1
		for (int i = 0; i < navMenuTitles.length;i++) {
			// Index i reads navMenuseqid, navMenuid, navMenuTitles and navMenuIcons together. The
			// three other arrays must therefore be at least as long as navMenuTitles, or this
			// throws ArrayIndexOutOfBoundsException.
			if(navMenuseqid[i]!=-1)
			{
				Log.d("TEST","HERE : "+navMenuseqid[i]);
			navDrawerItems.add(new NavDrawerItem(navMenuseqid[i],navMenuid[i],navMenuTitles[i], navMenuIcons.getResourceId(i, -1)));
			}
		
		}
		
		/**
		 * Reordering Slide menu list 
		 */
		Collections.sort(navDrawerItems);
	     
	 
		 // For products 31 and 36, a member (var_isMember neither "0" nor "4") who arrives with
		 // flag_for_stack 30 is sent to the first drawer screen instead. Non-members keep screen
		 // 30.
		 if ((Integer.parseInt(Constant.product_id)==31) || (Integer.parseInt(Constant.product_id)==36)) {
 		 if((!Variable.var_isMember.equals("0") && !Variable.var_isMember.equals("4") ))
 		 {
 		         if(Variable.flag_for_stack==30)
 		         Variable.flag_for_stack=navDrawerItems.get(0).getId();

 		 }
 		 
 		 } 
 		 
		 // Called only after navDrawerItems is built, because the branches for product 21 brand 1
		 // and the default branch read element 0.
		 showorhidebacbutton(btn_back);
		 // The back image steps one level up. On screen 28, depth goes 3 to 2 to 1 to 0, and going
		 // to 0 also clears flag_buildmart. At depth 0 a set flag_buildmart is cleared first;
		 // otherwise it goes home. Elsewhere, depth 3 goes to 2, 2 goes to 1 and 1 goes to 0. At
		 // depth 0 the home screen finishes the activity. Any other depth, such as 14, changes
		 // nothing.
		 btn_back.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
									
			
			  if (Variable.flag_for_stack==28) {
				  if(Variable.flag_itemlist_disp==3)
				    {
				    	Variable.flag_itemlist_disp=2;
				    	
				    }
				    else if(Variable.flag_itemlist_disp==2)
				    {
				    	Variable.flag_itemlist_disp=1;
				    	
				    }
				    else if(Variable.flag_itemlist_disp==1)

				    {

				    	Variable.flag_itemlist_disp=0;
				    	Variable.flag_buildmart=0;
				    			
				    }
				 
				    else
				    {  
				    	if(Variable.flag_buildmart!=0)
				    	Variable.flag_buildmart=0;
				    	else
				    	{
				    	// Home is screen 0 on product 31 and the first sorted drawer item
				    	// everywhere else. The same rule appears again below.
				    	if(Integer.parseInt(Constant.product_id)==31)
			    		Variable.flag_for_stack=0;
			    	else
			    		Variable.flag_for_stack=navDrawerItems.get(0).getId();
				    	}
				    }

				    displayView(Variable.flag_for_stack);
			  }
			   else if(Variable.flag_itemlist_disp==3)
			    {
			    	Variable.flag_itemlist_disp=2;
			    	displayView(Variable.flag_for_stack);
			    }
			    else if(Variable.flag_itemlist_disp==2)
			    {
			    	// From depth 2 on the home screen or screen 1, product 1 drops straight to
			    	// depth 0. Every other case goes to depth 1 and empties Variable.arr_itemList,
			    	// so the list there is rebuilt.
			    	if(Variable.flag_for_stack==navDrawerItems.get(0).getId() || Variable.flag_for_stack==1)
			    	{
			    		if(Integer.parseInt(Constant.product_id)==1)
				        Variable.flag_itemlist_disp=0;
			    		else
			    		{
			    			Variable.arr_itemList=new ArrayList<>();
			    			Variable.flag_itemlist_disp=1;
			    		}
			    	}
			    	else
			    	{
					Variable.arr_itemList=new ArrayList<>();
			    	Variable.flag_itemlist_disp=1;
			    	}
			    	displayView(Variable.flag_for_stack);
			    }
			    else if(Variable.flag_itemlist_disp==1)
			    {
			    	Variable.flag_itemlist_disp=0;
			    	displayView(Variable.flag_for_stack);
			    }
			  
	    	   else if(Variable.flag_itemlist_disp==0)
	    	   { 
	    		   if(Variable.flag_for_stack==navDrawerItems.get(0).getId())
	    			   ((Activity)context).finish();
	    		   else{
	    			   if(Integer.parseInt(Constant.product_id)==31)
	    				 
	                      Variable.flag_for_stack=0;
	    			   else
	    			    Variable.flag_for_stack=navDrawerItems.get(0).getId();
	    			   
	    			   
	    		   displayView(Variable.flag_for_stack);
	    	   }
	    	   }
	    	
			   }
				});
		
		 
		 // Installs the separately inflated header, with the last value assigned to lp. Only from
		 // this point are the header taps live.
		 actionBar.setCustomView(v,lp);
		 
		 // Icons were only needed while the items were built, so the typed array is released here.
		 navMenuIcons.recycle();
	 
		// setting the nav drawer list item click listener
		mDrawerList.setOnItemClickListener(new SlideMenuClickListener());

		adapter = new NavDrawerListAdapter(getApplicationContext(),navDrawerItems); 

		mDrawerList.setAdapter(adapter);
		
		// The toggle's drawer icon is dark for product 1 brand 5, matching the dark back icon and
		// the black title set just below.
		int icon=R.drawable.menuicon;
		
		if(Integer.parseInt(Constant.product_id)==1 && Integer.parseInt(Constant.brand_id)==5)
		{
			icon=R.drawable.menuicon_black;
			titleTV.setTextColor(Color.BLACK); 
		}

		// Opening and closing the drawer both invalidate the options menu, so onPrepareOptionsMenu
		// runs again with the new drawer state.
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
				icon, //nav menu toggle icon
				R.string.app_name, // nav drawer open - description for accessibility
				R.string.app_name // nav drawer close - description for accessibility
		) {
			public void onDrawerClosed(View view) {
				
				invalidateOptionsMenu(); // creates call to
											// onPrepareOptionsMenu()
			}

			public void onDrawerOpened(View drawerView) {
				// calling onPrepareOptionsMenu()
				invalidateOptionsMenu();
			}
		};
		mDrawerLayout.setDrawerListener(mDrawerToggle);
/**
 *	related to notification click
 */
		
		if (Variable.flag_for_login_stack) {
			if (Variable.flag_for_notification) {
				Variable.flag_for_notification = false;

				
			
				displayView(20);
				
				 

			}
			
			else
			{
				if(Integer.parseInt(Constant.product_id)==31)
				 displayView(0);
				
				      
				 else if(Integer.parseInt(Constant.product_id)==21)
				 {	
					 if(Integer.parseInt(Constant.brand_id)==1)
						 displayView(15);
					 else
				      displayView(0);
				       
					 
				 }
				 else
				 {
					 Variable.about_type=-1;
					 Variable.id_from_notify=0;
					 if(Variable.flag_for_activate_guest==true )
					 {					
						 displayView(Variable.flag_for_stack);
						 
					 }
					 else
				     displayView(navDrawerItems.get(0).getId());
				 }
				 

			}
		} else {
			
			if (Variable.flag_for_notification) {
				Variable.flag_for_notification = false;
				displayView(20);
				
			}
			
			else {
				
				displayView(Variable.flag_for_stack);

			
	}
		}

	
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toggle handles taps on the home area to open or close the drawer. Its result is not
		// used, and the call always falls through to the default handling.
		if (mDrawerToggle.onOptionsItemSelected(item)) {
		}

		return super.onOptionsItemSelected(item);

	}
	/* Called whenever we call invalidateOptionsMenu() */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		boolean drawerOpen = mDrawerLayout.isDrawerOpen(mDrawerList);
		

		return super.onPrepareOptionsMenu(menu);
	}
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.menu_savvy_new,menu);	

	}
	
/**
 * Slide menu item click listener
 * */
public class SlideMenuClickListener implements ListView.OnItemClickListener {
/**
 * Runs on every drawer click. It resets per-screen state (depth 0, user selection, notification id
 * and flag, the dashboard stack flag and the announcement list) before navigating. Product 2 also
 * clears store_id. Ids come from the sorted navDrawerItems, so position is the row in the sorted
 * list.
 */
@Override
public void onItemClick(AdapterView<?> parent, View view, int position,
 long id) {
	flag_slider_click=1;
	Variable.flag_itemlist_disp=0;
	Variable.var_user_selection=0;
	Variable.id_from_notify=0;
	Variable.isFromNotify=false;
	Variable.flag_for_stack_dashboard=0;
	try{
	Variable.arr_allannouncements_list=new ArrayList<>();
	}
	catch(Exception e)
	{
	
	}
	if(Integer.parseInt(Constant.product_id)==2){
		Variable.store_id="";	
	}
	
	if(navDrawerItems.get(position).getId() == 31){
		Variable.flag_itemlist_disp=0;
	
	}
	// Item 28 behaves like the bar buttons. It navigates only after OK on the popup, and not at
	// all when the message is empty. flag_buildmart is cleared either way.
	if(navDrawerItems.get(position).getId() == 28){
		Variable.flag_buildmart=0;
		if(Variable.var_buildmart_message.toString().length()>0){
    		final Dialog dialoglayout = new Dialog(context);
    		dialoglayout.requestWindowFeature(Window.FEATURE_NO_TITLE);
    		dialoglayout.setContentView(R.layout.popup_global);
    		
    		dialoglayout.setCancelable(true);
    		dialoglayout.setCanceledOnTouchOutside(true);
    		
    		dialoglayout.getWindow()
                .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    		   TextView txt_title=(TextView) dialoglayout.findViewById(R.id.txt_message);
          	
         		txt_title.setText(Variable.var_buildmart_message);
         		Button btn_ok=(Button) dialoglayout.findViewById(R.id.btn_ok);
         	
         		btn_ok.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						dialoglayout.dismiss();
						displayView(navDrawerItems.get(position).getId());
					}
				});
         		
         	
         		dialoglayout.show();
                     
               	}
	
	}
	else{
  displayView(navDrawerItems.get(position).getId());	
	}
  // On the popup path this runs before the user presses OK, so the back image reflects the flags
  // from before the screen changed.
  showorhidebacbutton(btn_back);
  
  if(Integer.parseInt(Constant.product_id)==21 && Integer.parseInt(Constant.brand_id)==5){
	  
	  titleTV.setVisibility(View.VISIBLE);
  }
	if(Variable.flag_for_habitate==1)
		 {
		titleTV.setVisibility(View.VISIBLE);
	
		 }
 
}
}

/**
 * position is a screen code, not a list index. Each case updates the Variable flags, and most pick
 * a fragment from flag_itemlist_disp. Some cases only show a dialog or alert, share, log out,
 * restart the activity, or set flags and call themselves again. Those leave fragment null, so the
 * container and drawer stay as they are and only the error is logged. A non-null fragment replaces
 * the container contents and closes the drawer.
 */
public static void displayView(int position) {
// update the main content by replacing fragments
Fragment fragment = null;	

	// Clearing this means onCreate's login-specific choice of first screen applies only until the
	// first navigation.
	Variable.flag_for_login_stack=false;
	// The bar views exist only in this configuration. Every navigation greys both bar icons, and
	// case 17 then recolours the featured one.
	if(Integer.parseInt(Constant.product_id)==21 && Integer.parseInt(Constant.brand_id)==1){
		btn_buildmart.setBackgroundResource(R.drawable.buildmart_gray);
		txt_buildmart.setTextColor(Color.parseColor("#000000"));
		btn_feature.setBackgroundResource(R.drawable.featured_gray);
		txt_feature.setTextColor(Color.parseColor("#000000"));
		txt_advertise.setTextColor(Color.parseColor("#000000"));
	}
	switch (position) {
	
	
	//***********      Dash Board        ***************
case 0:
 	Variable.flag_for_stack = 0;
 	fragment = new savvydashboardFragment();
 	break;

	// Screen 9 is only an entry point for guests: a popup offering not now, log in or register.
	// Registered users get no change at all here.
	case 9:
		   // guest users are asked to log in or register
		   if(Variable.var_registercell.equals(Constant.guest_user_id)){
				
				final Dialog dialoglayout = new Dialog(context);
		 		dialoglayout.requestWindowFeature(Window.FEATURE_NO_TITLE);
		 		dialoglayout.setContentView(R.layout.popup_yes_no);
		 		dialoglayout.setCancelable(true);
		 		dialoglayout.setCanceledOnTouchOutside(true);
		 		
		 		dialoglayout.getWindow()
		             .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		 		TextView txt_title=(TextView) dialoglayout.findViewById(R.id.txt_message);
		 		txt_title.setText("Register now and get exclusive offers tailored for you.");
		 		
		 		Button btn_notnow=(Button) dialoglayout.findViewById(R.id.btn_not_now);
		 		Button btn_login=(Button) dialoglayout.findViewById(R.id.btn_login);
		 		Button btn_register=(Button) dialoglayout.findViewById(R.id.btn_register);
		 		
		 		btn_notnow.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						dialoglayout.dismiss();
						
					}
				});
		 		btn_login.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						dialoglayout.dismiss();
						Intent i= new Intent(context,LoginActivity.class);	
						((Activity)context).startActivity(i);	
						
					}
				});
		 		btn_register.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						dialoglayout.dismiss();
						Intent i= new Intent(context,RegistratinActivity.class);	
						((Activity)context).startActivity(i);	
						
					}
				});
		 		
		 		dialoglayout.show();	
				
				
			}
		   break;
	    

	// Depth 0 shows the about list and any other depth shows its detail fragment.
	case 11:
		//about us

		Variable.flag_isFrom_buildmart=false;
		Variable.style_name = navMenuTitles[position];
		Variable.flag_for_stack = 11;
		if (Variable.flag_itemlist_disp == 0)
			fragment = new aboutusFragmentnew();
		
		else
		fragment = new aboutusFragmentdetail();
		break;

	case 12:

		Variable.flag_for_stack = 12;
		Variable.flag_itemlist_disp = 0;
		fragment = new contactusFragment();
	
		break;
	case 14:

		Variable.flag_for_stack = 14;
		fragment = new changepasswordFragmnt();
		
		break;
	// Coming from a notification, the forum fragment is shown as-is, with no reset of title,
	// paging or list. Otherwise paging restarts, the forum list is emptied so it reloads, and at
	// depth 0 the header switches to titleTV2. Only depths 0 to 3 select a fragment here.
	case 15:
		if(Variable.isFromNotify)
		{
		fragment = new forumFragment();
			
		}
		else
		{
		Variable.flag_loadmore=0;
		Variable.flag_isFrom_buildmart=false;
   	    Variable.style_name=navMenuTitles[position];
		Variable.flag_for_stack =15;
     	Variable.arr_forum=new ArrayList<>();
		Variable.style_name = navMenuTitles[position];
		if (Variable.flag_itemlist_disp == 0){
			Variable.about_type = 1;
		
			if(Integer.parseInt(Constant.product_id)==31)
			{
			titleTV.setVisibility(View.VISIBLE);
			
			}
			else if(Variable.flag_for_habitate==0)
			{
				
			}
			else if(Variable.flag_for_habitate==1)
			{
			titleTV.setVisibility(View.VISIBLE);
			}
			titleTV.setGravity(Gravity.LEFT);
			if(Integer.parseInt(Constant.brand_id)==1)
			{
				titleTV2.setVisibility(View.VISIBLE);
				img2.setVisibility(View.GONE);
				img1.setVisibility(View.GONE);
				titleTV1.setVisibility(View.GONE);
			}
			else{
				titleTV2.setVisibility(View.VISIBLE);
				img2.setVisibility(View.GONE);
				img1.setVisibility(View.GONE);
				titleTV1.setVisibility(View.GONE);
			}
		

			fragment = new forumFragment();
		}
		else if (Variable.flag_itemlist_disp==1)
			fragment = new forumFragment1();
		else if (Variable.flag_itemlist_disp==2)
			fragment = new forumFragment2();
		
		else if (Variable.flag_itemlist_disp==3)
			fragment = new forumFragment3();
		}
		break;
	case 16:
		Variable.flag_isFrom_buildmart=false;
		Variable.style_name = navMenuTitles[position];
		Variable.arr_eventlist=new ArrayList<>();
		Variable.flag_for_stack = 16;
		fragment = new eventFragment();
	
		break;
	// The try swallows the NullPointerException thrown when the bar views were never looked up, so
	// this case also works outside product 21 brand 1.
	case 17:
		Variable.flag_isFrom_buildmart=false;
		Variable.flag_for_stack = 17;
		try{
		btn_buildmart.setBackgroundResource(R.drawable.buildmart_gray);
		txt_buildmart.setTextColor(Color.parseColor("#000000"));
		btn_feature.setBackgroundResource(R.drawable.featured);
		txt_feature.setTextColor(Color.parseColor("#2A3F80"));
		}
		catch(Exception e)
		{
			
		}
		// Product 21 flow. Depth 0 shows categories. Depth 1 shows a profile when Variable.status
		// is 0, and the depth is reset to 0 so back leaves the section; otherwise it shows
		// projects. Depth 2 shows the list when str_propertyid is non-zero, and the profile detail
		// when it is 0.
		if(Integer.parseInt(Constant.product_id)==21)
		{
		if (Variable.flag_itemlist_disp == 0)
			fragment = new featureprojectcategoryFragment();
		else
		if(Variable.flag_itemlist_disp == 1){
			if(Variable.status==0)
			{
			Variable.flag_itemlist_disp=0;	
			fragment = new profileFragmentnew();
			
			}
			else
			{
				
			fragment = new projectFragment();
			}
			
		}
		else if(Variable.flag_itemlist_disp==2){
			if(Variable.str_propertyid!=0)
			{
				fragment = new projectlistFragment();	
			}
			else
			fragment = new profileFragmentdetail();
		}
		}
		else if((Integer.parseInt(Constant.product_id)==31) || (Integer.parseInt(Constant.product_id)==36)){
			if (Variable.flag_itemlist_disp == 0)
				fragment = new projectdashboardFragment();
			else if(Variable.flag_itemlist_disp == 1)
				fragment = new projectFragment();
			else if(Variable.flag_itemlist_disp==2)
				fragment = new projectlistFragment();	
		}
		else if(Integer.parseInt(Constant.product_id)==4 && Integer.parseInt(Constant.brand_id)==1){
			if (Variable.flag_itemlist_disp == 0)
				fragment = new projectdashboardFragment();
			else if(Variable.flag_itemlist_disp == 1)
				fragment = new projectFragment_types();
			else if(Variable.flag_itemlist_disp==2)
				fragment = new projectFragment();
			else if(Variable.flag_itemlist_disp==3)
				fragment = new projectlistFragment();	
		}
		else{
			if (Variable.flag_itemlist_disp == 0) 
			{
				// At depth 0 the generic branch resets Variable.status before showing the type
				// picker.
				Variable.status =0;
				fragment = new projectFragment_types();
			}
			else if(Variable.flag_itemlist_disp == 1)
				fragment = new projectFragment();
			else if(Variable.flag_itemlist_disp==2)
				fragment = new projectlistFragment();	
		}
		break;

// Cases 18, 19, 23, 24, 26 and 27 all open the same announcement fragment. They differ only in
// flag_announcement_type (3, 1, 8, 2, 2 and 3 respectively) and in flag_for_stack. Each empties
// the cached list so the fragment loads the chosen type afresh.
case 18:
	if(Integer.parseInt(Constant.product_id)==21)
	{
		Variable.flag_isFrom_buildmart=false;
	}
		Variable.style_name = navMenuTitles[position];
		Variable.flag_for_stack = 18;
		Variable.flag_itemlist_disp=0;
		Variable.flag_announcement_type = 3;
		Variable.arr_allannouncements_list = new ArrayList<>();
		fragment = new allannoucementFragment();
		break;
case 19:
	if(Integer.parseInt(Constant.product_id)==21)
	{
		Variable.flag_isFrom_buildmart=false;
	}
	Variable.style_name = navMenuTitles[position];
	Variable.flag_for_stack = 19;
	Variable.flag_itemlist_disp=0;
	Variable.flag_announcement_type = 1;
	Log.e("MainActivity", "ann_type_is"+Variable.flag_announcement_type );
	Variable.arr_allannouncements_list = new ArrayList<>();
	fragment = new allannoucementFragment();
	break;
case 20:
	// Three outcomes. On product 31, a guest who is not user type 11 or 12 gets an alert. A user
	// with var_isMember "0" gets a pending-request popup. Only the remaining users reach the
	// notification fragment, with the notification list emptied first.
	if(Integer.parseInt(Constant.product_id)==31 && Variable.var_registercell.equalsIgnoreCase(Constant.guest_user_id) && Integer.parseInt(Variable.var_usertype)!=11 && Integer.parseInt(Variable.var_usertype)!=12){

		Utils.showAlert(context,msg_for_guestuser);
	}
	else if (Variable.var_isMember.equals("0"))
	{
		final Dialog dialoglayout = new Dialog(context);
 		dialoglayout.requestWindowFeature(Window.FEATURE_NO_TITLE);
 		dialoglayout.setContentView(R.layout.popup_global);
 		
 		dialoglayout.setCancelable(true);
 		dialoglayout.setCanceledOnTouchOutside(true);
 		
 		dialoglayout.getWindow()
             .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	    	 TextView txt_title=(TextView) dialoglayout.findViewById(R.id.txt_message);
       	
      		txt_title.setText("Your request for joining the iConnect is pending for approval");
      		Button btn_ok=(Button) dialoglayout.findViewById(R.id.btn_ok);
      	
      		btn_ok.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					dialoglayout.dismiss();
					
				}
			});
      		
      	
      		dialoglayout.show();
            
      	  
	}
	else
	{
		if(Integer.parseInt(Constant.product_id)==21)
		{
			Variable.flag_isFrom_buildmart=false;
		}
		Variable.flag_for_stack =20;
	     Variable.style_name=navMenuTitles[position];
		Variable.arr_notification=new ArrayList<>();
		fragment = new notificationFragment();	
	}
	
	break;
case 21:
	// On product 31 a guest only sees the alert and stays where they are. Everyone else gets the
	// profile fragment.
	if(Integer.parseInt(Constant.product_id)==31 && Variable.var_registercell.equalsIgnoreCase(Constant.guest_user_id)){
		Utils.showAlert(context,msg_for_guestuser);
	}else
	{
		if(Integer.parseInt(Constant.product_id)==21)
		{
			Variable.flag_isFrom_buildmart=false;
		}
	Variable.flag_for_stack =21;
	
	
	
	fragment = new profileFragment();	
	}
	
	break;
	
case 22:
	
	if(Integer.parseInt(Constant.product_id)==21)
	{
		Variable.flag_isFrom_buildmart=false;
	}
	 // Sharing happens through Utils.shareapp and no fragment is made, so the current content
	 // stays on screen.
	 Variable.flag_for_stack =22;
	 Utils.shareapp(context);
	 break;

case 23:
	
	if(Integer.parseInt(Constant.product_id)==21)
	{
		Variable.flag_isFrom_buildmart=false;
	}
	Variable.style_name = navMenuTitles[position];
	Variable.flag_for_stack = 23;
	Variable.flag_announcement_type = 8;
	Variable.arr_allannouncements_list = new ArrayList<>();
	fragment = new allannoucementFragment();
break;

case 24:
	 
	if(Integer.parseInt(Constant.product_id)==21)
	{
		Variable.flag_isFrom_buildmart=false;
	}
	Variable.style_name = navMenuTitles[position];
	Variable.flag_for_stack = 24;
	Variable.flag_itemlist_disp=0;
	Variable.flag_announcement_type = 2;
	Log.e("MainActivity", "ann_type_is"+Variable.flag_announcement_type );
	Variable.arr_allannouncements_list = new ArrayList<>();
	fragment = new allannoucementFragment();
	break;
case 26:
	if(Integer.parseInt(Constant.product_id)==21)
	{
		Variable.flag_isFrom_buildmart=false;
	}
	Variable.style_name = navMenuTitles[position];
	Variable.style_name = navMenuTitles[position];
	Variable.flag_for_stack = 26;
	Variable.flag_itemlist_disp=0;
	Variable.flag_announcement_type = 2;
	Log.e("MainActivity", "ann_type_is"+Variable.flag_announcement_type );
	Variable.arr_allannouncements_list = new ArrayList<>();
	fragment = new allannoucementFragment();
		break;
case 27:
	if(Integer.parseInt(Constant.product_id)==21)
	{
		Variable.flag_isFrom_buildmart=false;
	}
	Variable.style_name = navMenuTitles[position];
	Variable.style_name = navMenuTitles[position];
	Variable.flag_for_stack = 27;
	Variable.flag_itemlist_disp=0;
	Variable.flag_announcement_type = 3;
	Log.e("MainActivity", "ann_type_is"+Variable.flag_announcement_type );
	Variable.arr_allannouncements_list = new ArrayList<>();
	fragment = new allannoucementFragment();
		break;
// Logout. Both preference files are cleared with commit, which writes synchronously, so
// LoginActivity starts with empty stored data. The session fields in Variable are blanked as well.
// FLAG_ACTIVITY_CLEAR_TOP together with finish removes this screen.
case 29:
	
	// The same file name as the FILENAME field.
	SharedPreferences mPrefs=context.getSharedPreferences(
			"AndroidSSO_data", Context.MODE_PRIVATE);
	Variable.forumFlag=0;
	mPrefs.edit().clear().commit();
   Variable.var_custName="";
   Variable.var_custId="";
   Variable.var_custAccountStatus="";
   Variable.var_custEmailId="";
   Variable.var_registercell="";
   Variable.var_password="";
   Variable.currencysymbol="";
   	
   	Variable.permitunlike="";
  	Variable.var_custEmailId="";
  	Variable.flag_for_stack = 0;
 	Variable.flag_itemlist_disp=0;
 	Variable.flag_itemlist_search=0;
 	Variable.flag_for_activate_guest=false;
 	Variable.flag_for_guest_signup=0;
 	Variable.hc_fname = "";
 	Variable.hc_lname = "";
 	Variable.hc_mname = "";
 	Variable.hc_reg_no = "";
 	Variable.hc_address = "";
 	Variable.hc_city = "";
 	Variable.hc_password = "";
 	Variable.hc_email = "";
 	Variable.hc_state = "";
 	Variable.hc_membersipid = "";
 	Variable.hc_pin = "";
 	Variable.hc_cellno = "";
 	Variable.hc_payablefees = "";
 	Variable.hc_barcode = "";
 	Variable.hc_Cell = "";
 	Variable.hc_institadd = "";
 	Variable.hc_inst_name = "";
 	Variable.hc_inst_addr = "";
 	Variable.hc_inst_city = "";
 	Variable.hc_inst_state = "";
 	Variable.hc_inst_zip = "";
 	Variable.hc_no_photos=0;
 	Variable.hc_no_muvie=0;
 	Variable.hc_RegType="";
 	Variable.hc_yearstudy="";
 	Variable.hc_fieldstudy = "";
 	Variable.hc_fieldstudyid = 0;
 	Variable.hc_events = "";
 	Variable.hc_user_payment_mode = "";
 	Variable.hc_unregistered_events = "";
 	Variable.hc_registerId = 0;
 	Variable.hc_birthdate = "";
 	Variable.hc_regeventsID = "";
 	Variable.hc_activeevent = "";
 	Variable.hc_submittedevent = "";
 	Variable.hc_nonregeventsID = "";
	
    SharedPreferences settings = context.getSharedPreferences("login", Context.MODE_PRIVATE);
    settings.edit().clear().commit();
   
   Intent intent = new Intent(context,LoginActivity.class);
	intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	context.startActivity(intent);
	((Activity) context).finish();
	
	break;
// Screen 30 uses the dashboard, project and list fragments by depth, like case 17 for products 31
// and 36.
case 30:
	Variable.flag_for_stack = 30;
if (Variable.flag_itemlist_disp == 0)
		fragment = new projectdashboardFragment();
	else if(Variable.flag_itemlist_disp == 1)
		fragment = new projectFragment();
	else if(Variable.flag_itemlist_disp==2)
		fragment = new projectlistFragment();
		
	break;
case 31:
	Variable.flag_for_stack =31;
	Variable.arr_members=new ArrayList<>();
	fragment = new membersFragment();

	break;

// Only records the screen code. No fragment is made, so nothing on screen changes.
case 32:
	Variable.flag_for_stack = 32;

	break;
	
// Cases 38 to 48 are aliases. Each switches to screen 15 with a fixed depth and, except 45, mode
// 1, then calls displayView again. For example, 38 sets depth 2, and case 15 then shows
// forumFragment2 unless isFromNotify is set.
case 38:
	
	 Variable.flag_for_stack =15;
     Variable.flag_itemlist_disp =2;
     Variable.flag_for_habitate=1;
   	displayView(Variable.flag_for_stack);

	break;
case 39:
	
	 Variable.flag_for_stack =15;
    Variable.flag_itemlist_disp =4;
    Variable.flag_for_habitate=1;
	displayView(Variable.flag_for_stack);

	break;
case 40:
	
	 Variable.flag_for_stack =15;
 Variable.flag_itemlist_disp =3;
 Variable.flag_for_habitate=1;
	displayView(Variable.flag_for_stack);

	break;
case 41:
	
	 Variable.flag_for_stack =15;
Variable.flag_itemlist_disp =1;
Variable.flag_for_habitate=1;
	displayView(Variable.flag_for_stack);

	break;
case 42:
	
	 Variable.flag_for_stack =15;
Variable.flag_itemlist_disp =8;
Variable.flag_for_habitate=1;
	displayView(Variable.flag_for_stack);

	break;
case 43:
	
	 Variable.flag_for_stack =15;
Variable.flag_itemlist_disp =1;
Variable.flag_for_habitate=1;
	displayView(Variable.flag_for_stack);

	break;
// Also clears flag_attend, so onKeyDown stops treating the next back press as a pop for that flag.
case 44:
	flag_attend=0;
	 Variable.flag_for_stack =15;
Variable.flag_itemlist_disp =11;
Variable.flag_for_habitate=1;
	displayView(Variable.flag_for_stack);

	break;
case 45:
	
	 Variable.flag_for_stack =15;
Variable.flag_itemlist_disp =1;
Variable.flag_itemlist_disp =9;
	displayView(Variable.flag_for_stack);

	break;
case 46:
	
	 Variable.flag_for_stack =15;
Variable.flag_itemlist_disp =5;
Variable.flag_for_habitate=1;
	displayView(Variable.flag_for_stack);

	break;
case 47:
	
	 Variable.flag_for_stack =15;
Variable.flag_itemlist_disp =6;
Variable.flag_for_habitate=1;
	displayView(Variable.flag_for_stack);

	break;
case 48:
	
	 Variable.flag_for_stack =15;
Variable.flag_itemlist_disp =7;
Variable.flag_for_habitate=1;
	displayView(Variable.flag_for_stack);

	break;
// Cases 49 and 50 restart the activity in mode 0 or mode 1, like the header icons. Case 50 also
// clears the forum and notification flags.
case 49:
	     Variable.flag_for_habitate=0;
		 Variable.flag_itemlist_disp=0;
	     Variable.flag_for_stack=15;
		    Intent ii=new Intent(context,MainActivity.class);
		    context.startActivity(ii);
		    ((Activity)context).finish();
		
	break;
case 50:
	     Variable.flag_for_habitate=1;
	     Variable.flag_itemlist_disp=0;
	     Variable.flag_for_stack=15;
	     Variable.forumFlag=0;
		    Variable.isFromNotify=false;
		    Intent iI=new Intent(context,MainActivity.class);
		    context.startActivity(iI);
		    ((Activity)context).finish();
	break;
	
// An alias of case 12. It records the screen as 12, so back handling treats it as the contact
// screen.
case 51:
	Variable.flag_for_stack = 12;
	Variable.flag_itemlist_disp = 0;
	fragment = new contactusFragment();
	break;
case 52:
	Variable.flag_for_stack = 52;
	fragment = new disclaimerFragment();
	break;

default:
	break;
}

// Mode 1 forces the header title to be visible with its fixed text, and product 21 brand 5 always
// shows the title. addToBackStack(null) adds an entry on every navigation, and onKeyDown relies on
// that count.
if (fragment != null) {
	 if(Variable.flag_for_habitate==1){
		  titleTV.setVisibility(View.VISIBLE);
		   titleTV.setText("Habitat Conclave");
		 }
	 if(Integer.parseInt(Constant.product_id)==21 && Integer.parseInt(Constant.brand_id)==5){
		  
		  titleTV.setVisibility(View.VISIBLE);
	  }
	 	  
	 
FragmentManager fragmentManager = ((Activity)context).getFragmentManager();

// replace the content, then close the drawer
fragmentManager.beginTransaction()
.replace(R.id.frame_container, fragment).addToBackStack(null).commit();

mDrawerLayout.closeDrawer(mDrawerList);
} else {
// error in creating fragment
Log.e("MainActivity", "Error in creating fragment");
}
}

/**
 * The action bar's own title is not displayed, because onCreate turns off title display and shows
 * only the custom view. The visible header text is titleTV.
 */
@Override
public void setTitle(CharSequence title) {
mTitle = title;
getActionBar().setTitle(mTitle);
}

/**
 * syncState must run after state restore so the drawer indicator matches whether the drawer is
 * open.
 */
@Override
protected void onPostCreate(Bundle savedInstanceState) {
super.onPostCreate(savedInstanceState);
// Sync the toggle state after onRestoreInstanceState has occurred.
mDrawerToggle.syncState();
}

/**
 * Passes configuration changes to the toggle so the drawer indicator stays correct after, for
 * example, a rotation.
 */
@Override
public void onConfigurationChanged(Configuration newConfig) {
super.onConfigurationChanged(newConfig);
mDrawerToggle.onConfigurationChanged(newConfig);
}
/**
 * Back key in mode 1. Depth 21 goes to 20, and 20 goes to 14. An unregistered user of type 0 at
 * depth 14 finishes. With the top bar showing, depth 21 or 14 pops and anything else finishes.
 * With it hidden, a pop or a finish depends on flag_attend, flag_mega, forumFlag and the depth.
 */
@Override
public boolean onKeyDown(int keyCode, KeyEvent event)
{
	
    if (keyCode == KeyEvent.KEYCODE_BACK) {
    	if(Variable.flag_for_habitate==1)
    	{
    		if(Variable.flag_itemlist_disp==21)
    		{
    			Variable.flag_for_stack=15;
    			Variable.flag_itemlist_disp =20;
    			Variable.forumFlag=0;
    			
    			   
    			   displayView(Variable.flag_for_stack);
    		}
    		else if(Variable.flag_itemlist_disp==20)
    		{
    			Variable.flag_for_stack=15;
    			Variable.flag_itemlist_disp =14;
    			Variable.forumFlag=0;
    			
    			
    			displayView(Variable.flag_for_stack);
    		}
    		else if(Integer.parseInt(Variable.var_usertype)==0 && Variable.flagForHabitateRegister==0 && Variable.flag_itemlist_disp==14)
    		{
    			((Activity)context).finish();
    		}
    		else
    		if(tb_topbar.isShown())
    		{
    			if(Variable.flag_itemlist_disp==21 || Variable.flag_itemlist_disp==14)
    		{
    			getFragmentManager().popBackStack();
    		}
    			else
    		((Activity)context).finish();
    		}
    		else
    		{
    			// Depth 17 hides the top bar elsewhere, so back makes it visible again before
    			// handling the key.
    			if(Variable.flag_itemlist_disp==17)
        		{
        			
        			tb_topbar.setVisibility(View.VISIBLE);
        			
        		}
    			if(Variable.flag_itemlist_disp==5 || flag_attend==1 || flag_mega==1 || flag_mega==2 || flag_mega==3 || flag_mega==4)
    			{
    				getFragmentManager().popBackStack();
    			}
    			else
    			if((Variable.forumFlag==1 && Variable.flag_itemlist_disp==0) || Variable.flag_itemlist_disp==14 || Variable.flag_itemlist_disp==15 || getFragmentManager().getBackStackEntryCount()==1)
    			{
    				 ((Activity)context).finish();
    			 }
    			else
    				getFragmentManager().popBackStack();
    		}
    			}
    	else
    	if (getFragmentManager().getBackStackEntryCount() > 0){

    		 // Outside mode 1, screen 0 pops the whole stack and finishes, and a single remaining
    		 // entry also finishes.
    		 if(Variable.flag_for_stack==0)
    	    	{
    	    		getFragmentManager().popBackStack(null,FragmentManager.POP_BACK_STACK_INCLUSIVE);
    	    		((Activity)context).finish();
    	    		

    	    	}
    		 else if(getFragmentManager().getBackStackEntryCount()==1)
    		 {
    			  ((Activity)context).finish();
    			
    		 }
    	    	
    	   
    	     else if(Variable.flag_for_stack==15 && Variable.flag_itemlist_disp==0)
    	    	 {
    	    		 // Screen 15 at depth 0 finishes, unless it was opened from a notification. In
    	    		 // that case the notification and section flags are cleared and screen 15 is
    	    		 // redisplayed as a normal forum view.
    	    		 if(Variable.isFromNotify)
    	    			{
    	    				Variable.flag_buildmart=0;
    	    	    		 Variable.flag_isFrom_buildmart=false;
    	    				Variable.isFromNotify=false;
    	    				Variable.id_from_notify=0;
    	    				
    	    				
    	    				Variable.flag_for_stack =15;
    	    				 displayView(Variable.flag_for_stack);
    	    	  			
    	    				
    	    			}
    	    		 else{
    	    		
    	    		 ((Activity)context).finish();
    	    		 }
    	    	 }
    	    	
    	   else
    	   {
    		   
    		   
    	    	// Brand 1 routes back toward screen 15. Screen 28 at flag_buildmart 0 sets stack
    	    	// 15 and pops. Any other screen except 15 goes to 15 when at depth 0, and pops
    	    	// otherwise. Other brands simply pop.
    	    	if(Integer.parseInt(Constant.brand_id)==1){
    	    		 if(Variable.flag_for_stack==28 && Variable.flag_buildmart==0){
    		    		 Variable.flag_for_stack=15;
    		    		 Variable.flag_isFrom_buildmart=false;
    			    	
    			    	getFragmentManager().popBackStack();
    		    		 
    		    	 }
						
    	    		else if(Variable.flag_for_stack!=28 && Variable.flag_for_stack!=15 ){
    	    			if(Variable.flag_itemlist_disp==0)
    	    			{
    	    		 Variable.flag_buildmart=0;
    	    		 Variable.flag_isFrom_buildmart=false;
    	    		 Variable.flag_for_stack = 15;   
         		     displayView(Variable.flag_for_stack);
    	      		
    	    			}
    	    			else
    	    			{
    	    				getFragmentManager().popBackStack();	
    	    			}
    		    	 
    		    	 }
    		    	 else{
    		    		 if(Variable.flag_for_stack==28 && Variable.flag_itemlist_disp==0){
    		    			 Variable.flag_isFrom_buildmart=false;
    		    		 }
    		    	 getFragmentManager().popBackStack();	
    		    	 }
    		    	
    	    	}
    	    	else
    	    	 getFragmentManager().popBackStack();	
    	    			
    	    	}
	     
        } else {
        	
        		((Activity)context).finish();
        }

    }

    // Back is consumed, as all back navigation is decided by the branches above. Every other key
    // gets the default handling.
    return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
}

public static void openCartView() {
}

/**
 * Shows or hides the back image from flag_for_stack and flag_itemlist_disp. Product 31, and
 * product 21 brand 4, never show it. Otherwise the home screen hides it, and depth 1 or 2 on any
 * other screen shows it. For example, screen 17 at depth 2 shows it, while screen 16 at depth 0
 * hides it. Screen 28 at depth 0 shows it too.
 */
public void showorhidebacbutton(ImageView btn_back) {
	if(Integer.parseInt(Constant.product_id)==31 || (Integer.parseInt(Constant.product_id)==21 && Integer.parseInt(Constant.brand_id)==4)){
		
		titleTV.setVisibility(View.VISIBLE);
		btn_back.setVisibility(View.GONE);
	
	}
	else if(Integer.parseInt(Constant.product_id)==21 && Integer.parseInt(Constant.brand_id)==1){
		if(Variable.flag_for_stack ==navDrawerItems.get(0).getId())
	    {    
		  	btn_back.setVisibility(View.GONE);
	    
	    } 
		else if ((Variable.flag_itemlist_disp == 2) || (Variable.flag_itemlist_disp == 1)){
			btn_back.setVisibility(View.VISIBLE);
			  
		  }
		
			
		
		else if((Variable.flag_for_stack==11) && (Variable.flag_itemlist_disp == 1))
		{
			btn_back.setVisibility(View.VISIBLE);	
		}
		else if((Variable.flag_for_stack==17) && (Variable.flag_itemlist_disp == 1))
		  {
			  btn_back.setVisibility(View.VISIBLE);	
		 }
		else if((Variable.flag_for_stack==17) && (Variable.flag_itemlist_disp == 2))
		  {
			  btn_back.setVisibility(View.VISIBLE);
		 }
		else if(Variable.flag_for_stack==28  && Variable.flag_itemlist_disp==1)
		{
			btn_back.setVisibility(View.VISIBLE);
		}
		else if(Variable.flag_for_stack==28  && Variable.flag_itemlist_disp==0)
		{
			btn_back.setVisibility(View.VISIBLE);
		}
		else if(Variable.flag_for_stack==28  && Variable.flag_itemlist_disp==2)
		{
			btn_back.setVisibility(View.VISIBLE);
		}

		else if(Integer.parseInt(Constant.product_id)==21){
			// For product 21, screen 28 with a non-zero flag_buildmart still shows the back image
			// at other depths, because the back image first clears that flag.
			if(Variable.flag_for_stack==28 && Variable.flag_buildmart!=0){
				btn_back.setVisibility(View.VISIBLE);

			}
			else
				 btn_back.setVisibility(View.GONE);
		}
		else{
			btn_back.setVisibility(View.GONE);		
		}	
	}
	else{
		if(Variable.flag_for_stack ==navDrawerItems.get(0).getId())
	    {    
		  	btn_back.setVisibility(View.GONE);
	    
	    } 
		else if ((Variable.flag_itemlist_disp == 2) || (Variable.flag_itemlist_disp == 1)){
			btn_back.setVisibility(View.VISIBLE);
			  
		  }
		
			
		
		else if((Variable.flag_for_stack==11) && (Variable.flag_itemlist_disp == 1))
		{
			btn_back.setVisibility(View.VISIBLE);	
		}
		else if((Variable.flag_for_stack==17) && (Variable.flag_itemlist_disp == 1))
		  {
			  btn_back.setVisibility(View.VISIBLE);	
		 }
		else if((Variable.flag_for_stack==17) && (Variable.flag_itemlist_disp == 2))
		  {
			  btn_back.setVisibility(View.VISIBLE);
		 }
		else if(Variable.flag_for_stack==28  && Variable.flag_itemlist_disp==1)
		{
			btn_back.setVisibility(View.VISIBLE);
		}
		else if(Variable.flag_for_stack==28  && Variable.flag_itemlist_disp==0)
		{
			btn_back.setVisibility(View.VISIBLE);
		}
		else if(Variable.flag_for_stack==28  && Variable.flag_itemlist_disp==2)
		{
			btn_back.setVisibility(View.VISIBLE);
		}

		else if(Integer.parseInt(Constant.product_id)==21){
			if(Variable.flag_for_stack==28 && Variable.flag_buildmart!=0){
				titleTV.setVisibility(View.VISIBLE);
				btn_back.setVisibility(View.VISIBLE);

			}
			else
				 btn_back.setVisibility(View.GONE);
		}
		else{
			btn_back.setVisibility(View.GONE);		
		}
		// Product 1 with brand 4 or 5 always shows the title, whatever happened to the back image.
		if(Integer.parseInt(Constant.product_id)==1 && (Integer.parseInt(Constant.brand_id)==4 || Integer.parseInt(Constant.brand_id)==5))
		{
			titleTV.setVisibility(View.VISIBLE);				  
		  }
	}
	
}
/**
 * Clears the ImageLoader cache before the default teardown, using an ImageLoader built on the
 * static context.
 */
protected void onDestroy() {
	ImageLoader img_loader_custom=new ImageLoader(context);
	img_loader_custom.clearCache();
	super.onDestroy();
}



}
