/*
 * Drives a forum post list screen. onCreateView inflates the layout and uses Constant.product_id,
 * Constant.brand_id and Variable.flag_for_habitate to pick which tab strips, headers and bottom
 * links appear, then wires every tab, button and row to a handler. Each handler restyles its tab
 * and clears Variable.arr_forum. It also resets currentPage and Variable.flag_loadmore, sets
 * Variable.about_type and calls callTask, which starts one fetchforumTask for that type and page.
 * EndlessScrollListener calls callTask again for the next 20-post page when the list comes to rest
 * on its last row. State moves through static fields here and in Variable, and fun_initialize must
 * run before any handler touches the views it looks up.
 */
package com.talsaza.customerengage5_bakerigroup.forum;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableRow;
import android.widget.TextView;

import com.talsaza.customerengage5_bakerigroup.Constant;
import com.talsaza.customerengage5_bakerigroup.R;
import com.talsaza.customerengage5_bakerigroup.Utils;
import com.talsaza.customerengage5_bakerigroup.Variable;
import com.talsaza.customerengage5_bakerigroup.itemlistmodel;
import com.talsaza.customerengage5_bakerigroup.sliderMenu.MainActivity;
import com.talsaza.customerengage5_bakerigroup.splash.coutry_model;

import java.util.ArrayList;

/**
 * Most views and all paging state live in static fields so that static members such as callTask
 * and bubble can reach them without an instance; each new instance overwrites them, so they always
 * point at the most recently created view.
 */
public class forumFragment extends Fragment {

    public static forumAdapter adapter;
    /**
     * Holds the most recent bubble dialog; bubble builds a fresh one on every call.
     */
    public static Dialog alertDialog1;
    /**
     * Context saved in onCreateView; callTask and the scroll listener build their fetch tasks from
     * it, so it must be set before either of them runs.
     */
    static Context context;
    public static LinearLayout tb_row_header;
    LinearLayout ll_user_inerface;
    /**
     * One-based page number sent with every fetch; every tab, All/My and navratna handler resets
     * it to 1, and only the scroll listener raises it.
     */
    public static int currentPage = 1;
    /**
     * Total post count the scroll listener compares against; nothing in this class assigns it, so
     * it keeps its last value. While it is zero, 1*20 < 0 is false and no extra page is ever
     * requested.
     */
    public static int totalRecord;
    /**
     * Title view inside the list header; each tab handler writes "style name > tab title" into it.
     */
    public static TextView et_title;
    public static ListView lst_view;
    public static WebView wv_aboutus;
    public static ArrayList<itemlistmodel> arr_aboutus = new ArrayList<>();

    Button btn_post;
    TextView txt_1;
    TextView txt_2;
    TextView txt_3;
    TextView txt_4;
    TextView txt_5;
    TextView txt_6;
    TextView txt_7, txt_8, txt_9, txt_10;
    public static TextView txt_name;
    public static TextView txt_address;
    Button btn_1;
    Button btn_2;
    Button btn_3;
    Button btn_4;
    Button btn_5;
    Button btn_6;
    Button btn_7, btn_8, btn_9, btn_10;
    TableRow tabBtn_1, tabBtn_2, tabBtn_3, tabBtn_4, tabBtn_5, tabBtn_6, tabBtn_7, tabBtn_8, tabBtn_9, tabBtn_10;
    TextView txt_all;
    TextView txt_my;
    LinearLayout ll_all_my, tabView, ll_navratna;
    TableRow tablerowbtn_1;
    TableRow tablerowbtn_2;
    private ArrayList<String> array_sort;
    /**
     * Picker dialog from showspinner; being public and static, it can be reached from outside to
     * dismiss it.
     */
    public static AlertDialog dialog;
    AlertDialog alertDialog;
    Button btn_my;
    Button btn_all;
    public static TextView txt_website;
    public static TextView txt_email;
    public static TextView txt_fax;
    public static TextView txt_phno;
    public static LinearLayout ll_gicea;
    LinearLayout ll_filter;
    TextView txt_filter;
    LinearLayout ll_post;
    Button btn_post_new;
    Button btn_filter;
    LinearLayout ll_habitat_post;
    public static int ratenow = 0;


    int status = -1;

    Button btn_nav_general, btn_nav_suggestion, btn_nav_complains;


    TextView txt_nav_general, txt_nav_suggestion, txt_nav_complains;

    LinearLayout ll_detail_cart;
    Button btn_habi_post;

    TableRow tr_general, tr_suggestion, tr_complaints;
    LinearLayout ll_buildmart, ll_featured, ll_adv;


    /**
     * Order matters here: fun_initialize must run before the code that reads lst_view, ll_gicea,
     * tabView, ll_all_my and the tab views, or those fields are still null on a fresh instance.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.forumlist, container, false);

        // Resets shared navigation state on every creation. A user selection of 0 matches the My
        // button that is styled as selected further down, and "0" is the default poster filter
        // that product 36 and callTask may later replace.
        Variable.flag_for_login_stack = false;
        Variable.var_user_selection = 0;
        Variable.var_postbyuser = "0";


        // getActivity is the hosting activity at this point; it is stored in the static field that
        // callTask and the scroll listener read.
        context = getActivity();

        ll_habitat_post = (LinearLayout) rootView.findViewById(R.id.ll_habitat_post);
        btn_habi_post = (Button) rootView.findViewById(R.id.btn_habitat_post);


        // In habitat mode both branches show the post strip; the second branch also makes the
        // activity's top bar visible when it is hidden.
        if (Variable.flag_for_habitate == 1) {
            if (MainActivity.tb_topbar.isShown()) {
                ll_habitat_post.setVisibility(View.VISIBLE);
                btn_habi_post.setVisibility(View.VISIBLE);

            } else {
                ll_habitat_post.setVisibility(View.VISIBLE);
                btn_habi_post.setVisibility(View.VISIBLE);
                MainActivity.tb_topbar.setVisibility(View.VISIBLE);
            }


        } else {
            ll_habitat_post.setVisibility(View.GONE);
            btn_habi_post.setVisibility(View.GONE);
        }


        fun_initialize(rootView);


        btn_habi_post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stack id 15 is handed to MainActivity.displayView, with flag_itemlist_disp set
                // to 2 in habitat mode and 1 otherwise, the same split the bubble dialog uses.
                Variable.flag_for_stack = 15;
                if (Variable.flag_for_habitate == 1) {
                    Variable.flag_itemlist_disp = 2;
                    MainActivity.displayView(Variable.flag_for_stack);
                } else {
                    Variable.flag_itemlist_disp = 1;
                    MainActivity.displayView(Variable.flag_for_stack);
                }
            }
        });

        // Product 31 gets Utils' background on the cart strip; any other product instead gets a
        // two-pixel divider between list rows, which relies on lst_view having been found by
        // fun_initialize.
        ll_detail_cart = (LinearLayout) rootView.findViewById(R.id.ll_detail_cart);
        // The product id is 31, so the background is always applied.
        if (Integer.parseInt(Constant.product_id) == 31)
            Utils.setBackground(ll_detail_cart, context);
        else
            lst_view.setDividerHeight(2);


        ll_filter = (LinearLayout) rootView.findViewById(R.id.tr_filter);
        txt_filter = (TextView) rootView.findViewById(R.id.txt_filter);
        ll_post = (LinearLayout) rootView.findViewById(R.id.tr_post);
        btn_post_new = (Button) rootView.findViewById(R.id.btn_post);
        btn_filter = (Button) rootView.findViewById(R.id.btn_filter);

        /*for Bottom Links of Buildmart and Featured Advertise*/
        LinearLayout tb_bottombar = (LinearLayout) rootView.findViewById(R.id.tb_bottombar);

        // Bottom links appear only for product 21 with brand 1; Integer.parseInt throws
        // NumberFormatException if either constant is not a plain integer.
        if (Integer.parseInt(Constant.product_id) == 21 && Integer.parseInt(Constant.brand_id) == 1) {


            tb_bottombar.setVisibility(View.VISIBLE);
            ll_buildmart = (LinearLayout) rootView.findViewById(R.id.table_buildmart);
            ll_featured = (LinearLayout) rootView.findViewById(R.id.tb_featured);
            ll_adv = (LinearLayout) rootView.findViewById(R.id.tb_advertise);
            Button btn_feature = (Button) rootView.findViewById(R.id.btn_feature);
            Button btn_buildmart = (Button) rootView.findViewById(R.id.btn_buildmart);


            // The feature button and its row both open stack 17, and the buildmart button and its
            // row both open stack 28, each with flag_itemlist_disp 0, so the button and the row
            // around it behave the same.
            btn_feature.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Variable.flag_for_stack = 17;
                    Variable.flag_itemlist_disp = 0;
                    MainActivity.displayView(Variable.flag_for_stack);
                }
            });

            btn_buildmart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Variable.flag_for_stack = 28;
                    Variable.flag_itemlist_disp = 0;
                    MainActivity.displayView(Variable.flag_for_stack);
                }
            });

            ll_buildmart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Variable.flag_for_stack = 28;
                    Variable.flag_itemlist_disp = 0;
                    MainActivity.displayView(Variable.flag_for_stack);
                }
            });

            ll_featured.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Variable.flag_for_stack = 17;
                    Variable.flag_itemlist_disp = 0;
                    MainActivity.displayView(Variable.flag_for_stack);
                }
            });
            ll_adv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });


        } else {
            tb_bottombar.setVisibility(View.GONE);
        }


        // After a login the cached post list is replaced by an empty one, so the first fetch fills
        // it from scratch.
        if (Variable.isFromLogin) {
            Variable.arr_forum = new ArrayList<>();
        }
        // Three layouts are possible. Product 31 shows only the All/My strip, habitat mode hides
        // all three, and any other product shows the category tabs and ll_gicea.
        if (Integer.parseInt(Constant.product_id) == 31) {
            ll_gicea.setVisibility(View.GONE);
            tabView.setVisibility(View.GONE);
            ll_all_my.setVisibility(View.VISIBLE);
        } else if (Variable.flag_for_habitate == 1) {
            ll_gicea.setVisibility(View.GONE);
            tabView.setVisibility(View.GONE);
            ll_all_my.setVisibility(View.GONE);
        } else {
            ll_gicea.setVisibility(View.VISIBLE);
            tabView.setVisibility(View.VISIBLE);
            ll_all_my.setVisibility(View.GONE);
        }

        // Without this call the framework never invokes onCreateOptionsMenu for this fragment.
        setHasOptionsMenu(true);


        // The header row is built for every product but is attached to the list only further down,
        // and only outside product 31 and habitat mode; et_title and the title row are looked up
        // in it either way.
        LayoutInflater inflater1 = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View headerView = inflater1.inflate(R.layout.headerforum, null, false);
        TableRow tablerow = (TableRow) headerView.findViewById(R.id.hdr_forum);

        ImageView more = (ImageView) headerView.findViewById(R.id.more);
        // My starts styled as selected, matching the var_user_selection of 0 set at the top.
        txt_my.setTextColor(Color.parseColor("#0000B9"));
        btn_my.setBackgroundResource(R.drawable.me_brown);

        // Only product 31 wires the All/My rows and buttons, the filter controls, the post button
        // and the header tap. The header row, the filter row and the filter button all open the
        // same picker, built from Variable.arr_forumtype.
        if (Integer.parseInt(Constant.product_id) == 31) {
            ll_all_my.setVisibility(View.VISIBLE);
            tablerowbtn_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    my();
                }
            });
            tablerowbtn_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    all();
                }
            });
            more.setVisibility(View.VISIBLE);
            tablerow.setOnClickListener(new View.OnClickListener() {
                AlertDialog dialog;

                @Override
                public void onClick(View v) {

                    showspinner(Variable.arr_forumtype);

                }
            });
            btn_my.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    my();
                }
            });
            btn_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    all();
                }
            });

            ll_filter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showspinner(Variable.arr_forumtype);
                }
            });

            btn_filter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showspinner(Variable.arr_forumtype);
                }
            });

            // Opens whatever stack id flag_for_stack already holds; this handler only sets
            // flag_itemlist_disp.
            btn_post_new.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Variable.flag_itemlist_disp = 1;
                    MainActivity.displayView(Variable.flag_for_stack);
                }
            });
        }

        // The header is added only when the product is not 31 and habitat mode is off.
        // addHeaderView makes the header row position 0, so post rows start at position 1.
        if (!((Integer.parseInt(Constant.product_id) == 31) || (Variable.flag_for_habitate == 1))) {
            lst_view.addHeaderView(headerView);
        }

        // The second if is the whole body of the first. For product 21, unless the screen was
        // opened from a notification, tab 1 is shown pressed and the other nine are shown normal.
        if (Integer.parseInt(Constant.product_id) == 21)
            if (!Variable.isFromNotify) {
                tabBtn_1.setBackgroundResource(R.drawable.tabstrip_press);
                tabBtn_2.setBackgroundResource(R.drawable.tabstrip_normal);
                tabBtn_3.setBackgroundResource(R.drawable.tabstrip_normal);
                tabBtn_4.setBackgroundResource(R.drawable.tabstrip_normal);
                tabBtn_5.setBackgroundResource(R.drawable.tabstrip_normal);
                tabBtn_6.setBackgroundResource(R.drawable.tabstrip_normal);
                tabBtn_7.setBackgroundResource(R.drawable.tabstrip_normal);
                tabBtn_8.setBackgroundResource(R.drawable.tabstrip_normal);
                tabBtn_9.setBackgroundResource(R.drawable.tabstrip_normal);
                tabBtn_10.setBackgroundResource(R.drawable.tabstrip_normal);
            }


        // The rating prompt needs all five conditions at once: not habitat mode, brand 1, just
        // logged in, not opened from a notification, and Variable.ratenow equal to 4 or 0.
        if (Variable.flag_for_habitate != 1)
            if (Integer.parseInt(Constant.brand_id) == 1)
                if (Variable.isFromLogin)
                    if ((Variable.id_from_notify == 0))
                        if (Variable.ratenow == 4 || Variable.ratenow == 0) {
                            Utils.ratenow(context);
                        }


        // Habitat mode clears the bubble flag. Elsewhere, outside product 31, a set flag only gets
        // a new unconfigured Dialog assigned here; the bubble method builds and shows its own.
        if (Variable.flag_for_habitate == 1)
            Variable.isFromLoginbubble = false;
        else {
            if (!(Integer.parseInt(Constant.product_id) == 31)) {
                if (Variable.isFromLoginbubble) {
                    alertDialog1 = new Dialog(context);
                }
            }
        }

        et_title = (TextView) headerView.findViewById(R.id.et_title);

        // Without a notification the default type is 0 for product 31 and 1 otherwise. After a
        // notification about_type is left alone, because callTask takes the type from
        // posttype_from_notify in that case.
        if (Variable.id_from_notify == 0) {
            if (Integer.parseInt(Constant.product_id) == 31)
                Variable.about_type = 0;
            else
                Variable.about_type = 1;
        }


        // Each tab row and its inner button call the same presBtn method, so a tap anywhere on a
        // tab behaves alike.
        tabBtn_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presBtn1();
            }
        });

        tabBtn_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presBtn2();
            }
        });

        tabBtn_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presBtn3();

            }
        });
        tabBtn_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presBtn4();
            }
        });
        tabBtn_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presBtn5();
            }
        });
        tabBtn_6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                presBtn6();

            }
        });
        tabBtn_7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presBtn7();
            }
        });

        tabBtn_8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presBtn8();
            }
        });

        tabBtn_9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presBtn9();
            }
        });

        tabBtn_10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presBtn10();
            }
        });

        btn_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presBtn1();
            }
        });

        btn_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presBtn2();
            }
        });

        btn_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presBtn3();
            }
        });
        btn_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presBtn4();
            }
        });
        btn_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presBtn5();
            }
        });
        btn_6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presBtn6();
            }
        });

        btn_7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presBtn7();
            }
        });

        btn_8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presBtn8();
            }
        });

        btn_9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presBtn9();
            }
        });
        btn_10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presBtn10();
            }
        });


        // tb_row_header is found by the same id as tabView in fun_initialize, so both fields refer
        // to one view.
        tb_row_header = (LinearLayout) rootView.findViewById(R.id.table_view);
        ll_user_inerface = (LinearLayout) rootView.findViewById(R.id.ll2);
        // Starts the forum-type fetch with an empty argument array; the tab handlers and the
        // picker read their titles from Variable.arr_forumtype by index.
        fetchforumtypeListTask fetchlist = new fetchforumtypeListTask(context);
        fetchlist.execute(new String[0]);

        // The listener is an inner class and reads the static currentPage, totalRecord and context
        // fields, so it pages whatever list the last created instance set up.
        lst_view.setOnScrollListener(new forumFragment.EndlessScrollListener());


        btn_post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Variable.flag_itemlist_disp = 1;
                MainActivity.displayView(Variable.flag_for_stack);


            }
        });


        /*NAVRATNA*/


        if (Integer.parseInt(Constant.product_id) == 36) {
            // Product 36 sends the current customer id as the poster filter, hides the header
            // title row and starts with the General tab styled as pressed.
            Variable.var_postbyuser = Variable.var_custIdfirst;

            tablerow.setVisibility(View.GONE);
            btn_nav_general.setBackgroundResource(R.drawable.genral_green);
            tr_general.setBackgroundResource(R.drawable.tabstrip_press);
            txt_nav_general.setTextColor(Color.parseColor("#5e6f45"));
            ll_navratna.setVisibility(View.VISIBLE);

            tr_general.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each navratna control drops the cached list before calling its handler,
                    // which drops it again and then refetches.
                    Variable.arr_forum = new ArrayList<>();
                    presBtn_genral();
                }
            });
            tr_suggestion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Variable.arr_forum = new ArrayList<>();
                    presBtn_suggestions();
                }
            });
            tr_complaints.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Variable.arr_forum = new ArrayList<>();
                    presBtn_complaints();
                }
            });

            btn_nav_general.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Variable.arr_forum = new ArrayList<>();
                    presBtn_genral();
                }
            });
            btn_nav_suggestion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Variable.arr_forum = new ArrayList<>();
                    presBtn_suggestions();
                }
            });
            btn_nav_complains.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Variable.arr_forum = new ArrayList<>();
                    presBtn_complaints();
                }
            });


        }
        return rootView;
    }

    /**
     * Looks up every view the handlers use; ll_habitat_post and the list header views are found
     * separately in onCreateView. Calling any handler before this method runs leaves its view
     * fields null.
     */
    private void fun_initialize(View rootView) {

        //TAB STRIP
        btn_post = (Button) rootView.findViewById(R.id.btn_post_forum);
        lst_view = (ListView) rootView.findViewById(R.id.lst_view);
        tabBtn_1 = (TableRow) rootView.findViewById(R.id.tableRowbtn_1);
        tabBtn_2 = (TableRow) rootView.findViewById(R.id.tableRowbtn_2);
        tabBtn_3 = (TableRow) rootView.findViewById(R.id.tableRowbtn_3);
        tabBtn_4 = (TableRow) rootView.findViewById(R.id.tableRowbtn_4);
        tabBtn_5 = (TableRow) rootView.findViewById(R.id.tableRowbtn_5);
        tabBtn_6 = (TableRow) rootView.findViewById(R.id.tableRowbtn_6);
        tabBtn_7 = (TableRow) rootView.findViewById(R.id.tableRowbtn_7);
        tabBtn_8 = (TableRow) rootView.findViewById(R.id.tableRowbtn_8);
        tabBtn_9 = (TableRow) rootView.findViewById(R.id.tableRowbtn_9);
        tabBtn_10 = (TableRow) rootView.findViewById(R.id.tableRowbtn_10);

        // The brand id is 2, so the second branch runs: tabs 8 to 10 are shown and tabs 4 to
        // 7 are hidden.
        if (Integer.parseInt(Constant.brand_id) == 1){
            tabBtn_4.setVisibility(View.VISIBLE);
            tabBtn_5.setVisibility(View.VISIBLE);
            tabBtn_6.setVisibility(View.VISIBLE);
            tabBtn_7.setVisibility(View.VISIBLE);
            tabBtn_8.setVisibility(View.GONE);
            tabBtn_9.setVisibility(View.GONE);
            tabBtn_10.setVisibility(View.GONE);
        }else{
            tabBtn_4.setVisibility(View.GONE);
            tabBtn_5.setVisibility(View.GONE);
            tabBtn_6.setVisibility(View.GONE);
            tabBtn_7.setVisibility(View.GONE);
            tabBtn_8.setVisibility(View.VISIBLE);
            tabBtn_9.setVisibility(View.VISIBLE);
            tabBtn_10.setVisibility(View.VISIBLE);


        }


        /*For All and my*/
        tablerowbtn_1 = (TableRow) rootView.findViewById(R.id.hdr_tableRowbtn_1);
        tablerowbtn_2 = (TableRow) rootView.findViewById(R.id.hdr_tableRowbtn_2);


        ll_all_my = (LinearLayout) rootView.findViewById(R.id.hdr_table_view);
        txt_my = (TextView) rootView.findViewById(R.id.txt_my);
        txt_all = (TextView) rootView.findViewById(R.id.txt_all);


        tabView = (LinearLayout) rootView.findViewById(R.id.table_view);

        //BUTTON
        btn_1 = (Button) rootView.findViewById(R.id.btn_1);
        btn_2 = (Button) rootView.findViewById(R.id.btn_2);
        btn_3 = (Button) rootView.findViewById(R.id.btn_3);
        btn_4 = (Button) rootView.findViewById(R.id.btn_4);
        btn_5 = (Button) rootView.findViewById(R.id.btn_5);
        btn_6 = (Button) rootView.findViewById(R.id.btn_6);
        btn_7 = (Button) rootView.findViewById(R.id.btn_7);
        btn_8 = (Button) rootView.findViewById(R.id.btn_8);
        btn_9 = (Button) rootView.findViewById(R.id.btn_9);
        btn_10 = (Button) rootView.findViewById(R.id.btn_10);


        // The tab 1 label starts in the selected colour, matching the pressed tab 1 background
        // that onCreateView sets for product 21.
        txt_1 = (TextView) rootView.findViewById(R.id.txt_general);
        txt_1.setTextColor(Color.parseColor("#3B5998"));
        txt_2 = (TextView) rootView.findViewById(R.id.txt_achievements);
        txt_3 = (TextView) rootView.findViewById(R.id.txt_recruitment);
        txt_4 = (TextView) rootView.findViewById(R.id.txt_projects);
        txt_5 = (TextView) rootView.findViewById(R.id.txt_contracts);
        txt_6 = (TextView) rootView.findViewById(R.id.txt_events);
        txt_7 = (TextView) rootView.findViewById(R.id.txt_academic);
        txt_8 = (TextView) rootView.findViewById(R.id.txt_cultural);
        txt_9 = (TextView) rootView.findViewById(R.id.txt_financial);
        txt_10 = (TextView) rootView.findViewById(R.id.txt_fee);

        btn_my = (Button) rootView.findViewById(R.id.btn_my);
        btn_all = (Button) rootView.findViewById(R.id.btn_all);

        ll_navratna = (LinearLayout) rootView.findViewById(R.id.ll_navratna);
        ll_navratna = (LinearLayout) rootView.findViewById(R.id.ll_navratna);
        tr_general = (TableRow) rootView.findViewById(R.id.tableRowbtn_genral);
        tr_suggestion = (TableRow) rootView.findViewById(R.id.tableRowbtn_suggestions);
        tr_complaints = (TableRow) rootView.findViewById(R.id.tableRowbtn_complaints);


        btn_nav_general = (Button) rootView.findViewById(R.id.btn_nav_general);
        btn_nav_suggestion = (Button) rootView.findViewById(R.id.btn_nav_suggestions);
        btn_nav_complains = (Button) rootView.findViewById(R.id.btn_nav_complaints);
        txt_nav_general = (TextView) rootView.findViewById(R.id.txt_nav_general);
        txt_nav_suggestion = (TextView) rootView.findViewById(R.id.txt_nav_suggestions);
        txt_nav_complains = (TextView) rootView.findViewById(R.id.txt_nav_complaints);
        // ll_gicea is shown together with the category tabs only for products other than 31
        // outside habitat mode.
        ll_gicea = (LinearLayout) rootView.findViewById(R.id.table_view2);

    }


    /**
     * Starts one fetchforumTask with nine string arguments, in this order: customer id,
     * "PostDate", "DESC", page size, currentPage, an empty string, "1", about_type and
     * var_postbyuser. The task is built from the static context field, not from the parameter.
     */
    public static void callTask(Context context) {
        // Notification path: the type comes from the notification and 500 rows are requested as
        // one page. id_from_notify stays non-zero, which keeps the scroll listener from paging
        // until a tab, All or My handler resets it.
        if (Variable.id_from_notify != 0) {
            Variable.isFromNotify = false;
            Variable.about_type = Variable.posttype_from_notify;
            fetchforumTask fetchlist = new fetchforumTask(forumFragment.context);
            fetchlist.execute(Variable.var_custIdfirst, "PostDate", "DESC", "500", String.valueOf(currentPage), "", "1", String.valueOf(Variable.about_type), Variable.var_postbyuser);

        } else {


            // Only type 7 rewrites the poster filter. Because the product id is 31, a
            // user type of "2" (ignoring case and outer spaces) gets "0" and everyone else gets
            // their own customer id. Other types keep whatever var_postbyuser already holds.
            if (Variable.about_type == 7) {
                if (Integer.parseInt(Constant.product_id) == 31) {
                    if (Variable.var_usertype.trim().equalsIgnoreCase("2"))
                        Variable.var_postbyuser = "0";
                    else
                        Variable.var_postbyuser = Variable.var_custIdfirst;
                } else {
                    Variable.var_postbyuser = "0";
                }
            }
            // Paged path: 20 rows per request, with the page number taken from currentPage, for
            // example "3" after two scroll-triggered loads.
            fetchforumTask fetchlist = new fetchforumTask(forumFragment.context);
            fetchlist.execute(Variable.var_custIdfirst, "PostDate", "DESC", "20", String.valueOf(currentPage), "", "1", String.valueOf(Variable.about_type), Variable.var_postbyuser);
        }


    }

    /**
     * Endless loading: only onScrollStateChanged acts, and onScroll is left empty.
     */
    class EndlessScrollListener implements AbsListView.OnScrollListener {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (Variable.id_from_notify == 0) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // Runs only for the paged listing: a notification load in callTask fetches up
                    // to 500 posts as a single page and never advances. The next page is asked for
                    // once the fling has stopped on the last row. The 20 is the page size that
                    // callTask sends. With currentPage 2 and totalRecord 45, 2*20 = 40 < 45 loads
                    // page 3; then 3*20 = 60 is not below 45, so loading stops.
                    if (view.getLastVisiblePosition() >= view.getCount() - 1 && ((currentPage) * 20) < totalRecord) {
                        // flag_loadmore 1 marks this fetch as an extra page; every handler that
                        // starts a fresh list sets it back to 0.
                        currentPage = currentPage + 1;
                        Variable.flag_loadmore = 1;

                        Log.e("HERE", "total Record" + totalRecord);
                        callTask(context);
                    }
                }
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        }
    }

    /**
     * Only product 31 gets menu_savvy_new; other products add no items from this fragment.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Always inflates this menu, because the product id is 31.
        if (Integer.parseInt(Constant.product_id) == 31)
            inflater.inflate(R.menu.menu_savvy_new, menu);
    }

    /**
     * R.id.home goes to stack 0 with flag_itemlist_disp 0 and consumes the event; every other item
     * is passed to the framework.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // handle item selection

        switch (item.getItemId()) {
            case R.id.home:
                Variable.flag_itemlist_disp = 0;
                Variable.flag_for_stack = 0;
                MainActivity.displayView(Variable.flag_for_stack);
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Every tab handler follows the same steps. It leaves notification mode, restyles the tabs,
     * drops the cached list and takes the title at a fixed index of Variable.arr_forumtype. It
     * then shows that title, resets paging and fetches. For tab 1 the index is 0 and the type is
     * 1.
     */
    public void presBtn1() {

        // Clearing id_from_notify sends callTask down the 20-per-page branch and lets the scroll
        // listener page again.
        if (Variable.id_from_notify != 0) {
            Variable.id_from_notify = 0;
            Variable.selected_post = 0;
        }
        tabBtn_1.setBackgroundResource(R.drawable.tabstrip_press);
        tabBtn_2.setBackgroundResource(R.drawable.tabstrip_normal);
        tabBtn_3.setBackgroundResource(R.drawable.tabstrip_normal);
        tabBtn_4.setBackgroundResource(R.drawable.tabstrip_normal);
        tabBtn_5.setBackgroundResource(R.drawable.tabstrip_normal);
        tabBtn_6.setBackgroundResource(R.drawable.tabstrip_normal);
        tabBtn_7.setBackgroundResource(R.drawable.tabstrip_normal);

        tabBtn_10.setBackgroundResource(R.drawable.tabstrip_normal);
        tabBtn_9.setBackgroundResource(R.drawable.tabstrip_normal);
        tabBtn_8.setBackgroundResource(R.drawable.tabstrip_normal);
        Variable.arr_forum = new ArrayList<>();


        // Keeps the text before the first "(": "General (12)" becomes "General " with its trailing
        // space, and a title without "(" is kept whole. get throws IndexOutOfBoundsException while
        // the type list is still empty.
        String ss = Variable.arr_forumtype.get(0).getCountryTitle();
        String[] separated = ss.split("\\(");
        ss = separated[0];

        txt_1.setText(ss);
        txt_1.setTextColor(Color.parseColor("#3B5998"));
        txt_2.setTextColor(Color.parseColor("#000000"));
        txt_3.setTextColor(Color.parseColor("#000000"));
        txt_4.setTextColor(Color.parseColor("#000000"));
        txt_5.setTextColor(Color.parseColor("#000000"));
        txt_6.setTextColor(Color.parseColor("#000000"));
        txt_7.setTextColor(Color.parseColor("#000000"));


        // With style_name "Forum" and the title "General ", the header reads "Forum > General ".
        et_title.setText(Variable.style_name + " > " + ss);
        Variable.about_type = 1;
        currentPage = 1;
        Variable.flag_loadmore = 0;
        // Must come after about_type and currentPage are set, since callTask reads both of them.
        callTask(context);


    }

    /**
     * Same steps as presBtn1, using index 1 and type 2, with txt_2 as the selected label.
     */
    public void presBtn2() {


        if (Variable.id_from_notify != 0) {
            Variable.id_from_notify = 0;
            Variable.selected_post = 0;
        }
        tabBtn_2.setBackgroundResource(R.drawable.tabstrip_press);
        tabBtn_1.setBackgroundResource(R.drawable.tabstrip_normal);
        tabBtn_3.setBackgroundResource(R.drawable.tabstrip_normal);
        tabBtn_4.setBackgroundResource(R.drawable.tabstrip_normal);
        tabBtn_5.setBackgroundResource(R.drawable.tabstrip_normal);
        tabBtn_6.setBackgroundResource(R.drawable.tabstrip_normal);
        tabBtn_7.setBackgroundResource(R.drawable.tabstrip_normal);

        tabBtn_10.setBackgroundResource(R.drawable.tabstrip_normal);
        tabBtn_9.setBackgroundResource(R.drawable.tabstrip_normal);
        tabBtn_8.setBackgroundResource(R.drawable.tabstrip_normal);
        Variable.arr_forum = new ArrayList<>();
        String ss = Variable.arr_forumtype.get(1).getCountryTitle();
        String[] separated = ss.split("\\(");
        ss = separated[0];
        txt_2.setText(ss);
        txt_2.setTextColor(Color.parseColor("#3B5998"));

        txt_1.setTextColor(Color.parseColor("#000000"));
        txt_3.setTextColor(Color.parseColor("#000000"));
        txt_4.setTextColor(Color.parseColor("#000000"));
        txt_5.setTextColor(Color.parseColor("#000000"));
        txt_6.setTextColor(Color.parseColor("#000000"));
        txt_7.setTextColor(Color.parseColor("#000000"));


        et_title.setText(Variable.style_name + " > " + ss);
        Variable.about_type = 2;
        currentPage = 1;
        Variable.flag_loadmore = 0;
        callTask(context);

    }

    /**
     * Index 2 and type 3. Here notification state is cleared after the restyle, which changes
     * nothing, since neither step reads what the other writes.
     */
    public void presBtn3() {

        tabBtn_3.setBackgroundResource(R.drawable.tabstrip_press);
        tabBtn_2.setBackgroundResource(R.drawable.tabstrip_normal);
        tabBtn_1.setBackgroundResource(R.drawable.tabstrip_normal);
        tabBtn_4.setBackgroundResource(R.drawable.tabstrip_normal);
        tabBtn_5.setBackgroundResource(R.drawable.tabstrip_normal);
        tabBtn_6.setBackgroundResource(R.drawable.tabstrip_normal);
        tabBtn_7.setBackgroundResource(R.drawable.tabstrip_normal);

        tabBtn_10.setBackgroundResource(R.drawable.tabstrip_normal);
        tabBtn_9.setBackgroundResource(R.drawable.tabstrip_normal);
        tabBtn_8.setBackgroundResource(R.drawable.tabstrip_normal);

        if (Variable.id_from_notify != 0) {
            Variable.id_from_notify = 0;
            Variable.selected_post = 0;
        }
        Variable.arr_forum = new ArrayList<>();
        String ss = Variable.arr_forumtype.get(2).getCountryTitle();
        String[] separated = ss.split("\\(");
        ss = separated[0];


        et_title.setText(Variable.style_name + " > " + ss);
        txt_3.setText(ss);
        txt_3.setTextColor(Color.parseColor("#3B5998"));
        txt_2.setTextColor(Color.parseColor("#000000"));
        txt_1.setTextColor(Color.parseColor("#000000"));
        txt_4.setTextColor(Color.parseColor("#000000"));
        txt_5.setTextColor(Color.parseColor("#000000"));
        txt_6.setTextColor(Color.parseColor("#000000"));
        txt_7.setTextColor(Color.parseColor("#000000"));
        currentPage = 1;
        Variable.flag_loadmore = 0;
        Variable.about_type = 3;
        callTask(context);

    }


    /**
     * Index 3 and type 4, with txt_4 as the selected label.
     */
    public void presBtn4() {

        tabBtn_4.setBackgroundResource(R.drawable.tabstrip_press);
        tabBtn_2.setBackgroundResource(R.drawable.tabstrip_normal);
        tabBtn_3.setBackgroundResource(R.drawable.tabstrip_normal);
        tabBtn_1.setBackgroundResource(R.drawable.tabstrip_normal);
        tabBtn_5.setBackgroundResource(R.drawable.tabstrip_normal);
        tabBtn_6.setBackgroundResource(R.drawable.tabstrip_normal);
        tabBtn_7.setBackgroundResource(R.drawable.tabstrip_normal);

        tabBtn_10.setBackgroundResource(R.drawable.tabstrip_normal);
        tabBtn_9.setBackgroundResource(R.drawable.tabstrip_normal);
        tabBtn_8.setBackgroundResource(R.drawable.tabstrip_normal);
        if (Variable.id_from_notify != 0) {
            Variable.id_from_notify = 0;
            Variable.selected_post = 0;
        }
        Variable.arr_forum = new ArrayList<>();
        String ss = Variable.arr_forumtype.get(3).getCountryTitle();
        String[] separated = ss.split("\\(");
        ss = separated[0];
        txt_4.setText(ss);
        txt_4.setTextColor(Color.parseColor("#3B5998"));
        txt_2.setTextColor(Color.parseColor("#000000"));
        txt_3.setTextColor(Color.parseColor("#000000"));
        txt_1.setTextColor(Color.parseColor("#000000"));
        txt_5.setTextColor(Color.parseColor("#000000"));
        txt_6.setTextColor(Color.parseColor("#000000"));
        txt_7.setTextColor(Color.parseColor("#000000"));
        et_title.setText(Variable.style_name + " > " + ss);
        Variable.about_type = 4;
        currentPage = 1;
        Variable.flag_loadmore = 0;
        callTask(context);

    }

    /**
     * Index 4 and type 5, with txt_5 as the selected label.
     */
    public void presBtn5() {

        tabBtn_5.setBackgroundResource(R.drawable.tabstrip_press);
        tabBtn_2.setBackgroundResource(R.drawable.tabstrip_normal);
        tabBtn_3.setBackgroundResource(R.drawable.tabstrip_normal);
        tabBtn_4.setBackgroundResource(R.drawable.tabstrip_normal);
        tabBtn_1.setBackgroundResource(R.drawable.tabstrip_normal);
        tabBtn_6.setBackgroundResource(R.drawable.tabstrip_normal);
        tabBtn_7.setBackgroundResource(R.drawable.tabstrip_normal);

        tabBtn_10.setBackgroundResource(R.drawable.tabstrip_normal);
        tabBtn_9.setBackgroundResource(R.drawable.tabstrip_normal);
        tabBtn_8.setBackgroundResource(R.drawable.tabstrip_normal);
        if (Variable.id_from_notify != 0) {
            Variable.id_from_notify = 0;
            Variable.selected_post = 0;
        }
        Variable.arr_forum = new ArrayList<>();
        String ss = Variable.arr_forumtype.get(4).getCountryTitle();
        String[] separated = ss.split("\\(");
        ss = separated[0];
        txt_5.setText(ss);
        txt_5.setTextColor(Color.parseColor("#3B5998"));
        txt_2.setTextColor(Color.parseColor("#000000"));
        txt_3.setTextColor(Color.parseColor("#000000"));
        txt_4.setTextColor(Color.parseColor("#000000"));
        txt_1.setTextColor(Color.parseColor("#000000"));
        txt_6.setTextColor(Color.parseColor("#000000"));
        txt_7.setTextColor(Color.parseColor("#000000"));
        et_title.setText(Variable.style_name + " > " + ss);
        Variable.about_type = 5;
        currentPage = 1;
        Variable.flag_loadmore = 0;
        callTask(context);

    }


    /**
     * Index 5 and type 6, with txt_6 as the selected label.
     */
    public void presBtn6() {

        tabBtn_6.setBackgroundResource(R.drawable.tabstrip_press);
        tabBtn_2.setBackgroundResource(R.drawable.tabstrip_normal);
        tabBtn_3.setBackgroundResource(R.drawable.tabstrip_normal);
        tabBtn_4.setBackgroundResource(R.drawable.tabstrip_normal);
        tabBtn_5.setBackgroundResource(R.drawable.tabstrip_normal);
        tabBtn_1.setBackgroundResource(R.drawable.tabstrip_normal);
        tabBtn_7.setBackgroundResource(R.drawable.tabstrip_normal);

        tabBtn_10.setBackgroundResource(R.drawable.tabstrip_normal);
        tabBtn_9.setBackgroundResource(R.drawable.tabstrip_normal);
        tabBtn_8.setBackgroundResource(R.drawable.tabstrip_normal);
        if (Variable.id_from_notify != 0) {
            Variable.id_from_notify = 0;
            Variable.selected_post = 0;
        }
        Variable.arr_forum = new ArrayList<>();
        String ss = Variable.arr_forumtype.get(5).getCountryTitle();
        String[] separated = ss.split("\\(");
        ss = separated[0];
        txt_6.setText(ss);
        txt_6.setTextColor(Color.parseColor("#3B5998"));
        txt_2.setTextColor(Color.parseColor("#000000"));
        txt_3.setTextColor(Color.parseColor("#000000"));
        txt_4.setTextColor(Color.parseColor("#000000"));
        txt_5.setTextColor(Color.parseColor("#000000"));
        txt_1.setTextColor(Color.parseColor("#000000"));
        txt_7.setTextColor(Color.parseColor("#000000"));
        et_title.setText(Variable.style_name + " > " + ss);
        Variable.about_type = 6;
        currentPage = 1;
        Variable.flag_loadmore = 0;
        callTask(context);

    }

    /**
     * Index 6 and type 7; type 7 is the only type for which callTask rewrites var_postbyuser.
     */
    public void presBtn7() {

        tabBtn_7.setBackgroundResource(R.drawable.tabstrip_press);
        tabBtn_2.setBackgroundResource(R.drawable.tabstrip_normal);
        tabBtn_3.setBackgroundResource(R.drawable.tabstrip_normal);
        tabBtn_4.setBackgroundResource(R.drawable.tabstrip_normal);
        tabBtn_5.setBackgroundResource(R.drawable.tabstrip_normal);
        tabBtn_6.setBackgroundResource(R.drawable.tabstrip_normal);
        tabBtn_1.setBackgroundResource(R.drawable.tabstrip_normal);

        tabBtn_10.setBackgroundResource(R.drawable.tabstrip_normal);
        tabBtn_9.setBackgroundResource(R.drawable.tabstrip_normal);
        tabBtn_8.setBackgroundResource(R.drawable.tabstrip_normal);
        if (Variable.id_from_notify != 0) {
            Variable.id_from_notify = 0;
            Variable.selected_post = 0;
        }
        Variable.arr_forum = new ArrayList<>();
        String ss = Variable.arr_forumtype.get(6).getCountryTitle();
        String[] separated = ss.split("\\(");
        ss = separated[0];
        txt_7.setText(ss);
        txt_7.setTextColor(Color.parseColor("#3B5998"));
        txt_2.setTextColor(Color.parseColor("#000000"));
        txt_3.setTextColor(Color.parseColor("#000000"));
        txt_4.setTextColor(Color.parseColor("#000000"));
        txt_5.setTextColor(Color.parseColor("#000000"));
        txt_6.setTextColor(Color.parseColor("#000000"));
        txt_1.setTextColor(Color.parseColor("#000000"));
        et_title.setText(Variable.style_name + " > " + ss);
        Variable.about_type = 7;
        currentPage = 1;
        Variable.flag_loadmore = 0;
        callTask(context);
    }


    /**
     * Uses index 8 and type 9, so index 7 and type 8 are never used by any tab handler. The title
     * and selected colour go to txt_7, and txt_8 to txt_10 are left unchanged.
     */
    public void presBtn8() {

        tabBtn_10.setBackgroundResource(R.drawable.tabstrip_normal);
        tabBtn_9.setBackgroundResource(R.drawable.tabstrip_normal);
        tabBtn_8.setBackgroundResource(R.drawable.tabstrip_press);
        tabBtn_7.setBackgroundResource(R.drawable.tabstrip_normal);

        tabBtn_2.setBackgroundResource(R.drawable.tabstrip_normal);
        tabBtn_3.setBackgroundResource(R.drawable.tabstrip_normal);
        tabBtn_4.setBackgroundResource(R.drawable.tabstrip_normal);
        tabBtn_5.setBackgroundResource(R.drawable.tabstrip_normal);
        tabBtn_6.setBackgroundResource(R.drawable.tabstrip_normal);
        tabBtn_1.setBackgroundResource(R.drawable.tabstrip_normal);
        if (Variable.id_from_notify != 0) {
            Variable.id_from_notify = 0;
            Variable.selected_post = 0;
        }
        Variable.arr_forum = new ArrayList<>();
        // Needs at least nine forum types, or get(8) throws IndexOutOfBoundsException.
        String ss = Variable.arr_forumtype.get(8).getCountryTitle();
        String[] separated = ss.split("\\(");
        ss = separated[0];
        txt_7.setText(ss);
        txt_7.setTextColor(Color.parseColor("#3B5998"));
        txt_2.setTextColor(Color.parseColor("#000000"));
        txt_3.setTextColor(Color.parseColor("#000000"));
        txt_4.setTextColor(Color.parseColor("#000000"));
        txt_5.setTextColor(Color.parseColor("#000000"));
        txt_6.setTextColor(Color.parseColor("#000000"));
        txt_1.setTextColor(Color.parseColor("#000000"));
        et_title.setText(Variable.style_name + " > " + ss);
        Variable.about_type = 9;
        currentPage = 1;
        Variable.flag_loadmore = 0;
        callTask(context);
    }


    /**
     * Index 9 and type 10, again writing its title into txt_7; needs at least ten forum types.
     */
    public void presBtn9() {

        tabBtn_10.setBackgroundResource(R.drawable.tabstrip_normal);
        tabBtn_9.setBackgroundResource(R.drawable.tabstrip_press);
        tabBtn_8.setBackgroundResource(R.drawable.tabstrip_normal);
        tabBtn_7.setBackgroundResource(R.drawable.tabstrip_normal);

        tabBtn_2.setBackgroundResource(R.drawable.tabstrip_normal);
        tabBtn_3.setBackgroundResource(R.drawable.tabstrip_normal);
        tabBtn_4.setBackgroundResource(R.drawable.tabstrip_normal);
        tabBtn_5.setBackgroundResource(R.drawable.tabstrip_normal);
        tabBtn_6.setBackgroundResource(R.drawable.tabstrip_normal);
        tabBtn_1.setBackgroundResource(R.drawable.tabstrip_normal);
        if (Variable.id_from_notify != 0) {
            Variable.id_from_notify = 0;
            Variable.selected_post = 0;
        }
        Variable.arr_forum = new ArrayList<>();
        String ss = Variable.arr_forumtype.get(9).getCountryTitle();
        String[] separated = ss.split("\\(");
        ss = separated[0];
        txt_7.setText(ss);
        txt_7.setTextColor(Color.parseColor("#3B5998"));
        txt_2.setTextColor(Color.parseColor("#000000"));
        txt_3.setTextColor(Color.parseColor("#000000"));
        txt_4.setTextColor(Color.parseColor("#000000"));
        txt_5.setTextColor(Color.parseColor("#000000"));
        txt_6.setTextColor(Color.parseColor("#000000"));
        txt_1.setTextColor(Color.parseColor("#000000"));
        et_title.setText(Variable.style_name + " > " + ss);
        Variable.about_type = 10;
        currentPage = 1;
        Variable.flag_loadmore = 0;
        callTask(context);
    }

    /**
     * Index 10 and type 11, writing into txt_7; needs at least eleven forum types.
     */
    public void presBtn10() {

        tabBtn_10.setBackgroundResource(R.drawable.tabstrip_press);
        tabBtn_9.setBackgroundResource(R.drawable.tabstrip_normal);
        tabBtn_8.setBackgroundResource(R.drawable.tabstrip_normal);
        tabBtn_7.setBackgroundResource(R.drawable.tabstrip_normal);

        tabBtn_2.setBackgroundResource(R.drawable.tabstrip_normal);
        tabBtn_3.setBackgroundResource(R.drawable.tabstrip_normal);
        tabBtn_4.setBackgroundResource(R.drawable.tabstrip_normal);
        tabBtn_5.setBackgroundResource(R.drawable.tabstrip_normal);
        tabBtn_6.setBackgroundResource(R.drawable.tabstrip_normal);
        tabBtn_1.setBackgroundResource(R.drawable.tabstrip_normal);
        if (Variable.id_from_notify != 0) {
            Variable.id_from_notify = 0;
            Variable.selected_post = 0;
        }
        Variable.arr_forum = new ArrayList<>();
        String ss = Variable.arr_forumtype.get(10).getCountryTitle();
        String[] separated = ss.split("\\(");
        ss = separated[0];
        txt_7.setText(ss);
        txt_7.setTextColor(Color.parseColor("#3B5998"));
        txt_2.setTextColor(Color.parseColor("#000000"));
        txt_3.setTextColor(Color.parseColor("#000000"));
        txt_4.setTextColor(Color.parseColor("#000000"));
        txt_5.setTextColor(Color.parseColor("#000000"));
        txt_6.setTextColor(Color.parseColor("#000000"));
        txt_1.setTextColor(Color.parseColor("#000000"));
        et_title.setText(Variable.style_name + " > " + ss);
        Variable.about_type = 11;
        currentPage = 1;
        Variable.flag_loadmore = 0;
        callTask(context);
    }


    /**
     * Shows a small dialog without a title near the top-right corner. Tapping its row removes r
     * from handler and opens the first navigation drawer entry, with flag_itemlist_disp 2 in
     * habitat mode and 1 otherwise. isFromLoginbubble is cleared before the dialog is built.
     */
    public static void bubble(final Context mContext, final Handler handler, final Runnable r) {


        Variable.isFromLoginbubble = false;
        alertDialog1 = new Dialog(mContext);
        alertDialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog1.setContentView(R.layout.bubble);

        TableRow tb_bubble = (TableRow) alertDialog1.findViewById(R.id.tb_bubble);
        alertDialog1.setCanceledOnTouchOutside(true);
        alertDialog1.setCancelable(true);
        tb_bubble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If r is still queued on handler it is removed here, so it cannot run after this
                // navigation has started.
                handler.removeCallbacks(r);
                // The first navDrawerItems entry supplies the stack id; an empty drawer list
                // throws IndexOutOfBoundsException here.
                Variable.flag_for_stack = MainActivity.navDrawerItems.get(0).getId();
                if (Variable.flag_for_habitate == 1) {
                    Variable.flag_itemlist_disp = 2;
                    MainActivity.displayView(Variable.flag_for_stack);
                } else {
                    Variable.flag_itemlist_disp = 1;
                    MainActivity.displayView(Variable.flag_for_stack);
                }
            }
        });

        WindowManager.LayoutParams wmlp = alertDialog1.getWindow().getAttributes();
        // With TOP|RIGHT gravity, x and y count in from the right and top edges, so the bubble
        // sits 5 pixels in from that corner.
        wmlp.gravity = Gravity.TOP | Gravity.RIGHT;
        wmlp.x = 5;   //x position
        wmlp.y = 5;   //y position
        // A transparent window background leaves only the bubble layout visible.
        alertDialog1.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        alertDialog1.show();

    }


    /**
     * Lists every title of arr_data, in order, through CustomForumDialog inside a vertical layout;
     * an empty arr_data gives a dialog with an empty list. array_sort is rebuilt on each call.
     */
    protected void showspinner(ArrayList<coutry_model> arr_data) {


        AlertDialog.Builder myDialog = new AlertDialog.Builder(context);
        ListView listview = new ListView(context);

        array_sort = new ArrayList<String>();
        for (int i = 0; i < arr_data.size(); i++) {
            array_sort.add(arr_data.get(i).getCountryTitle());
        }
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(listview);
        myDialog.setView(layout);


        CustomForumDialog arrayAdapter = new CustomForumDialog(getActivity(), array_sort);
        listview.setAdapter(arrayAdapter);


        // The window attributes are read, given x and y of -10, logged and written back before
        // show, so the offsets apply to this showing.
        dialog = myDialog.create();
        WindowManager.LayoutParams WMLP = dialog.getWindow().getAttributes();
        WMLP.x = -10;   //x position
        WMLP.y = -10;   //y position


        Log.i("XnY", "x=" + WMLP.x + ", y=" + WMLP.y);
        dialog.getWindow().setAttributes(WMLP);

        Log.i("POSITION", "POS::HEIGHT:" + WMLP.height);
        dialog.show();


    }

    /**
     * Switches to All: styles All as selected, sets var_user_selection to 1, drops the cached list
     * and fetches page 1. Zeroing id_from_notify sends callTask down the paged branch and lets
     * scrolling load more pages.
     */
    public void all() {

        Variable.flag_loadmore = 0;
        Variable.id_from_notify = 0;
        currentPage = 1;
        txt_all.setTypeface(null, Typeface.BOLD);
        txt_my.setTextColor(Color.parseColor("#000000"));
        txt_all.setTextColor(Color.parseColor("#0000B9"));
        txt_my.setTypeface(null, Typeface.NORMAL);
        btn_all.setBackgroundResource(R.drawable.all_brown);
        btn_my.setBackgroundResource(R.drawable.megray);
        Variable.var_user_selection = 1;
        Variable.arr_forum = new ArrayList<>();
        callTask(context);


    }

    /**
     * Mirror of all: styles My as selected, sets var_user_selection to 0, drops the cached list
     * and fetches page 1 through the paged branch.
     */
    public void my() {

        Variable.flag_loadmore = 0;
        Variable.id_from_notify = 0;
        currentPage = 1;
        txt_my.setTypeface(null, Typeface.BOLD);
        txt_my.setTextColor(Color.parseColor("#0000B9"));
        txt_all.setTextColor(Color.parseColor("#000000"));
        txt_all.setTypeface(null, Typeface.NORMAL);
        btn_my.setBackgroundResource(R.drawable.me_brown);
        btn_all.setBackgroundResource(R.drawable.allgray);
        Variable.var_user_selection = 0;
        Variable.arr_forum = new ArrayList<>();
        callTask(context);
    }


    /**
     * Navratna General tab: index 0 and type 1. It restyles the three navratna rows and buttons
     * instead of the category tabs.
     */
    public void presBtn_genral() {

        tr_complaints.setBackgroundResource(R.drawable.tabstrip_normal);
        tr_suggestion.setBackgroundResource(R.drawable.tabstrip_normal);
        tr_general.setBackgroundResource(R.drawable.tabstrip_press);
        btn_nav_general.setBackgroundResource(R.drawable.genral_green);
        btn_nav_complains.setBackgroundResource(R.drawable.complains);
        btn_nav_suggestion.setBackgroundResource(R.drawable.suggestions_black);


        if (Variable.id_from_notify != 0) {
            Variable.id_from_notify = 0;
            Variable.selected_post = 0;
        }
        Variable.arr_forum = new ArrayList<>();
        String ss = Variable.arr_forumtype.get(0).getCountryTitle();
        String[] separated = ss.split("\\(");
        ss = separated[0];
        txt_nav_general.setText(ss);
        txt_nav_general.setTextColor(Color.parseColor("#5e6f45"));
        txt_nav_suggestion.setTextColor(Color.parseColor("#000000"));
        txt_nav_complains.setTextColor(Color.parseColor("#000000"));
        et_title.setText(Variable.style_name + " > " + ss);
        Variable.about_type = 1;
        currentPage = 1;
        Variable.flag_loadmore = 0;
        // Set on every call, so the navratna tabs always send the customer id as the poster
        // filter, whatever value other paths left in var_postbyuser.
        Variable.var_postbyuser = Variable.var_custIdfirst;
        Variable.arr_forum = new ArrayList<>();
        callTask(context);

    }

    /**
     * Navratna Complaints tab: index 1 and type 2, with the same filter and paging reset as
     * presBtn_genral.
     */
    public void presBtn_complaints() {

        tr_complaints.setBackgroundResource(R.drawable.tabstrip_press);
        tr_suggestion.setBackgroundResource(R.drawable.tabstrip_normal);
        tr_general.setBackgroundResource(R.drawable.tabstrip_normal);
        btn_nav_general.setBackgroundResource(R.drawable.general_new);
        btn_nav_complains.setBackgroundResource(R.drawable.complain_green);
        btn_nav_suggestion.setBackgroundResource(R.drawable.suggestions_black);
        if (Variable.id_from_notify != 0) {
            Variable.id_from_notify = 0;
            Variable.selected_post = 0;
        }
        Variable.arr_forum = new ArrayList<>();
        String ss = Variable.arr_forumtype.get(1).getCountryTitle();
        String[] separated = ss.split("\\(");
        ss = separated[0];
        txt_nav_complains.setText(ss);
        txt_nav_complains.setTextColor(Color.parseColor("#5e6f45"));
        txt_nav_suggestion.setTextColor(Color.parseColor("#000000"));
        txt_nav_general.setTextColor(Color.parseColor("#000000"));
        et_title.setText(Variable.style_name + " > " + ss);
        Variable.about_type = 2;
        currentPage = 1;
        Variable.flag_loadmore = 0;
        Variable.var_postbyuser = Variable.var_custIdfirst;
        Variable.arr_forum = new ArrayList<>();
        callTask(context);

    }

    /**
     * Navratna Suggestions tab: index 2 and type 3, so Suggestions reads a later index than
     * Complaints although its row comes second in the listeners above.
     */
    public void presBtn_suggestions() {
        tr_suggestion.setBackgroundResource(R.drawable.tabstrip_press);
        tr_complaints.setBackgroundResource(R.drawable.tabstrip_normal);
        tr_general.setBackgroundResource(R.drawable.tabstrip_normal);
        btn_nav_general.setBackgroundResource(R.drawable.general_new);
        btn_nav_complains.setBackgroundResource(R.drawable.complains);
        btn_nav_suggestion.setBackgroundResource(R.drawable.suggestion_green);

        if (Variable.id_from_notify != 0) {
            Variable.id_from_notify = 0;
            Variable.selected_post = 0;
        }
        Variable.arr_forum = new ArrayList<>();
        String ss = Variable.arr_forumtype.get(2).getCountryTitle();
        String[] separated = ss.split("\\(");
        ss = separated[0];
        txt_nav_suggestion.setText(ss);
        txt_nav_suggestion.setTextColor(Color.parseColor("#5e6f45"));
        txt_nav_complains.setTextColor(Color.parseColor("#000000"));
        txt_nav_general.setTextColor(Color.parseColor("#000000"));
        et_title.setText(Variable.style_name + " > " + ss);
        Variable.about_type = 3;
        currentPage = 1;
        Variable.flag_loadmore = 0;
        Variable.var_postbyuser = Variable.var_custIdfirst;
        Variable.arr_forum = new ArrayList<>();
        callTask(context);

    }


}
