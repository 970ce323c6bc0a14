/*
 * Lists charities from the database and opens a tapped charity's web link. onActivityCreated loads
 * every Charity row into list before setting the adapter, and both the adapter and onItemClick
 * index that same list by position. Each row reuses the taxi item layout, showing the name and the
 * link.
 */
package com.syritix.stjohnexpereience.fragments.menu;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syritix.stjohnexpereience.ApplicationBase;
import com.syritix.stjohnexpereience.MainActivity;
import com.syritix.stjohnexpereience.R;
import com.syritix.stjohnexpereience.db.DatabaseHelper;
import com.syritix.stjohnexpereience.fragments.parent.FragmentListMenu;
import com.syritix.stjohnexpereience.pojo.Charity;
import com.syritix.stjohnexpereience.utils.Utils;

import java.util.List;

public class CharityFragment extends FragmentListMenu implements AdapterView.OnItemClickListener {
    private MainActivity activity;
    private LayoutInflater inflater;
    private List<Charity> list;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (MainActivity) getActivity();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            activity.setTitle("Charity Donations");
            inflater = activity.getLayoutInflater();
            // Loaded before setListAdapter so getCount has a list to read; if the query throws,
            // the catch skips the rest and no adapter is set.
            list = DatabaseHelper.getInstance(activity).getDao(Charity.class).queryForAll();

            getListView().setDivider(new ColorDrawable(getResources().getColor(R.color.gray_light)));
            getListView().setDividerHeight(2);

            setListAdapter(new TaxiAdapter());
            getListView().setOnItemClickListener(this);

            Bundle bundle = new Bundle();
            bundle.putString("screen_name", "Charity Donations");
            ApplicationBase.analytics.logEvent("screen_view", bundle);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The charity is taken from list by position, because the adapter's getItem returns null
        // for every row.
        Utils.startWebIntent(activity,list.get(position).getWeblink());
    }

    /**
     * getItem and getItemId return null and 0 for every position, so list is the only source of
     * row data.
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
        public View getView(int position, View convertView, ViewGroup parent) {
            // A row is inflated only when no recycled view is passed in; recycled rows are
            // refilled with the current item below.
            if(convertView==null){
                convertView = inflater.inflate(R.layout.layout_list_taxi_item, parent, false);
            }
            try {
                Charity item = list.get(position);
                ((TextView) convertView.findViewById(R.id.text_1)).setText(item.getName());
                ((TextView) convertView.findViewById(R.id.text_2)).setText(item.getWeblink());

            }catch (Exception e){
                e.printStackTrace();
            }
            return convertView;
        }
    }
}
