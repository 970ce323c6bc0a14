/*
 * Shows every row of one category as a list, chosen by name: "Deals", "Special Events" or "Gym".
 * getInstance stores the name as both title and type. onCreateView maps the type to a model class
 * through getClassType, loads all rows of that class into a CategoryListAdapter, and logs a screen
 * view. onItemClick uses the same type strings to open a detail page for the tapped row's ID. The
 * fragment also adds a search menu entry and re-enables the activity's toggle when paused.
 */
package com.syritix.stjohnexpereience.fragments.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.syritix.stjohnexpereience.ApplicationBase;
import com.syritix.stjohnexpereience.MainActivity;
import com.syritix.stjohnexpereience.R;
import com.syritix.stjohnexpereience.adapter.CategoryListAdapter;
import com.syritix.stjohnexpereience.db.DatabaseHelper;
import com.syritix.stjohnexpereience.fragments.SearchFragment;
import com.syritix.stjohnexpereience.fragments.detail.EventsDetailFragment;
import com.syritix.stjohnexpereience.fragments.detail.GymDetailFragment;
import com.syritix.stjohnexpereience.fragments.detail.RestaurantDetailFragment;
import com.syritix.stjohnexpereience.interfaces.IModel;
import com.syritix.stjohnexpereience.pojo.Charity;
import com.syritix.stjohnexpereience.pojo.Deals;
import com.syritix.stjohnexpereience.pojo.Event;
import com.syritix.stjohnexpereience.pojo.Gym;

import java.util.List;

public class ItemListMenuFragment<T extends IModel> extends Fragment implements AdapterView.OnItemClickListener {

	/**
	 * Argument keys. getInstance writes the same name under both, so title and type always match.
	 */
	private static final String TYPE = "name";
	private static final String TITLE = "title";
	private MainActivity activity;
	private String type = "";
	private ListView listView;
	private List<T> listItems;

	/**
	 * The name must equal one of the strings in getClassType for a list to load.
	 */
	public static <E extends IModel> Fragment getInstance(String name) {
		Fragment f = new ItemListMenuFragment<>();
		Bundle b = new Bundle();
		b.putString(TITLE, name);
		b.putString(TYPE, name);
		f.setArguments(b);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = (MainActivity) getActivity();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Runs on every pause, whatever onCreateView did to the toggle.
		activity.setToggleEnabled(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_category_list,container, false);
		try {
			setHasOptionsMenu(true);
			listView = (ListView) view.findViewById(R.id.listView_items);
			Bundle b = getArguments();
			if (b != null) {
				String title = b.getString(TITLE);
				activity.setTitle(title);
				
				Bundle params = new Bundle();
		        params.putString("screen_name", title);
		        ApplicationBase.analytics.logEvent("screen_view", params);
		        
				// type keeps its initial empty string when there are no arguments; onItemClick
				// then matches no branch.
				type = b.getString(TYPE);
				Class<?> clas = getClassType(type);
				
				if(clas.equals(Charity.class)) 
					activity.setToggleEnabled(true);
				
				// The raw cast lets rows of whichever class was chosen fill the List<T> that the
				// adapter and onItemClick share.
				listItems = (List) DatabaseHelper.getInstance(activity).getDao(clas).queryForAll();
				listView.setAdapter(new CategoryListAdapter(activity, listItems));
				listView.setOnItemClickListener(this);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return view;
	}

	@Override
	public void onCreateOptionsMenu(final Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.menu, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The search entry opens a new SearchFragment, and the home button acts as back.
		if (item.getItemId() == R.id.menu_search) {
			activity.goToPage(new SearchFragment<>());
		} else if (item.getItemId() == android.R.id.home) {
			activity.onBackPressed();
		}
		// The superclass result is returned even when the item was handled above.
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		try {
			IModel item=listItems.get(pos);
			Fragment fragment=null;
			// A deal opens the restaurant detail page with the deal row's getID value and
			// navigates at once, leaving fragment null. Events and gyms build their own detail
			// fragments for navigation below.
			if(type.equals("Deals")){
				activity.goToPage(RestaurantDetailFragment.getInstance(item.getID()));
			}else if(type.equals("Special Events")){
				fragment=EventsDetailFragment.getInstance(item.getID());
			}else if(type.equals("Gym")){
				fragment=GymDetailFragment.getInstance(item.getID());
			}
			// fragment stays null for Deals, which already navigated, and for any type not listed,
			// in which case nothing happens.
			if(fragment!=null)
				activity.goToPage(fragment);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	private Class<?> getClassType(String type) {
		if(type.equals("Deals")){
			return Deals.class;
		}else if(type.equals("Special Events")){
			return Event.class;
		}else if(type.equals("Gym")){
			return Gym.class;
		}
		return null;
	}

}
