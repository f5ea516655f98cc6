/*
 * Shows the first step of writing a forum post: a radio group of post types taken from
 * Variable.arr_forumtype and filtered by product, brand and user type, plus a button that moves
 * on. onCreateView clears the shared draft text and dates, builds the buttons through
 * addRadioButtons and addradioButton, and wires the button. The chosen type travels as the checked
 * button's id into Variable.about_type, and the step is left through MainActivity.displayView.
 * Because addradioButton pre-checks the button whose id equals a set about_type, a type chosen
 * earlier is shown as selected again when the group is rebuilt.
 */
package com.talsaza.customerengage5_bakerigroup.forum;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.talsaza.customerengage5_bakerigroup.Constant;
import com.talsaza.customerengage5_bakerigroup.R;
import com.talsaza.customerengage5_bakerigroup.Utils;
import com.talsaza.customerengage5_bakerigroup.Variable;
import com.talsaza.customerengage5_bakerigroup.itemlistmodel;
import com.talsaza.customerengage5_bakerigroup.sliderMenu.MainActivity;

import java.util.ArrayList;

public class forumFragment1 extends Fragment {

    // widjet in header layout
    public static TextView txt_name, txt_address,txt_phno,txt_fax, txt_email, txt_website;
    public static ListView lst_view;
    public static WebView wv_aboutus;
    Context context;

    RadioGroup rgb;
    public static ArrayList<itemlistmodel> arr_aboutus = new ArrayList<itemlistmodel>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.forum_step1, container, false);
        context = getActivity();
        setHasOptionsMenu(true);

        // rgb must be found before addRadioButtons runs, because addradioButton adds every new
        // button to it.
        rgb=(RadioGroup)rootView.findViewById(R.id.rgb_abt);

        // The list size bounds the loops, which index Variable.arr_forumtype directly; an empty
        // list adds no buttons.
        addRadioButtons(Variable.arr_forumtype.size(),context);

        Button btn_post = (Button) rootView.findViewById(R.id.btn_post);

        // Only the title, description, dates and times are cleared; about_type is kept, so a type
        // picked earlier stays checked.
        Variable.about_title = "";
        Variable.about_description = "";

        Variable.about_startdate = "";
        Variable.about_enddate = "";
        Variable.about_starttime = "";
        Variable.about_endtime = "";

        btn_post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each button's id is its type's getCountryId, so the checked id is the type id
                // itself; RadioGroup gives -1 when nothing is checked, which blocks the move on
                // with an alert.
                Variable.about_type = rgb.getCheckedRadioButtonId();
                if(Variable.about_type == -1){
                    Utils.showAlert(context, "Please choose type for project");
                } else {
                    // Marks the display mode as 2 before MainActivity redraws the view numbered by
                    // flag_for_stack.
                    Variable.flag_itemlist_disp = 2;
                    MainActivity.displayView(Variable.flag_for_stack);
                }
            }
        });

        return rootView;
    }

    /**
     * Only products 31 and 21 get any buttons. Product 31 starts at index 1, so the first type
     * never appears; user type "2" sees every other type, any other user loses type id 8. Product
     * 21 starts at index 0; brand 1 sees all types, other brands lose ids 4 to 8. Example: product
     * 21, brand 3, type ids 3, 4, 9 gives buttons for 3 and 9. A non-numeric product_id or
     * brand_id throws NumberFormatException.
     */
    public void addRadioButtons(int number,Context c) {

            if(Integer.parseInt(Constant.product_id)==31){
                for( int i = 1; i < number; i++){
                    if(Integer.parseInt(Constant.product_id)==31){
                        if(Variable.var_usertype.equals("2")){
                            addradioButton(i);
                        } else {
                            if(Variable.arr_forumtype.get(i).getCountryId()!=8) {
                                addradioButton(i);
                            }
                        }
                    } else {
                        addradioButton(i);
                    }
                }
            } else if(Integer.parseInt(Constant.product_id)==21) {
                for( int i = 0; i < number; i++){
                    if(Integer.parseInt(Constant.product_id)==31){
                        if(Variable.var_usertype.equals("2")){
                            addradioButton(i);
                        } else {
                            if(Variable.arr_forumtype.get(i).getCountryId()!=8) {
                                addradioButton(i);
                            }
                        }
                    } else if (Integer.parseInt(Constant.brand_id) == 1) {
                        addradioButton(i);
                    } else {
                        if(Variable.arr_forumtype.get(i).getCountryId()!=4&&Variable.arr_forumtype.get(i).getCountryId()!=5&&Variable.arr_forumtype.get(i).getCountryId()!=6&&Variable.arr_forumtype.get(i).getCountryId()!=7&&Variable.arr_forumtype.get(i).getCountryId()!=8) {
                            addradioButton(i);
                        }
                    }
                }
            }

    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Only product 31 gets a menu from this fragment; other products add no items.
        if(Integer.parseInt(Constant.product_id)==31){
            inflater.inflate(R.menu.menu_savvy_new, menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Home resets both the display flag and the stack flag to 0 and redraws view 0.
            case R.id.home:
                Variable.flag_itemlist_disp = 0;
                Variable.flag_for_stack = 0;
                MainActivity.displayView(Variable.flag_for_stack);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * The type's id becomes the view id so getCheckedRadioButtonId yields it directly. When
     * about_type is set, only the matching button is checked: about_type 5 over types 3 and 5
     * checks the second one.
     */
    public void addradioButton(int i){

        RadioButton rdbtn = new RadioButton(context);
        rdbtn.setId(Variable.arr_forumtype.get(i).getCountryId());
        if(Variable.about_type!=-1) {
            if(Variable.arr_forumtype.get(i).getCountryId() == Variable.about_type) {
                rdbtn.setChecked(true);
            } else {
                rdbtn.setChecked(false);
            }
        }
        rdbtn.setPadding(0,5,0,5);
        rdbtn.setTextSize(15);
        rdbtn.setGravity(Gravity.CENTER_VERTICAL);
        rdbtn.setText(Variable.arr_forumtype.get(i).getCountryTitle());
        rgb.addView(rdbtn);

    }
}
