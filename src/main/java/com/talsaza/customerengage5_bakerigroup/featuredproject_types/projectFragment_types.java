/*
 * Shows the list of project types in the dashboard layout by starting projectTypeTask every time
 * the view is created; there is no cached path. The ListView is kept in the static lst_dashboard
 * so the task's onPostExecute can attach a projectsAdapter_types to it once the response is
 * parsed. The home menu item resets the navigation flags and returns to view 0.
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
import android.widget.ListView;

import com.talsaza.customerengage5_bakerigroup.Constant;
import com.talsaza.customerengage5_bakerigroup.R;
import com.talsaza.customerengage5_bakerigroup.Variable;
import com.talsaza.customerengage5_bakerigroup.sliderMenu.MainActivity;

public class projectFragment_types extends Fragment {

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
        // Sets lst_dashboard before the task runs; the task's result is bound to whatever this
        // field holds when it finishes.
        initialize(rootView);

        setHasOptionsMenu(true);


        projectTypeTask task = new projectTypeTask(context);
        // The task takes no arguments; it builds its request from Variable.status alone.
        task.execute();

        return rootView;
    }

    public void initialize(View rooView) {
        lst_dashboard = (ListView) rooView.findViewById(R.id.lst_view);


    }

    /**
     * The right icon shows only when the field is focused and has text; otherwise all compound
     * drawables are cleared.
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

        // Only product id 31 gets the menu_savvy_new items.
        if (Integer.parseInt(Constant.product_id) == 31) {
            inflater.inflate(R.menu.menu_savvy_new, menu);
        }


    }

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
                // Unhandled items go to the superclass, whose result is returned unchanged.
                return super.onOptionsItemSelected(item);
        }


        return true;
    }

}
