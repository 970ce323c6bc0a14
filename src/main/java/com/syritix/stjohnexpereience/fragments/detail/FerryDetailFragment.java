/*
 * Shows one ferry route's phone contact, both sailing directions with their timings, luggage
 * information and a four-row fare table, all read from the local database. getInstance stores the
 * ferry id in the arguments under "id". onCreateView reads that id back, queries Ferry rows whose
 * "ferryID" field equals it, keeps the first match in item and copies its values into the layout's
 * text views, then logs a screen_view analytics event. The lookup uses the activity field
 * inherited from FragmentBack, so that field must be set before the view is created.
 */
package com.syritix.stjohnexpereience.fragments.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.syritix.stjohnexpereience.ApplicationBase;
import com.syritix.stjohnexpereience.R;
import com.syritix.stjohnexpereience.db.DatabaseHelper;
import com.syritix.stjohnexpereience.fragments.parent.FragmentBack;
import com.syritix.stjohnexpereience.pojo.Ferry;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * Ferry details -
 * fragment_ferry_detail.xml file used here
 */
public class FerryDetailFragment extends FragmentBack {

    /**
     * Filled in onCreateView, and only when the arguments hold an id.
     */
    private Ferry item;

    /**
     * The key "id" must match the one onCreateView reads back for the ferryID query.
     */
    public static Fragment getInstance(String id){
        Fragment fragment = new FerryDetailFragment();
        Bundle bundle=new Bundle();
        bundle.putString("id",id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ferry_detail, container, false);
        try {
            Bundle bundle = getArguments();
            if(bundle != null){
                Map<String,Object> query = new HashMap<String, Object>();
                query.put("ferryID",bundle.getString("id"));

                // Takes only the first matching row, so the id must match at least one stored
                // ferry; when several rows match, only the first is shown.
                item = DatabaseHelper.getInstance(activity).getDao(Ferry.class).queryForFieldValues(query).get(0);

                ((TextView)view.findViewById(R.id.text_phone)).setText(item.getContact());
                ((TextView)view.findViewById(R.id.textFromTo)).setText(item.getPlaceTo() + " \u279d "  + item.getPlaceFrom());
                ((TextView)view.findViewById(R.id.text_timings)).setText(item.getPlaceFromTime());
                ((TextView)view.findViewById(R.id.textFromToReturn)).setText(item.getPlaceFrom() + " \u279d "  + item.getPlaceTo());
                ((TextView)view.findViewById(R.id.text_timings_return)).setText(item.getPlaceToTime());
                ((TextView)view.findViewById(R.id.text_luggage)).setText(item.getLugguageBoxes());
                ((TextView)view.findViewById(R.id.text_fare_name_1)).setText("Adult Resident");
                ((TextView)view.findViewById(R.id.text_fare_one_1)).setText(item.getAdultResidentOneway());
                ((TextView)view.findViewById(R.id.text_fare_two_1)).setText(item.getAdultResidentRoundtrip());
                ((TextView)view.findViewById(R.id.text_fare_name_2)).setText("Adult Non-Resident");
                ((TextView)view.findViewById(R.id.text_fare_one_2)).setText(item.getAdultNonresidentOneway());
                ((TextView)view.findViewById(R.id.text_fare_two_2)).setText(item.getAdultNonresidentRoundtrip());
                ((TextView)view.findViewById(R.id.text_fare_name_3)).setText("Kids");
                ((TextView)view.findViewById(R.id.text_fare_one_3)).setText(item.getKidsOneway());
                ((TextView)view.findViewById(R.id.text_fare_two_3)).setText(item.getKidsRoundtrip());
                ((TextView)view.findViewById(R.id.text_fare_name_4)).setText("Seniors");
                ((TextView)view.findViewById(R.id.text_fare_one_4)).setText(item.getSeniorsOneway());
                ((TextView)view.findViewById(R.id.text_fare_two_4)).setText(item.getSeniorsRoundtrip());


                // Logged only after the row has loaded, with the fixed name "Ferry Schedule"
                // rather than a value from the row.
                Bundle bnd = new Bundle();
                bnd.putString("screen_name","Ferry Schedule");
                ApplicationBase.analytics.logEvent("screen_view",bnd);

            }
        } catch (SQLException e) {
            // On a database error the inflated layout is still returned, without any ferry values.
            e.printStackTrace();
        }
        return view;
    }
}
