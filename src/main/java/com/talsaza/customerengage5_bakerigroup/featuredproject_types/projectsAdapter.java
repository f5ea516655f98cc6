/*
 * Binds a list of projectdashboardItem entries to rows that show a title, a remotely loaded image
 * and, for brand "2", an info icon. Tapping a row copies the item's id, title and heading into the
 * shared Variable fields, resets the static page counter to 1 and starts projectfeatureListTask
 * with arguments chosen by Constant.product_id. Tapping the info icon opens a borderless dialog
 * with the item's project information in a WebView, or a plain alert when that information is null
 * or empty. The constructor stores the given list without copying it, so changes to that list show
 * up on the next getCount and getView calls.
 */
package com.talsaza.customerengage5_bakerigroup.featuredproject_types;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talsaza.customerengage5_bakerigroup.Constant;
import com.talsaza.customerengage5_bakerigroup.ItemListProjects.projectfeatureListTask;
import com.talsaza.customerengage5_bakerigroup.R;
import com.talsaza.customerengage5_bakerigroup.Utils;
import com.talsaza.customerengage5_bakerigroup.Variable;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;

public class projectsAdapter extends BaseAdapter {
    private Context context;
    /**
     * Backing list held by reference. Positions passed to getItem and getView index straight into
     * it, so they must lie within 0..size()-1.
     */
    private ArrayList<projectdashboardItem> navDrawerItems;
    /**
     * Page number shared by every instance of this adapter. Each row click sets it back to 1 and
     * sends it as the third task argument.
     */
    public static int current=1;
    DisplayImageOptions options2;
    ImageLoaderConfiguration config;
    ImageLoader imageLoader;

    public projectsAdapter(Context context, ArrayList<projectdashboardItem> navDrawerItems){
        this.context = context;
        this.navDrawerItems = navDrawerItems;
    }

    @Override
    public int getCount() {
        return navDrawerItems.size();
    }

    @Override
    public Object getItem(int position) {
        return navDrawerItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so an item's id changes if the list is reordered.
        return position;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;

        // A row is built only when there is no recycled view to reuse. The holder stored in its
        // tag saves repeated findViewById calls when the row is reused.
        if (convertView == null) {
            LayoutInflater mInflater = LayoutInflater.from(context);
            convertView = mInflater.inflate(R.layout.dashboard_list_item, parent, false);
            holder = new ViewHolder();
            LayoutInflater input = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The view kept as the row is this parentless project_list_item inflation, which
            // replaces the dashboard_list_item view inflated above. All lookups below run against
            // it.
            convertView = input.inflate(R.layout.project_list_item, null);
            holder.imgIcon = (ImageView) convertView.findViewById(R.id.image);
            holder.txt_heading = (TextView) convertView.findViewById(R.id.txt_heading);
            holder.projectinfo=(ImageView)convertView.findViewById(R.id.projectinfo);

            // Visibility is set only when the row is created. Recycled rows keep whatever was set
            // at that time.
            if(Constant.brand_id.equals("2")){
                holder.projectinfo.setVisibility(View.VISIBLE);
            }
            else {
                holder.projectinfo.setVisibility(View.GONE);
            }

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The title is rebound on every call, since a recycled row may still show another item's
        // text.
        holder.txt_heading.setText(Utils.formateString(navDrawerItems.get(position).getTitle()));

        String img_URL = navDrawerItems.get(position).getUrl();
        Log.d("imgurl", "imageurl++++++" + img_URL);
        // The library's singleton loader is fetched and initialised with default settings on each
        // bind. Display then uses options2, which shows loadimg while loading, for an empty URI
        // and on failure, and caches the image in memory and on disk.
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        options2 = new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .showStubImage(R.drawable.loadimg)
                .showImageForEmptyUri(R.drawable.loadimg)
                .showImageOnFail(R.drawable.loadimg)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .cacheOnDisk(true)
                .build();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .defaultDisplayImageOptions(options2)
                .build();
        // The URL goes through Utils.formateString before loading, the same way the title does.
        imageLoader.displayImage(Utils.formateString(img_URL), holder.imgIcon, options2);

        // Listeners are set again on each bind, so the captured position and holder match the item
        // currently shown.
        convertView.setOnClickListener(new View.OnClickListener() {
                                           @Override
                                           public void onClick(View arg0) {
                                               Variable.arr_projectList = new ArrayList<>();
                                               // getId must hold a decimal integer. Otherwise
                                               // parseInt throws NumberFormatException before any
                                               // task starts.
                                               Variable.str_propertyid = Integer.parseInt(navDrawerItems.get(position).getId());
                                               Variable.style_name = navDrawerItems.get(position).getTitle();
                                               // org_name is taken from the displayed, formatted
                                               // heading, while style_name above keeps the raw
                                               // title.
                                               Variable.org_name = holder.txt_heading.getText().toString();

                                               // Only products 31 and 36 take org_id from the
                                               // item's store number. For every other product,
                                               // org_id keeps whatever value it already had and is
                                               // still sent as the first argument below.
                                               if((Integer.parseInt(Constant.product_id)==31)||(Integer.parseInt(Constant.product_id)==36)){
                                                   Variable.org_id = Integer.parseInt(navDrawerItems.get(position).getStoreno());
                                               }
                                               Variable.flag_loadmore = 0;
                                               current = 1;

                                               projectfeatureListTask task = new projectfeatureListTask(
                                                       context);
                                               // Product 4 sends an empty first argument and the
                                               // main property id as the eleventh. Every other
                                               // product sends org_id first and "0" eleventh. The
                                               // remaining values are the same in both cases; for
                                               // example, the third is "1" because current was just
                                               // reset.
                                               if (Integer.parseInt(Constant.product_id) == 4) {
                                                   task.execute(String.valueOf(""), "20", String.valueOf(current), "", "item_mst_id", "asc", "false", "0", "0", String.valueOf(Variable.str_propertyid), String.valueOf(Variable.str_mainpropertyid), String.valueOf(Variable.propertysection));
                                               } else {
                                                   task.execute(String.valueOf(Variable.org_id), "20", String.valueOf(current), "", "item_mst_id", "asc", "false", "0", "0", String.valueOf(Variable.str_propertyid), "0", String.valueOf(Variable.propertysection));
                                               }
                                           }
                                       }
        );
        holder.projectinfo.setOnClickListener(new View.OnClickListener() {
                                                  @Override
                                                  public void onClick(View v) {
                                                      // The dialog opens only when the project info is
                                                      // non-null and non-empty. An empty string falls
                                                      // through to the alert.
                                                      if(navDrawerItems.get(position).getProjectinfo()!=null&&!navDrawerItems.get(position).getProjectinfo().equalsIgnoreCase("")){
                                                      final Dialog dialoglayout = new Dialog(context);
                                              dialoglayout.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                              dialoglayout.setContentView(R.layout.popup_global_webview);
                                              dialoglayout.setCancelable(true);
                                              dialoglayout.setCanceledOnTouchOutside(true);
                                              dialoglayout.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

                                              WebView wv_msg = (WebView) dialoglayout.findViewById(R.id.wv_msg);
                                              // Html.fromHtml parses the stored markup into a
                                              // Spanned, and string concatenation keeps only its
                                              // text. The WebView therefore receives that text
                                              // wrapped in a fresh html body.
                                              String html = "<html><body>"
                                               + Html.fromHtml(navDrawerItems.get(position).getProjectinfo())
                                               + "</body></html>";
                                              // With a null base URL and UTF-8 encoding, the
                                              // string is rendered as an in-memory page.
                                              wv_msg.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
                                              Log.d("projectinfo","projectinfo"+navDrawerItems.get(position).getProjectinfo());
                                              ImageView imageviewcross=(ImageView)dialoglayout.findViewById(R.id.imageviewcross);

                                              TextView txt_my = (TextView) dialoglayout.findViewById(R.id.txt_my);
                                              // INVISIBLE hides the layout's text label but still
                                              // keeps its space in the layout.
                                              txt_my.setVisibility(View.INVISIBLE);
                                              // The cross image closes the dialog. Back presses
                                              // and outside taps also close it because the dialog
                                              // is cancelable.
                                              imageviewcross.setOnClickListener(new View.OnClickListener() {
                                                  @Override
                                                  public void onClick(View v) {
                                                      dialoglayout.dismiss();
                                                  }
                                              });

                                              dialoglayout.show();
                                          }
                                          else{
                                                          // The fallback alert has a single OK button that
                                                          // only dismisses it.
                                                          AlertDialog alertDialog = new AlertDialog.Builder(context).create();
                                                          alertDialog.setMessage("Project information is not avilable");
                                                          alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                                                              public void onClick(DialogInterface dialog, int which) {
                                                                  alertDialog.dismiss();
                                                              }
                                                          });
                                                          alertDialog.show();

                                                      }
                                            }
                                          }
    );

        return convertView;
    }

    /**
     * Holds the cached child views, stored in each row's tag.
     */
    public static class ViewHolder {
        int ref;
        ImageView imgIcon;
        TextView txt_heading;
        ImageView projectinfo;
    }
}
