package com.syritix.stjohnexpereience.fragments.parent;

import androidx.fragment.app.Fragment;

import com.syritix.stjohnexpereience.MainActivity;

/**
 * A page opened from the navigation drawer: the toolbar shows the drawer indicator.
 */
public class FragmentMenu extends Fragment {

    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) getActivity()).setToggleEnabled(true);
    }
}
