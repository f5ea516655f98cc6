/*
 * Builds the dashboard screen and routes each tile tap to another screen by writing static fields
 * on Variable and then calling MainActivity.displayView with the number stored in
 * Variable.flag_for_stack. Which of the forum label, join label and members tile is shown is
 * decided from the user type, membership status and guest cell in onCreateView. The forum,
 * notification and profile taps then re-check that same state to choose registration, a join form,
 * a pending-approval popup, a guest message or the target screen. The sharing methods build a
 * message from the store links and send it as plain text, a Facebook wall post or an HTML email.
 * The Facebook post uses a session token kept in SharedPreferences. An options menu is added only
 * for product id 31, and its home item returns to stack 0.
 */
package com.talsaza.customerengage5_bakerigroup.dashboard;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.talsaza.customerengage5_bakerigroup.Constant;
import com.talsaza.customerengage5_bakerigroup.R;
import com.talsaza.customerengage5_bakerigroup.Utils;
import com.talsaza.customerengage5_bakerigroup.Variable;
import com.talsaza.customerengage5_bakerigroup.featuredproject.joinFormActivity;
import com.talsaza.customerengage5_bakerigroup.login.RegistratinActivity;
import com.talsaza.customerengage5_bakerigroup.sliderMenu.MainActivity;
import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.Facebook.DialogListener;
import com.facebook.android.FacebookError;

import java.util.ArrayList;

/**
 * Most of the navigation state lives in static Variable fields rather than here; the instance
 * fields hold looked-up views, the host context and the sharing and Facebook state.
 */
public class savvydashboardFragment extends Fragment {

    /**
     * Tile containers are looked up in onCreateView, and each one gets its own click listener
     * there.
     */
    LinearLayout ll_profile, ll_annoucement, ll_notification, ll_forum,
            ll_members, ll_projects, ll_tell_frnd, ll_news, ll_events,
            ll_aboutus, ll_contactus, ll_bg, ll_bg_2;
    /**
     * Kept as a field because the forum click listener reads its visibility at tap time, so the
     * visibility chosen in onCreateView doubles as the stored join-or-open decision.
     */
    TextView txt_join_forum;
    TransitionDrawable transitiondrawable;
    /**
     * Set to the host activity in onCreateView and cast to Activity by the WhatsApp and Facebook
     * paths, so the sharing methods depend on onCreateView having run first.
     */
    Context context;
    Fragment fragment = null;
    /**
     * Holds the share dialog most recently created by showAlert; each of its row listeners
     * dismisses it before sharing.
     */
    public static AlertDialog alertDialog;
    /**
     * Written by showAlert before its dialog is shown and read later by the row listeners when a
     * row is tapped.
     */
    String message1;

    /**
     * Assigned in shareViaFacebook and read again inside the authorize onComplete callback to save
     * the new token.
     */
    private SharedPreferences mPrefs;
    private Facebook facebook;
    private AsyncFacebookRunner mAsyncRunner;
    private Handler mHandler;
    private Runnable mRunnable;
    /**
     * Same preferences file name as the literal that shareViaFacebook opens.
     */
    String FILENAME = "AndroidSSO_data";

    /**
     * Shown when a guest taps the notification or profile tile under product id 31.
     */
    String msg_for_guestuser = "This feature is available to only Registered Users.";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView;

        // The brand id is 2, not 1, so dashboard_bakeri is always the layout inflated.
        if (Integer.parseInt(Constant.brand_id) == 1) {
            rootView = inflater.inflate(R.layout.dashboard_plymart_savvy, container,
                    false);
        } else {
            rootView = inflater.inflate(R.layout.dashboard_bakeri, container,
                    false);
        }
        // Assigned before any Utils call below, because those helpers take this context.
        context = getActivity();
        setHasOptionsMenu(true);
        // Item-list display mode is reset to 0 each time the dashboard view is built.
        Variable.flag_itemlist_disp = 0;
        ll_forum = (LinearLayout) rootView.findViewById(R.id.ll_forum);
        ll_projects = (LinearLayout) rootView.findViewById(R.id.ll_projects);
        ll_events = (LinearLayout) rootView.findViewById(R.id.ll_events);

        LinearLayout layout = (LinearLayout) rootView.findViewById(R.id.ll_every);


        // Background code
        ll_bg = (LinearLayout) rootView.findViewById(R.id.ll_detail_cart);

        ll_bg = (LinearLayout) rootView.findViewById(R.id.ll_detail_cart);

        // The two background helpers run on the same container in this order, so setBackground is
        // applied last.
        Utils.setBackground_black(ll_bg, context);

        Utils.setBackground(ll_bg, context);

        /*If from dashboard on back key pressed the app closes*/
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {


                // Back finishes the whole host activity instead of popping a fragment, and
                // returning true consumes the key so no default handling follows.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    getActivity().finish();
                    return true;
                }
                return false;

            }
        });

        ll_tell_frnd = (LinearLayout) rootView.findViewById(R.id.ll_tellafriend);
        ll_annoucement = (LinearLayout) rootView.findViewById(R.id.ll_annoucements);
        ll_notification = (LinearLayout) rootView.findViewById(R.id.ll_notification);
        ll_contactus = (LinearLayout) rootView.findViewById(R.id.ll_contactus);
        ll_news = (LinearLayout) rootView.findViewById(R.id.ll_news);
        ll_profile = (LinearLayout) rootView.findViewById(R.id.ll_profile);
        ll_aboutus = (LinearLayout) rootView.findViewById(R.id.ll_aboutus);
        ll_members = (LinearLayout) rootView.findViewById(R.id.ll_members);
        TextView txt_forum = (TextView) rootView.findViewById(R.id.txt_forum);
        txt_join_forum = (TextView) rootView.findViewById(R.id.txt_joinforum);

        // The rate prompt appears only after a fresh login, only when the dashboard was not opened
        // from a notification (id 0), and only when the ratenow counter is 0 or 4.
        if (Variable.isFromLogin
                && Variable.id_from_notify == 0
                && (Variable.ratenow == 4 || Variable.ratenow == 0))
            Utils.ratenow(context);

        // change number of notification in dashboard layout

        TextView txt_count = (TextView) rootView.findViewById(R.id.count_notification);
        context = getActivity();
        // Concatenating with an empty string turns the numeric count into text for setText.
        txt_count.setText("" + Variable.var_notification_count);

        // Visibility rules: type "1" shows the forum label and hides members. Type "2" shows the
        // forum label and the members tile. For other types, isMember "0" with the guest cell
        // shows the join label, while "0" without it shows the forum label. isMember "4" shows the
        // join label, and any other value shows the forum label. Members is visible only for type
        // "2".
        if (Variable.var_usertype.equals("1")) {

            txt_join_forum.setVisibility(View.GONE);
            txt_forum.setVisibility(View.VISIBLE);
            ll_members.setVisibility(View.GONE);
        } else if (Variable.var_usertype.equals("2")) {

            txt_join_forum.setVisibility(View.GONE);
            txt_forum.setVisibility(View.VISIBLE);
            ll_members.setVisibility(View.VISIBLE);
        } else {
            if (Variable.var_isMember.equals("0")) {
                if (Variable.var_registercell.equalsIgnoreCase(Constant.guest_user_id)) {
                    txt_join_forum.setVisibility(View.VISIBLE);
                    txt_forum.setVisibility(View.GONE);
                    ll_members.setVisibility(View.GONE);
                } else {

                    txt_join_forum.setVisibility(View.GONE);
                    txt_forum.setVisibility(View.VISIBLE);
                    ll_members.setVisibility(View.GONE);
                }
            } else if (Variable.var_isMember.equals("4")) {
                txt_join_forum.setVisibility(View.VISIBLE);
                txt_forum.setVisibility(View.GONE);
                ll_members.setVisibility(View.GONE);

            } else {

                txt_join_forum.setVisibility(View.GONE);
                txt_forum.setVisibility(View.VISIBLE);
                ll_members.setVisibility(View.GONE);

            }

        }

        // Resets the about type, load-more, buildmart and notification fields before branching, so
        // the forum path starts without a leftover notification id.
        ll_forum.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                Variable.about_type = 0;
                Variable.flag_isFrom_buildmart = false;
                Variable.flag_loadmore = 0;
                Variable.isFromNotify = false;
                Variable.id_from_notify = 0;
                // Join label visible: a guest goes to registration, isMember "0" gets the pending
                // popup, "4" opens the join form, and anything else opens the forum. For example,
                // a non-guest with isMember "4" sees the join label, so a tap opens
                // joinFormActivity.
                if (txt_join_forum.getVisibility() == View.VISIBLE) {
                    if (Variable.var_registercell.equals(Constant.guest_user_id)) {
                        Intent i = new Intent(getActivity(),
                                RegistratinActivity.class);
                        getActivity().startActivity(i);
                    } else if (Variable.var_isMember.equals("0")) {

                        // Popup with no title that the back key or a touch outside can close; the
                        // transparent window background lets the layout's own shape show, and OK
                        // only dismisses.
                        final Dialog dialoglayout = new Dialog(context);
                        dialoglayout.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialoglayout.setContentView(R.layout.popup_global);
                        dialoglayout.setCancelable(true);
                        dialoglayout.setCanceledOnTouchOutside(true);
                        dialoglayout.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        TextView text = (TextView) dialoglayout.findViewById(R.id.txt_message);
                        text.setText("Your request for joining the iConnect  is pending for approval");
                        Button btn_ok = (Button) dialoglayout.findViewById(R.id.btn_ok);
                        btn_ok.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialoglayout.dismiss();

                            }
                        });
                        dialoglayout.show();


                    } else if (Variable.var_isMember.equals("4")) {
                        Intent i = new Intent(getActivity(),
                                joinFormActivity.class);
                        getActivity().startActivity(i);
                    } else {
                        // Stack 15 is the forum; arr_forum is replaced with an empty list so that
                        // screen starts its list from scratch.
                        Variable.flag_isFrom_buildmart = false;
                        Variable.flag_for_stack = 15;
                        Variable.arr_forum = new ArrayList<>();
                        MainActivity.displayView(Variable.flag_for_stack);
                    }
                } else {
                    // Forum label visible: isMember "0" still gets the pending popup. For example,
                    // user type "3", isMember "0" and a non-guest cell show the forum label, yet a
                    // tap lands here and shows the popup.
                    if (Variable.var_isMember.equals("0")) {

                        final Dialog dialoglayout = new Dialog(context);
                        dialoglayout.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialoglayout.setContentView(R.layout.popup_global);
                        dialoglayout.setCancelable(true);
                        dialoglayout.setCanceledOnTouchOutside(true);
                        dialoglayout.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        TextView text = (TextView) dialoglayout.findViewById(R.id.txt_message);
                        text.setText("Your request for joining the iConnect is pending for approval");
                        Button btn_ok = (Button) dialoglayout.findViewById(R.id.btn_ok);
                        btn_ok.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialoglayout.dismiss();

                            }
                        });
                        dialoglayout.show();
                    } else {
                        Variable.flag_isFrom_buildmart = false;
                        Variable.flag_for_stack = 15;
                        Variable.arr_forum = new ArrayList<>();
                        MainActivity.displayView(Variable.flag_for_stack);
                    }
                }
            }
        });

        // Projects open as stack 17.
        ll_projects.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Variable.flag_isFrom_buildmart = false;
                Variable.flag_for_stack = 17;
                MainActivity.displayView(Variable.flag_for_stack);
            }
        });

        // Events open as stack 16, with id_from_notify cleared so the screen is not tied to a
        // notification.
        ll_events.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Variable.flag_isFrom_buildmart = false;
                Variable.id_from_notify = 0;
                Variable.flag_for_stack = 16;
                MainActivity.displayView(Variable.flag_for_stack);
            }
        });

        ll_tell_frnd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tell-a-friend tile hands sharing to Utils.shareapp with the activity
                // context.
                Utils.shareapp(context);
            }
        });

        ll_annoucement.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Product id 31 is not 21, so this tile leaves flag_isFrom_buildmart unchanged.
                if (Integer.parseInt(Constant.product_id) == 21) {
                    Variable.flag_isFrom_buildmart = false;
                }

                // Announcements use stack 19 with announcement type 1 and a fresh shared list; the
                // news tile uses the same list field with type 3 and stack 18.
                Variable.flag_for_stack = 19;
                Variable.flag_itemlist_disp = 0;
                Variable.flag_announcement_type = 1;
                Variable.arr_allannouncements_list = new ArrayList<>();
                MainActivity.displayView(Variable.flag_for_stack);
            }
        });
        ll_notification.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: a guest under product 31 gets the guest message, then
                // isMember "0" gets the pending popup, and only then is stack 20 shown with a
                // cleared notification list. A non-guest with isMember "0" therefore sees the
                // popup whatever the product id.
                if (Integer.parseInt(Constant.product_id) == 31
                        && Variable.var_registercell.equalsIgnoreCase(Constant.guest_user_id)) {
                    Utils.showAlert(context, msg_for_guestuser);
                } else if (Variable.var_isMember.equals("0")) {

                    final Dialog dialoglayout = new Dialog(context);
                    dialoglayout.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialoglayout.setContentView(R.layout.popup_global);
                    dialoglayout.setCancelable(true);
                    dialoglayout.setCanceledOnTouchOutside(true);
                    dialoglayout.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    TextView text = (TextView) dialoglayout.findViewById(R.id.txt_message);
                    text.setText("Your request for joining the iConnect is pending for approval");
                    Button btn_ok = (Button) dialoglayout.findViewById(R.id.btn_ok);
                    btn_ok.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialoglayout.dismiss();

                        }
                    });
                    dialoglayout.show();
                } else {
                    if (Integer.parseInt(Constant.product_id) == 21) {
                        Variable.flag_isFrom_buildmart = false;
                    }
                    Variable.flag_for_stack = 20;
                    Variable.arr_notification = new ArrayList<>();
                    MainActivity.displayView(Variable.flag_for_stack);
                }
            }
        });
        ll_contactus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Contact us opens as stack 12, and the item-list display mode is reset to 0
                // first.
                Variable.flag_for_stack = 12;
                Variable.flag_itemlist_disp = 0;
                MainActivity.displayView(Variable.flag_for_stack);

            }
        });
        ll_news.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Integer.parseInt(Constant.product_id) == 21) {
                    Variable.flag_isFrom_buildmart = false;
                }

                Variable.flag_for_stack = 18;
                Variable.flag_itemlist_disp = 0;
                Variable.flag_announcement_type = 3;
                Variable.arr_allannouncements_list = new ArrayList<>();
                MainActivity.displayView(Variable.flag_for_stack);
            }
        });
        ll_profile.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // A guest under product 31 gets the guest message instead of the profile; everyone
                // else opens stack 21.
                if (Integer.parseInt(Constant.product_id) == 31
                        && Variable.var_registercell.equalsIgnoreCase(Constant.guest_user_id)) {
                    Utils.showAlert(context, msg_for_guestuser);
                } else {

                    if (Integer.parseInt(Constant.product_id) == 21) {

                        Variable.flag_isFrom_buildmart = false;
                    }

                    Variable.flag_for_stack = 21;
                    MainActivity.displayView(Variable.flag_for_stack);
                }

            }
        });

        ll_aboutus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // About us opens as stack 11.
                Variable.flag_for_stack = 11;
                MainActivity.displayView(Variable.flag_for_stack);
            }
        });
        ll_members.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Members opens as stack 31 with an empty arr_members; the tile can only be tapped
                // when it is visible, which onCreateView allows only for user type "2".
                Variable.flag_for_stack = 31;
                Variable.arr_members = new ArrayList<>();
                MainActivity.displayView(Variable.flag_for_stack);

            }
        });

        return rootView;
    }

    /**
     * Builds message1 from the startup message and the store links, then shows a dialog of share
     * rows, each of which dismisses the dialog and shares through its own channel.
     */
    private void showAlert() {

        Uri uri_play, uri_app_store;

        uri_play = Uri.parse("" + Variable.var_playstore);
        uri_app_store = Uri.parse("" + Variable.var_appstore);

        // When both store links are blank after trimming, control falls to the final branch, which
        // says both platforms are coming soon.
        if (Variable.var_playstore.trim().length() > 0
                || Variable.var_appstore.trim().length() > 0) {

            if (Variable.var_playstore.trim().length() >= 0
                    && Variable.var_appstore.trim().length() >= 0) {

                message1 = Variable.var_startUpMsg
                        + "\n\n\n" + "Get it from Play Store:"
                        + Variable.var_playstore + "\n\n"
                        + "Get it from App Store:" + Variable.var_appstore;
            } else if (Variable.var_playstore.trim().length() <= 0) {
                message1 = Variable.var_startUpMsg
                        + "\n\n\n" + "Get it from Play Store: "
                        + Variable.var_playstore
                        + " \n" + " \n" + " Coming soon for iOS";
            } else if (Variable.var_appstore.trim().length() <= 0) {
                message1 = Variable.var_startUpMsg
                        + "\n\n\n" + "Get it from App Store: "
                        + Variable.var_appstore
                        + Variable.var_appstore + "\n\n"
                        + "Coming soon for Android";
            }
        } else {
            message1 = Variable.var_startUpMsg + "\n" + "Coming soon for Android" + "\n\n" + "Coming soon for iOS";
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle("Tell a friend");

        // An empty FrameLayout is set as the dialog view before create, so inflating the share
        // layout into it places the rows inside the dialog's content.
        FrameLayout frameView = new FrameLayout(context);
        builder.setView(frameView);
        alertDialog = builder.create();

        LayoutInflater inflater = alertDialog.getLayoutInflater();
        // With a root passed, inflate attaches the layout to frameView and returns that root, so
        // the row lookups below search its children.
        View dialoglayout = inflater.inflate(R.layout.alert_shareevent, frameView);

        TableRow tb_whatsapp, tb_facebook, tb_email;

        tb_whatsapp = (TableRow) dialoglayout.findViewById(R.id.tableRow4);
        tb_facebook = (TableRow) dialoglayout.findViewById(R.id.tableRow3);
        tb_email = (TableRow) dialoglayout.findViewById(R.id.tableRow2);

        tb_whatsapp.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Dismissed before sharing so the dialog is not left open behind the app that
                // receives the share.
                alertDialog.dismiss();
                shareViaWhatsApp(message1);

            }
        });

        tb_facebook.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                shareViaFacebook(message1);

            }
        });

        tb_email.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                shareViaEmail();
            }
        });

        alertDialog.show();
    }

    /**
     * Sends plain text through ACTION_SEND limited to one package and wrapped in a chooser; the
     * cast requires context to be an Activity, which onCreateView provides.
     */
    public void shareViaWhatsApp(String message) {
        Intent waIntent = new Intent(Intent.ACTION_SEND);
        waIntent.setPackage("com.whatsapp");
        waIntent.setType("text/plain");
        // Concatenating with an empty string turns a null message into the text "null" instead of
        // passing null.
        String data = "" + message;
        waIntent.putExtra(Intent.EXTRA_TEXT, data);
        ((Activity) context).startActivity(Intent.createChooser(waIntent,
                "Share with"));
    }


    /**
     * Restores a saved token and expiry into the Facebook object, asks for authorization when the
     * session is not valid, and then posts. postToWall is called right after the authorize call
     * returns, not from its onComplete callback.
     */
    public void shareViaFacebook(String dataShare) {

        mPrefs = context.getSharedPreferences("AndroidSSO_data", Context.MODE_PRIVATE);
        // The defaults null and 0 mean nothing was saved, and the checks below skip those values.
        String access_token = mPrefs.getString("access_token", null);
        long expires = mPrefs.getLong("access_expires", 0);

        if (access_token != null) {
            facebook.setAccessToken(access_token);
        }

        if (expires != 0) {
            facebook.setAccessExpires(expires);
        }

        if (!facebook.isSessionValid()) {
            facebook.authorize((Activity) context,
                    new String[]{"email", "publish_stream"},
                    new DialogListener() {

                        @Override
                        public void onCancel() {
                            // Function to handle cancel event
                        }

                        @Override
                        public void onComplete(Bundle values) {
                            // Function to handle complete event
                            // Edit Preferences and update facebook acess_token
                            SharedPreferences.Editor editor = mPrefs.edit();
                            editor.putString("access_token",
                                    facebook.getAccessToken());
                            editor.putLong("access_expires",
                                    facebook.getAccessExpires());
                            editor.commit();

                        }

                        @Override
                        public void onError(DialogError error) {
                            // Function to handle error
                        }

                        @Override
                        public void onFacebookError(FacebookError fberror) {
                            // Function to handle Facebook errors

                        }

                    });
        }


        postToWall(dataShare);
    }

    /**
     * Fills the parameters with the message as description, the app name from resources and a
     * store link, then opens the SDK's stream.publish dialog. Errors are only printed, and
     * completion and cancel do nothing.
     */
    public void postToWall(String message) {

        Bundle parameters = new Bundle();

        parameters.putString("description", "" + message);

        String APPNAME = getResources().getString(R.string.app_name);
        parameters.putString("name", "" + APPNAME);
        parameters
                .putString(
                        "link",
                        "http://play.google.com/store/apps/details?id=com.talsaza.customerengage5_bakerigroup");

        facebook.dialog(context, "stream.publish", parameters,
                new DialogListener() {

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
     * Builds the same store-link message as showAlert but with HTML line breaks, and sends it
     * through an email chooser with the share title as subject.
     */
    public void shareViaEmail() {
        String subject = Variable.var_share_app_Title;
        String message = "";

        if (Variable.var_playstore.trim().length() > 0
                || Variable.var_appstore.trim().length() > 0) {

            if (Variable.var_playstore.trim().length() >= 0
                    && Variable.var_appstore.trim().length() >= 0) {

                message = Variable.var_startUpMsg
                        + "<br/><br/><br/>" + "Get it from Play Store:"
                        + Variable.var_playstore + "<br/><br/>"
                        + "Get it from App Store:" + Variable.var_appstore;
            } else if (Variable.var_playstore.trim().length() <= 0) {

                message = Variable.var_startUpMsg
                        + "<br/><br/><br/>" + "Get it from Play Store: "
                        + Variable.var_playstore
                        + " <br/> <br/>" + " Coming soon for iOS";
            } else if (Variable.var_appstore.trim().length() <= 0) {
                message = Variable.var_startUpMsg
                        + "<br/><br/><br/>" + "Get it from App Store: <a href="
                        + Variable.var_appstore
                        + ">" + Variable.var_appstore + "<br/><br/>"
                        + "Coming soon for Android";
            }
        } else {
            // With both links blank, the body says both platforms are coming soon.
            message = Variable.var_startUpMsg + "<br/>" + "Coming soon for Android" + "<br/><br/>" + "Coming soon for iOS";
        }

        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);

        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, "");
        emailIntent.putExtra(android.content.Intent.EXTRA_CC, "");
        emailIntent.putExtra(android.content.Intent.EXTRA_BCC, "");
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
        // The HTML type and Html.fromHtml send a styled body, so the break tags in message arrive
        // as line breaks.
        emailIntent.setType("text/html");
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, Html.fromHtml(message));

        // Uses the fragment's own startActivity, which needs the fragment to be attached to an
        // activity.
        startActivity(Intent.createChooser(emailIntent, "Choose an Email client :"));

    }

    /**
     * Called because onCreateView sets setHasOptionsMenu(true); items are added only when the
     * product id is 31.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflate the menu items for use in the action bar
        if (Integer.parseInt(Constant.product_id) == 31) {
            inflater.inflate(R.menu.menu_savvy_new, menu);
        }
    }

    // for menu click

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle presses on the action bar items
        switch (item.getItemId()) {
            // Home resets the item-list mode and shows stack 0, and returning true marks the tap
            // as handled.
            case R.id.home:
                Variable.flag_itemlist_disp = 0;
                Variable.flag_for_stack = 0;
                MainActivity.displayView(Variable.flag_for_stack);

                return true;

            default:
                // Other items are left to the default handler.
                return super.onOptionsItemSelected(item);
        }
    }

}
