/*
 * Runs the in-app search screen. Once the user has typed at least three characters, it queries
 * every category table and the ferry table with LIKE matches and lists the titles. The keyboard's
 * search action or a tapped suggestion then switches to the richer category list. State is shared
 * through two lists. listItems is the current mixed result list, and both click listeners read it.
 * listFerry, with footerView and footerListView, holds a nested list of matching ferries appended
 * as a footer to the main list. A text change must build the simple footer before
 * checkForFooterDetail can restyle it, because that method acts only when a footer is already
 * attached. Tapping a result opens the detail screen picked by the item's list id.
 */
package com.syritix.stjohnexpereience.fragments;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.SelectArg;
import com.syritix.stjohnexpereience.R;
import com.syritix.stjohnexpereience.adapter.CategoryListAdapter;
import com.syritix.stjohnexpereience.adapter.FerryListAdapter;
import com.syritix.stjohnexpereience.db.DatabaseHelper;
import com.syritix.stjohnexpereience.fragments.detail.BeachDetailFragment;
import com.syritix.stjohnexpereience.fragments.detail.BoatcharterDetailFragment;
import com.syritix.stjohnexpereience.fragments.detail.ConciergeDetailFragment;
import com.syritix.stjohnexpereience.fragments.detail.FerryDetailFragment;
import com.syritix.stjohnexpereience.fragments.detail.EventsDetailFragment;
import com.syritix.stjohnexpereience.fragments.detail.GymDetailFragment;
import com.syritix.stjohnexpereience.fragments.detail.PersonalTrainerDetailFragment;
import com.syritix.stjohnexpereience.fragments.detail.PlacesDetailFragment;
import com.syritix.stjohnexpereience.fragments.detail.RealastateDetailFragment;
import com.syritix.stjohnexpereience.fragments.detail.RestaurantDetailFragment;
import com.syritix.stjohnexpereience.fragments.detail.ServiceDetailFragment;
import com.syritix.stjohnexpereience.fragments.detail.ShoppingDetailFragment;
import com.syritix.stjohnexpereience.fragments.detail.ThingsDetailFragment;
import com.syritix.stjohnexpereience.fragments.parent.FragmentBack;
import com.syritix.stjohnexpereience.interfaces.IModel;
import com.syritix.stjohnexpereience.pojo.Event;
import com.syritix.stjohnexpereience.pojo.Ferry;
import com.syritix.stjohnexpereience.pojo.Gym;
import com.syritix.stjohnexpereience.pojo.Personaltrainer;
import com.syritix.stjohnexpereience.pojo.category.Beach;
import com.syritix.stjohnexpereience.pojo.category.Boatcharter;
import com.syritix.stjohnexpereience.pojo.category.Placetostay;
import com.syritix.stjohnexpereience.pojo.category.Realestate;
import com.syritix.stjohnexpereience.pojo.category.Restaurant;
import com.syritix.stjohnexpereience.pojo.category.Service;
import com.syritix.stjohnexpereience.pojo.category.Shopping;
import com.syritix.stjohnexpereience.pojo.category.Thingstodo;
import com.syritix.stjohnexpereience.utils.ImageProviderHelper;
import com.syritix.stjohnexpereience.utils.Utils;
import com.syritix.stjohnexpereience.utils.Paths;

import java.util.ArrayList;
import java.util.List;

/**
 * T is only the nominal element type. Results mix several model classes in one list and are cast
 * to T unchecked, which the annotation silences. Only getTitle, getID and getListId from IModel
 * are used on them.
 */
@SuppressWarnings("unchecked")
public class SearchFragment<T extends IModel> extends FragmentBack {

    private ImageView backImage;
    private EditText editSearch;
    private TextView btnCancel;
    /**
     * Current results shown in listView. Each search or suggestion tap replaces it wholesale, and
     * both item click listeners read it by position, so it must stay the list backing the current
     * adapter.
     */
    private List<T> listItems;
    /**
     * Ferries matching the last query. It backs both footer adapters and the position lookup in
     * footerClick.
     */
    private List<Ferry> listFerry;
    private ListView listView;
    /**
     * Nested list inside footerView. checkForFooterSimple creates it and checkForFooterDetail
     * reuses it.
     */
    private ListView footerListView;
    /**
     * Positions come from footerListView, whose adapter is built from listFerry, so a position
     * indexes listFerry directly. Any failure is printed and the tap is ignored.
     */
    AdapterView.OnItemClickListener footerClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            try {
                Ferry ferry = listFerry.get(position);
                activity.goToPage(FerryDetailFragment.getInstance(ferry.getFerryID()));

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };
    /**
     * The footer currently attached to listView. It is kept so it can be removed before a new one
     * is added or when the search is cleared.
     */
    private LinearLayout footerView;

    /**
     * Paired with onResume. The action bar is hidden only while this screen is in front; when the
     * screen leaves, the bar is shown again and the keyboard is closed.
     */
    @Override
    public void onPause() {
        super.onPause();
        activity.getSupportActionBar().show();
        Utils.hideKeyboard(activity);
    }

    @Override
    public void onResume() {
        super.onResume();
        activity.getSupportActionBar().hide();
    }

    /**
     * Wires the back button, cancel button, text watcher and search action. Any failure during
     * setup is printed and the inflated view is still returned, possibly with some listeners
     * missing.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_search, container, false);
        try {
            backImage = (ImageView) rootView.findViewById(R.id.imageBack);
            listView = (ListView) rootView.findViewById(R.id.listView_items);
            editSearch = (EditText) rootView.findViewById(R.id.edit_search);
            btnCancel = (TextView) rootView.findViewById(R.id.btn_cancel);
            activity.setTitle("Search Result");
            // Starts empty so cancel and the search action work before any text is typed.
            listItems = new ArrayList<>();
            backImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.onBackPressed();
                }
            });

            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try{
                        // Clearing the text also fires the watcher's empty-text branch; the steps
                        // below reset the same state directly.
                        editSearch.setText("");
                        listItems.clear();
                        listView.setAdapter(null);
                        // removeFooterView is called only when a footer is attached and the field
                        // holds it.
                        if (listView.getFooterViewsCount() > 0) {
                            if (footerView != null) {
                                listView.removeFooterView(footerView);
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
            });


            editSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    try {
                        // Length drives three cases. At 0 it clears results and the footer. At 1
                        // or 2 nothing changes, so earlier results stay: deleting "bay" down to
                        // "ba" still shows the matches for "bay". At 3 or more it runs a new
                        // search.
                        int length = s.length();
                        if (length == 0) {
                            listItems.clear();
                            listView.setAdapter(null);
                            if (listView.getFooterViewsCount() > 0) {
                                if (footerView != null) {
                                    listView.removeFooterView(footerView);
                                }
                            }
                        } else if (length > 2) {
                            listItems = searchItems(s.toString());
                            // Plain one-line rows give quick suggestions; images are loaded only
                            // on the search action or a suggestion tap.
                            listView.setAdapter(new ArrayAdapter<T>(activity,
                                    android.R.layout.simple_list_item_1,
                                    android.R.id.text1, listItems) {
                                // Overrides the default row text so each row shows getTitle in
                                // black. It reads the listItems field, which is the same list
                                // passed to this adapter until the next search or tap replaces
                                // both.
                                public View getView(int position, View convertView, ViewGroup parent) {

                                    // Get the current item from ListView
                                    View view = super.getView(position, convertView, parent);
                                    TextView textView = (TextView) view.findViewById(android.R.id.text1);
                                    textView.setTextColor(Color.BLACK);
                                    textView.setText(listItems.get(position).getTitle());
                                    return view;

                                }
                            });

                            // Taps on these rows narrow the list through suggestionClick rather
                            // than open a detail screen.
                            listView.setOnItemClickListener(suggestionClick);
                            // Ferries are searched separately with the same text and shown as a
                            // footer under the results.
                            checkForFooterSimple(s.toString());

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });


            editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                    // Only the keyboard search action is handled. Returning true consumes it; any
                    // other action returns false so default handling continues.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        try {
                            Utils.hideKeyboard(activity);
                            // Drops the old adapter, loads images for every item, then shows the
                            // same listItems in the category layout. If fewer than three
                            // characters were typed, this is whatever the last search left, or an
                            // empty list.
                            listView.setAdapter(null);
                            new ImageProviderHelper<T>().loadImagesForAll(activity,listItems);
                            listView.setAdapter(new CategoryListAdapter(activity, listItems));
                            listView.setOnItemClickListener(itemClick);
                            // Restyles the ferry footer to match, but only if a text change
                            // already attached one.
                            checkForFooterDetail();
                            return true;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return false;
                        }
                    }

                    return false;
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }

    /**
     * Replaces listItems with a one-item list holding the tapped result, loads its images and
     * shows it with the category adapter. Clicks then switch to itemClick, so the next tap opens
     * the detail screen. An image failure is caught on its own so the list is still shown. A
     * position past the end of listItems makes get throw, which is caught and printed.
     */
    private AdapterView.OnItemClickListener suggestionClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            try {
                IModel model = listItems.get(position);
                listItems = new ArrayList<>();
                listItems.add((T) model);
                System.err.println("id" + model.getID() + model.getListId());
                try {
                    new ImageProviderHelper<T>().loadImagesForAll(activity,listItems);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                listView.setAdapter(new CategoryListAdapter(activity, listItems));
                listView.setOnItemClickListener(itemClick);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };


    /**
     * Removes any old footer first, so typing more characters never stacks footers. The ferry
     * table is matched on title, placeFrom or placeTo containing the text. With no match, no
     * footer is added. With matches, it builds a white LinearLayout wrapping a new ListView of
     * ferry titles, fixes its height to fit all rows, and appends it to listView.
     */
    private void checkForFooterSimple(String s) {
        try {
            if (listView.getFooterViewsCount() > 0) {
                if (footerView != null) listView.removeFooterView(footerView);
            }

            Dao<Ferry, Long> ferryDao = DatabaseHelper.getInstance(activity).getDao(Ferry.class);
            // SelectArg binds the text as a query argument rather than splicing it into SQL. The
            // surrounding % makes it a contains match, and a % or _ typed by the user also acts as
            // a wildcard.
            listFerry = ferryDao.queryBuilder().where().like("title", new SelectArg("%" + s + "%")).or().like("placeFrom", new SelectArg("%" + s + "%")).or().like("placeTo",new SelectArg("%" + s + "%")).query();
            if (listFerry != null && listFerry.size() > 0) {
                footerView = new LinearLayout(activity);
                AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
                footerView.setLayoutParams(lp);

                footerListView = new ListView(activity);
                LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
                footerListView.setLayoutParams(lp1);
                footerListView.setPadding(10, 10, 10, 10);
                footerListView.setDividerHeight(2);
                footerListView.setDivider(new ColorDrawable(Color.BLACK));
                footerListView.setBackgroundColor(Color.WHITE);

                footerListView.setAdapter(new ArrayAdapter<Ferry>(activity,
                        android.R.layout.simple_list_item_1,
                        android.R.id.text1, listFerry) {
                    public View getView(int position, View convertView, ViewGroup parent) {

                        // Get the current item from ListView
                        View view = super.getView(position, convertView, parent);
                        TextView textView = (TextView) view.findViewById(android.R.id.text1);
                        textView.setTextColor(Color.BLACK);
                        textView.setText(listFerry.get(position).getTitle());
                        return view;

                    }
                });


                footerListView.setOnItemClickListener(footerClick);
                footerView.addView(footerListView);
                // The height is set after the adapter and divider, since updateListViewHeight
                // measures the adapter's rows and reads the divider height.
                updateListViewHeight(footerListView);
                listView.addFooterView(footerView);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Acts only when a footer is already attached and some ferries matched; otherwise it does
     * nothing. It swaps the nested list to FerryListAdapter with 10px dividers, then re-measures
     * its height because the new rows and dividers change the total.
     */
    private void checkForFooterDetail() {
        try {
            if (listView.getFooterViewsCount() > 0) {
                if (footerView != null) {
                    if (listFerry != null && listFerry.size() > 0) {
                        footerListView.setAdapter(new FerryListAdapter(activity,listFerry));
                        footerListView.setDividerHeight(10);
                        updateListViewHeight(footerListView);
                        footerListView.setOnItemClickListener(footerClick);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }


    /**
     * The tapped result picks a detail fragment by its list id, which is opened through
     * activity.goToPage. The personal trainer and concierge screens are created without the
     * result's id.
     */
    private AdapterView.OnItemClickListener itemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            try {
                IModel model = listItems.get(position);
                System.err.println("--id:" + model.getID() + "list:" + model.getListId());
                // Checks run top to bottom and the first matching name wins.
                Fragment fragment = null;

                // getListId() is a string, compared by equals, that picks the detail screen; an id
                // outside "0" to "11" leaves fragment null and the tap does nothing.
                if (model.getListId().equals(Paths.BEACH_ID.name)) {
                    fragment = BeachDetailFragment.getInstance(model.getID());
                } else if (model.getListId().equals(Paths.RESTAURANT_ID.name)) {
                    fragment = RestaurantDetailFragment.getInstance(model.getID());
                } else if (model.getListId().equals(Paths.SHOPPING_ID.name)) {
                    fragment = ShoppingDetailFragment.getInstance(model.getID());

                } else if (model.getListId().equals(Paths.BOAT_ID.name)) {
                    fragment = BoatcharterDetailFragment.getInstance(model.getID());

                } else if (model.getListId().equals(Paths.THINGS_ID.name)) {
                    fragment = ThingsDetailFragment.getInstance(model.getID());
                } else if (model.getListId().equals(Paths.SERVICE_ID.name)) {
                    fragment = ServiceDetailFragment.getInstance(model.getID());
                } else if (model.getListId().equals(Paths.REALEST_ID.name)) {
                    fragment = RealastateDetailFragment.getInstance(model.getID());
                } else if (model.getListId().equals(Paths.PLACES_ID.name)) {
                    fragment = PlacesDetailFragment.getInstance(model.getID());

                }else if (model.getListId().equals(Paths.GYM_ID.name)) {
                    fragment = GymDetailFragment.getInstance(model.getID());

                }else if (model.getListId().equals(Paths.TRAINER_ID.name)) {
                    fragment = new PersonalTrainerDetailFragment();

                }else if (model.getListId().equals(Paths.CONC_ID.name)) {
                    fragment = new ConciergeDetailFragment();

                }else if (model.getListId().equals("0")) {
                    fragment = EventsDetailFragment.getInstance(model.getID());
                }

                if (fragment != null) {
                    activity.goToPage(fragment);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Runs one LIKE query per category table, each OR-ing the text across that table's text
     * columns. Matches are appended in a fixed order: beaches, restaurants, shopping, boat
     * charters, things to do, services, real estate, places to stay, gyms, events, personal
     * trainers. Each query has its own try, so a failing table is skipped silently and the others
     * still contribute. No duplicates are removed and no limit is applied.
     */
    private List<T> searchItems(String s) {
        // Raw list: it collects rows of several model types
        List list = null;
        try {
            list = new ArrayList<T>();
            try {
                Dao<Beach, Long> dao = DatabaseHelper.getInstance(activity).getDao(Beach.class);
                // Beaches are also matched on facility columns, so a word found only in a beach's
                // parking or food text still returns that beach.
                list.addAll(dao.queryBuilder().where().like("name", new SelectArg("%" + s + "%")).or().like("about", new SelectArg("%" + s + "%")).or().like("address", new SelectArg("%" + s + "%")).or().like("rentals", new SelectArg("%" + s + "%")).or().like("bathroom", new SelectArg("%" + s + "%")).or().like("lifeguard", new SelectArg("%" + s + "%")).or().like("food", new SelectArg("%" + s + "%")).or().like("snorkelling", new SelectArg("%" + s + "%")).or().like("kidFriendly", new SelectArg("%" + s + "%")).or().like("parking", new SelectArg("%" + s + "%")).or().like("gettingThere", new SelectArg("%" + s + "%")).query());
            } catch (Exception e) {

            }

            try {
                Dao<Restaurant, Long> dao = DatabaseHelper.getInstance(activity).getDao(Restaurant.class);
                list.addAll(dao.queryBuilder().where().like("name", new SelectArg("%" + s + "%")).or().like("about", new SelectArg("%" + s + "%")).or().like("address", new SelectArg("%" + s + "%")).or().like("description", new SelectArg("%" + s + "%")).or().like("food", new SelectArg("%" + s + "%")).or().like("location", new SelectArg("%" + s + "%")).query());
            } catch (Exception e) {

            }


            try {
                Dao<Shopping, Long> dao = DatabaseHelper.getInstance(activity).getDao(Shopping.class);
                list.addAll(dao.queryBuilder().where().like("name", new SelectArg("%" + s + "%")).or().like("about", new SelectArg("%" + s + "%")).or().like("address", new SelectArg("%" + s + "%")).or().like("description", new SelectArg("%" + s + "%")).query());
            } catch (Exception e) {

            }

            try {
                Dao<Boatcharter, Long> dao = DatabaseHelper.getInstance(activity).getDao(Boatcharter.class);
                list.addAll(dao.queryBuilder().where().like("name", new SelectArg("%" + s + "%")).or().like("about", new SelectArg("%" + s + "%")).or().like("address", new SelectArg("%" + s + "%")).or().like("description", new SelectArg("%" + s + "%")).or().like("details", new SelectArg("%" + s + "%")).query());

            } catch (Exception e) {

            }


            try {
                Dao<Thingstodo, Long> dao = DatabaseHelper.getInstance(activity).getDao(Thingstodo.class);
                list.addAll(dao.queryBuilder().where().like("name", new SelectArg("%" + s + "%")).or().like("about", new SelectArg("%" + s + "%")).or().like("address", new SelectArg("%" + s + "%")).or().like("description", new SelectArg("%" + s + "%")).or().like("details", new SelectArg("%" + s + "%")).query());

            } catch (Exception e) {

            }


            try {
                Dao<Service, Long> dao = DatabaseHelper.getInstance(activity).getDao(Service.class);
                list.addAll(dao.queryBuilder().where().like("name", new SelectArg("%" + s + "%")).or().like("about", new SelectArg("%" + s + "%")).or().like("address", new SelectArg("%" + s + "%")).or().like("description", new SelectArg("%" + s + "%")).or().like("details", new SelectArg("%" + s + "%")).query());

            } catch (Exception e) {

            }

            try {
                Dao<Realestate, Long> dao = DatabaseHelper.getInstance(activity).getDao(Realestate.class);
                list.addAll(dao.queryBuilder().where().like("name", new SelectArg("%" + s + "%")).or().like("about", new SelectArg("%" + s + "%")).or().like("address", new SelectArg("%" + s + "%")).or().like("description", new SelectArg("%" + s + "%")).or().like("details", new SelectArg("%" + s + "%")).query());

            } catch (Exception e) {

            }

            try {
                Dao<Placetostay, Long> dao = DatabaseHelper.getInstance(activity).getDao(Placetostay.class);
                list.addAll(dao.queryBuilder().where().like("name", new SelectArg("%" + s + "%")).or().like("about", new SelectArg("%" + s + "%")).or().like("address", new SelectArg("%" + s + "%")).or().like("description", new SelectArg("%" + s + "%")).or().like("details", new SelectArg("%" + s + "%")).query());

            } catch (Exception e) {

            }
            try {
                Dao<Gym, Long> dao = DatabaseHelper.getInstance(activity).getDao(Gym.class);
                list.addAll(dao.queryBuilder().where().like("name", new SelectArg("%" + s + "%")).or().like("about", new SelectArg("%" + s + "%")).or().like("address", new SelectArg("%" + s + "%")).or().like("description", new SelectArg("%" + s + "%")).or().like("details", new SelectArg("%" + s + "%")).query());

            } catch (Exception e) {

            }
            try {
                Dao<Event, Long> dao = DatabaseHelper.getInstance(activity).getDao(Event.class);
                list.addAll(dao.queryBuilder().where().like("name", new SelectArg("%" + s + "%")).or().like("about", new SelectArg("%" + s + "%")).or().like("address", new SelectArg("%" + s + "%")).or().like("description", new SelectArg("%" + s + "%")).or().like("details", new SelectArg("%" + s + "%")).query());

            } catch (Exception e) {

            }
            try {
                Dao<Personaltrainer, Long> dao = DatabaseHelper.getInstance(activity).getDao(Personaltrainer.class);
                // Trainers are matched on four columns; this query has no address column.
                list.addAll(dao.queryBuilder().where().like("name", new SelectArg("%" + s + "%")).or().like("about", new SelectArg("%" + s + "%")).or().like("details", new SelectArg("%" + s + "%")).or().like("description", new SelectArg("%" + s + "%")).query());

            } catch (Exception e) {

            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }



    /**
     * Sums each row's measured height, adds one divider between each pair of rows, and sets the
     * result as the list's fixed height. A null adapter leaves the height unchanged. For example,
     * 3 rows of 48px with 2px dividers give 144 + 2 × 2 = 148px. Here it is only called on footer
     * lists built from a non-empty ferry list.
     */
    public void updateListViewHeight(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();

        if (listAdapter == null) {

            return;
        }

        int totalHeight = 0;

        for (int i = 0, size = listAdapter.getCount(); i < size; i++) {

            // A null convertView makes the adapter build a fresh row for each item, used only for
            // measuring.
            View listItem = listAdapter.getView(i, null, listView);

            // A measure spec of 0 means unspecified mode with size 0, so each row reports its
            // natural height.
            listItem.measure(0, 0);

            totalHeight += listItem.getMeasuredHeight();

        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();

        // Dividers sit only between rows, hence count minus one.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));

        listView.setLayoutParams(params);
    }
}
