/*
 * Lists the businesses recorded in the map table for one place and location, resolving each map
 * entry to its listing row, and opens the matching detail screen on a tap. getInstance stores the
 * place name and location. onCreateView queries Maps rows matching both; for each entry it finds
 * the Category by list type and category id, loads that list type's rows through getClassType, and
 * keeps the one whose ID equals the entry's business id. onItemClick reads each row's own list id
 * to choose a detail fragment, since rows of different types share one list.
 */
package com.syritix.stjohnexpereience.fragments;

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

import com.syritix.stjohnexpereience.R;
import com.syritix.stjohnexpereience.adapter.CategoryListAdapter;
import com.syritix.stjohnexpereience.db.DatabaseHelper;
import com.syritix.stjohnexpereience.fragments.detail.BeachDetailFragment;
import com.syritix.stjohnexpereience.fragments.detail.BoatcharterDetailFragment;
import com.syritix.stjohnexpereience.fragments.detail.GymDetailFragment;
import com.syritix.stjohnexpereience.fragments.detail.PlacesDetailFragment;
import com.syritix.stjohnexpereience.fragments.detail.RealastateDetailFragment;
import com.syritix.stjohnexpereience.fragments.detail.RestaurantDetailFragment;
import com.syritix.stjohnexpereience.fragments.detail.ServiceDetailFragment;
import com.syritix.stjohnexpereience.fragments.detail.ShoppingDetailFragment;
import com.syritix.stjohnexpereience.fragments.detail.ThingsDetailFragment;
import com.syritix.stjohnexpereience.fragments.parent.FragmentBack;
import com.syritix.stjohnexpereience.interfaces.IModel;
import com.syritix.stjohnexpereience.pojo.Gym;
import com.syritix.stjohnexpereience.pojo.Maps;
import com.syritix.stjohnexpereience.pojo.category.Beach;
import com.syritix.stjohnexpereience.pojo.category.Boatcharter;
import com.syritix.stjohnexpereience.pojo.category.Category;
import com.syritix.stjohnexpereience.pojo.category.Placetostay;
import com.syritix.stjohnexpereience.pojo.category.Realestate;
import com.syritix.stjohnexpereience.pojo.category.Restaurant;
import com.syritix.stjohnexpereience.pojo.category.Service;
import com.syritix.stjohnexpereience.pojo.category.Shopping;
import com.syritix.stjohnexpereience.pojo.category.Thingstodo;
import com.syritix.stjohnexpereience.utils.ImageProviderHelper;
import com.syritix.stjohnexpereience.utils.Paths;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class ItemListFragmentMaps<T extends IModel> extends FragmentBack  implements AdapterView.OnItemClickListener{
    private ListView listView;
    private static final String LOCATION = "location";
    private static final String NAME = "name";
    /**
     * Mixed rows of several listing types, in the order the Maps query returned them; onItemClick
     * indexes it by list position.
     */
    private List<T> listItems;
    private CategoryListAdapter<T> adapter;

    public ItemListFragmentMaps() {
        // Required empty public constructor
    }

    /**
     * Both values are stored even when null; onCreateView compares them verbatim with eq.
     */
    public static <E extends IModel> Fragment getInstance(String name,String location) {
        Fragment ff = new ItemListFragmentMaps<E>();
        Bundle bundle = new Bundle();
        bundle.putString(NAME, name);
        bundle.putString(LOCATION, location);

        ff.setArguments(bundle);
        return ff;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category_list, container, false);
        setHasOptionsMenu(true);
        try {
            listView = (ListView) view.findViewById(R.id.listView_items);
            Bundle bundle = getArguments();
            if (bundle != null) {
                // The title is fixed here rather than taken from the arguments.
                activity.setTitle("Places");

                // getInstance always writes the name key, even with a null value, so this check
                // passes for any fragment it creates.
                if (bundle.containsKey(NAME)) {
                    try {
                        listItems = new ArrayList<>();
                        // Both the location column and the place column must equal the arguments;
                        // the LOCATION constant doubles as the column name.
                        List<Maps> maps = DatabaseHelper.getInstance(activity).getDao(Maps.class).queryBuilder().where().eq(LOCATION,bundle.getString(LOCATION)).and().eq("place",bundle.getString(NAME)).query();
                        for(Maps m : maps){
                            try {
                                // Each map entry names its list type and category id, which
                                // together pick one Category; queryForFirst takes the first if
                                // several rows share them.
                                Category c =  DatabaseHelper.getInstance(activity).getDao(Category.class).queryBuilder().where().eq("listTypeID", m.getListID()).and().eq("categoryID",m.getCategoryID()).queryForFirst();
                                // The LIKE on the category id can over-match, but only the row
                                // whose ID equals the entry's business id is kept, so extra
                                // matches do no harm. For example, category 3 also loads rows
                                // filed under 13, yet only the row with that business id is added.
                                List<IModel> iModels = (List) DatabaseHelper.getInstance(activity).getDao(getClassType(c.getListTypeID())).queryBuilder().where().like("category_categoryID", "%" + c.getCategoryID() + "%").query();
                                for(IModel model : iModels){
                                    if(model.getID().equals(m.getBusinessID())){
                                        // The break keeps at most one row per map entry; two
                                        // entries naming the same business add it twice.
                                        listItems.add((T) model);
                                        break;
                                    }
                                }
                            }catch (Exception e){
                                // map entries whose category or business can't be resolved are skipped
                            }
                        }
                        // Rows are not sorted here, so they appear in map-entry order.
                        if (listItems != null && listItems.size() > 0) {
                            // loadImagesForAll takes no single type, since the list can mix types.
                            new ImageProviderHelper<>().loadImagesForAll(activity,listItems);
                            adapter = new CategoryListAdapter<>(activity, listItems);
                            listView.setAdapter(adapter);
                            listView.setOnItemClickListener(this);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Orders by integer sort order, returning -1 only when the first is strictly smaller and 1
     * otherwise, so equal orders compare as 1.
     */
    public class CustomComparator implements Comparator<T> {
        @Override
        public int compare(T o1, T o2) {

            if (Integer.parseInt(o1.getSortOrder()) < Integer.parseInt(o2.getSortOrder())) {
                return -1;
            } else {
                return 1;
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == R.id.menu_search){
            activity.goToPage(new SearchFragment<>());
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try{
            Fragment f = null;
            IModel model = listItems.get(position);
            // The type comes from each row, not from the arguments, because one list can hold rows
            // of several listing types.
            String type = model.getListId();
            if (type.equals(Paths.BEACH_ID.name)) {
                f = BeachDetailFragment.getInstance(model.getID());

            } else if (type.equals(Paths.RESTAURANT_ID.name)) {
                f = RestaurantDetailFragment.getInstance(model.getID());

            } else if (type.equals(Paths.SHOPPING_ID.name)) {
                f = ShoppingDetailFragment.getInstance(model.getID());

            } else if (type.equals(Paths.BOAT_ID.name)) {
                f = BoatcharterDetailFragment.getInstance(model.getID());
            } else if (type.equals(Paths.THINGS_ID.name)) {
                f = ThingsDetailFragment.getInstance(model.getID());
            } else if (type.equals(Paths.SERVICE_ID.name)) {
                f = ServiceDetailFragment.getInstance(model.getID());
            } else if (model.getListId().equals(Paths.REALEST_ID.name)) {
                // Real estate rows pass getID to their detail screen.
                f = RealastateDetailFragment.getInstance(model.getID());
            } else if (type.equals(Paths.PLACES_ID.name)) {
                f = PlacesDetailFragment.getInstance(model.getID());
            }else if (model.getListId().equals(Paths.GYM_ID.name)) {
                f = GymDetailFragment.getInstance(model.getID());
            }

            // A list id matching no branch leaves f null, so the tap does nothing.
            if (f != null) {
                activity.goToPage(f);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same name-to-class mapping as the category list with Gym added; an unknown list type returns
     * null.
     */
    public static Class<?> getClassType(String type) {
        if (type.equals(Paths.BEACH_ID.name)) {
            return Beach.class;

        } else if (type.equals(Paths.RESTAURANT_ID.name)) {
            return Restaurant.class;

        } else if (type.equals(Paths.SHOPPING_ID.name)) {
            return Shopping.class;

        } else if (type.equals(Paths.BOAT_ID.name)) {
            return Boatcharter.class;
        } else if (type.equals(Paths.THINGS_ID.name)) {
            return Thingstodo.class;
        } else if (type.equals(Paths.SERVICE_ID.name)) {
            return Service.class;
        } else if (type.equals(Paths.PLACES_ID.name)) {
            return Placetostay.class;
        }else if (type.equals(Paths.REALEST_ID.name)) {
            return Realestate.class;
        }else if (type.equals(Paths.GYM_ID.name)) {
            return Gym.class;
        }
        return null;
    }
}
