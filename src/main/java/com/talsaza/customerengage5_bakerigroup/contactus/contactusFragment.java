/*
 * Builds the contact-us screen: it picks a layout and a submit handler from whether the current
 * user matches the guest id and the product and brand ids, checks the fields in a fixed order, and
 * hands the values to one of two background email tasks. The form's EditText fields are public
 * static so those tasks can blank them once a reply arrives, and each onCreateView call points
 * them at the newest view. The options menu and its home item send the user back to screen 0
 * through MainActivity.
 */
package com.talsaza.customerengage5_bakerigroup.contactus;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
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

public class contactusFragment extends Fragment {
	Context context;
	/**
	 * Static so sendInquiryEmailtask and sendcontactusEmailtask can clear them in onPostExecute;
	 * each call to onCreateView replaces them with the widgets of the view it builds.
	 */
	public static EditText et_subject, et_message,et_name,et_cellphone,et_email_guest;
	Button btn_sendquery;
	LinearLayout ll_detail_cart;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
View rootview;

		// The guest layout is used only when the user is the guest id and product_id parses to 31
		// and brand_id to 2; every other case gets contact_us. Integer.parseInt throws
		// NumberFormatException if either constant is not numeric.
		if (Variable.var_registercell.equals(Constant.guest_user_id)) {
			if ((Integer.parseInt(Constant.product_id) == 31)
					&& (Integer.parseInt(Constant.brand_id) == 2)) {
				rootview = inflater.inflate(R.layout.contact_us_guest,
						container, false);

				
			} else {

				rootview = inflater.inflate(R.layout.contact_us, container,
						false);

				
			}	
		} else {
			rootview = inflater.inflate(R.layout.contact_us, container, false);

			
		}

		// Stored in a field that the click listeners read when they run, so it must be set before
		// any button is pressed.
		context = getActivity();
		

		et_subject = (EditText) rootview.findViewById(R.id.et_subject);
		et_message = (EditText) rootview.findViewById(R.id.et_message);
		btn_sendquery = (Button) rootview.findViewById(R.id.btn_sendquery);
		et_cellphone = (EditText) rootview.findViewById(R.id.et_cellphone);
		et_name = (EditText) rootview.findViewById(R.id.et_name);
		et_email_guest = (EditText) rootview.findViewById(R.id.et_email_guest);
		ll_detail_cart=(LinearLayout)rootview.findViewById(R.id.ll_detail_cart);
		Utils.setBackground(ll_detail_cart, context);
		// Without this call Android does not invoke onCreateOptionsMenu for this fragment.
		setHasOptionsMenu(true);	
			// The same test as the layout choice, so the five-field handler is attached only when
			// the guest layout with name, cell and email fields was inflated.
			if (Variable.var_registercell.equals(Constant.guest_user_id)) {
				if ((Integer.parseInt(Constant.product_id) == 31)
						&& (Integer.parseInt(Constant.brand_id) == 2)) {
					btn_sendquery.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {

							String subject = et_subject.getText().toString();
							String message = et_message.getText().toString();
							String name = et_name.getText().toString();
							String cellphone = et_cellphone.getText().toString();
							String mail = et_email_guest.getText().toString();
							// Checks run in order: name, cell, email present, email valid,
							// subject, message, and the first failure shows one alert and stops.
							// For example, a blank name and a blank subject show only "Please
							// enter name". Trimming makes whitespace-only input count as empty.
							if (name.trim().length() <= 0) {
								Utils.showAlert(context,"Please enter name");
							}else if (cellphone.trim().length() <= 0) {
								Utils.showAlert(context,"Please enter cell");
							}else if (mail.trim().length() <= 0) {
								Utils.showAlert(context,
										"Please enter email ID");
							} else if (!Utils.isValidEmail(mail)) {
								Utils.showAlert(context,
										"Please enter valid email ID");
							} else if (subject.trim().length() <= 0) {
								Utils.showAlert(context,
										"Please enter subject");
							} else if (message.trim().length() <= 0) {
								Utils.showAlert(context,
										"Please enter message");
							} else {

								sendInquiryEmailtask task = new sendInquiryEmailtask(
										context);
								// The argument order must match the indexes sendInquiryEmailtask
								// reads: 0 subject, 1 message, 2 name, 3 phone, 4 email.
								task.execute(subject,message,name,cellphone,mail);
							}

						}
					});

					
				} else {
					btn_sendquery.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {

							String subject = et_subject.getText().toString();
							String message = et_message.getText().toString();
							if (subject.trim().length() <= 0) {
								Utils.showAlert(context,
										"Please enter subject");
							} else if (message.trim().length() <= 0) {
								Utils.showAlert(context,
										"Please enter message");
							} else {

								sendcontactusEmailtask task = new sendcontactusEmailtask(
										context);
								// Only two arguments, which sendcontactusEmailtask reads as index
								// 0 subject and index 1 message.
								task.execute(subject,message);
							}

						}
					});

					
				}
			} else {
				// Users who are not the guest id get the same two-field handler as guests on other
				// products.
				btn_sendquery.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						String subject = et_subject.getText().toString();
						String message = et_message.getText().toString();
						if (subject.trim().length() <= 0) {
							Utils.showAlert(context,
									"Please enter subject");
						} else if (message.trim().length() <= 0) {
							Utils.showAlert(context,
									"Please enter message");
						} else {

							sendcontactusEmailtask task = new sendcontactusEmailtask(
									context);
							task.execute(subject,message);
						}

					}
				});

				
			}
			

		
		et_subject.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {

				// Refreshes the field's compound drawables whenever focus enters or leaves it.
				fun_hide_close_icon(et_subject);
			}
		});
		// Clears the subject when the right-hand drawable is tapped
		et_subject.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				try {
					if (event.getAction() == MotionEvent.ACTION_UP) {
						// Index 2 of getCompoundDrawables is the right-hand drawable, and a touch
						// counts when it lifts within that drawable's width of the right edge. For
						// example, with a 400 px field and a 48 px drawable, a release at x = 352
						// or more clears the text. If there is no right drawable, the exception is
						// caught and the touch falls through to false.
						if (event.getX() >= (et_subject.getWidth() - et_subject
								.getCompoundDrawables()[2].getBounds().width())) {
							et_subject.setText("");
							// Returning true consumes the event, so the tap that clears the text
							// does not also move the cursor.
							return true;
						}
					}
				} catch (Exception e) {

				}
				// False lets the EditText handle the touch normally.
				return false;
			}
		});

		et_subject.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				fun_hide_close_icon(et_subject);

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		et_message.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {

				fun_hide_close_icon(et_message);
			}
		});
		et_message.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				fun_hide_close_icon(et_message);

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		return rootview;
	}

	

	/**
	 * Passing 0 for all four positions means no drawable resource. Each of the three branches does
	 * this, so after any call the field has no compound drawables, whatever its focus or text.
	 */
	public void fun_hide_close_icon(EditText edittext) {
		if (edittext.hasFocus()) {
			if (edittext.getText().toString().length() > 0) {
				edittext.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			} else {
				edittext.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			}
		} else {
			edittext.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		}
	}
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Only product 31 inflates a menu; for any other product the fragment adds no items.
		// parseInt throws on a non-numeric id.
		if (Integer.parseInt(Constant.product_id) == 31) {
			inflater.inflate(R.menu.menu_savvy_new, menu);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

		case R.id.home:
			// Both flags are reset to 0 before MainActivity.displayView is asked to show screen 0.
			Variable.flag_itemlist_disp = 0;
			Variable.flag_for_stack = 0;
			MainActivity.displayView(Variable.flag_for_stack);

			return true;
		default:
			break;
		}

		// Unhandled items go to the default Fragment handling, which returns false.
		return super.onOptionsItemSelected(item);
	}
}
