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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_maps, container, false);
        getActivity().setTitle("Maps");
        view.findViewById(R.id.map1).setOnClickListener(this);
        view.findViewById(R.id.map2).setOnClickListener(this);
        view.findViewById(R.id.map3).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View clickedView) {
        int map = clickedView.getId() == R.id.map1 ? 1 : clickedView.getId() == R.id.map2 ? 2 : 3;
        ((MainActivity) getActivity()).goToPage(MapsDetailFragment.getInstance(map));
    }
}
