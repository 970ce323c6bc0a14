/*
 * Shows the ferry schedule as two swipeable tabs, passenger and car, each listing the Ferry rows
 * of that type. onCreateView gives a ViewPager the inner SamplePagerAdapter and links a styled
 * SlidingTabLayout to that pager. The adapter builds each page on demand: it queries Ferry rows
 * whose ferryType matches the tab, shows them through FerryListAdapter, and on a tap opens
 * FerryDetailFragment with that ferry's ID. The activity reference set in onCreate is used both by
 * the fragment and by the adapter's constructor, so it must be set before the view is built.
 */
package com.syritix.stjohnexpereience.fragments.menu;

import android.app.Service;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.syritix.stjohnexpereience.ApplicationBase;
import com.syritix.stjohnexpereience.MainActivity;
import com.syritix.stjohnexpereience.R;
import com.syritix.stjohnexpereience.adapter.FerryListAdapter;
import com.syritix.stjohnexpereience.customview.SlidingTabLayout;
import com.syritix.stjohnexpereience.db.DatabaseHelper;
import com.syritix.stjohnexpereience.fragments.detail.FerryDetailFragment;
import com.syritix.stjohnexpereience.fragments.parent.FragmentMenu;
import com.syritix.stjohnexpereience.pojo.Ferry;

import java.util.HashMap;
import java.util.List;

public class FerryFragment extends FragmentMenu{
	private MainActivity activity;
	/**
	 * Values matched against the ferryType column; page 0 queries the passenger value and every
	 * other page the car value.
	 */
	private final String passenger = "Passenger";
	private final String car = "Car";
	private ViewPager mViewPager;
	private SlidingTabLayout mSlidingTabLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = (MainActivity) getActivity();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_common_tabs, container, false);
		activity.setTitle("Ferry Schedule");
		try{
		 mViewPager = (ViewPager)view.findViewById(R.id.viewpager);
		 // The pager gets its adapter first; setViewPager at the end of this block then links the
		 // tab strip to this pager.
		 mViewPager.setAdapter(new SamplePagerAdapter());
		 
		 mSlidingTabLayout = (SlidingTabLayout)view.findViewById(R.id.sliding_tabs);
		 mSlidingTabLayout.setBackgroundColor(getResources().getColor(R.color.tab_unselected));
		 // Every tab uses the tab_selected color for its indicator and white for its divider,
		 // whatever its position.
		 mSlidingTabLayout.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() { 
			@Override
			public int getIndicatorColor(int position) {
				return getResources().getColor(R.color.tab_selected);
			} 
			@Override
			public int getDividerColor(int position) {
				return Color.WHITE;
			}
		 });
		 mSlidingTabLayout.setDistributeEvenly(true);
		 mSlidingTabLayout.setTextSize(16);
		 mSlidingTabLayout.setTextColor(Color.WHITE);
		 mSlidingTabLayout.setViewPager(mViewPager);
		 
		 Bundle bundle = new Bundle();
    	 bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "Ferry Schedule");
    	 ApplicationBase.analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
		 
		}catch(Exception ee){
			ee.printStackTrace();
		}
		
		 
		return view;
	}

	class SamplePagerAdapter extends PagerAdapter {
		private LayoutInflater inflater;
		
		public SamplePagerAdapter() {
			 // Reads the outer fragment's activity field, so the adapter can only be created after
			 // onCreate has run.
			 inflater = (LayoutInflater)activity.getSystemService(Service.LAYOUT_INFLATER_SERVICE);
		}
		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Each page object is the inflated view itself, which instantiateItem returns and
			// destroyItem removes.
			return object ==  view;
		}
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View)object);
		}
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View view = inflater.inflate(R.layout.fragment_happy_hour, container,false);
			try{
				view.setBackgroundColor(Color.WHITE);
			
				ListView listSchedule = (ListView)view.findViewById(R.id.list_happy_hour);
				HashMap<String,Object> map = new HashMap<String, Object>();
				// Position 0 maps to Passenger and any other position to Car, matching the two
				// titles from getPageTitle.
				if (position==0) {
					map.put("ferryType", passenger);
				}else{
					map.put("ferryType", car);
				}
				// The map holds one column-to-value pair, so this is a single equality filter on
				// ferryType; the list is final so the click listener below can index into it.
				final List listItems = DatabaseHelper.getInstance(activity).getDao(Ferry.class).queryForFieldValues(map);
				
				FerryListAdapter adapter = new FerryListAdapter(activity, listItems);
				listSchedule.setAdapter(adapter);
				// pos indexes the same list given to FerryListAdapter, so the tapped row and the
				// Ferry opened are the same entry.
				listSchedule.setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View itemView, int pos, long id) {
						Ferry ferry = (Ferry)listItems.get(pos);
						activity.goToPage(FerryDetailFragment.getInstance(ferry.getFerryID()));
					}
				});
			}catch(Exception ex){
				ex.printStackTrace();
			}
			// Added even when the setup above threw, so the page still appears, just without a
			// filled list.
			container.addView(view);
			
			return view;
		}
		@Override
		public int getCount() {
			// Fixed at two pages; getPageTitle returns an empty title for any position beyond
			// them.
			return 2;
		}
		@Override
		public CharSequence getPageTitle(int position) {
			if (position==0) {
				return "PASSENGER";
			}else if(position==1){
				return "CAR";
			}else{
				return "";
			}
		}
	}
}
