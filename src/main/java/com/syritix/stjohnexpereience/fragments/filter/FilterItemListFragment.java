/*
 * Runs a filtered query over the Restaurant table, lists the results and opens a restaurant's
 * detail page on tap. onCreateView walks every group in FilterContent.ITEM_MAP and turns each
 * group with at least one selected option into a where clause. It then combines the clauses and
 * queries; the results get images for the category id argument and go into a CategoryListAdapter.
 * onItemClick indexes the same listItems to find the tapped row's id.
 */
package com.syritix.stjohnexpereience.fragments.filter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.j256.ormlite.stmt.Where;
import com.syritix.stjohnexpereience.R;
import com.syritix.stjohnexpereience.adapter.CategoryListAdapter;
import com.syritix.stjohnexpereience.db.DatabaseHelper;
import com.syritix.stjohnexpereience.fragments.detail.RestaurantDetailFragment;
import com.syritix.stjohnexpereience.fragments.parent.FragmentBack;
import com.syritix.stjohnexpereience.interfaces.IModel;
import com.syritix.stjohnexpereience.pojo.category.Restaurant;
import com.syritix.stjohnexpereience.utils.ImageProviderHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Lists Restaurant rows matching the selected filters: the options within one group are joined
 * with or(n), and the groups with and(n).
 */
public class FilterItemListFragment<T extends IModel> extends FragmentBack implements AdapterView.OnItemClickListener {


    private static final String ID = "categoryId";
    private ListView listView;
    private CategoryListAdapter<T> adapter;
    private List<T> listItems;

    /**
     * The category id is stored only when non-null, but an argument Bundle is always set, so
     * onCreateView always reaches the query step.
     */
    public static <E extends IModel> Fragment getInstance(String id) {
        Fragment fragment = new FilterItemListFragment<E>();

        Bundle args = new Bundle();
        if (id != null) {
            args.putString(ID, id);

        }
        fragment.setArguments(args);

        return fragment;
    }


    public FilterItemListFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_category_list, container, false);

        try {
            activity.setTitle("Filter Result");

            listView = (ListView) rootView.findViewById(R.id.listView_items);


            Bundle args = getArguments();
            if (args != null) {

                ImageProviderHelper<T> imageHelper = new ImageProviderHelper<>();

                // The query always targets the Restaurant table whatever T is; the results are
                // later cast to List<T>.
                Where where = DatabaseHelper
                        .getInstance(activity)
                        .getDao(Restaurant.class).queryBuilder().where();

                // Each group with a selection puts one clause on the stack; and(count) joins them,
                // so a row must match every group. The count also decides whether the query runs.
                int count = 0;
                for (Map.Entry<String, ArrayList<FilterData>> entry : FilterContent.ITEM_MAP.entrySet()) {

                    ArrayList<String> itemList = new ArrayList<String>();

                    // Collects the labels of the group's selected options; they also serve as the
                    // text matched in the query.
                    for (FilterData item : entry.getValue()) {
                        if (item.isSelected())
                            itemList.add(item.getItem());
                    }


                    if (itemList.size() > 0) {
                        // key format: "<label>,...,<column name>"
                        String key = entry.getKey();
                        // Index 0 of the split key is the group label tested below, and index 2 is
                        // the column filtered on; a key with fewer than three fields throws, and
                        // the catch leaves the list empty.
                        String columnName = key.split(",")[2];


                        // The Price group becomes one upper-bound clause instead of likes. Each
                        // recognised label overwrites value, so the last selected one in list
                        // order wins: "Under $15" then "$30+" gives value 5 and le(column, 5). If
                        // only unrecognised labels are selected, value stays 0.
                        if (key.split(",")[0].equals("Price")) {
                            int value = 0;
                            for (int j = 0; j < itemList.size(); j++) {

                                if (itemList.get(j).equals("Under $15"))
                                    value = 1;
                                else if (itemList.get(j).equals("$15-$30"))
                                    value = 2;
                                else if (itemList.get(j).equals("$30+"))
                                    value = 5;

                            }

                            where.le(columnName, value);
                        } else {
                            // match any of the selected options: one OR clause of the group's likes
                            for (int j = 0; j < itemList.size() - 1; j++) {
                                where.like(columnName, "%" + itemList.get(j) + "%");
                            }

                            where.like(columnName, "%" + itemList.get(itemList.size() - 1) + "%");
                            where.or(itemList.size());
                        }


                        // Counts one clause for this group, whether it came from le or from or(n).
                        count++;
                    }

                }


                // With no option selected anywhere, nothing is queried and no adapter or click
                // listener is installed, so the list stays empty.
                if (count > 0) {
                    where.and(count);
                    listItems = new ArrayList<T>();
                    listItems = (List<T>) where.query();

                    String categoryID = args.getString(ID);
                    // Images are loaded for the category id argument, which is null when
                    // getInstance was given null.
                    imageHelper.loadImages(activity, categoryID, listItems);

                    adapter = new CategoryListAdapter<>(activity, listItems);

                    listView.setAdapter(adapter);
                    listView.setOnItemClickListener(this);
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        return rootView;
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        try {
            // i is the tapped row's position, used directly as the index into listItems, the list
            // handed to the adapter.
            Fragment fragment = RestaurantDetailFragment.getInstance(listItems.get(i).getID());
            if (fragment != null) {
                activity.goToPage(fragment);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
