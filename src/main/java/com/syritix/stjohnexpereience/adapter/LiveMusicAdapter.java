/*
 * Lists LiveMusic entries with hotel name, musician, time and a cover image decoded by
 * Utils.getImage, plus an optional link icon. Recycled rows are reused, but with no holder the
 * views are looked up again with findViewById on every call.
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
import com.syritix.stjohnexpereience.pojo.LiveMusic;
import com.syritix.stjohnexpereience.utils.Utils;

import java.util.List;

public class LiveMusicAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    private List<LiveMusic> items;
    /**
     * Kept because the click handler needs a Context to start the web intent after getView has
     * returned.
     */
    private Context c;

    public LiveMusicAdapter(Context c, List<LiveMusic> items) {
        this.c = c;
        inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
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
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Only a missing view is inflated; a recycled row keeps its earlier content until every
        // field below overwrites it, including the link icon's visibility.
        if (view == null) {
            view = inflater.inflate(R.layout.layout_live_music_item, viewGroup, false);
        }

        LiveMusic music = items.get(i);

        ((TextView) view.findViewById(R.id.text_title)).setText(music.getHotelName());
        ((TextView) view.findViewById(R.id.text_musician_name)).setText(music.getMusicianName());
        ((TextView) view.findViewById(R.id.text_clock)).setText(music.getTime());

        ((ImageView) view.findViewById(R.id.image)).setImageBitmap(Utils.getImage(music.getCoverImageDb()));

        // Final so the anonymous listener can capture this row's link; each bind sets a new
        // listener, replacing the one left from the row's previous item.
        final String url = music.getWeblink();

        // The link icon is made visible and clickable only for a non-null, non-empty weblink; a
        // recycled row without one has it hidden. A tap opens it through Utils.startWebIntent.
        if (url != null && url.length() > 0) {
            ImageView link = (ImageView) view.findViewById(R.id.image_link);
            link.setVisibility(View.VISIBLE);
            link.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utils.startWebIntent(c, url);
                }
            });
        } else {
            view.findViewById(R.id.image_link).setVisibility(View.GONE);
        }

        return view;
    }
}
