package com.syritix.stjohnexpereience.fragments.parent;

import androidx.fragment.app.ListFragment;

import com.syritix.stjohnexpereience.MainActivity;

/**
 * A list page opened from the navigation drawer: the toolbar shows the drawer indicator.
 */
public class FragmentListMenu extends ListFragment {

    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) getActivity()).setToggleEnabled(true);
    }
}
