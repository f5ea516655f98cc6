/*
 * Shows the project feature list in a ListView backed by the shared Variable.arr_projectList and
 * asks projectfeatureListTask for pages of 20 rows. Submitting a search or tapping the clear icon
 * resets projectsAdapter.current to 1, replaces the shared list with a new empty one, clears
 * Variable.flag_loadmore and fetches page one. Scrolling to the last row fetches the next page
 * with the flag set to 1, so the task appends rows and refreshes adpt instead of switching
 * screens. The static adpt and expListView are what the task uses after a load-more, and they stay
 * null until onCreateView has run once.
 */
package com.talsaza.customerengage5_bakerigroup.ItemListProjects;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableRow;
import android.widget.TextView;

import com.talsaza.customerengage5_bakerigroup.Constant;
import com.talsaza.customerengage5_bakerigroup.R;
import com.talsaza.customerengage5_bakerigroup.Utils;
import com.talsaza.customerengage5_bakerigroup.Variable;
import com.talsaza.customerengage5_bakerigroup.featuredproject_types.projectsAdapter;
import com.talsaza.customerengage5_bakerigroup.sliderMenu.MainActivity;

import java.util.ArrayList;

public class projectlistFragment extends Fragment{

	static TextView notifCount;
	Context context;
	View view;
 
	TableRow tb_row;
	/**
	 * Static so projectfeatureListTask can restore the scroll position after appending a page.
	 */
	public static ListView expListView;
	
	EditText et_search;
	/**
	 * Static so projectfeatureListTask can call notifyDataSetChanged after a load-more.
	 */
	public static projectlistAdapter adpt;
	public static int totalrecord = 0;

	String sortBy = "Itemdesc";
    ImageView img_cart;
    
    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.itemlist, container, false);
		context = getActivity();
		
		setHasOptionsMenu(true);
		expListView = (ListView) rootView.findViewById(R.id.lst_view);
		// The adapter is bound to whatever list object Variable.arr_projectList holds at this
		// moment.
		adpt = new projectlistAdapter(context,Variable.arr_projectList);
		expListView.setAdapter(adpt);
  
		et_search = (EditText) rootView.findViewById(R.id.et_serach);
		LinearLayout ll=(LinearLayout)rootView.findViewById(R.id.ll_every);
		Utils.setBackground_black(ll,context);
		
	    expListView.setOnScrollListener(new EndlessScrollListener());
		et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
				@Override
				public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
					boolean handled = false;
					// Only the keyboard search action is handled; any other action returns false
					// and is left to the system.
					if (actionId == EditorInfo.IME_ACTION_SEARCH) {
						
					// An empty box is ignored, but the search key is still reported as handled.
					if (et_search.getText().toString().length() > 0) {
						projectsAdapter.current=1;
						Variable.arr_projectList=new ArrayList<projectlistmodel>();
						Variable.flag_loadmore=0;
						projectfeatureListTask task = new projectfeatureListTask(context);
						// Arguments in task order are store number from org_id, 20 rows, page,
						// search text, sort column item_mst_id ascending, IsPicture false, status
						// 0, like flag 0, the property id, type 0 and the section.
						task.execute(String.valueOf(Variable.org_id),"20",String.valueOf(projectsAdapter.current),et_search.getText().toString(),"item_mst_id","asc","false","0","0",String.valueOf(Variable.str_propertyid),"0",String.valueOf(Variable.propertysection));
					}
					handled = true;
				}
				return handled;
			}
		});
		
		et_search.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// The clear icon depends on focus as well as text, so it is recomputed on every
				// focus change.
				fun_hide_close_icon(et_search);
				
			}
		});
		et_search.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				try{
					if (event.getAction() == MotionEvent.ACTION_UP) {
						// Tap on the clear icon at the right edge resets the search
						if (event.getX() >= (et_search.getWidth() - et_search.getCompoundDrawables()[2].getBounds().width())) {
							et_search.setText("");
							projectsAdapter.current=1;
							Variable.arr_projectList=new ArrayList<projectlistmodel>();
							Variable.flag_loadmore=0;
							projectfeatureListTask task = new projectfeatureListTask(context);
							// The box was just cleared, so this request sends an empty search
							// text.
							task.execute(String.valueOf(Variable.org_id),"20",String.valueOf(projectsAdapter.current),et_search.getText().toString(),"item_mst_id","asc","false","0","0",String.valueOf(Variable.str_propertyid),"0",String.valueOf(Variable.propertysection));
							
							// Consuming the tap keeps the EditText from also handling it.
							return true;
						}
					}
				}catch(Exception e)
				{
				}
				// Taps outside the icon return false so the EditText handles them normally.
				return false;
			}
		});
		et_search.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				fun_hide_close_icon(et_search);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		return rootView;
	}
	/**
	 * Shows the closesmall icon only while the box has focus and holds text; losing focus or
	 * emptying the box removes it.
	 */
	public void fun_hide_close_icon(EditText edittext) {
		if (edittext.hasFocus()) {
			if (edittext.getText().toString().length() > 0) {
				edittext.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.closesmall, 0);
			} else {
				edittext.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			}

		} else {
			edittext.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		}
	}
	class EndlessScrollListener implements AbsListView.OnScrollListener {
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		}
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// A fetch starts only when scrolling stops on the last row.
			if (scrollState == SCROLL_STATE_IDLE) {
				if (view.getLastVisiblePosition() >= view.getCount() - 1) {
					// current page fetch
					if (projectsAdapter.current * 20 < projectfeatureListTask.totalrecord) {

						// Shows loaded over total, such as 20/45 after the first page.
						Utils.toast(context,
								Variable.arr_projectList.size() + "/"
										+ projectfeatureListTask.totalrecord);
						projectsAdapter.current = projectsAdapter.current + 1;
						// Set before the task starts so onPostExecute takes the append branch and
						// does not change screens.
						Variable.flag_loadmore=1;
						projectfeatureListTask task = new projectfeatureListTask(context);
						// Load-more sends the same page size, search text and section as the first page.
						task.execute(String.valueOf(Variable.org_id),"20",String.valueOf(projectsAdapter.current),projectfeatureListTask.searchtext,"item_mst_id","asc","false","0","0",String.valueOf(Variable.str_propertyid),"0",String.valueOf(Variable.propertysection));
					}
				}

			}
		}
	}
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Inflate the menu; this adds items to the action bar if it is present.
		// The product id is 31, so this menu is always inflated.
		if(Integer.parseInt(Constant.product_id) == 31)
		{
			inflater.inflate(R.menu.menu_savvy_new, menu);
		}
	
}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Home clears both display flags to 0 before asking MainActivity to show the view for that
		// stack value.
		case R.id.home:
			Variable.flag_itemlist_disp=0;
			Variable.flag_for_stack=0;
			MainActivity.displayView(Variable.flag_for_stack);
			return true;
			
		}

		return super.onOptionsItemSelected(item);
	}

}
