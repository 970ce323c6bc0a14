/*
 * Home grid screen with two modes chosen by the argument bundle. Without arguments it shows every
 * ListType. With "listType" and "parent" arguments it shows that type's Category rows in sort
 * order. Before the adapter is set, images from the matching image tables are attached to each row
 * as byte arrays, and all News descriptions are joined into one ticker text. Taps open an item
 * list, a nested HomeFragment or a search page through activity.goToPage. In child mode the filter
 * menu starts FilterSelectionActivity, and an OK result opens FilterItemListFragment for the same
 * parent. Screen views are logged to ApplicationBase.analytics.
 */
package com.syritix.stjohnexpereience.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.j256.ormlite.dao.Dao;
import com.syritix.stjohnexpereience.ApplicationBase;
import com.syritix.stjohnexpereience.MainActivity;
import com.syritix.stjohnexpereience.R;
import com.syritix.stjohnexpereience.adapter.CategoryGridAdapter;
import com.syritix.stjohnexpereience.db.DatabaseHelper;
import com.syritix.stjohnexpereience.fragments.filter.FilterContent;
import com.syritix.stjohnexpereience.fragments.filter.FilterItemListFragment;
import com.syritix.stjohnexpereience.fragments.filter.FilterSelectionActivity;
import com.syritix.stjohnexpereience.interfaces.IModel;
import com.syritix.stjohnexpereience.pojo.News;
import com.syritix.stjohnexpereience.pojo.category.Category;
import com.syritix.stjohnexpereience.pojo.category.ListType;
import com.syritix.stjohnexpereience.pojo.images.CategoryImages;
import com.syritix.stjohnexpereience.pojo.images.ListTypeImages;
import com.syritix.stjohnexpereience.utils.Paths;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * T is used only to type the SearchFragment opened from the menu.
 */
public class HomeFragment<T extends IModel> extends Fragment implements OnItemClickListener {

	private GridView gridView;
	private MainActivity activity;
	private List<ListType> listItems;
	private List<Category> listItemsChild;
	/**
	 * Request code that onActivityResult matches to know the filter screen returned.
	 */
	private final int REQUEST_FILTER=1;

	public static <E extends IModel> Fragment getInstance(){
		return new HomeFragment<E>();
	}
	
	/**
	 * A null name leaves the fragment without arguments, so it opens in top-level mode and
	 * listTypeID is ignored.
	 */
	public static <E extends IModel> Fragment getInstance(String listTypeName,String listTypeID){
		HomeFragment<E> fragment = new HomeFragment<E>();
		if(listTypeName!=null){
		Bundle bundle = new Bundle();
		bundle.putString("listType", listTypeName);
		bundle.putString("parent", listTypeID);
		fragment.setArguments(bundle);
		}
		return  fragment;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity=(MainActivity)getActivity();	
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// FilterContent.ITEM_MAP is emptied on every resume, so entries put there earlier are gone
		// each time this screen returns.
		FilterContent.ITEM_MAP.clear();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_home, container, false);
		setHasOptionsMenu(true);
		try{
			gridView=(GridView) view.findViewById(R.id.grid_category);
			TextView news=(TextView) view.findViewById(R.id.text_news);
			// Default title; child mode replaces it with the "listType" argument.
			activity.setTitle("St John Experience");
			Bundle bundle= getArguments();
			if(bundle!=null){
				activity.setToggleEnabled(false);	
				activity.setTitle(bundle.getString("listType"));
				news.setVisibility(View.GONE);
				// The rows are sorted again in Java because getSortOrder is a string. A text
				// ordering would put "10" before "2", while CustomComparator compares them as
				// numbers.
				listItemsChild=DatabaseHelper.getInstance(activity).getDao(Category.class).queryBuilder().orderBy("sortOrder", true).where().eq("listTypeID", bundle.getString("parent")).query();
				Collections.sort(listItemsChild, new CustomComparator());
				loadChildImages();
				gridView.setAdapter(new CategoryGridAdapter(activity, listItemsChild));
			}else{
				// The top level resets currentPath; onItemClick sets it again when a list type is
				// tapped.
				MainActivity.currentPath="";
				activity.setToggleEnabled(true);
				listItems=DatabaseHelper.getInstance(activity).getDao(ListType.class).queryForAll();
				loadImages();
				gridView.setAdapter(new CategoryGridAdapter(activity, listItems));
			}
			try{
				String description="";
				Dao dao= DatabaseHelper.getInstance(activity).getDao(News.class);
				Iterator<News>itr=dao.queryForAll().iterator();
				while (itr.hasNext()) {
					News newsItem = itr.next();
					// Every description, the last included, is followed by ten spaces.
					// setSelected(true) is what lets a TextView marquee scroll when the layout
					// uses one.
					description=(description+ newsItem.getNewsDesciption()+"          ");
				}
				news.setText(description);
				news.setSelected(true);
			}catch (Exception e) {
				e.printStackTrace();
			}
			gridView.setOnItemClickListener(HomeFragment.this);
		}catch (Exception e) {
			e.printStackTrace();
		}
		// Logged even when loading above failed.
		Bundle bMap=new Bundle();
		bMap.putString("screen_name", "Home Screen");
		ApplicationBase.analytics.logEvent("screen_view", bMap);
		return view;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		try{
			Bundle bundle= getArguments();
			if(bundle!=null){
				// Only the child screen whose parent is the restaurant ID gets the filter menu;
				// other child screens add no items. A missing "parent" throws here and is caught.
				if(bundle.getString("parent").equals(Paths.RESTAURANT_ID.name)){
					inflater.inflate(R.menu.menu_open_filter, menu);
				}
			}else{
				inflater.inflate(R.menu.menu, menu);
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if(item.getItemId()==android.R.id.home){
			activity.onBackPressed();
		}else if(item.getItemId()==R.id.menu_filter){
			try {
				Intent intent=new Intent(activity,FilterSelectionActivity.class);
				startActivityForResult(intent, REQUEST_FILTER);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The filter item is consumed here; the other items fall through to super.
			return true;
		}
		else if(item.getItemId()==R.id.menu_search){
			activity.goToPage(new SearchFragment<T>());
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		try{
			Bundle bundle= getArguments();
			if(bundle!=null){
				// position indexes the same list passed to the adapter, so the two must not
				// diverge.
				Category item=listItemsChild.get(position);
				activity.goToPage(ItemListFragment.getInstance(item.getCategoryTitle(),item.getCategoryID(),item.getListTypeID()));
			}else{
				ListType item=listItems.get(position);
				MainActivity.currentPath=item.getListTable();
				MainActivity.currentID=item.getListID();
				// The beach list type skips the category level and opens the item list with a null
				// category ID.
				if(item.getListID().equals(Paths.BEACH_ID.name)){
					activity.goToPage(ItemListFragment.getInstance(item.getListName(),null,item.getListID()));
				}else{
					Map<String,Object> map= new HashMap<String,Object>();
					map.put("listTypeID", item.getID());
					// The child grid opens only if some Category has listTypeID equal to
					// item.getID(). Otherwise nothing is opened, but the screen view is still
					// logged.
					if(DatabaseHelper.getInstance(activity).getDao(Category.class).queryForFieldValues(map).size()>0){
					activity.goToPage(getInstance(item.getListName(), item.getListID()));
					}
					Bundle bMap=new Bundle();
					bMap.putString("screen_name", item.getListName());
					ApplicationBase.analytics.logEvent("screen_view", bMap);
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode==REQUEST_FILTER){
				if (resultCode == Activity.RESULT_OK) {
					try{
					// The filter menu exists only in child mode, so the arguments and "parent"
					// should be present when this result arrives.
					activity.goToPage( FilterItemListFragment.getInstance(getArguments().getString("parent")));
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * For each list type, it queries ListTypeImages whose imageID and imageName match and attaches
	 * the first row's bytes. The map is reused, and both keys are overwritten on every pass. When
	 * nothing matches, get(0) throws, the error is ignored, and the image stays unset.
	 */
	public void loadImages(){
		try{
			Dao dao=DatabaseHelper.getInstance(activity).getDao(ListTypeImages.class);
			Map<String, Object> imageMap=new HashMap<String,Object>();
			for (ListType listType : listItems) {
				imageMap.put("imageID", listType.getListID());
				imageMap.put("imageName", listType.getListImage());
				try{ 
					List<ListTypeImages>list=dao.queryForFieldValues(imageMap);
					byte[] imageByte=list.get(0).getImageDb();
					listType.setListImageDb(imageByte);
				}catch (Exception e) {
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Same lookup as loadImages, but it reads CategoryImages by category ID and image name for the
	 * child rows.
	 */
	public void loadChildImages(){
		try{
			Dao dao=DatabaseHelper.getInstance(activity).getDao(CategoryImages.class);
			Map<String, Object> imageMap=new HashMap<String,Object>();
			for (Category category : listItemsChild) {
				imageMap.put("imageID", category.getCategoryID());
				imageMap.put("imageName", category.getCategoryImage());
				try{ 
					List<CategoryImages>list=dao.queryForFieldValues(imageMap);
					byte[] imageByte=list.get(0).getImageDb();
					category.setCategoryImageDb(imageByte);
				}catch (Exception e) {
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Orders categories by sortOrder parsed as int. A non-numeric value throws out of
	 * Collections.sort into the catch in onCreateView, and no adapter is set.
	 */
	public class CustomComparator implements Comparator<Category> {
		@Override
		public int compare(Category first, Category second) {
			return Integer.compare(Integer.parseInt(first.getSortOrder()), Integer.parseInt(second.getSortOrder()));
		}
	}
}
