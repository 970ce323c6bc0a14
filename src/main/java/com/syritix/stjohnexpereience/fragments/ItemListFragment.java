/*
 * Shows one category of listings in a ListView and opens a detail screen when a row is tapped.
 * getInstance packs a title, an optional category id and a list type name into the arguments.
 * onCreateView reads them, picks the table through getClassType, loads rows from DatabaseHelper,
 * filters them with selectRows, sorts them by numeric sort order and binds them to a
 * CategoryListAdapter. onItemClick then reads the same listItems and type fields to choose the
 * detail fragment, so both must be set in onCreateView before any click arrives.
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

import com.syritix.stjohnexpereience.ApplicationBase;
import com.syritix.stjohnexpereience.R;
import com.syritix.stjohnexpereience.adapter.CategoryListAdapter;
import com.syritix.stjohnexpereience.db.DatabaseHelper;
import com.syritix.stjohnexpereience.fragments.detail.BeachDetailFragment;
import com.syritix.stjohnexpereience.fragments.detail.BoatcharterDetailFragment;
import com.syritix.stjohnexpereience.fragments.detail.PlacesDetailFragment;
import com.syritix.stjohnexpereience.fragments.detail.RealastateDetailFragment;
import com.syritix.stjohnexpereience.fragments.detail.RestaurantDetailFragment;
import com.syritix.stjohnexpereience.fragments.detail.ServiceDetailFragment;
import com.syritix.stjohnexpereience.fragments.detail.ShoppingDetailFragment;
import com.syritix.stjohnexpereience.fragments.detail.ThingsDetailFragment;
import com.syritix.stjohnexpereience.fragments.parent.FragmentBack;
import com.syritix.stjohnexpereience.interfaces.IModel;
import com.syritix.stjohnexpereience.pojo.category.Beach;
import com.syritix.stjohnexpereience.pojo.category.Boatcharter;
import com.syritix.stjohnexpereience.pojo.category.Placetostay;
import com.syritix.stjohnexpereience.pojo.category.Realestate;
import com.syritix.stjohnexpereience.pojo.category.Restaurant;
import com.syritix.stjohnexpereience.pojo.category.Service;
import com.syritix.stjohnexpereience.pojo.category.Shopping;
import com.syritix.stjohnexpereience.pojo.category.Thingstodo;
import com.syritix.stjohnexpereience.utils.ImageProviderHelper;
import com.syritix.stjohnexpereience.utils.Paths;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ItemListFragment<T extends IModel> extends FragmentBack  implements AdapterView.OnItemClickListener{
    private ListView listView;
    private static final String TITLE = "title";
    private static final String ID = "categoryId";
    private static final String TYPE = "name";
    /**
     * Holds the rows in the order given to the adapter; onItemClick indexes it by list position,
     * and it stays aligned because the adapter is built from this same list after sorting.
     */
    private List<T> listItems;
    /**
     * List type name copied from the arguments; it selects both the table in getClassType and the
     * detail fragment in onItemClick.
     */
    private String type = "";
    private CategoryListAdapter<T> adapter;

    public ItemListFragment() {
        // Required empty public constructor
    }

    public static <E extends IModel> Fragment getInstance(String title, String id, String type) {
        Fragment ff = new ItemListFragment<E>();
        Bundle bundle = new Bundle();
        bundle.putString(TITLE, title);
        // A null id leaves the key out entirely, which onCreateView treats as the no-category case
        // rather than filtering by an empty id.
        if (id != null) bundle.putString(ID, id);

        bundle.putString(TYPE, type);

        ff.setArguments(bundle);
        return ff;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category_list, container, false);
        // Needed so the framework calls onCreateOptionsMenu and the search item appears.
        setHasOptionsMenu(true);
        try {
            listView = (ListView) view.findViewById(R.id.listView_items);
            Bundle bundle = getArguments();
            if (bundle != null) {
                activity.setTitle(bundle.getString(TITLE));
                Bundle b = new Bundle();
                b.putString("screen_name", bundle.getString(TITLE));

                ApplicationBase.analytics.logEvent("screen_view", b);
                type = bundle.getString(TYPE);
                if (bundle.containsKey(ID)) {
                    try {
                        // The LIKE pattern only narrows the query: with id 3, a row whose category
                        // list is "13,23" also matches, so selectRows re-checks each row for an
                        // exact id. A type not known to getClassType yields null, and any failure
                        // here is caught, leaving listItems unset.
                        selectRows((List) DatabaseHelper.getInstance(activity).getDao(getClassType(type)).queryBuilder().where().like("category_categoryID", "%" + bundle.getString(ID) + "%").query(), bundle.getString(ID));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Without a category id, rows come from the Beach table ordered by sortOrder,
                    // whatever the type argument says.
                    listItems = (List) DatabaseHelper.getInstance(activity).getDao(Beach.class).queryBuilder().orderBy("sortOrder", true).query();
                }
                // Empty or missing results leave the list without an adapter or click listener, so
                // the screen shows an empty list.
                if (listItems != null && listItems.size() > 0) {
                    // Sorting happens after filtering and before the adapter is built, so
                    // positions seen by onItemClick match listItems. A sortOrder that is not an
                    // integer throws NumberFormatException, which the outer catch absorbs before
                    // the adapter is set.
                    Collections.sort(listItems, new CustomComparator());
                    new ImageProviderHelper<T>().loadImages(activity, type, listItems);
                    adapter = new CategoryListAdapter<>(activity, listItems);
                    listView.setAdapter(adapter);
                    listView.setOnItemClickListener(this);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    public class CustomComparator implements Comparator<T> {
        @Override
        public int compare(T o1, T o2) {

            // Compares sort orders as integers, so "10" follows "9" instead of preceding it as
            // string order would; equal orders compare as 0.
            return Integer.compare(Integer.parseInt(o1.getSortOrder()), Integer.parseInt(o2.getSortOrder()));
        }
    }

    // Keeps only items whose comma-separated category list contains the exact id
    private void selectRows(List<T> list, String id) {
        // Replaces any earlier list. For id "3", a row with "13,3" splits into "13" and "3" and is
        // added once thanks to the break; a row with "13,23" is dropped.
        listItems = new ArrayList<>();
        for (T pojo : list) {
            // Tokens are not trimmed, so a list written as "13, 3" yields " 3", which does not
            // equal "3".
            String[] ids = pojo.getCategory_categoryID().split(",");
            for (String s : ids) {
                if (s.equals(id)) {
                    listItems.add(pojo);
                    break;
                }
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
            // The search item opens a new SearchFragment; the call still falls through to the
            // superclass handler.
            activity.goToPage(new SearchFragment<>());
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try{
            Fragment f = null;
            IModel model = listItems.get(position);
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
            } else if (type.equals(Paths.REALEST_ID.name)) {
                // Real estate rows pass their stay id rather than getID to the detail screen, so
                // this branch casts the row to Realestate.
                f = RealastateDetailFragment.getInstance((((Realestate) listItems.get(position))).getStayID());
            } else if (type.equals(Paths.PLACES_ID.name)) {
                f = PlacesDetailFragment.getInstance(model.getID());
            }

            // A type that matches none of the branches leaves f null and the tap does nothing.
            if (f != null) {
                activity.goToPage(f);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Maps a list type name to the persisted class whose DAO holds those rows; an unrecognised
     * name returns null, and a null name throws NullPointerException at the first equals.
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
        } else if (type.equals(Paths.REALEST_ID.name)) {
            return Realestate.class;
        } else if (type.equals(Paths.PLACES_ID.name)) {
            return Placetostay.class;
        }
        return null;
    }
}
