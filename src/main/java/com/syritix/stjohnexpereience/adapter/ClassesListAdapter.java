/*
 * Shows ClassObj entries in which an entry with a null class ID is drawn as a section header
 * holding only its description, and any other entry as a row with time and description. Declaring
 * two view types lets the list keep headers and rows apart.
 */
package com.syritix.stjohnexpereience.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syritix.stjohnexpereience.R;
import com.syritix.stjohnexpereience.pojo.ClassObj;

import java.util.ArrayList;

public class ClassesListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<ClassObj> list;

    public ClassesListAdapter(Context c, ArrayList<ClassObj> list) {
        this.list = list;
        inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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

    /**
     * Type 0 is a header and type 1 a timed row; getItemViewType has to stay within 0..1 to match
     * this count.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (list.get(position).getClassID() == null)
            return 0;
        else
            return 1;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A fresh view is inflated on every call and the recycled view argument is not used, so no
        // holder is kept.
        View v = null;
        if (getItemViewType(i) == 0) {
            v = inflater.inflate(R.layout.layout_list_item_header, viewGroup, false);
            ((TextView) v.findViewById(R.id.text_item)).setText(list.get(i).getDescription());
        } else {
            v = inflater.inflate(R.layout.layout_list_item, viewGroup, false);
            ((TextView) v.findViewById(R.id.text_time)).setText(list.get(i).getTime());
            ((TextView) v.findViewById(R.id.text_desc)).setText(list.get(i).getDescription());
        }
        return v;
    }
}
