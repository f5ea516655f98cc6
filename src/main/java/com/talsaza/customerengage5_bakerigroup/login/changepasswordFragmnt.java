/*
 * Presents the change-password form. Once its fields pass validation, it runs changePasswordTask
 * with the registered cell number as user name, plus the current and new passwords. Validation
 * checks the fields one at a time and stops at the first problem, showing an alert about it. A
 * clear button empties all three fields. An options menu is added only for one product id, and its
 * home item resets two navigation flags to 0 and asks MainActivity to display view 0.
 */
package com.talsaza.customerengage5_bakerigroup.login;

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

import com.talsaza.customerengage5_bakerigroup.Constant;
import com.talsaza.customerengage5_bakerigroup.R;
import com.talsaza.customerengage5_bakerigroup.Utils;
import com.talsaza.customerengage5_bakerigroup.Variable;
import com.talsaza.customerengage5_bakerigroup.sliderMenu.MainActivity;

public class changepasswordFragmnt extends Fragment {

	EditText et_currentpassword,et_newpassword,et_confirmpassword;
	Context context;
	Button btn_submit,btn_clear;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.changepassword, container,
				false);
		// The hosting activity is the context for alerts and for the task's progress dialog. It is
		// set here, so validation and the task need the view to have been created first.
		context=getActivity();

		et_currentpassword=(EditText) rootView.findViewById(R.id.et_currentpassword);
		et_newpassword=(EditText) rootView.findViewById(R.id.et_newpassword);
		et_confirmpassword=(EditText) rootView.findViewById(R.id.et_confirmpassword);
		btn_submit=(Button) rootView.findViewById(R.id.btn_submit);
		btn_clear=(Button) rootView.findViewById(R.id.btn_clear);
		
		// Without this call the framework does not call onCreateOptionsMenu or
		// onOptionsItemSelected for this fragment.
		setHasOptionsMenu(true);
		
		LinearLayout layout=(LinearLayout)rootView.findViewById(R.id.ll_detail_cart);
		LinearLayout ll_detail_cart=(LinearLayout) rootView.findViewById(R.id.ll_detail_cart);
		Utils.setBackground(ll_detail_cart, context);
		
		btn_submit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only the new-password field is sent; the confirm field only has to match it.
				if (fun_validation()) {
					changePasswordTask task = new changePasswordTask(context);
					task.execute(Variable.var_registercell,et_currentpassword.getText().toString(),et_newpassword.getText().toString());
				}
			}
		});
		btn_clear.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				et_currentpassword.setText("");
				et_newpassword.setText("");
				et_confirmpassword.setText("");
			}
		});

		return rootView;
	}
	/**
	 * Returns true only when the current, new and confirm fields each pass Utils.checkForNull and
	 * new and confirm pass Utils.checkForMatchPass. The checks run in that order, so with an empty
	 * current field the user sees only the first alert, even if the other fields are also wrong.
	 */
	public boolean fun_validation(){
		boolean flag=false;
		if (Utils.checkForNull(et_currentpassword)) {
			if (Utils.checkForNull(et_newpassword)) {
				if (Utils.checkForNull(et_confirmpassword) ) {
					if (Utils.checkForMatchPass(et_newpassword, et_confirmpassword)) {
						flag=true;
					}else{
						Utils.showAlert(context, "Please ensure that password and confirm password must have to be same");
					}
					
				}else{
					Utils.showAlert(context, "Please Re-enter Password");
				}
			}else{
				Utils.showAlert(context, "Please enter new Password");
			}
		}else{
			Utils.showAlert(context, "Please enter Password");
		}
		
		
		return flag;
	}
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// product_id is parsed as a decimal int on every call, and a non-numeric value throws
		// NumberFormatException. For any id other than 31, no items are added.
		if(Integer.parseInt(Constant.product_id) == 31){
			inflater.inflate(R.menu.menu_savvy_new, menu);	
		}
		 
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		
		// Take appropriate action for each action item click
		switch (item.getItemId()) {
		case R.id.home:
			// Both shared flags go back to 0 before displayView is called with that same 0, so the
			// main activity sees the reset state.
			Variable.flag_itemlist_disp = 0;
			Variable.flag_for_stack=0;
			MainActivity.displayView(Variable.flag_for_stack);
			return true;
		default:
			// Any other item goes to the default Fragment handling.
			return super.onOptionsItemSelected(item);
		}
	}

	
}
