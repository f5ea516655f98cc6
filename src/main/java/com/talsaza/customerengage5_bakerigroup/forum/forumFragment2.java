/*
 * Form fragment that restores six text fields from the shared Variable.about_* values and writes
 * them back when Post is tapped. It then checks that title and description are non-empty and
 * starts postforumTask with fourteen positional values. The menu appears only for product id 31,
 * and its home item resets the navigation flags and returns to view 0.
 */
package com.talsaza.customerengage5_bakerigroup.forum;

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

import com.talsaza.customerengage5_bakerigroup.Constant;
import com.talsaza.customerengage5_bakerigroup.R;
import com.talsaza.customerengage5_bakerigroup.Utils;
import com.talsaza.customerengage5_bakerigroup.Variable;
import com.talsaza.customerengage5_bakerigroup.sliderMenu.MainActivity;

/**
 * The new-post form that forumFragment1 opens once a type is chosen (flag_itemlist_disp 2). It
 * keeps its values in the Variable.about_* fields, which forumFragment1 clears before it opens and
 * postforumTask resets after sending, and posts them with the type in Variable.about_type.
 */
public class forumFragment2 extends Fragment {

    /**
     * The hosting activity, kept for alerts and as the task's context.
     */
    Context context;
    EditText et_title, et_description, et_startdate, et_enddate, et_starttime, et_endtime;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.forum_step2, container, false);
        context = getActivity();
        // Needed for onCreateOptionsMenu to be called at all.
        setHasOptionsMenu(true);

        et_title = (EditText) rootView.findViewById(R.id.et_title);
        et_description = (EditText) rootView.findViewById(R.id.et_description);
        et_startdate = (EditText) rootView.findViewById(R.id.et_startdate);
        et_enddate = (EditText) rootView.findViewById(R.id.et_enddate);
        et_starttime = (EditText) rootView.findViewById(R.id.et_starttime);
        et_endtime = (EditText) rootView.findViewById(R.id.et_endtime);
        Button btn_post = (Button) rootView.findViewById(R.id.btn_post);

        // Fields are refilled from the shared values each time the view is created. Text typed
        // before leaving shows again only if a Post tap saved it.
        et_title.setText(Variable.about_title);
        et_description.setText(Variable.about_description);
        et_startdate.setText(Variable.about_startdate);
        et_enddate.setText(Variable.about_enddate);
        et_starttime.setText(Variable.about_starttime);
        et_endtime.setText(Variable.about_endtime);

        btn_post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // All six values are saved before validation, so a rejected post still keeps what
                // was typed. Trimming makes a whitespace-only title count as empty.
                Variable.about_title = et_title.getText().toString().trim();
                Variable.about_description = et_description.getText().toString().trim();
                Variable.about_startdate = et_startdate.getText().toString().trim();
                Variable.about_enddate = et_enddate.getText().toString().trim();
                Variable.about_starttime = et_starttime.getText().toString().trim();
                Variable.about_endtime = et_endtime.getText().toString().trim();

                // Only title and description are required; dates and times may be empty and are
                // then sent as empty strings.
                if (Variable.about_title.length() <= 0) {
                    Utils.showAlert(context, "Please enter title");
                } else if (Variable.about_description.length() <= 0) {
                    Utils.showAlert(context, "Please enter description");
                } else {
                    // Title, Description, PostTypeId, PostImage, Attachment, AttachmentName,
                    // StartDate, EndDate, StartTime, EndTime, Status, ProductID, BrandID, CustomerID
                    postforumTask postForumTask = new postforumTask(context);
                    // The image and its name are taken from Variable.about_image and
                    // about_image_name as they stand. The attachment is sent empty and the status
                    // as "1".
                    postForumTask.execute(new String[] {
                            Variable.about_title,
                            Variable.about_description,
                            String.valueOf(Variable.about_type),
                            Variable.about_image, "", Variable.about_image_name,
                            Variable.about_startdate, Variable.about_enddate,
                            Variable.about_starttime, Variable.about_endtime,
                            "1", Constant.product_id, Constant.brand_id,
                            Variable.var_custIdfirst });
                }
            }
        });

        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Integer.parseInt throws NumberFormatException unless Constant.product_id is integer
        // text. For any value other than 31 no menu is inflated.
        if(Integer.parseInt(Constant.product_id)==31){
            inflater.inflate(R.menu.menu_savvy_new, menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.home:
                // Both flags are zeroed before the call, so displayView receives 0 as
                // flag_for_stack.
                Variable.flag_itemlist_disp = 0;
                Variable.flag_for_stack = 0;
                MainActivity.displayView(Variable.flag_for_stack);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
