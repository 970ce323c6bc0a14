/*
 * Feeds a list view from a list of Webcam entries. Each row is inflated once, then reused and
 * refilled with the camera's stored cover image and its link text for the row's position.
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
import com.syritix.stjohnexpereience.pojo.Webcam;
import com.syritix.stjohnexpereience.utils.Utils;

import java.util.List;

/**
 * Rows of webcams: the stored image and the camera's link, at the list's index.
 */
public class WebcamListAdapter extends BaseAdapter {

    private List<Webcam> list;
    private LayoutInflater inflater;

    public WebcamListAdapter(Context context, List<Webcam> list) {
        this.list = list;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int pos, View view, ViewGroup parent) {
        if (view == null) {
            // Only a missing row is inflated; recycled rows are refilled with the current webcam
            // below.
            view = inflater.inflate(R.layout.layout_list_webcam_item, parent, false);
        }
        Webcam webcam = list.get(pos);
        ((ImageView) view.findViewById(R.id.image_webcam)).setImageBitmap(Utils.getImage(webcam.getCoverImageDb()));
        ((TextView) view.findViewById(R.id.text_webcam)).setText(webcam.getWeblink());
        return view;
    }
}
