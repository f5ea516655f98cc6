/*
 * Binds projectdashboardItem entries to dashboard_list_item rows with a title and an image, and
 * starts projectListTask for the tapped item. The constructor configures and initialises the
 * shared image loader once, so getView only has to call displayImage with the prepared options. A
 * row tap stores the item's id as the main property id and its title in the Variable fields,
 * clears the load-more flag and runs the task.
 */
package com.talsaza.customerengage5_bakerigroup.featuredproject_types;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talsaza.customerengage5_bakerigroup.Constant;
import com.talsaza.customerengage5_bakerigroup.R;
import com.talsaza.customerengage5_bakerigroup.Utils;
import com.talsaza.customerengage5_bakerigroup.Variable;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.process.BitmapProcessor;

import java.util.ArrayList;

public class projectsAdapter_types extends BaseAdapter {
    private Context context;
    private ArrayList<projectdashboardItem> navDrawerItems;
    public static int current=1;
    ImageLoader imageLoader;
    DisplayImageOptions options2;

    public projectsAdapter_types(Context context, ArrayList<projectdashboardItem> navDrawerItems){
        // These decoding options are handed to the loader and request sub-sampling by 3 along with
        // density scaling.
        BitmapFactory.Options resizeOptions = new BitmapFactory.Options();
        resizeOptions.inSampleSize = 3;
        resizeOptions.inScaled = true;

        imageLoader = ImageLoader.getInstance();
        options2 = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.loadimg)
                .showImageForEmptyUri(R.drawable.loadimg)
                .showImageOnFail(R.drawable.loadimg)
                .cacheInMemory(true)
                .imageScaleType(ImageScaleType.EXACTLY)

                .decodingOptions(resizeOptions)

                .postProcessor(new BitmapProcessor() {
                    // Every loaded bitmap is then resized to exactly 700x700 without filtering,
                    // whatever its aspect ratio. A 1400x700 image, for example, is squashed into a
                    // square.
                    @Override
                    public Bitmap process(Bitmap bmp) {
                        return Bitmap.createScaledBitmap(bmp, 700, 700, false);
                    }
                })
                .cacheOnDisc(true)
                .cacheOnDisk(true)

                .build();

        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .defaultDisplayImageOptions(options2)
                .build();
        // The loader is the library's process-wide singleton, shared with every other caller of
        // ImageLoader.getInstance().
        imageLoader.init(config);
        // Slow-network handling is switched on for that shared loader.
        imageLoader.handleSlowNetwork(true);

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
        return position;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;

        // A row is inflated only when nothing is recycled. Reused rows get their holder back from
        // the tag.
        if (convertView == null) {
            LayoutInflater mInflater = LayoutInflater.from(context);
            convertView = mInflater.inflate(R.layout.dashboard_list_item, parent, false);
            holder = new ViewHolder();
            // In this layout the image sits in img_lazy_img.
            holder.imgIcon = (ImageView) convertView.findViewById(R.id.img_lazy_img);
            holder.txt_heading = (TextView) convertView.findViewById(R.id.txt_heading);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String img_URL = navDrawerItems.get(position).getUrl();

        // Image and title are rebound on every call because a recycled row may hold another item's
        // content. options2 shows loadimg while loading, on failure and for an empty URI.
        imageLoader.displayImage(Utils.formateString(img_URL), holder.imgIcon, options2);

        holder.txt_heading.setText(Utils.formateString(navDrawerItems.get(position).getTitle()));

        convertView.setOnClickListener(new View.OnClickListener() {
                                           @Override
                                           public void onClick(View arg0) {
                                               // parseInt needs the id to be a decimal integer. A
                                               // non-numeric id throws before the task is created.
                                               Variable.str_mainpropertyid=Integer.parseInt(navDrawerItems.get(position).getId());
                                               Variable.style_name=navDrawerItems.get(position).getTitle();
                                               Variable.flag_loadmore=0;
                                               // The task receives, in order: an empty string, the
                                               // main property id, Variable.status and "False".
                                               projectListTask task = new projectListTask(
                                                       context);
                                               if(Integer.parseInt(Constant.product_id)==31){
                                                   task.execute("", String.valueOf(Variable.str_mainpropertyid),String.valueOf(Variable.status), "False");
                                               }else{
                                                   task.execute("", String.valueOf(Variable.str_mainpropertyid),String.valueOf(Variable.status), "False");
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
        ImageView imgIcon;
        TextView txt_heading;
    }
}
