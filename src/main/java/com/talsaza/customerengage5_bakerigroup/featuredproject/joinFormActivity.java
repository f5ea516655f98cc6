/*
 * Lets a customer join a project by picking the project from a searchable dialog, typing a unit
 * number and sending a registration request. onCreate starts fetchProjectTypes, binds the views,
 * and then wires three controls: the project field opens the picker, the unit field gets a
 * clear-text icon, and the join button runs validation and then callCustRegReqTask. Picking a
 * project writes its id into the static int_store_no and its name into the project field.
 * Submitting sends that id with the two customer ids from Variable, the trimmed unit and the
 * status "Open".
 */
package com.talsaza.customerengage5_bakerigroup.featuredproject;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.talsaza.customerengage5_bakerigroup.Log;
import com.talsaza.customerengage5_bakerigroup.R;
import com.talsaza.customerengage5_bakerigroup.Utils;
import com.talsaza.customerengage5_bakerigroup.Variable;
import com.talsaza.customerengage5_bakerigroup.login.CustomAlertAdapter;
import com.talsaza.customerengage5_bakerigroup.profile.fetchProjectTypes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class joinFormActivity extends Activity{
	
	ImageView back;
	/**
	 * Holds every project as "key-value", rebuilt each time the picker opens; it is the unfiltered
	 * source that the search box filters from.
	 */
	private ArrayList<String> arr_title;
	/**
	 * The currently visible subset of arr_title, backing the picker's list, so a tapped row's
	 * position indexes this list and not arr_title.
	 */
	private ArrayList<String> array_sort;
	public AlertDialog myalertDialog1;
	int textlength=0;
	EditText et_proj;
	String project;
	String unit;
	EditText et_unit;
	Button btn_join;
	String[] separated;
	
	
	String strName;
	public AlertDialog myAlertDialog2;
	/**
	 * Set only when a project row is tapped, and read as the first argument of the join request.
	 * Because it is static, it keeps its value across instances of this activity.
	 */
	public static int int_store_no;
	
	/**
	 * The activity is its own Context, so dialogs, tasks and views built below attach to this
	 * screen.
	 */
	Context mContext=this;
	
	 @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        requestWindowFeature(Window.FEATURE_NO_TITLE);
	        setContentView(R.layout.join_forum);
	        
	        back = (ImageView)findViewById(R.id.img_view_back);
	        back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					finish();
				}
			});
		 
	   	 //fetch projects
	        fetchProjectTypes task3 = new fetchProjectTypes(mContext);
			task3.execute();
	        
	        // Must run before the listeners below, because et_proj, et_unit and btn_join stay null
	        // until it binds them.
	        fun_initialize();

	        et_proj.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					show_proj_list();
				}
			});
	        
	        et_unit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					// Re-evaluated on every focus change, so the close icon appears and disappears
					// with focus.
					fun_hide_close_icon(et_unit);		
				}
			});
			//Text change listener
	    	et_unit.addTextChangedListener(new TextWatcher() {
				
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					fun_hide_close_icon(et_unit);		
				}	
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {	
				}	
				@Override
				public void afterTextChanged(Editable s) {
				}
			});
			//Clear text by touch
	    	et_unit.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View arg0, MotionEvent event) {
					try{
						if(event.getAction()==MotionEvent.ACTION_UP)		
						{
							// Clears only when the finger lifts over the right-hand compound
							// drawable. For example, with a 300px field and a 40px icon, any x of
							// 260 or more clears. When no icon is set, index 2 is null, the
							// exception is caught and the touch is passed on.
							if( event.getX() >= (et_unit.getWidth() - et_unit.getCompoundDrawables()[2].getBounds().width()))
							{
								et_unit.setText("");
								return true;
							}
						}
					}catch(Exception e){
								return false;
					}
					return false;
				}
			});
	    	
	    	
			 btn_join.setOnClickListener(new View.OnClickListener() {
				
					@Override
					public void onClick(View arg0) {

						if (fun_validation())
	                	{
							// Trimmed only here; the length check in fun_validation counts the
							// untrimmed text.
							unit = et_unit.getText().toString().trim();

							callCustRegReqTask task = new callCustRegReqTask(mContext);
							task.execute(String.valueOf(int_store_no),Variable.var_custIdfirst,unit,"Open",Variable.var_custId);
						}
					}
				}
			);	
	    
	    }

		public boolean fun_validation()
		{
			boolean test = false;
			// Fails unless Utils.checkForNull accepts the unit field and its raw length is under
			// 10. For example, "123456789" (9 characters) passes and "1234567890" (10 characters)
			// fails. The unit is checked first, so only the first failing field is focused and
			// alerted.
			if(!Utils.checkForNull(et_unit) || !(et_unit.getText().length()<10))
			{	
				et_unit.requestFocus();
				Utils.showAlert(mContext, "Please enter a valid Unit number");
			}
			else if(!Utils.checkForNull(et_proj))
			{
				et_proj.requestFocus();
				Utils.showAlert(mContext, "Please select a Project");
			}
			else
			{
				test = true;
			}
			return test;
		}
		
		
		/*------------Code started to show/ hide close icon in the text fields-----------*/
		public void fun_hide_close_icon(EditText edittext)
		{	
				if(edittext.hasFocus())
				{
					if(edittext.getText().toString().length()>0)
					{
						edittext.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.closesmall, 0);			
					}else {
						edittext.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);	
					}
				}
				else
				{
					edittext.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);	
				}	
		}
		
		
		/*----Projects alert dialog with search----*/
		protected void show_proj_list()
		{
			AlertDialog.Builder myDialog = new AlertDialog.Builder(mContext);
			final EditText editText = new EditText(mContext);
			editText.setHint("Search project...");
			final ListView listview = new ListView(mContext);
	
			//Populate project id and name
			array_sort=new ArrayList<String>();
			arr_title=new ArrayList<String>();
			
			
			
			for(HashMap<String,String> map : Variable.arr_profileProjectList)
			{
				// Every entry of every map becomes one row, so a map with several entries
				// contributes several projects.
				for(Map.Entry<String,String> mapEntry : map.entrySet())
				{				
					String key = mapEntry.getKey();
					String value = mapEntry.getValue();
					//Entries are stored as "id-name"
					array_sort.add(key+"-"+value);
					arr_title.add(key+"-"+value);
				}
			}
			
			Log.e("TEST","array_sort"+array_sort.size());
			Log.e("TEST","arr_title"+arr_title.size());
			
			LinearLayout ll = new LinearLayout(mContext);
	        ll.setOrientation(LinearLayout.VERTICAL);
	        ll.addView(editText);
	        ll.addView(listview);
	
			myDialog.setView(ll);	
	
		    CustomAlertAdapter arrayAdapter = new CustomAlertAdapter(this,array_sort );
		    listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	            @Override
	            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	    	    	                  	
	            	// myAlertDialog2 is assigned when the dialog is shown at the end of this
	            	// method, and rows can only be tapped after that.
	            	myAlertDialog2.dismiss();
	                String sel_pop_val = array_sort.get(position);
					// The limit of 2 splits only at the first hyphen, so names that contain
					// hyphens survive. For example, "12-East-Wing" gives id "12" and name
					// "East-Wing". The key part must be an integer string for the parseInt below.
					String[] separated = sel_pop_val.split("-", 2); 
					 String projectId = separated[0];
		      		    String projectName = separated[1]; 
		      		  strName = projectName;
		              	   	   
		                int_store_no  = Integer.parseInt(projectId);
		                et_proj.setText(strName);
	            }
		    }); 
	
		    listview.setAdapter(arrayAdapter);
		    
			// EditText text change listener
	        editText.addTextChangedListener(new TextWatcher() {
	
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					 editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);					
						textlength = editText.getText().length();
						array_sort.clear();         				
						// Rebuilds array_sort from the full list, keeping titles at least as long
						// as the typed text that contain it ignoring case. For example, "bay"
						// keeps "12-Bayview". The query is trimmed for matching but not for the
						// length test.
						for (int i = 0; i < arr_title.size(); i++) {							        			
								if (textlength <= arr_title.get(i).length()) {
								        				
						            if(arr_title.get(i).toLowerCase().contains(editText.getText().toString().toLowerCase().trim()))
						        	{
						            	array_sort.add(arr_title.get(i));
						        	}
								}        			                      			        			
				        }
								// A new adapter over the refilled array_sort is set on each
								// keystroke, which keeps row positions aligned with array_sort for
								// the click handler.
								listview.setAdapter(new CustomAlertAdapter(joinFormActivity.this,array_sort));					
				}
	
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count,int after) {
				}
	
				@Override
				public void afterTextChanged(Editable s) {
				}
	
	        });
	
		    myDialog.setNegativeButton("Close", new DialogInterface.OnClickListener(){
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();					
				}});		
			myAlertDialog2 = myDialog.show();		
		}


	 private void fun_initialize() {
		 et_proj=(EditText)findViewById(R.id.et_proj);
		 et_unit=(EditText)findViewById(R.id.et_unit);
		 btn_join=(Button)findViewById(R.id.btn_joinforum);
	 }
	 }
