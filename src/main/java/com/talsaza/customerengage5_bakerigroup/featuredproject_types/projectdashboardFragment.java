/*
 * Shows a dashboard of four project-status tiles and, for some members, a join tile. Each status
 * tile writes a title, a status code and a property section into Variable, sets flag_itemlist_disp
 * to 1 and asks MainActivity to redisplay the current stack view. The next screen reads those
 * shared values; projectListTask, for one, sends Variable.status in its request. Product id 31
 * gets the savvy layout with its background, and every other id gets the plain one. For ids 31 and
 * 36, stack view 30 shows a join tile whose action depends on the member state.
 */
package com.talsaza.customerengage5_bakerigroup.featuredproject_types;

import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talsaza.customerengage5_bakerigroup.Constant;
import com.talsaza.customerengage5_bakerigroup.R;
import com.talsaza.customerengage5_bakerigroup.Utils;
import com.talsaza.customerengage5_bakerigroup.Variable;
import com.talsaza.customerengage5_bakerigroup.featuredproject.joinFormActivity;
import com.talsaza.customerengage5_bakerigroup.sliderMenu.MainActivity;

public class projectdashboardFragment extends Fragment {

    public static ExpandableListView expListView;

    /**
     * The four status tiles, looked up from whichever layout was inflated.
     */
    LinearLayout frame_current, frame_upcoming, frame_completed, frame_workin;

    /**
     * Assigned only when the product id is not 31 and used only when it is neither 31 nor 36, so
     * it is never read while unset.
     */
    LinearLayout ll_normal;
    Context context;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = null;

        // Layout and join handling depend on the product id
        if (Integer.parseInt(Constant.product_id) == 31) {
            // Product id 31 uses project_dashboardsavvy; context is set here already because
            // Utils.setBackground needs it.
            rootView = inflater.inflate(R.layout.project_dashboardsavvy, container, false);
            context = getActivity();
            LinearLayout ll;

            ll = (LinearLayout) rootView.findViewById(R.id.ll_savvy);
            Utils.setBackground(ll, context);


        } else {
            rootView = inflater.inflate(R.layout.project_list_itemdashboard, container, false);
            ll_normal = (LinearLayout) rootView.findViewById(R.id.ll_normal);
        }
        // Set again so id 36, which takes the plain layout, still has a context for the join
        // dialog.
        context = getActivity();

        setHasOptionsMenu(true);
        // Looked up in either layout but only touched inside the branch for ids 31 and 36.
        LinearLayout frame_join = (LinearLayout) rootView.findViewById(R.id.ll_join);

        if (Integer.parseInt(Constant.product_id) != 31 && Integer.parseInt(Constant.product_id) != 36) {
            // Other ids hide ll_normal; id 36 leaves it as the layout sets it.
            ll_normal.setVisibility(View.GONE);

            frame_current = (LinearLayout) rootView.findViewById(R.id.frame_current);
            frame_upcoming = (LinearLayout) rootView.findViewById(R.id.frame_upcoming);
            frame_completed = (LinearLayout) rootView.findViewById(R.id.frame_completed);
            frame_workin = (LinearLayout) rootView.findViewById(R.id.frame_workin);


        } else {
            frame_current = (LinearLayout) rootView.findViewById(R.id.frame_current);
            frame_upcoming = (LinearLayout) rootView.findViewById(R.id.frame_upcoming);
            frame_completed = (LinearLayout) rootView.findViewById(R.id.frame_completed);
            frame_workin = (LinearLayout) rootView.findViewById(R.id.frame_workin);

            // The join tile appears only on stack view 30 and only for member state 0 or 4;
            // otherwise it keeps the visibility set in the layout.
            if (Variable.flag_for_stack == 30 && (Variable.var_isMember.equals("0") || Variable.var_isMember.equals("4"))) {
                MainActivity.titleTV.setVisibility(View.VISIBLE);
                frame_join.setVisibility(View.VISIBLE);
                if (Variable.var_isMember.equals("4")) {
                    // State 4 opens the join form directly.
                    frame_join.setOnClickListener(new View.OnClickListener() {


                        @Override
                        public void onClick(View v) {
                            Intent i = new Intent(getActivity(), joinFormActivity.class);
                            getActivity().startActivity(i);
                        }
                    });
                } else if (Variable.var_isMember.equals("0")) {
                    // State 0 instead shows a pending-approval message.
                    frame_join.setOnClickListener(new View.OnClickListener() {


                        @Override
                        public void onClick(View v) {
                            final Dialog dialoglayout;
                            Button btn_ok;
                            dialoglayout = new Dialog(context);
                            dialoglayout.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialoglayout.setContentView(R.layout.popup_global);
                            dialoglayout.setCancelable(true);
                            dialoglayout.setCanceledOnTouchOutside(true);
                            dialoglayout.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                            TextView text_msg;
                            text_msg = (TextView) dialoglayout.findViewById(R.id.txt_message);
                            text_msg.setText("Your request for joining the iConnect  is pending for approval");
                            btn_ok = (Button) dialoglayout.findViewById(R.id.btn_ok);
                            btn_ok.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    // The dialog is closed before navigating, and flag_loadmore is
                                    // cleared along with the list flag.
                                    dialoglayout.dismiss();
                                    Variable.flag_loadmore = 0;
                                    Variable.flag_itemlist_disp = 0;
                                    // Returns to the first navigation drawer entry, which must
                                    // exist or get(0) throws.
                                    Variable.flag_for_stack = MainActivity.navDrawerItems.get(0).getId();

                                    MainActivity.displayView(Variable.flag_for_stack);
                                }
                            });
                            dialoglayout.show();
                        }
                    });
                }
            }
        }

        // Current and Work In Progress both send status 2 and differ only in propertysection, 1
        // against 2. Upcoming is status 1 and Completed is status 3, both with section 0.
        frame_current.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                Variable.style_name = "Current Projects";
                Variable.status = 2;
                Variable.propertysection = 1;
                Variable.flag_itemlist_disp = 1;
                // flag_for_stack is not changed, so the same stack view is shown again, now in
                // item-list mode.
                MainActivity.displayView(Variable.flag_for_stack);

            }
        });

        frame_upcoming.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                Variable.style_name = "Upcoming Projects";
                Variable.status = 1;
                Variable.propertysection = 0;
                Variable.flag_itemlist_disp = 1;
                MainActivity.displayView(Variable.flag_for_stack);

            }
        });

        frame_completed.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                Variable.style_name = "Completed Projects";
                Variable.status = 3;
                Variable.propertysection = 0;
                Variable.flag_itemlist_disp = 1;
                MainActivity.displayView(Variable.flag_for_stack);

            }
        });

        frame_workin.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                Variable.style_name = "Work In Progress";
                Variable.status = 2;
                Variable.propertysection = 2;
                Variable.flag_itemlist_disp = 1;
                MainActivity.displayView(Variable.flag_for_stack);

            }
        });

        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        // The menu is inflated only for product id 31.
        if (Integer.parseInt(Constant.product_id) == 31) {
            inflater.inflate(R.menu.menu_savvy_new, menu);
        }
    }

    /**
     * Same home handling as the list fragments: both flags are reset to 0, view 0 is shown and the
     * event is consumed.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.home:
                Variable.flag_itemlist_disp = 0;
                Variable.flag_for_stack = 0;
                MainActivity.displayView(Variable.flag_for_stack);
                break;
            default:
                return super.onOptionsItemSelected(item);
        }


        return true;
    }


}
