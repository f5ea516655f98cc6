/*
 * Fetches one page of project features from a web service in the background and appends each
 * returned row as a projectlistmodel to the shared list Variable.arr_projectList. onPreExecute
 * shows a progress dialog the user cannot dismiss, doInBackground turns the twelve string
 * arguments plus the customer id into POST parameters and keeps the raw reply in the response
 * field, and onPostExecute closes the dialog, parses the JSON and then picks a screen action. The
 * static totalrecord and searchtext outlive the task instance so projectlistFragment's scroll
 * listener can decide whether another page exists and request it with the same search.
 */
package com.talsaza.customerengage5_bakerigroup.ItemListProjects;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.talsaza.customerengage5_bakerigroup.Constant;
import com.talsaza.customerengage5_bakerigroup.Log;
import com.talsaza.customerengage5_bakerigroup.R;
import com.talsaza.customerengage5_bakerigroup.ServiceHandler;
import com.talsaza.customerengage5_bakerigroup.Utils;
import com.talsaza.customerengage5_bakerigroup.Variable;
import com.talsaza.customerengage5_bakerigroup.featuredproject_types.projectsAdapter;
import com.talsaza.customerengage5_bakerigroup.sliderMenu.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The result type is Void, so the reply is passed from doInBackground to onPostExecute through the
 * response field rather than the return value.
 */
public class projectfeatureListTask  extends AsyncTask<String, Void, Void>{
	private Context mContext;
	/**
	 * Created in onPreExecute and dismissed in onPostExecute, so the task has to be started
	 * through execute for the dialog to exist when the reply arrives.
	 */
	ProgressDialog progressBar;
	
	List<NameValuePair> nameValuePairList;
	String response;
    /**
     * Server total from TotalNoofRecord, compared with current page times 20 by the scroll
     * listener; with 45 records, pages 1 and 2 lead to further fetches and page 3 ends them.
     */
    public static int totalrecord=0;
    /** The search text of the list shown, which load-more sends again. */
    public static String searchtext="";
	public projectfeatureListTask(Context cntxt) {  
		mContext = cntxt;  
	}
	@Override
	protected Void doInBackground(String... value) {
		// Needs at least twelve arguments, and position i is sent under the name on its line, so
		// swapping two arguments at a call site silently swaps server fields.
		BasicNameValuePair store_no = new BasicNameValuePair("StoreNo",value[0]);
		BasicNameValuePair NoofRows = new BasicNameValuePair("NoofRows",value[1]);
		BasicNameValuePair Currentpage = new BasicNameValuePair("Currentpage",value[2]);
		BasicNameValuePair SearchText = new BasicNameValuePair("SearchText",value[3]);
		// Stored for later tasks, so a load-more request repeats the search that produced the rows
		// already shown.
		searchtext = value[3];
		BasicNameValuePair sortcolumn = new BasicNameValuePair("sortcolumn",value[4]);
		BasicNameValuePair sortorder = new BasicNameValuePair("sortorder",value[5]);
		BasicNameValuePair IsPicture = new BasicNameValuePair("IsPicture",value[6]);
		BasicNameValuePair PropertyStatus = new BasicNameValuePair("PropertyStatus",value[7]);
		BasicNameValuePair LikeFlag = new BasicNameValuePair("LikeFlag",value[8]);
		BasicNameValuePair SubPropertyID = new BasicNameValuePair("SubPropertyID",value[9]);
		BasicNameValuePair PropertyTypeID = new BasicNameValuePair("PropertyTypeID",value[10]);
		BasicNameValuePair PropertySection = new BasicNameValuePair("PropertySection",value[11]);
		// The customer id comes from global state, not from the task arguments.
		BasicNameValuePair CustomerID = new BasicNameValuePair("CustomerID",Variable.var_custId);
		
		nameValuePairList = new ArrayList<NameValuePair>();
		nameValuePairList.add(store_no);
		nameValuePairList.add(NoofRows);
		nameValuePairList.add(Currentpage);
		nameValuePairList.add(SearchText);
		nameValuePairList.add(sortcolumn);
		nameValuePairList.add(sortorder);
		nameValuePairList.add(IsPicture);
		nameValuePairList.add(PropertyStatus);
		nameValuePairList.add(LikeFlag);
		nameValuePairList.add(SubPropertyID);
		nameValuePairList.add(PropertyTypeID);
		nameValuePairList.add(PropertySection);
		nameValuePairList.add(CustomerID);
		Log.d("TEST","HERE : "+nameValuePairList);
		// Make a request to url and get response  
		ServiceHandler serviceCall = new ServiceHandler();  
		// The network call blocks, which is why it runs here on the worker thread and not in
		// onPostExecute.
		response = serviceCall.makeServiceCall("http://api.orderservice.example/EzeeOrder.asmx/GetPropertyFeatureList_Json", ServiceHandler.POST, nameValuePairList);
		Log.d("TEST","RESPONSE"+ response);
		return null;
	}
	@Override 
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		// Closed before any branch, so the dialog goes away whether rows were parsed, none came
		// back or the reply was empty.
		progressBar.dismiss();
		if(response.length()>0){
			try{
				JSONObject jObj = new JSONObject(response);
				JSONObject jData = jObj.getJSONObject("PropertyFeature");
				JSONObject jData1 = jData.getJSONObject("Outermodule");
				// The total sits directly under PropertyFeature, while the rows sit two levels
				// deeper under Outermodule and then InnerModule.
				totalrecord =Integer.parseInt(jData.getString("TotalNoofRecord"));
				JSONArray jArray = jData1.getJSONArray("InnerModule");
				// Rows are appended and the list is not cleared here, so a fresh search relies on
				// the caller replacing Variable.arr_projectList first, while load-more keeps the
				// earlier pages.
				for(int i=0;i<jArray.length();i++)
				{
					JSONObject jObj_child = jArray.getJSONObject(i);
					
					String Comment= jObj_child.getString("Comment");
					String CommentStatus = jObj_child.getString("CommentStatus");
					
					String DeptDesc= jObj_child.getString("Dept_desc");
						
					String DetailedDesc = jObj_child.getString("Description");
					
					String DetailedDescription = jObj_child.getString("DetailedDescription");
					String ImageURL = jObj_child.getString("ImageURL");
					
					String item_mst_id = jObj_child.getString("SKU");
					String Status = jObj_child.getString("Status");
					String Style = jObj_child.getString("Style");
					String outletaddress = jObj_child.getString("Location");
						
					String LikeCount = jObj_child.getString("LikeCount");
					String LikeStatus = jObj_child.getString("LikeStatus");
					
					projectlistmodel model= new projectlistmodel();
					model.setcomment(Comment);
					model.setCommentStatus(CommentStatus);
					model.setDeptDesc(DeptDesc);
					// The JSON key DetailedDescription fills DetailedDesc, while the key
					// Description fills ItemDesc on the next line.
					model.setDetailedDesc(DetailedDescription);
					model.setItemDesc(DetailedDesc);
					model.setImageURL(ImageURL);
					model.setitem_mst_id(item_mst_id);
					model.setStatus(Status);
					model.setStyle(Style);
					model.setLikeCount(LikeCount);
					model.setLikeStatus(LikeStatus);
					// The Location value ends up in the model's outletname_address field.
					model.setoutletaddress(outletaddress);
					Variable.arr_projectList.add(model);
				}
			}catch(Exception e){
			}
			Log.d("TEST", "HERE SIZE IS : "+Variable.arr_projectList.size());
			// On load-more the adapter is refreshed in place and the list scrolls to the last row
			// of the previous page; with current 2 the position is (2-1)*20-1 = 19.
			if(Variable.flag_loadmore==1)
			{
				projectlistFragment.adpt.notifyDataSetChanged();
				projectlistFragment.expListView.setSelection((projectsAdapter.current-1)*20 -1);
			}
			else
			{
				// If a first-page request leaves the list empty, the display flag becomes 1 and an
				// alert is shown instead of a screen change.
				if(Variable.arr_projectList.size()<=0)
				{
					Variable.flag_itemlist_disp=1;
					Utils.showAlert(mContext,"No Features available for this project");
				}
				else
				{
					// Product id 4 with brand id 1 sets display flag 3; any other combination sets
					// 2, and each case then shows the view chosen by Variable.flag_for_stack.
					if(Integer.parseInt(Constant.product_id)== 4)
					{
						if(Integer.parseInt(Constant.product_id)== 4 && Integer.parseInt(Constant.brand_id)==1)
						{
							Variable.flag_itemlist_disp=3;
							MainActivity.displayView(Variable.flag_for_stack);
						}
						else
						{
							Variable.flag_itemlist_disp=2;
							MainActivity.displayView(Variable.flag_for_stack);
						}
					}
					else
					{
						Variable.flag_itemlist_disp=2;
						MainActivity.displayView(Variable.flag_for_stack);
					}
				}
			}
		}
		else
		{
			// An empty reply gets its own message from the string resources.
			Utils.showAlert_itemlist(mContext, mContext.getResources()
					.getString(R.string.str_no_data_found));
		}
	}
	@Override 
	protected void onPreExecute() { 
		super.onPreExecute();
		// set message of the dialog  

		progressBar = new ProgressDialog(mContext);
		progressBar.setCancelable(false);
		progressBar.setMessage("Please Wait...");
		progressBar.show();
	}

}
