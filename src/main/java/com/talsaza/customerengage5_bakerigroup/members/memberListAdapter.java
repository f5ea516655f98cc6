/*
 * Binds each membersModel to a list row showing name, unit, phone and status, with yes and no
 * buttons to accept or deny the request. The status strings "Accepted", "Denied" and "Open" decide
 * the status colour and which button is enabled or dimmed. Clicking a button restyles the row at
 * once and starts callReplyCustomerRequest with status code "1" or "2". That task later writes the
 * server's status into Variable.arr_members, which is the list fetchMembersListTask hands to this
 * adapter. Views are reused through a ViewHolder kept in each row's tag.
 */
package com.talsaza.customerengage5_bakerigroup.members;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talsaza.customerengage5_bakerigroup.ImageLoader;
import com.talsaza.customerengage5_bakerigroup.R;
import com.talsaza.customerengage5_bakerigroup.Variable;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

public class memberListAdapter extends BaseAdapter{

	/**
	 * Static, so it holds the list from the most recently built adapter; getView and the click
	 * handlers all read this field.
	 */
	public static ArrayList<membersModel> allMembersList;
	
	Context context;

	ImageLoader imageLoader;
	ImageLoaderConfiguration config;
	DisplayImageOptions options2;

	public memberListAdapter(Context context, ArrayList<membersModel> allMembersLists) {
		this.context = context;
		memberListAdapter.allMembersList = allMembersLists;
	}

	@Override
		public int getCount() {
			return allMembersList.size();
		}

	   @Override
		public Object getItem(int position) {
			// Returns the position itself rather than the model; code that needs the member reads
			// allMembersList.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("ResourceAsColor")
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			final ViewHolder holder;
			// Lookups are done once per inflated row; recycled rows get their holder back from the
			// tag.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.members_list_item, parent, false);
				holder = new ViewHolder();
				holder.name = (TextView)convertView.findViewById(R.id.name);
				holder.unit = (TextView)convertView.findViewById(R.id.unit);
				holder.mobile = (TextView)convertView.findViewById(R.id.cell);
				holder.status = (TextView)convertView.findViewById(R.id.status);
				holder.yes = (ImageButton)convertView.findViewById(R.id.ib_yes);
				holder.no = (ImageButton)convertView.findViewById(R.id.ib_no);
				
				holder.ll_open = (LinearLayout) convertView.findViewById(R.id.ll_open);

				convertView.setTag(holder);
			

			} else {

				holder = (ViewHolder) convertView.getTag();
			}
			holder.name.setText(allMembersList.get(position).getCustName());
			holder.unit.setText(allMembersList.get(position).getUnitNo());
			holder.mobile.setText(allMembersList.get(position).getPhone());
			
			// Accepted: yes is disabled and dimmed to 0.3, no stays enabled at 0.9, and the text
			// is green. The status text itself is set at the end of getView.
			if(allMembersList.get(position).getStatus().equals("Accepted"))
			{
				holder.status.setTextColor(Color.parseColor("#006A4E"));
					
				holder.status.setVisibility(View.VISIBLE);

				holder.yes.setVisibility(View.VISIBLE);
				holder.yes.setEnabled(false);
				holder.no.setEnabled(true);
				
				holder.no.setAlpha((float)0.9);
				
				holder.yes.setAlpha((float) 0.3);

				holder.no.setVisibility(View.VISIBLE);
			}
			else if(allMembersList.get(position).getStatus().equals("Denied"))
			{
				holder.status.setVisibility(View.VISIBLE);

				holder.status.setTextColor(Color.parseColor("#800000"));

				holder.yes.setVisibility(View.VISIBLE);

				holder.no.setVisibility(View.VISIBLE);
				
				holder.no.setEnabled(false);
				holder.yes.setEnabled(true);
				
				holder.no.setAlpha((float) 0.3);
				
				holder.yes.setAlpha((float) (0.8));

			
			}
			
			else if(allMembersList.get(position).getStatus().equals("Open"))
			{
				holder.status.setVisibility(View.VISIBLE);
				
				holder.ll_open.setVisibility(View.VISIBLE);
				holder.status.setText("Open");
				holder.status.setTextColor(Color.parseColor("#000000"));

				holder.yes.setVisibility(View.VISIBLE);

				holder.no.setVisibility(View.VISIBLE);
				holder.yes.setEnabled(true);
				holder.no.setEnabled(true);
				
				holder.no.setAlpha((float) (0.8));
				
				holder.yes.setAlpha((float) (0.8));

			
			}
		
			// Listeners are replaced on every bind, so a recycled view's handler captures the
			// position it now shows.
			holder.yes.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {

					// The row is restyled before the server answers; the model's status changes
					// only when callReplyCustomerRequest gets its reply.
					holder.status.setVisibility(View.VISIBLE);
					holder.status.setText("Accepted");
					holder.status.setTextColor(Color.parseColor("#006A4E"));

					holder.status.setVisibility(View.VISIBLE);

					holder.yes.setVisibility(View.VISIBLE);
					holder.yes.setEnabled(false);
					holder.no.setEnabled(true);
					holder.yes.setAlpha((float) 0.3);
					holder.no.setAlpha((float) 0.8);

					holder.no.setVisibility(View.VISIBLE);
					
					callReplyCustomerRequest task = new callReplyCustomerRequest(context);

		    		// Arguments follow callReplyCustomerRequest's params order, with "1" as the
		    		// accept code.
		    		task.execute(Variable.var_project_store_no, memberListAdapter.allMembersList.get(position).getCustID(), memberListAdapter.allMembersList.get(position).getUnitNo(),"1");
				
					
				}
			});
			
			holder.no.setOnClickListener(new View.OnClickListener() {
	            
				@Override
				public void onClick(View view) {

					holder.status.setVisibility(View.VISIBLE);

					holder.status.setVisibility(View.VISIBLE);

					holder.status.setTextColor(Color.parseColor("#800000"));

					holder.yes.setVisibility(View.VISIBLE);

					holder.no.setVisibility(View.VISIBLE);

					holder.yes.setEnabled(true);
					
					
					holder.no.setEnabled(false);
					

					holder.no.setAlpha((float) 0.3);

					holder.yes.setAlpha((float) (0.8));
					holder.status.setText("Denied");
				
					callReplyCustomerRequest task = new callReplyCustomerRequest(context);

		    		// Same call as accept, but with "2" as the deny code.
		    		task.execute(Variable.var_project_store_no, memberListAdapter.allMembersList.get(position).getCustID(), memberListAdapter.allMembersList.get(position).getUnitNo(),"2");
				
					
				}
			});
			
			
// Overrides the "Open" text set above with the model's own status string.
holder.status.setText(memberListAdapter.allMembersList.get(position).getStatus());

	return convertView;
		}

		public static class ViewHolder {

			public TextView name;
			public TextView unit;
			public TextView mobile;
			public TextView status;
			public ImageButton yes;
			public ImageButton no;
			public LinearLayout ll_open;

		}
}
