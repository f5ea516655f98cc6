/*
 * Builds the profile form and starts three background loads when the view is created: the country
 * list, the project list and the profile detail. It sends the edited fields when Save is tapped.
 * The view references and int_country_code are static, so each onCreateView overwrites them and
 * they always point at the latest profile screen. show_list opens a searchable dialog over the
 * country or project rows. A pick writes the name into the field and the id into int_country_code
 * or str_store_no, and the Save handler reads those two.
 */
package com.talsaza.customerengage5_bakerigroup.profile;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talsaza.customerengage5_bakerigroup.Constant;
import com.talsaza.customerengage5_bakerigroup.R;
import com.talsaza.customerengage5_bakerigroup.Utils;
import com.talsaza.customerengage5_bakerigroup.Variable;
import com.talsaza.customerengage5_bakerigroup.login.CustomAlertAdapter;
import com.talsaza.customerengage5_bakerigroup.sliderMenu.MainActivity;
import com.talsaza.customerengage5_bakerigroup.splash.fetchCountryListTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The signed-in customer's profile. fetchProfileDetail fills the static views, and Save sends the
 * editable fields through saveEditedDataTask. Name, cell and email are only shown: the save does
 * not send them.
 */
public class profileFragment extends Fragment {

	Context context;
	/**
	 * Static and reassigned by every onCreateView, so these always refer to the views of the most
	 * recently created profile screen.
	 */
	static TextView name, mob, email;
	static EditText country, zip, city, state, gender, org, birthdate, title, et_unit, et_proj;
	// Filled only by the billing branch of another product; this screen has no billing fields.
	static EditText et_bill_add, et_bill_nm, et_tin_no;
	static ImageView prof_pic;
	/**
	 * Country id sent with the save. It is 0, the int default, until it is assigned; inside this
	 * class only a country pick in show_list assigns it.
	 */
	static int int_country_code;
	/**
	 * Project sent with the save: the signed-in customer's project until one is picked.
	 */
	String str_store_no;
	Button btn_save;
	/**
	 * array_sort is the filtered list that the dialog shows and that the row click indexes into.
	 * arr_title keeps every entry so that each keystroke can filter from the full set again. Both
	 * lists are rebuilt on every show_list call.
	 */
	private ArrayList<String> array_sort, arr_title;
	int textlength = 0;
	/**
	 * Kept so the row-click handler can dismiss the dialog that show_list opened. It always holds
	 * the most recently shown picker.
	 */
	public AlertDialog myAlertDialog;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.profile, container, false);
		context = getActivity();

		setHasOptionsMenu(true);

		prof_pic = (ImageView) rootView.findViewById(R.id.prof_pic);
		name = (TextView) rootView.findViewById(R.id.txt_name);
		mob = (TextView) rootView.findViewById(R.id.txt_phone);
		email = (TextView) rootView.findViewById(R.id.txt_email);
		country = (EditText) rootView.findViewById(R.id.et_country);
		zip = (EditText) rootView.findViewById(R.id.et_zip);
		city = (EditText) rootView.findViewById(R.id.et_city);
		state = (EditText) rootView.findViewById(R.id.et_state);
		gender = (EditText) rootView.findViewById(R.id.et_gender);
		org = (EditText) rootView.findViewById(R.id.et_org);
		birthdate = (EditText) rootView.findViewById(R.id.et_birthdate);
		title = (EditText) rootView.findViewById(R.id.et_title);
		et_proj = (EditText) rootView.findViewById(R.id.et_proj);
		et_unit = (EditText) rootView.findViewById(R.id.et_unit);
		btn_save = (Button) rootView.findViewById(R.id.btn_save);

		str_store_no = Variable.var_project_store_no;

		// The pickers read Variable.arr_countryData and Variable.arr_profileProjectList at the
		// moment they open, so a picker opened before these loads finish shows whatever those
		// lists hold then.
		new fetchCountryListTask(context).execute();
		new fetchProjectTypes(context).execute();
		new fetchProfileDetail(context).execute(Variable.var_custId);

		country.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				show_list(Variable.arr_countryData, country, "Search country...");
			}
		});

		et_proj.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				show_list(Variable.arr_profileProjectList, et_proj, "Search project...");
			}
		});

		btn_save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Arguments go by position: customer, country, zip, city, state, gender, birth date
				// (MM/dd/yyyy), organization, designation, picture, project, unit.
				saveEditedDataTask task = new saveEditedDataTask(context);
				// Country is sent as int_country_code and project as str_store_no, not as the text
				// of those fields, so only a pick in show_list changes what is sent for them.
				task.execute(Variable.var_custId, String.valueOf(int_country_code), zip.getText().toString(),
						city.getText().toString(), state.getText().toString(), gender.getText().toString(),
						Utils.parseDateToday(birthdate.getText().toString()), org.getText().toString(),
						title.getText().toString(), fetchProfileDetail.custImg, str_store_no, et_unit.getText().toString());
			}
		});

		return rootView;
	}

	/**
	 * Searchable picker over "id-name" rows. Picking a row shows the name in et_target and keeps
	 * the id as the country code or the project number.
	 */
	public void show_list(ArrayList<HashMap<String, String>> arr_list, final EditText et_target, String hint)
	{
		AlertDialog.Builder myDialog = new AlertDialog.Builder(context);
		final EditText editText = new EditText(context);
		editText.setHint(hint);
		final ListView listview = new ListView(context);

		array_sort = new ArrayList<String>();
		arr_title = new ArrayList<String>();
		// Every key-value pair of every map becomes one "key-value" row. For example,
		// {"91":"India"} becomes "91-India". Rows from one map follow that HashMap's iteration
		// order.
		for (HashMap<String, String> map : arr_list)
		{
			for (Map.Entry<String, String> mapEntry : map.entrySet())
			{
				array_sort.add(mapEntry.getKey() + "-" + mapEntry.getValue());
				arr_title.add(mapEntry.getKey() + "-" + mapEntry.getValue());
			}
		}

		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(editText);
		layout.addView(listview);
		myDialog.setView(layout);

		listview.setAdapter(new CustomAlertAdapter(getActivity(), array_sort));
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int which, long id)
			{
				myAlertDialog.dismiss();
				// A split limit of 2 cuts only at the first '-'. "5-North-Block" gives the id "5"
				// and the name "North-Block", which matches the name CustomAlertAdapter shows.
				String[] separated = array_sort.get(which).split("-", 2);
				et_target.setText(separated[1]);
				// An identity check on the target view chooses what the id becomes. For the
				// country field it becomes a numeric code, and Integer.parseInt throws
				// NumberFormatException if the key is not all digits. For any other field it
				// becomes the project number, kept as a string.
				if (et_target == country) {
					int_country_code = Integer.parseInt(separated[0]);
				} else {
					str_store_no = separated[0];
				}
			}
		});

		editText.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				// Rebuilds array_sort from arr_title on each change. An entry stays if it is at
				// least as long as the typed text and contains the trimmed text, ignoring case.
				// Typing "ind" keeps "91-India". Because ids are part of each row, a typed id also
				// matches.
				textlength = editText.getText().length();
				array_sort.clear();
				for (int i = 0; i < arr_title.size(); i++)
				{
					if (textlength <= arr_title.get(i).length())
					{
						if (arr_title.get(i).toLowerCase().contains(editText.getText().toString().toLowerCase().trim()))
							array_sort.add(arr_title.get(i));
					}
				}
				listview.setAdapter(new CustomAlertAdapter(getActivity(), array_sort));
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override
			public void afterTextChanged(Editable s) {}
		});

		myDialog.setNegativeButton("Close", new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				dialog.dismiss();
			}
		});
		// show() returns the dialog that the row-click handler dismisses. Assigning it only after
		// the listeners are set works because a row can be clicked only once the dialog is
		// showing.
		myAlertDialog = myDialog.show();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// The menu is inflated only when the product id parses to 31. Constant.product_id must be
		// a numeric string, or parseInt throws here.
		if (Integer.parseInt(Constant.product_id) == 31) {
			inflater.inflate(R.menu.menu_savvy_new, menu);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Home resets both navigation flags to 0 and asks MainActivity to show view 0.
		case R.id.home:
			Variable.flag_itemlist_disp = 0;
			Variable.flag_for_stack = 0;
			MainActivity.displayView(Variable.flag_for_stack);
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
}
