/*
 * Shows today's date as a heading above every live-music entry in the local database. Tapping an
 * entry opens the restaurant detail page for that entry's restaurantID. listItems is filled in
 * onCreateView and read by onItemClick, so positions line up with the adapter's rows.
 */
package com.syritix.stjohnexpereience.fragments.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.syritix.stjohnexpereience.ApplicationBase;
import com.syritix.stjohnexpereience.MainActivity;
import com.syritix.stjohnexpereience.R;
import com.syritix.stjohnexpereience.adapter.LiveMusicAdapter;
import com.syritix.stjohnexpereience.db.DatabaseHelper;
import com.syritix.stjohnexpereience.fragments.detail.RestaurantDetailFragment;
import com.syritix.stjohnexpereience.fragments.parent.FragmentMenu;
import com.syritix.stjohnexpereience.pojo.LiveMusic;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class LiveMusicFragment extends FragmentMenu implements AdapterView.OnItemClickListener {
	
	/**
	 * Pattern for a two-digit day, abbreviated month name and four-digit year, formatted in the
	 * device's default locale.
	 */
	private final String DATE_FORMAT="dd MMM, yyyy";
	private MainActivity activity;
	private List<LiveMusic> listItems;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity=(MainActivity) getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_live_music,container, false);
		try {
			activity.setTitle("Live Music Schedule");
			TextView text_title=(TextView) view.findViewById(R.id.text_title);
			
			ListView listViewItems = (ListView) view.findViewById(R.id.list_live_music);
			Calendar now = Calendar.getInstance();
			// The date is taken from the device clock once, at view creation, and is not refreshed
			// while the screen stays open.
			text_title.setText(new SimpleDateFormat(DATE_FORMAT).format(now.getTime()));
			
			// The query runs on the UI thread. With no rows, no adapter or click listener is set
			// and the list stays empty.
			listItems = DatabaseHelper.getInstance(activity).getDao(LiveMusic.class).queryForAll();
			if (listItems != null&&listItems.size()>0) {
				listViewItems.setAdapter(new LiveMusicAdapter(activity, listItems));
				listViewItems.setOnItemClickListener(this);
			}
			
			Bundle params = new Bundle();
	        params.putString("screen_name", "Live Music Schedule");
	        ApplicationBase.analytics.logEvent("screen_view", params);
		}catch(Exception e){
			e.printStackTrace();
		}
		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		try {
			// The position indexes the same list given to LiveMusicAdapter.
			LiveMusic item=listItems.get(position);
			activity.goToPage(RestaurantDetailFragment.getInstance(item.getRestaurantID()));
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
