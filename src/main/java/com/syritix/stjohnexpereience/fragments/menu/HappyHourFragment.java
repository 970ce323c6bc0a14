/*
 * Lists happy-hour offers from the local database and opens the restaurant detail page for a
 * tapped offer. onCreateView loads the offers, then fetchRestaurantNames sets each offer's title
 * to its restaurant's name before the adapter is built, so the names show on first draw. listItems
 * is shared by the adapter and the click handler, so a tapped position maps straight to its offer.
 */
package com.syritix.stjohnexpereience.fragments.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.j256.ormlite.dao.Dao;
import com.syritix.stjohnexpereience.ApplicationBase;
import com.syritix.stjohnexpereience.MainActivity;
import com.syritix.stjohnexpereience.R;
import com.syritix.stjohnexpereience.adapter.OfferAdapter;
import com.syritix.stjohnexpereience.db.DatabaseHelper;
import com.syritix.stjohnexpereience.fragments.detail.RestaurantDetailFragment;
import com.syritix.stjohnexpereience.fragments.parent.FragmentMenu;
import com.syritix.stjohnexpereience.interfaces.ISubModel;
import com.syritix.stjohnexpereience.pojo.HappyHour;
import com.syritix.stjohnexpereience.pojo.category.Restaurant;

import java.util.HashMap;
import java.util.List;

public class HappyHourFragment <T extends ISubModel> extends FragmentMenu implements AdapterView.OnItemClickListener {

	private MainActivity activity;
	private List<HappyHour> listItems;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity=(MainActivity) getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_happy_hour,container,false);
		activity.setTitle("Happy Hour Specials");
		try {
			ListView listViewItems = (ListView) view.findViewById(R.id.list_happy_hour);
			// This query and the name lookups run on the UI thread during view creation.
			listItems = DatabaseHelper.getInstance(activity).getDao(HappyHour.class).queryForAll();
			// Must run before the adapter is created so the titles are already filled in.
			fetchRestaurantNames();
			
			// With no offers, neither an adapter nor a click listener is set.
			if (listItems != null&&listItems.size()>0) {
				listViewItems.setAdapter(new OfferAdapter(activity, listItems));
				listViewItems.setOnItemClickListener(this);
			}
			
			Bundle params = new Bundle();
	        params.putString("screen_name", "Happy Hour Specials");
	        ApplicationBase.analytics.logEvent("screen_view", params);
		}catch(Exception e){
			e.printStackTrace();
		}
		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		try {
			// Indexes the same list that was handed to OfferAdapter.
			String restaurantID=listItems.get(position).getRestaurantID();
			activity.goToPage(RestaurantDetailFragment.getInstance(restaurantID));
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	@SuppressWarnings({ "rawtypes", "unchecked", "deprecation" })
	private void fetchRestaurantNames() {
		try{
			Dao dao = DatabaseHelper.getInstance(activity).getDao(Restaurant.class);
			for(HappyHour item:listItems){
				try{
					HashMap hash = new HashMap();
					hash.put("restaurantID", item.getRestaurantID());
					// With no matching restaurant, get(0) throws. The inner catch skips only that
					// offer, which keeps its current title, and the loop moves on.
					Restaurant restaurant = (Restaurant) dao.queryForFieldValues(hash).get(0);
					item.title=(restaurant.getName());
				}catch(Exception e){
					continue;
				}
			}
		}catch(Exception e){
			// If the Restaurant DAO cannot be obtained, no titles are set at all.
			e.printStackTrace();
		}
	}

}
