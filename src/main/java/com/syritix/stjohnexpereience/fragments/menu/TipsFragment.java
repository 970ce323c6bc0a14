/*
 * Lists the description of every Tips record in a ListView. onCreate caches the MainActivity.
 * onActivityCreated sets the title, caches the inflater, loads all records into list, styles the
 * dividers and attaches the inner adapter. The adapter reuses the taxi row layout with its name
 * text and action icon hidden. It reads the fragment's list and inflater fields, so it only works
 * after onActivityCreated has filled them.
 */
package com.syritix.stjohnexpereience.fragments.menu;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syritix.stjohnexpereience.ApplicationBase;
import com.syritix.stjohnexpereience.MainActivity;
import com.syritix.stjohnexpereience.R;
import com.syritix.stjohnexpereience.db.DatabaseHelper;
import com.syritix.stjohnexpereience.fragments.parent.FragmentListMenu;
import com.syritix.stjohnexpereience.pojo.Tips;

import java.sql.SQLException;
import java.util.List;

public class TipsFragment extends FragmentListMenu {

    private MainActivity activity;
    private LayoutInflater inflater;
    private List<Tips> list;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (MainActivity) getActivity();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            activity.setTitle("Tips");
            this.inflater = activity.getLayoutInflater();
            // Loaded once; if the query throws SQLException, nothing after it runs, so there is no
            // adapter and no analytics event.
            this.list = DatabaseHelper.getInstance(activity).getDao(Tips.class).queryForAll();
            getListView().setDivider(new ColorDrawable(getResources().getColor(R.color.gray_light))); // set color
            getListView().setDividerHeight(2);

            setListAdapter(new TaxiAdapter());


            //Setting analytics for this screen
            Bundle bundle = new Bundle();
            bundle.putString("screen_name", "Tips");
            ApplicationBase.analytics.logEvent("screen_view", bundle);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds no state of its own; count and rows come from the fragment's list field.
     */
    class TaxiAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {

            if (view == null) {
                view = inflater.inflate(R.layout.layout_list_taxi_item, parent, false);

            }
            try {
                Tips item = list.get(position);

                TextView textViewCompanyName = (TextView) view.findViewById(R.id.text_1);
                // Hidden on every bind, so each row shows only the description in text_2.
                textViewCompanyName.setVisibility(View.GONE);
                ((TextView) view.findViewById(R.id.text_2)).setText(item.getDescription());


                ImageView image = (ImageView) view.findViewById(R.id.image_action);
                // The call icon of the shared row layout is hidden, so rows have no action.
                image.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return view;
        }

    }
}
