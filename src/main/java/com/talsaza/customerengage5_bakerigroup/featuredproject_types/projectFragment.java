/*
 * Shows the project list inside the dashboard layout and decides whether to fetch it or reuse the
 * list already held in Variable.arr_projectslist. onCreateView stores the ListView in the static
 * lst_dashboard before starting projectListTask, because that task's onPostExecute later sets its
 * adapter through this static field. For product ids 31 and 36 the cached list is always cleared
 * and refetched. For other ids a non-empty cached list is bound at once, and an empty one is left
 * without an adapter. The options menu's home item resets the navigation flags and asks
 * MainActivity to show view 0.
 */
package com.talsaza.customerengage5_bakerigroup.featuredproject_types;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.talsaza.customerengage5_bakerigroup.Constant;
import com.talsaza.customerengage5_bakerigroup.R;
import com.talsaza.customerengage5_bakerigroup.Utils;
import com.talsaza.customerengage5_bakerigroup.Variable;
import com.talsaza.customerengage5_bakerigroup.sliderMenu.MainActivity;

import java.util.ArrayList;

public class projectFragment extends Fragment {

    /**
     * Static so projectListTask can reach it; each new view replaces it, so the task fills
     * whichever list was created last.
     */
    public static ListView lst_dashboard;
    public static int currentPage = 1;
    Context context;
    EditText et_search;
    Button btn_search;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dashboard, container, false);
        context = getActivity();
        // Must run before the task starts, so lst_dashboard is already set when the task's result
        // arrives.
        initialize(rootView);

        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true);

        final LinearLayout ll;

        ll = (LinearLayout) rootView.findViewById(R.id.ll_every);
        Utils.setBackground_black(ll, context);

        // Product ids 31 and 36 always reload the project list
        if (Integer.parseInt(Constant.product_id) == 31 || Integer.parseInt(Constant.product_id) == 36)
            Variable.arr_projectslist = new ArrayList<>();


        // With the product id fixed at 31, the list was just cleared above, so this branch always
        // fetches and the cached-adapter branch is not reached.
        if (Variable.arr_projectslist.size() <= 0) {
            if (Integer.parseInt(Constant.product_id) == 31 || Integer.parseInt(Constant.product_id) == 36) {
                projectListTask task = new projectListTask(context);
                // Arguments go by position: store number, main property id, status, picture flag.
                // projectListTask reads them only for product id 4.
                task.execute("", String.valueOf(Variable.str_mainpropertyid), String.valueOf(Variable.status), "False");
            }
        } else {
            // Reached only for ids other than 31 and 36 whose list is already filled, so no
            // request is made on this path.
            projectsAdapter adpt = new projectsAdapter(context, Variable.arr_projectslist);
            lst_dashboard.setAdapter(adpt);

        }
        return rootView;
    }

    public void initialize(View rooView) {
        lst_dashboard = (ListView) rooView.findViewById(R.id.lst_view);


    }

    /**
     * Shows the closesmall icon on the right only while the field is focused and holds text. For
     * example, a focused field with "ab" shows it, while a focused empty field or an unfocused one
     * has all four drawables cleared.
     */
    public void fun_hide_close_icon(EditText edittext) {
        if (edittext.hasFocus()) {
            if (edittext.getText().toString().length() > 0) {
                edittext.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.closesmall, 0);
            } else
                edittext.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else
            edittext.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        // The menu is inflated only for product id 31.
        if (Integer.parseInt(Constant.product_id) == 31) {
            inflater.inflate(R.menu.menu_savvy_new, menu);
        }


    }

    /**
     * The home item clears flag_itemlist_disp and flag_for_stack and returns true to consume the
     * event; any other item goes to the superclass.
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
