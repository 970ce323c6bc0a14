/*
 * Shows the values of one filter category in a ListView and swaps them when a category is chosen.
 * On first creation it fills the shared FilterContent.ITEM_MAP with built-in categories keyed by
 * "label,flag,field" strings, then opens on the location category with multiple choice. Each later
 * onItemSelected call, the FilterListFragment callback, looks up that key's FilterData list, sets
 * single or multiple choice from the flag and installs a fresh FilterFragment adapter. The apply
 * menu item returns RESULT_OK, while the home button finishes without setting a result.
 */
package com.syritix.stjohnexpereience.fragments.filter;

import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.syritix.stjohnexpereience.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * An activity showing the values of a filter category in a list.
 * <p/>
 * This activity also implements the required
 * {@link FilterListFragment.Callbacks} interface
 * to listen for item selections.
 */
public class FilterSelectionActivity extends AppCompatActivity implements FilterListFragment.Callbacks {
	FilterListFragment listFragment;
	ListView listView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// Defaults are loaded only when the shared map has no entries, so values already in it
			// survive re-creation of this activity; init runs only after the map is filled.
			if(FilterContent.ITEM_MAP.size() == 0){
				loadDefaultValues();
				FilterContent.init();
			}
			setContentView(R.layout.filter_activity);

			Toolbar mToolBar = (Toolbar) findViewById(R.id.toolbar);
			setSupportActionBar(mToolBar);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setHomeAsUpIndicator(R.drawable.abc_ic_ab_back_mtrl_am_alpha);

			listView = (ListView) findViewById(R.id.item_detail_container);

			findViewById(R.id.item_detail_container);

			// This key must match a key put by loadDefaultValues exactly, or the lookup gets null;
			// its flag is 1, so the list starts in multiple-choice mode.
			String item = "Location Type,1,location";

			ArrayList arrayList = FilterContent.ITEM_MAP.get(item);

			listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
			Bundle arguments = new Bundle();
			arguments.putString("item_id", item);
			arguments.putBoolean("item_multi", true);

			FilterFragment adapter = new FilterFragment(this,arrayList,arguments,(itemId, isMultiSelect)->{

			});
			listView.setAdapter(adapter);

		}
		catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * id is the full key string and multiselect is true when its second field is "1". For example
	 * "Price,1,priceInt" gives multiple choice and "Water View,0,waterView" gives single choice.
	 * An id missing from the map makes the lookup return null, the log call then throws, and the
	 * catch leaves the previous adapter showing.
	 */
	@Override
	public void onItemSelected(String id, boolean multiselect) {
		try {
			Bundle arguments = new Bundle();
			arguments.putString("item_id", id);
			arguments.putBoolean("item_multi", multiselect);

			ArrayList arrayList = FilterContent.ITEM_MAP.get(id);
			Log.d("SDSDSDSDSDD",arrayList.get(0).toString());

			if(multiselect)
				listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
			else
				listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

			FilterFragment adapter = new FilterFragment(this,arrayList,arguments,(itemId, isMultiSelect)->{

			});
			listView.setAdapter(adapter);
		}
		catch (Exception e){
			e.printStackTrace();
		}



	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		try {
			getMenuInflater().inflate(R.menu.menu_filter, menu);
		}catch (Exception e){
			e.printStackTrace();
		}
		return true;

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {


		// Apply sets RESULT_OK before finishing, so the caller can tell it apart from a home or
		// back exit, which leaves the default canceled result.
		if (item.getItemId() == R.id.menu_apply ) {

			setResult(RESULT_OK);
            finish();
			return true;

		}
		// Home finishes but does not return here, so the call still falls through to the
		// superclass.
		if (item.getItemId() == android.R.id.home ) {

			finish();
		}
		return super.onOptionsItemSelected(item);
	}
	/**
	 * Replaces the shared map with a LinkedHashMap so categories keep this insertion order. The
	 * second field of each key is 1 for categories that allow several values and 0 for the Yes/No
	 * ones, and every value starts unselected. If a step throws, the map keeps the categories put
	 * before it.
	 */
	private void loadDefaultValues(){
		try {
			FilterContent.ITEM_MAP = new LinkedHashMap<>();

			ArrayList<FilterData> mapList = new ArrayList<>();
			mapList.add(new FilterData("Cruz Bay",false));
			mapList.add(new FilterData("Coral Bay",false));
			FilterContent.ITEM_MAP.put("Location Type,1,location",mapList);

			// A new list is made for each category rather than clearing the old one, because each
			// map entry holds its own list.
			mapList = new ArrayList<>();
			mapList.add(new FilterData("Under $15",false));
			mapList.add(new FilterData("$15-$30",false));
			mapList.add(new FilterData("$30+",false));
			FilterContent.ITEM_MAP.put("Price,1,priceInt",mapList);

			mapList = new ArrayList<>();
			mapList.add(new FilterData("Yes",false));
			mapList.add(new FilterData("No",false));
			FilterContent.ITEM_MAP.put("Water View,0,waterView",mapList);

			mapList = new ArrayList<>();
			mapList.add(new FilterData("Yes",false));
			mapList.add(new FilterData("No",false));
			FilterContent.ITEM_MAP.put("Live Music,0,liveMusic",mapList);

			mapList = new ArrayList<>();
			mapList.add(new FilterData("Yes",false));
			mapList.add(new FilterData("No",false));
			FilterContent.ITEM_MAP.put("Kids Menu,0,kidsMenu",mapList);

			mapList = new ArrayList<>();
			mapList.add(new FilterData("Yes",false));
			mapList.add(new FilterData("No",false));
			FilterContent.ITEM_MAP.put("Take Out,0,takeOut",mapList);

			mapList = new ArrayList<>();
			mapList.add(new FilterData("Breakfast",false));
			mapList.add(new FilterData("Lunch",false));
			mapList.add(new FilterData("Dinner",false));
			FilterContent.ITEM_MAP.put("Meal,1,meal",mapList);

			mapList = new ArrayList<>();
			mapList.add(new FilterData("Asian",false));
			mapList.add(new FilterData("Deli",false));
			mapList.add(new FilterData("American",false));
			mapList.add(new FilterData("Italian",false));
			mapList.add(new FilterData("Caribbean",false));
			mapList.add(new FilterData("Mexican",false));
			mapList.add(new FilterData("Chinese",false));
			mapList.add(new FilterData("Seafood",false));
			mapList.add(new FilterData("Greek",false));
			mapList.add(new FilterData("BBQ",false));
			FilterContent.ITEM_MAP.put("Food,1,food",mapList);

		}catch (Exception e){
			e.printStackTrace();
		}


	}
}
