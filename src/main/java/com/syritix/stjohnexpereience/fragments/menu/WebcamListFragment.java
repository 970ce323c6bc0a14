/*
 * Lists every Webcam record with WebcamListAdapter and opens the tapped entry's weblink through
 * Utils.startWebIntent. Everything runs in onActivityCreated once the host activity exists, and
 * any exception is printed instead of thrown.
 */
package com.syritix.stjohnexpereience.fragments.menu;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.syritix.stjohnexpereience.ApplicationBase;
import com.syritix.stjohnexpereience.MainActivity;
import com.syritix.stjohnexpereience.adapter.WebcamListAdapter;
import com.syritix.stjohnexpereience.db.DatabaseHelper;
import com.syritix.stjohnexpereience.fragments.parent.FragmentListMenu;
import com.syritix.stjohnexpereience.pojo.Webcam;
import com.syritix.stjohnexpereience.utils.Utils;

import java.util.List;

public class WebcamListFragment extends FragmentListMenu {
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            MainActivity activity = (MainActivity) getActivity();
            activity.setTitle("Webcam Links");
            final List<Webcam> list = DatabaseHelper.getInstance(getActivity()).getDao(Webcam.class).queryForAll();

            // With an empty table, no adapter or click listener is set and the list stays empty,
            // but the analytics event below is still logged.
            if (list.size() > 0) {
                setListAdapter(new WebcamListAdapter(getActivity(), list));
                getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The list is final so the listener can read it; position indexes the same
                        // list that was handed to the adapter.
                        Utils.startWebIntent(getActivity(), list.get(position).getWeblink());
                    }
                });
            }

            //Setting analytics for this screen
            Bundle bundle = new Bundle();
            bundle.putString("screen_name", "Webcam Links");
            ApplicationBase.analytics.logEvent("screen_view", bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
