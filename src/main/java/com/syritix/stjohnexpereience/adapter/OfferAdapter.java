/*
 * Feeds a list view from any list of ISubModel items, deals and happy hours alike. It inflates one
 * row layout and fills its title, subtitle and image from the item at the row's position.
 */
package com.syritix.stjohnexpereience.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syritix.stjohnexpereience.R;
import com.syritix.stjohnexpereience.interfaces.ISubModel;
import com.syritix.stjohnexpereience.utils.Utils;

import java.util.List;

/**
 * Rows of offers (deals and happy hours): title, subtitle and the stored image, at the list's index.
 */
public class OfferAdapter extends BaseAdapter {

    /**
     * The wildcard lets a list of any ISubModel subtype be passed as it is; the adapter only reads
     * from it.
     */
    private List<? extends ISubModel> listItems;
    private LayoutInflater inflater;

    public OfferAdapter(Context context, List<? extends ISubModel> listItems) {
        this.listItems = listItems;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return listItems.size();
    }

    @Override
    public Object getItem(int position) {
        return listItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int pos, View view, ViewGroup parent) {
        // Only the first use of a row inflates it; recycled rows are refilled below.
        if (view == null) {
            view = inflater.inflate(R.layout.layout_happy_hour_item, parent, false);
        }
        ISubModel item = listItems.get(pos);
        ((TextView) view.findViewById(R.id.text_title)).setText(item.getTitle());
        ((TextView) view.findViewById(R.id.text_sub_title)).setText(item.getSubTitle());
        ((ImageView) view.findViewById(R.id.image)).setImageBitmap(Utils.getImage(item.getCoverImageDb()));
        return view;
    }
}
