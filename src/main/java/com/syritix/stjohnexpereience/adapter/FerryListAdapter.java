/*
 * Lists Ferry entries, one row each, showing a time, a title and a contact. Rows are inflated once
 * and reused through a FerryHolder tag holding the three TextViews, and getView rebinds them from
 * the list given to the constructor.
 */
package com.syritix.stjohnexpereience.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syritix.stjohnexpereience.R;
import com.syritix.stjohnexpereience.holder.FerryHolder;
import com.syritix.stjohnexpereience.pojo.Ferry;

import java.util.List;

public class FerryListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<Ferry> list;

    public FerryListAdapter(Context c, List<Ferry> list) {
        inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int pos, View view, ViewGroup viewGroup) {
        FerryHolder holder;
        // Only a missing row is inflated and its TextViews looked up; a recycled row hands back
        // its holder through getTag.
        if (view == null) {
            view = inflater.inflate(R.layout.layout_list_ferry_item, viewGroup, false);
            holder = new FerryHolder();
            holder.time = (TextView) view.findViewById(R.id.text_minute);
            holder.name = (TextView) view.findViewById(R.id.text_title);
            holder.phone = (TextView) view.findViewById(R.id.text_phone);
            view.setTag(holder);

        } else {
            holder = (FerryHolder) view.getTag();
        }

        Ferry ferry = list.get(pos);

        // Only the text before the first space is shown, so "45 min" gives "45"; a value without a
        // space is shown whole, and a null value throws.
        holder.time.setText(ferry.getTotalTime().split(" ")[0]);
        holder.name.setText(ferry.getTitle());
        holder.phone.setText(ferry.getContact());

        return view;
    }
}
