/*
 * Feeds a grid with one cell per IModel item, showing its title and a cover image decoded by
 * Utils.getImage. Cells are inflated once and then reused through a ListHolder kept as the view
 * tag, so each getView call only rebinds text and bitmap.
 */
package com.syritix.stjohnexpereience.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syritix.stjohnexpereience.R;
import com.syritix.stjohnexpereience.holder.ListHolder;
import com.syritix.stjohnexpereience.interfaces.IModel;
import com.syritix.stjohnexpereience.utils.Utils;

import java.util.List;

public class CategoryGridAdapter<T extends IModel> extends BaseAdapter {

    private List<T> listItems;
    private LayoutInflater inflater;
    /**
     * Built once and passed to every decode: ARGB_8888 keeps full colour, and inSampleSize 2
     * halves each dimension, so a 1200x800 cover decodes at 600x400.
     */
    private BitmapFactory.Options opts;
    public CategoryGridAdapter(Context context, List<T> listItems) {
        this.listItems = listItems;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        opts = new BitmapFactory.Options();
        opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
        opts.inSampleSize = 2;
    }

    @Override
    public int getCount() {
        return listItems.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int pos, View view, ViewGroup parent) {
        ListHolder holder;

        // A null view means no recycled cell, so the layout is inflated and its views cached in a
        // new holder; otherwise the holder saved by setTag is reused without lookups.
        if (view == null) {
            view = inflater.inflate(R.layout.layout_category_grid_item, parent, false);
            holder = new ListHolder();

            holder.textView = (TextView) view.findViewById(R.id.text_title);
            holder.imageView = (ImageView) view.findViewById(R.id.image_category);
            view.setTag(holder);
        } else {
            holder = (ListHolder) view.getTag();
        }

        // A title equal to "Map" in any letter case is shown as "Deals"; every other title is
        // shown as stored.
        if (listItems.get(pos).getTitle().equalsIgnoreCase("Map")) {
            holder.textView.setText("Deals");
        } else {
            holder.textView.setText(listItems.get(pos).getTitle());
        }

        holder.imageView.setImageBitmap(Utils.getImage(listItems.get(pos).getCoverImageDb(), opts));

        return view;
    }
}
