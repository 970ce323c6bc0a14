/*
 * Shows every stored Deals row in a list and, on a tap, opens the detail screen that matches that
 * row's list ID. onCreate caches the hosting MainActivity, which both onCreateView and onItemClick
 * depend on. onCreateView loads all deals through DatabaseHelper, keeps them in listItems and
 * hands the same list to OfferAdapter, so adapter positions and listItems indices line up.
 * onItemClick reads the tapped entry by position, picks a detail fragment by comparing its list ID
 * with the Paths names, and passes it the entry's restaurant ID. A screen-view analytics event is
 * logged each time the view is built.
 */
package com.syritix.stjohnexpereience.fragments.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.syritix.stjohnexpereience.ApplicationBase;
import com.syritix.stjohnexpereience.MainActivity;
import com.syritix.stjohnexpereience.R;
import com.syritix.stjohnexpereience.adapter.OfferAdapter;
import com.syritix.stjohnexpereience.db.DatabaseHelper;
import com.syritix.stjohnexpereience.fragments.detail.BeachDetailFragment;
import com.syritix.stjohnexpereience.fragments.detail.BoatcharterDetailFragment;
import com.syritix.stjohnexpereience.fragments.detail.ConciergeDetailFragment;
import com.syritix.stjohnexpereience.fragments.detail.GymDetailFragment;
import com.syritix.stjohnexpereience.fragments.detail.PersonalTrainerDetailFragment;
import com.syritix.stjohnexpereience.fragments.detail.PlacesDetailFragment;
import com.syritix.stjohnexpereience.fragments.detail.RealastateDetailFragment;
import com.syritix.stjohnexpereience.fragments.detail.RestaurantDetailFragment;
import com.syritix.stjohnexpereience.fragments.detail.ServiceDetailFragment;
import com.syritix.stjohnexpereience.fragments.detail.ShoppingDetailFragment;
import com.syritix.stjohnexpereience.fragments.detail.ThingsDetailFragment;
import com.syritix.stjohnexpereience.fragments.parent.FragmentBack;
import com.syritix.stjohnexpereience.interfaces.ISubModel;
import com.syritix.stjohnexpereience.pojo.Deals;
import com.syritix.stjohnexpereience.utils.Paths;

import java.util.List;

/**
 * Generic over ISubModel so onItemClick can call getRestaurantID and getListID on each entry,
 * while onCreateView fills the list with Deals rows.
 */
public class DealsFragment<T extends ISubModel> extends FragmentBack implements OnItemClickListener{
	private MainActivity activity;
	/**
	 * Set in onCreateView to the same list the adapter shows, so a clicked position is used
	 * directly as an index into it.
	 */
	private List<T> listItems;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before onCreateView, which calls setTitle through this reference; the cast
		// requires the host to be a MainActivity.
		activity = (MainActivity) getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_happy_hour, container, false);
		activity.setTitle("Deals");
		try{
			ListView listOffer = (ListView)view.findViewById(R.id.list_happy_hour);
			// The result reaches the generic listItems through a raw List, so no element type
			// check happens at this point.
			List list = DatabaseHelper.getInstance(activity).getDao(Deals.class).queryForAll();
			listItems = list;
			// On a null or empty result no adapter or click listener is set, so the list stays
			// blank and onItemClick can never fire.
			if (list!=null && list.size()>0) {
				listOffer.setAdapter(new OfferAdapter(activity,listItems));
				listOffer.setOnItemClickListener(this);
			}
			
			// Reached only if the query above did not throw; an exception skips the event but the
			// inflated view is still returned.
			Bundle bundle = new Bundle();
	    	bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "DEAL | REWARD");
	    	// Log a screen view event
	    	ApplicationBase.analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
			
		}catch(Exception ee){
			ee.printStackTrace();
		}
		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
		try{
				// Both IDs come from the same entry: id_main identifies the item to open and
				// id_list picks which kind of detail screen shows it.
				String id_main = listItems.get(position).getRestaurantID();
				String id_list = listItems.get(position).getListID();

				// id_list is the receiver of equals, so a null list ID throws into the catch
				// below, and an ID matching no branch opens nothing; for example, a list ID equal
				// to Paths.GYM_ID.name opens GymDetailFragment with id_main.
				if (id_list.equals(Paths.BEACH_ID.name)) {//Beachs
					activity.goToPage(BeachDetailFragment.getInstance(id_main));
				} else if (id_list.equals(Paths.RESTAURANT_ID.name)) {//Restaurant
					activity.goToPage(RestaurantDetailFragment.getInstance(id_main));
				} else if (id_list.equals(Paths.SHOPPING_ID.name)) {//Shopping
					activity.goToPage(ShoppingDetailFragment.getInstance(id_main));  
				} else if (id_list.equals(Paths.BOAT_ID.name)) {//Boat-charter
					activity.goToPage(BoatcharterDetailFragment.getInstance(id_main));  
				} else if (id_list.equals(Paths.THINGS_ID.name)) {//St Thing
					activity.goToPage(ThingsDetailFragment.getInstance(id_main));  
				} else if (id_list.equals(Paths.SERVICE_ID.name)) {//St Service
					activity.goToPage(ServiceDetailFragment.getInstance(id_main));  
				} else if (id_list.equals(Paths.REALEST_ID.name)) {//Realestate
					activity.goToPage(RealastateDetailFragment.getInstance(id_main));  
				} else if (id_list.equals(Paths.PLACES_ID.name)) {//Place
					activity.goToPage(PlacesDetailFragment.getInstance(id_main));  
				}else if (id_list.equals(Paths.GYM_ID.name)) {//Gym
					activity.goToPage(GymDetailFragment.getInstance(id_main));
				}else if (id_list.equals(Paths.TRAINER_ID.name)) {//personaltrainer
					// The trainer and concierge screens take no argument, so id_main is not used
					// for these two branches.
					activity.goToPage(PersonalTrainerDetailFragment.getInstance());
				}else if (id_list.equals(Paths.CONC_ID.name)) {//concierge
					activity.goToPage(ConciergeDetailFragment.getInstance());
				}
		}catch(Exception ee){
			ee.printStackTrace();
		}
	}

}
