/*
 * Loads one page of forum posts and appends them to the shared Variable.arr_forum list that
 * forumFragment's adapter displays. doInBackground builds POST parameters from nine string
 * arguments plus global settings in Variable and Constant, and when Constant.product_id is 31 or
 * 36 it uses a different endpoint and adds or alters the store and poster fields. onPostExecute
 * parses the "GetPostDetailList" reply, stores the total record count on forumFragment and turns
 * each post into an itemlistmodel. It then either refreshes the existing adapter for a load-more
 * or installs a new forumAdapter. The task only adds to Variable.arr_forum and never clears it,
 * and it is started by fetchforumtypeListTask as well as by other callers.
 */
package com.talsaza.customerengage5_bakerigroup.forum;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;

import com.talsaza.customerengage5_bakerigroup.Constant;
import com.talsaza.customerengage5_bakerigroup.Log;
import com.talsaza.customerengage5_bakerigroup.R;
import com.talsaza.customerengage5_bakerigroup.ServiceHandler;
import com.talsaza.customerengage5_bakerigroup.Utils;
import com.talsaza.customerengage5_bakerigroup.Variable;
import com.talsaza.customerengage5_bakerigroup.itemlistmodel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class fetchforumTask extends AsyncTask<String, Void, Void> {
    List<NameValuePair> nameValuePairList;
    String response, curpage;
    ProgressDialog progressBar;
    private Context mContext;

    HashMap<String, List<String>> listDataChild;
    /**
     * Held as a field because the product 36 branch may replace the value taken from params[8].
     */
    BasicNameValuePair postByUser;
    List<String> listDataHeader;
    String searchval = "";

    public fetchforumTask(Context context) {
        mContext = context;
    }


    @Override
    protected Void doInBackground(String... params) {

        // Stays null unless product_id is 31 or 36, and it is added to the list only in those same
        // two cases.
        BasicNameValuePair storeNo = null;

        // Argument order is customer id, sort column, sort status, page size, current page, search
        // text, status, post type id, poster; fetchforumtypeListTask passes, for example, (id,
        // "PostDate", "DESC", "20", "1", "", "1", "8", poster). Fewer than nine arguments throws
        // on the background thread.
        BasicNameValuePair customerId = new BasicNameValuePair("CustomerID", params[0]);
        BasicNameValuePair sortColumn = new BasicNameValuePair("SortColumn", params[1]);
        BasicNameValuePair sortStatus = new BasicNameValuePair("SortStatus", params[2]);
        BasicNameValuePair pageSize = new BasicNameValuePair("PageSize", params[3]);

        BasicNameValuePair currentPage = new BasicNameValuePair("CurrentPage", params[4]);

        BasicNameValuePair searchText = new BasicNameValuePair("SearchText", params[5]);
        BasicNameValuePair status = new BasicNameValuePair("Status", params[6]);
        BasicNameValuePair postTypeId = new BasicNameValuePair("PostTypeId", params[7]);

        postByUser = new BasicNameValuePair("PostByUser", params[8]);

        // Constant.product_id is parsed on every check, so a non-numeric value throws
        // NumberFormatException here.
        if (Integer.parseInt(Constant.product_id) == 31) {
            // For product 31, var_user_selection 0 sends the project store number and any other
            // value sends an empty store number.
            if (Variable.var_user_selection == 0) {
                storeNo = new BasicNameValuePair("StoreNo", Variable.var_project_store_no);
            } else {
                storeNo = new BasicNameValuePair("StoreNo", "");
            }
        }

        if (Integer.parseInt(Constant.product_id) == 36) {
            // For product 36, user type 1 sends an empty store number and any other type sends the
            // project store number; only user type 0 keeps params[8] as the poster, and every
            // other type sends "0".
            if (Integer.parseInt(Variable.var_usertype) == 1) {
                storeNo = new BasicNameValuePair("StoreNo", "");
            } else {
                storeNo = new BasicNameValuePair("StoreNo", Variable.var_project_store_no);
            }

            if (Integer.parseInt(Variable.var_usertype) == 0) {
                postByUser = new BasicNameValuePair("PostByUser", params[8]);
            } else {
                postByUser = new BasicNameValuePair("PostByUser", "0");
            }
        }

        // Either branch leaves postid_notify equal to id_from_notify, so a notification's post id
        // is sent as PostId and 0 is sent otherwise.
        if (Variable.id_from_notify != 0) {
            Variable.postid_notify = Variable.id_from_notify;
        } else {
            Variable.postid_notify = 0;
        }

        BasicNameValuePair postId = new BasicNameValuePair("PostId", String.valueOf(Variable.postid_notify));

        // Parameters are added in a fixed order, with StoreNo last when it is present.
        nameValuePairList = new ArrayList<NameValuePair>();
        nameValuePairList.add(customerId);
        nameValuePairList.add(sortColumn);
        nameValuePairList.add(sortStatus);
        nameValuePairList.add(pageSize);
        nameValuePairList.add(currentPage);
        nameValuePairList.add(searchText);
        nameValuePairList.add(status);
        nameValuePairList.add(postTypeId);
        nameValuePairList.add(postByUser);
        nameValuePairList.add(postId);
        // Both inner branches add the same storeNo pair, so for products 31 and 36 StoreNo is
        // always sent.
        if (Integer.parseInt(Constant.product_id) == 31 || Integer.parseInt(Constant.product_id) == 36) {
            if (Variable.var_user_selection == 0) {
                nameValuePairList.add(storeNo);
            } else {
                nameValuePairList.add(storeNo);
            }
        }

        Log.d("TEST", "HERE : " + nameValuePairList);
        ServiceHandler serviceCall = new ServiceHandler();
        // Products 31 and 36 share one endpoint, and every other product id uses the second one.
        if (Integer.parseInt(Constant.product_id) == 31 || Integer.parseInt(Constant.product_id) == 36) {
            Log.d("TEST", "http://service.example/EzeeOrder.asmx/GetPostDetailListWithPostID31_Json" + nameValuePairList);
            response = serviceCall.makeServiceCall("http://service.example/EzeeOrder.asmx/GetPostDetailListWithPostID31_Json", ServiceHandler.POST, nameValuePairList);
            Log.d("response", "response" + response);
        } else {
            Log.d("TEST", "http://service.example/EzeeOrder.asmx/GetPostDetailListWithPostID21_Json" + nameValuePairList);
            response = serviceCall.makeServiceCall("http://service.example/EzeeOrder.asmx/GetPostDetailListWithPostID21_Json", ServiceHandler.POST, nameValuePairList);
        }

        Log.d("TEST", "RESPONSE" + response);

        return null;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressBar = new ProgressDialog(mContext);
        progressBar.setCancelable(false);
        progressBar.setMessage("Please Wait...");
        progressBar.show();
    }

    @Override
    protected void onPostExecute(Void result) {
        // A null response throws inside this try, and the catch returns without showing any
        // message.
        try {
            super.onPostExecute(result);
            progressBar.dismiss();

            // An empty reply shows the no-data alert and leaves the list and adapter untouched.
            if (response.length() <= 0) {
                Utils.showAlert_itemlist(mContext, mContext.getResources().getString(R.string.str_no_data_found));
                return;
            }
        } catch (Exception e) {
            return;

        }


        try {
            JSONObject jObj = new JSONObject(response);
            JSONObject jData = jObj.getJSONObject("GetPostDetailList");
            // The total count is stored before the items are read, so it is set even if a later
            // item fails to parse.
            forumFragment.totalRecord = jData.getInt("TotalNoofRecord");
            JSONArray jArray = jData.getJSONArray("InnerModule");


            // A missing key in any item throws and jumps to the outer catch, while items added
            // before it stay in Variable.arr_forum.
            for (int i = 0; i < jArray.length(); i++) {
                JSONObject jObj_vlaue = jArray.getJSONObject(i);

                String PostId = jObj_vlaue.getString("PostId");
                String CommentCount = jObj_vlaue.getString("CommentCount");
                String Description = jObj_vlaue.getString("Description");
                String EndDate = jObj_vlaue.getString("EndDate");
                String EndTime = jObj_vlaue.getString("EndTime");
                String FileName = jObj_vlaue.getString("FileName");
                String FileURL = jObj_vlaue.getString("FileURL");
                String IsLike = jObj_vlaue.getString("IsLike");
                String LikeCount = jObj_vlaue.getString("LikeCount");
                String PictureURL = jObj_vlaue.getString("PictureURL");
                String PostByUser = jObj_vlaue.getString("ClientName");
                String outletno = jObj_vlaue.getString("PostTypeId");
                String PostDate = jObj_vlaue.getString("PostDate");

                String Title = jObj_vlaue.getString("Title");

                String startDate = jObj_vlaue.getString("StartDate");
                String startTime = jObj_vlaue.getString("StartTime");

                String ImageUrl = jObj_vlaue.getString("UserImage");
                String postuserid = jObj_vlaue.getString("PostByUser");


                // The model's setters are reused for forum data: Title goes to DeptDesc,
                // ClientName to ItemDesc, PostDate to ItemType, PostTypeId to outletNo and the
                // poster id to SeqNo, so the adapter must read them back under those names.
                itemlistmodel model = new itemlistmodel();

                model.setDeptID(PostId);
                model.setDeptDesc(Title);
                model.setDetailedDesc(Description);
                model.setImageURL(PictureURL);
                model.setPromoEnd(EndDate);
                model.setPromoStart(startDate);
                model.setSOStart(startTime);
                model.setSOEnd(EndTime);
                model.setCommentStatus(CommentCount);
                model.setItemDesc(PostByUser);
                model.setItemType(PostDate);
                model.setoutletNo(outletno);
                model.setSeqNo(postuserid);
                model.setLikeCount(LikeCount);
                model.setLikeStatus(IsLike);
                model.setlogo_url(ImageUrl);


                // posts of type 7 are skipped when about_type is 0
                if (Variable.about_type == 0 && outletno.equalsIgnoreCase("7")) {

                } else {
                    Variable.arr_forum.add(model);
                }
            }

            // The size of the whole shared list is checked, not this page alone, so a load-more
            // page with no items still continues while earlier posts remain.
            if (Variable.arr_forum.size() <= 0) {
                forumFragment.lst_view.setVisibility(View.GONE);
                Utils.showAlert(mContext, mContext.getResources().getString(R.string.str_no_data_found));
                return;
            }
            forumFragment.lst_view.setVisibility(View.VISIBLE);

            // For a load-more the existing adapter is refreshed and the list scrolls to the first
            // new row; with currentPage 3 the row is (3-1)*20 = 40, which matches the page size of
            // 20 that fetchforumtypeListTask requests.
            if (Variable.flag_loadmore == 1) {
                forumFragment.adapter.notifyDataSetChanged();
                forumFragment.lst_view.setSelection((forumFragment.currentPage -1)*20);
                return;
            }
            // Product 31 installs the adapter here and skips the login bubble step below.
            if (Integer.parseInt(Constant.product_id) == 31) {
                forumFragment.adapter = new forumAdapter(mContext, Variable.arr_forum);
                forumFragment.lst_view.setAdapter(forumFragment.adapter);
                return;
            }

            try {
                // The Handler is created in onPostExecute on the UI thread, so
                // forumFragment.alertDialog1 is dismissed on that thread 5000 ms later; the
                // handler and runnable are also passed to forumFragment.bubble.
                if (Variable.isFromLoginbubble) {
                    final Handler handler = new Handler();
                    final Runnable r = new Runnable() {
                        public void run() {
                            try {
                                forumFragment.alertDialog1.dismiss();
                            } catch (Exception w) {
                            }
                        }
                    };

                    handler.postDelayed(r, 5000);
                    if (Variable.isFromLoginbubble) {
                        forumFragment.bubble(mContext,handler,r);
                    }
                }
            } catch (Exception w) {
            }

            // A first page installs a new adapter over the shared list rather than refreshing the
            // old one.
            forumFragment.adapter = new forumAdapter(mContext, Variable.arr_forum);
            forumFragment.lst_view.setAdapter(forumFragment.adapter);
        }catch (Exception e) {
            // On a parse failure the reply is handed to Utils.ConnectionTimeout and the list is
            // hidden, and any exceptions from either step are swallowed.
            try {
                try {
                    JSONObject jObj = new JSONObject(response);
                    Utils.ConnectionTimeout(jObj, mContext);
                } catch (Exception e1) {

                }
                forumFragment.lst_view.setVisibility(View.GONE);
            } catch (Exception e2) {
            }
        }
    }
}
