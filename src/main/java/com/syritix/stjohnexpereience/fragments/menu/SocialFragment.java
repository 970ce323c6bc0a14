/*
 * Shows a social media screen whose three rows each open a stored link through
 * Utils.startWebIntent. onCreate caches the hosting MainActivity. onCreateView loads the first
 * Social record and registers the fragment as click listener for the three rows. onClick then
 * picks the link by the clicked row's id, so clicks depend on onCreateView having loaded the
 * record.
 */
package com.syritix.stjohnexpereience.fragments.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.syritix.stjohnexpereience.MainActivity;
import com.syritix.stjohnexpereience.R;
import com.syritix.stjohnexpereience.db.DatabaseHelper;
import com.syritix.stjohnexpereience.fragments.parent.FragmentMenu;
import com.syritix.stjohnexpereience.pojo.Social;
import com.syritix.stjohnexpereience.utils.Utils;

/**
 * Fragment showing social links, each opened through a web intent.
 */
public class SocialFragment extends FragmentMenu implements View.OnClickListener {

    /**
     * Set in onCreate; the cast throws ClassCastException if the host is not a MainActivity.
     */
    private MainActivity activity;
    /**
     * Filled once in onCreateView from the first row of the Social table and read on every click.
     */
    private Social item;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (MainActivity) getActivity();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_social, container, false);
        // Any exception, including get(0) on an empty table, is printed and the inflated layout is
        // still returned.
        try {
            activity.setTitle("Social Media");

            LinearLayout layout_fb = (LinearLayout) view.findViewById(R.id.layout_fb);
            LinearLayout layout_tw = (LinearLayout) view.findViewById(R.id.layout_tw);
            LinearLayout layout_you = (LinearLayout) view.findViewById(R.id.layout_you);

            // only the first record is used
            item = DatabaseHelper.getInstance(activity).getDao(Social.class).queryForAll().get(0);

            // Listeners are registered only after the query succeeds, so a failed or empty query
            // leaves all three rows unclickable rather than clicking into a null item.
            layout_fb.setOnClickListener(this);
            layout_tw.setOnClickListener(this);
            layout_you.setOnClickListener(this);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    @Override
    public void onClick(View clickedView) {
        try {
            // Ids other than the three rows fall through and do nothing.
            if (clickedView.getId() == R.id.layout_fb) {
                Utils.startWebIntent(activity, item.getFacebookLink());

            } else if (clickedView.getId() == R.id.layout_tw) {
                Utils.startWebIntent(activity, item.getTwitterLink());
            } else if (clickedView.getId() == R.id.layout_you) {
                Utils.startWebIntent(getActivity(), item.getYoutubeLink());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
