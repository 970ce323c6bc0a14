/*
 * Binds each IModel item to a cell built from the category grid-item layout, showing its title
 * unchanged and its cover image decoded by Utils.getImage. Cells are reused through a ListHolder
 * kept in the view tag, so rebinding only sets text and bitmap.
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

public class CategoryListAdapter<T extends IModel> extends BaseAdapter {

    private List<T> listItems;
    private LayoutInflater inflater;
    /**
     * Shared decode options: ARGB_8888 colour, with inSampleSize 2 halving each dimension, so an
     * 800x600 image decodes at 400x300.
     */
    private BitmapFactory.Options opts;

    public CategoryListAdapter(Context context, List<T> listItems) {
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
        // getItem returns null and getItemId 0 for every position, so item lookups have to go
        // through the list given to the constructor.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int pos, View view, ViewGroup parent) {
        ListHolder holder;

        if (view == null) {
            view = inflater.inflate(R.layout.layout_category_grid_item, parent, false);
            holder = new ListHolder();

            holder.textView = (TextView) view.findViewById(R.id.text_title);
            holder.imageView = (ImageView) view.findViewById(R.id.image_category);
            view.setTag(holder);
        } else {
            holder = (ListHolder) view.getTag();
        }

        // The item is read once and used for both title and image; unlike CategoryGridAdapter, no
        // title is replaced.
        T t = listItems.get(pos);

        holder.textView.setText(t.getTitle());
        holder.imageView.setImageBitmap(Utils.getImage(t.getCoverImageDb(), opts));

        return view;
    }
}
