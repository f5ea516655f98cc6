/*
 * Supplies an ExpandableListView with groups whose header strings have the form "name#imageUrl",
 * and children taken from a map keyed by those same strings. getGroupView splits each header to
 * show the name and load the image. getChildView shows the child labels. Clicking a child writes
 * the selection into Variable globals and starts a loading task. Both views also index
 * Variable.arr_featuredproject by group position, so that list must line up index for index with
 * _listDataHeader. When Constant.product_id parses to 31, only the first group is counted and its
 * header row is hidden.
 */
package com.talsaza.customerengage5_bakerigroup.featuredproject;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talsaza.customerengage5_bakerigroup.Constant;
import com.talsaza.customerengage5_bakerigroup.R;
import com.talsaza.customerengage5_bakerigroup.Utils;
import com.talsaza.customerengage5_bakerigroup.Variable;
import com.talsaza.customerengage5_bakerigroup.featuredproject_types.fetchprofileTask_tabsview;
import com.talsaza.customerengage5_bakerigroup.featuredproject_types.projectListTask;
import com.talsaza.customerengage5_bakerigroup.sliderMenu.MainActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class expandableListAdapter extends BaseExpandableListAdapter {

	private Context _context;
	/**
	 * Each entry must contain a '#' followed by the image URL, because index 1 of the split is
	 * read both when drawing and when clicking.
	 */
	private List<String> _listDataHeader; // header titles
	// child data in format of header title, child title
	private HashMap<String, List<String>> _listDataChild;
	/**
	 * The lists are stored as given, not copied.
	 */
	public expandableListAdapter(Context context, List<String> listDataHeader,
			HashMap<String, List<String>> listChildData) {
		this._context = context;
		this._listDataHeader = listDataHeader;
		this._listDataChild = listChildData;
	}
	
	@Override
	public Object getChild(int groupPosition, int childPosititon) {
		// The full header string is the map key, so a header with no map entry gives null and a
		// NullPointerException here.
		return this._listDataChild.get(this._listDataHeader.get(groupPosition))
				.get(childPosititon);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Plain positions serve as ids, which matches hasStableIds returning false.
		return childPosition;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		final String childText = (String) getChild(groupPosition, childPosition);

		// A recycled row is reused and only a null convertView is inflated.
		if (convertView == null) {
		    LayoutInflater infalInflater = (LayoutInflater) this._context
		            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		    convertView = infalInflater.inflate(R.layout.child_list_item, null);
		}

		final TextView txtListChild = (TextView) convertView
				.findViewById(R.id.title);
		// The product id selects the app variant
		if (Integer.parseInt(Constant.product_id) == 31) {
			// With product id 31 this branch is always taken, so child text is shown without
			// Utils.formateString.
			txtListChild.setText(childText);
		} else {
			// Variants other than 31 pass the label through Utils.formateString before showing it.
			txtListChild.setText(Utils.formateString(childText));
		}
		// A new listener is attached on every bind, so a recycled row always acts on the positions
		// of its current bind.
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Re-read from the clicked group, because getGroupView overwrites this global for
				// whichever group was drawn last.
				Variable.arr_featuresubcategoryList = Variable.arr_featuredproject
						.get(groupPosition).getSubCategoryList();
				
				Variable.arr_projectslist = new ArrayList<>();
				
				// The fetch task gives all four children of a store the same storeno, so org_id
				// identifies the store, not the child.
				Variable.org_id = Integer.parseInt(Variable.arr_featuresubcategoryList
						.get(childPosition).getcategoryid());
				// Defaults to the child position; for variant 31 the block below replaces it.
				Variable.status=childPosition;
				String[] str_data = ((String) getGroup(groupPosition)).split("#");
				if (Integer.parseInt(Constant.product_id) == 31) {
					// For variant 31 the shown child label becomes org_name; other variants use
					// the store name from the header.
					Variable.org_name=txtListChild.getText().toString();
				}else{
					Variable.org_name=str_data[0];
				}
				
				String headerImg=str_data[1];
				
				// Each child position sets its own title, status and section before showing the
				// list view. For example, position 1 gives "Upcoming Projects", status 1 and
				// propertysection 0.
				if (Integer.parseInt(Constant.product_id) == 31) {
					
					if (childPosition == 0) {
						Variable.style_name = "Current Projects";
						Variable.status=2;
						Variable.propertysection=1;
	
						Variable.flag_itemlist_disp = 1;
						MainActivity.displayView(Variable.flag_for_stack);
					}
					if (childPosition == 1) {
						Variable.style_name = "Upcoming Projects";
						Variable.status=1;
						Variable.propertysection=0;
						Variable.flag_itemlist_disp = 1;
						MainActivity.displayView(Variable.flag_for_stack);
					}
					if (childPosition == 2) {
						Variable.style_name = "Completed Projects";
						Variable.status=3;
						Variable.propertysection=0;
						Variable.flag_itemlist_disp = 1;
						MainActivity.displayView(Variable.flag_for_stack);
					}
					if (childPosition == 3) {
						Variable.style_name = "WorkingIn Progress";
						Variable.status=2;
						Variable.propertysection=2;
						Variable.flag_itemlist_disp = 1;
						MainActivity.displayView(Variable.flag_for_stack);
					}
				}
				// With product id 31 this test against 21 is false. Every click therefore starts
				// projectListTask, after all the globals above have been set.
				if (childPosition == 0
						&& Integer.parseInt(Constant.product_id) == 21) {
					// Variant 21 treats the first child as the profile entry: it clears the
					// about-us list and loads the profile instead of a project list.
					Variable.arr_aboutus = new ArrayList<>();
					fetchprofileTask_tabsview pfl = new fetchprofileTask_tabsview(
							_context);
					pfl.execute();
				} else {
					// All other clicks load the project list, using the org_id and status set
					// above.
					projectListTask blg = new projectListTask(_context);
					blg.execute();
				}
			}
		});
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Uses the same header-key lookup as getChild, so a missing map entry throws here too.
		return this._listDataChild.get(this._listDataHeader.get(groupPosition))
				.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return this._listDataHeader.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		int groupcount=this._listDataHeader.size();
		// Variant 31 reports one group no matter how many headers exist, so only the first store
		// is ever shown.
		if (Integer.parseInt(Constant.product_id) == 31) {
			groupcount=1;
		}
		return groupcount;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		// Index 0 is the shown title and index 1 is the image URL.
		String[] str_data = ((String) getGroup(groupPosition)).split("#");
		String headerTitle = str_data[0];
		String headerimg = str_data[1];
		if (convertView == null) {
			LayoutInflater infalInflater = (LayoutInflater) this._context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = infalInflater.inflate(R.layout.org_list_item, null);
		}
		// Drawing a group overwrites this global as a side effect, which is why the click handler
		// fetches it again.
		Variable.arr_featuresubcategoryList = Variable.arr_featuredproject.get(
				groupPosition).getSubCategoryList();
		TextView lblListHeader = (TextView) convertView
				.findViewById(R.id.title);
		ImageView img_icon = (ImageView) convertView.findViewById(R.id.icon);
		
		//////////////////////////////  UNIVERSAL IMAGE LOADER IMPLEMENTATION ///////////////
		ImageLoader imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(_context));

		// The loadimg drawable is shown while an image loads, when the URI is empty and when
		// loading fails. Loaded images are cached in memory and on disk.
		DisplayImageOptions options2 = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.loadimg)
				.showImageForEmptyUri(R.drawable.loadimg)
				.showImageOnFail(R.drawable.loadimg).cacheInMemory(true)
				.cacheOnDisc(true).cacheOnDisk(true).build();
		@SuppressWarnings("deprecation")
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				_context).defaultDisplayImageOptions(options2).build();
		// The URL goes through Utils.formateString before loading, the same as the title.
		imageLoader.displayImage(Utils.formateString(headerimg), img_icon, options2);
		///////////////////////// IMAGE LOADER IMPLEMENTATION BLOCK ENDS HERE//////////////////
		
		lblListHeader.setText(Utils.formateString(headerTitle));

		if (isExpanded) {
			// The right-hand drawable shows the collapse or expand icon for the current state,
			// since the list view's own indicator is turned off.
			lblListHeader.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					R.drawable.collapes, 0);
		} else {
			lblListHeader.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					R.drawable.expand, 0);
		}
		
		if (Integer.parseInt(Constant.product_id) == 31) {
			// The header row stays in the list but shows nothing; the group is kept open by
			// expandGroup(0) in the fetch task.
			lblListHeader.setVisibility(View.GONE);
			img_icon.setVisibility(View.GONE);
		}
		
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Every child can be selected, so row clicks reach the listener set in getChildView.
		return true;
	}
}
