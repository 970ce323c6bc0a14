/*
 * Supplies the drawer's rows from a fixed array of names. Each row's id is its position, so a
 * click position is the index into the array.
 */
package com.syritix.stjohnexpereience.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syritix.stjohnexpereience.R;

/**
 * Rows of the navigation drawer, one per item name, at the item's index.
 */
public class NavigationAdapter extends BaseAdapter {

    private String[] items;
    private LayoutInflater inflater;

    public NavigationAdapter(Context context, String[] items) {
        this.items = items;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int pos, View view, ViewGroup parent) {
        // Inflates a row only when the list has none to recycle. The title is set again on every
        // call because a recycled row still holds an older name.
        if (view == null) {
            view = inflater.inflate(R.layout.layout_nav_item, parent, false);
        }
        ((TextView) view.findViewById(R.id.title)).setText(items[pos]);
        return view;
    }
}
