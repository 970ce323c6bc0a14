/*
 * Shows a page of three map tiles and opens the detail page of the tapped one. The activity is
 * cached in onCreate, then used in onCreateView for the title and in onClick to open
 * MapsDetailFragment with the tile's number, 1, 2 or 3.
 */
package com.syritix.stjohnexpereience.fragments.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syritix.stjohnexpereience.MainActivity;
import com.syritix.stjohnexpereience.R;
import com.syritix.stjohnexpereience.fragments.detail.MapsDetailFragment;
import com.syritix.stjohnexpereience.fragments.parent.FragmentMenu;

/**
 * The index of the maps: each tile opens its map.
 */
public class MapsFragment extends FragmentMenu implements View.OnClickListener {

    private MainActivity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached once the fragment is attached; the cast requires MainActivity as the host.
        activity = (MainActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_maps, container, false);
        try {
            activity.setTitle("Maps");
            view.findViewById(R.id.map1).setOnClickListener(this);
            view.findViewById(R.id.map2).setOnClickListener(this);
            view.findViewById(R.id.map3).setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void onClick(View clickedView) {
        try {
            if (clickedView.getId() == R.id.map1) {
                // The number passed selects which map the detail page shows; clicks on views with
                // other ids are ignored.
                activity.goToPage(MapsDetailFragment.getInstance(1));
            } else if (clickedView.getId() == R.id.map2) {
                activity.goToPage(MapsDetailFragment.getInstance(2));
            } else if (clickedView.getId() == R.id.map3) {
                activity.goToPage(MapsDetailFragment.getInstance(3));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
