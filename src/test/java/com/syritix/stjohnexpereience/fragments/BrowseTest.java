/*
 * Drives MainActivity's browsing paths on rows stored through TestSupport.row: the home grid down
 * to a detail page, one category's item list, search over every model with ferries in a footer,
 * and the restaurant filter. The filter is driven either through FilterSelectionActivity or by
 * filling FilterContent.ITEM_MAP before opening FilterItemListFragment. ITEM_MAP is static and
 * outlives a test, so setUp clears it along with the database. The helpers read rows by building
 * each row view from the adapter and taking its text_title.
 */
package com.syritix.stjohnexpereience.fragments;

import static com.syritix.stjohnexpereience.TestSupport.idle;
import static com.syritix.stjohnexpereience.TestSupport.page;
import static com.syritix.stjohnexpereience.TestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ListFragment;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.syritix.stjohnexpereience.MainActivity;
import com.syritix.stjohnexpereience.R;
import com.syritix.stjohnexpereience.TestSupport;
import com.syritix.stjohnexpereience.fragments.detail.FerryDetailFragment;
import com.syritix.stjohnexpereience.fragments.detail.RestaurantDetailFragment;
import com.syritix.stjohnexpereience.fragments.filter.FilterContent;
import com.syritix.stjohnexpereience.fragments.filter.FilterData;
import com.syritix.stjohnexpereience.fragments.filter.FilterItemListFragment;
import com.syritix.stjohnexpereience.fragments.filter.FilterSelectionActivity;
import com.syritix.stjohnexpereience.pojo.Ferry;
import com.syritix.stjohnexpereience.pojo.category.Beach;
import com.syritix.stjohnexpereience.pojo.category.Category;
import com.syritix.stjohnexpereience.pojo.category.ListType;
import com.syritix.stjohnexpereience.pojo.category.Realestate;
import com.syritix.stjohnexpereience.pojo.category.Restaurant;
import com.syritix.stjohnexpereience.pojo.images.RestaurantImages;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.freshDatabase();
        FilterContent.ITEM_MAP.clear(); // the chooser loads its groups again
    }

    /**
     * getView builds row i whether or not it is laid out, so rows off screen are read too.
     */
    private static String title(MainActivity main, int listId, int i) {
        AdapterView<?> list = main.findViewById(listId);
        View row = list.getAdapter().getView(i, null, list);
        return ((TextView) row.findViewById(R.id.text_title)).getText().toString();
    }

    /** The titles of the rows of the list or grid with that id. */
    private static String titles(MainActivity main, int listId) {
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < ((AdapterView<?>) main.findViewById(listId)).getCount(); i++) {
            titles.append(i > 0 ? "," : "").append(title(main, listId, i));
        }
        return titles.toString();
    }

    /**
     * A null view is enough for the item-click listener, which works from the position; idle then
     * runs what the click queued on the main looper, such as a page change.
     */
    private static void click(MainActivity main, int listId, int i) {
        ((AdapterView<?>) main.findViewById(listId)).performItemClick(null, i, 0);
        idle();
    }

    @Test
    public void homeGridLeadsThroughCategoriesAndItemsToTheDetail() throws Exception {
        // Categories are ordered by sortOrder as a number: Deli (9) before Italian (10), the
        // reverse of plain text order, where "10" < "9".
        row(ListType.class, "{listID:'2',listName:'Restaurants',listTable:'tbl_restaurant'}");
        row(Category.class, "{categoryID:'5',listTypeID:'2',categoryTitle:'Italian',sortOrder:'10'}");
        row(Category.class, "{categoryID:'6',listTypeID:'2',categoryTitle:'Deli',sortOrder:'9'}");
        row(Restaurant.class, "{restaurantID:'r1',name:'Pasta',category_categoryID:'5',sortOrder:'1',coverImage:'p.png'}");
        // The image row's imageName matches the restaurant's coverImage; the image_category assert
        // below expects the item row to show it.
        row(RestaurantImages.class, "{imageID:'r1',imageName:'p.png',imageDb:[1,2,3]}");
        MainActivity main = TestSupport.startMain(null);

        // Position 0 is the only home tile, Restaurants; position 1 among the categories is then
        // Italian, the one Pasta belongs to.
        click(main, R.id.grid_category, 0);
        assertEquals("Restaurants", main.getTitle());
        assertEquals("Deli,Italian", titles(main, R.id.grid_category));
        click(main, R.id.grid_category, 1);
        assertEquals("Italian", main.getTitle());
        assertEquals("Pasta", titles(main, R.id.listView_items));
        ListView list = main.findViewById(R.id.listView_items);
        assertNotNull(((ImageView) list.getAdapter().getView(0, null, list).findViewById(R.id.image_category)).getDrawable());
        click(main, R.id.listView_items, 0);
        assertTrue(page(main) instanceof RestaurantDetailFragment);
        assertEquals("Pasta", main.getTitle());
    }

    @Test
    public void itemListKeepsTheExactCategoryIdInNumericSortOrder() throws Exception {
        // Only c has the id "1" alone, a lists it after "3,", and b's "11,21" contains the digit
        // but not the id, so b is left out; by numeric sortOrder, 9 before 10, the titles read
        // Nine,Ten.
        row(Realestate.class, "{stayID:'a',name:'Ten',category_categoryID:'3,1',sortOrder:'10'}");
        row(Realestate.class, "{stayID:'b',name:'Other',category_categoryID:'11,21',sortOrder:'1'}");
        row(Realestate.class, "{stayID:'c',name:'Nine',category_categoryID:'1',sortOrder:'9'}");
        MainActivity main = TestSupport.startMain(null);
        main.goToPage(ItemListFragment.getInstance("Villas", "1", "7"));
        idle();
        assertEquals("Nine,Ten", titles(main, R.id.listView_items));
    }

    @Test
    public void searchListsMatchesOfEveryTypeAndOpensTheirDetail() throws Exception {
        // Each pair names a model under the pojo package and the JSON key of its id; every row's
        // name holds "Sunset", so one search term matches all of them.
        String[][] types = {{"category.Beach", "beachID"}, {"category.Restaurant", "restaurantID"},
                {"category.Shopping", "shoppingID"}, {"category.Boatcharter", "boatID"},
                {"category.Thingstodo", "thingstodoID"}, {"category.Service", "serviceID"},
                {"category.Realestate", "stayID"}, {"category.Placetostay", "stayID"}, {"Gym", "gymID"},
                {"Event", "eventID"}, {"Personaltrainer", "trainerID"}};
        for (String[] t : types) {
            row(Class.forName("com.syritix.stjohnexpereience.pojo." + t[0]), "{" + t[1] + ":'x',name:'Sunset " + t[0] + "'}");
        }
        row(Ferry.class, "{ferryID:'f',title:'Sunset ferry',contact:'777'}");
        MainActivity main = TestSupport.startMain(null);
        shadowOf(main).clickMenuItem(R.id.menu_search);
        idle();
        ((EditText) main.findViewById(R.id.edit_search)).setText("sunset");
        ListView list = main.findViewById(R.id.listView_items);
        // The count includes footers: 11 model rows plus one footer, a ViewGroup whose first child
        // is a ListView of the matching ferries.
        assertEquals(types.length + 1, list.getCount()); // the ferries in the footer
        ViewGroup ferries = (ViewGroup) list.getAdapter().getView(types.length, null, list);
        ((ListView) ferries.getChildAt(0)).performItemClick(null, 0, 0);
        idle();
        assertTrue(page(main) instanceof FerryDetailFragment);
        assertEquals("777", ((TextView) main.findViewById(R.id.text_phone)).getText().toString());
        // Each pass goes back to search, reruns the query through the editor's search action, and
        // expects row i to be types[i], so results come in that order and each opens a page titled
        // with its row's name.
        for (int i = 0; i < types.length; i++) {
            main.onBackPressed();
            idle();
            ((EditText) main.findViewById(R.id.edit_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            assertEquals("Sunset " + types[i][0], title(main, R.id.listView_items, i));
            click(main, R.id.listView_items, i);
            assertEquals("Sunset " + types[i][0], main.getTitle());
        }
    }

    @Test
    public void searchClearsItsResultsOnlyWhenTheTextIsEmpty() throws Exception {
        row(Beach.class, "{beachID:'b',name:\"Sunset's Beach\"}");
        row(Ferry.class, "{ferryID:'f',title:'Sunset ferry'}");
        MainActivity main = TestSupport.startMain(null);
        shadowOf(main).clickMenuItem(R.id.menu_search);
        idle();
        EditText edit = main.findViewById(R.id.edit_search);
        ListView list = main.findViewById(R.id.listView_items);
        // Searching "sun" and then "su" leaves one set of results: the beach row plus a single
        // ferries footer, count 2.
        edit.setText("sun");
        edit.setText("su");
        assertEquals(2, list.getCount());
        assertEquals(1, list.getFooterViewsCount());
        // Empty text clears both the rows and the footer; "set's" then matches the beach alone,
        // since the ferry title lacks it.
        edit.setText("");
        assertEquals(0, list.getCount());
        assertEquals(0, list.getFooterViewsCount());
        edit.setText("set's"); // the quote is searched for as text
        assertEquals(1, list.getCount());
    }

    @Test
    public void restaurantFilterListsTheMatchingRestaurants() throws Exception {
        // Choosing Cruz Bay keeps Pasta (2) and Steak (3); the $15-$30 band keeps prices up to 2,
        // so only Pasta remains.
        row(ListType.class, "{listID:'2',listName:'Restaurants',listTable:'tbl_restaurant'}");
        row(Category.class, "{categoryID:'5',listTypeID:'2',categoryTitle:'Italian',sortOrder:'1'}");
        row(Restaurant.class, "{restaurantID:'r1',name:'Pasta',location:'Cruz Bay',priceInt:2}");
        row(Restaurant.class, "{restaurantID:'r2',name:'Grill',location:'Coral Bay',priceInt:1}");
        row(Restaurant.class, "{restaurantID:'r3',name:'Steak',location:'Cruz Bay',priceInt:3}");
        // The controller is kept so that MainActivity can go through pause and stop and come back
        // while the chooser covers it.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = home.get();
        idle();
        click(main, R.id.grid_category, 0);
        shadowOf(main).clickMenuItem(R.id.menu_filter);
        // The filter is started for a result; its intent starts FilterSelectionActivity below and
        // is handed back with receiveResult.
        Intent filter = shadowOf(main).peekNextStartedActivityForResult().intent;
        assertEquals(FilterSelectionActivity.class.getName(), filter.getComponent().getClassName());
        home.pause().stop();

        ActivityController<FilterSelectionActivity> chooser = Robolectric.buildActivity(FilterSelectionActivity.class, filter).setup();
        FilterSelectionActivity activity = chooser.get();
        ListView options = activity.findViewById(R.id.item_detail_container);
        options.getAdapter().getView(0, null, options).performClick(); // Location Type: Cruz Bay
        // Tapping a group swaps the options in item_detail_container, so the second getView reads
        // the Price options.
        ListFragment groups = (ListFragment) activity.getFragmentManager().findFragmentById(R.id.item_list);
        groups.getListView().performItemClick(null, 1, 0); // Price
        options.getAdapter().getView(1, null, options).performClick(); // $15-$30
        shadowOf(activity).clickMenuItem(R.id.menu_apply);
        assertTrue(activity.isFinishing());
        home.start(); // as Android does: onStart, the result, then onResume
        shadowOf(main).receiveResult(filter, shadowOf(activity).getResultCode(), null);
        home.resume();
        chooser.pause().stop().destroy();
        idle();

        assertEquals("Pasta", titles(main, R.id.listView_items));
        click(main, R.id.listView_items, 0);
        assertEquals("Pasta", main.getTitle());
    }

    @Test
    public void priceFilterKeepsRestaurantsUpToTheLastChosenBand() throws Exception {
        // Prices 1 to 6, each restaurant named by its price, so the titles read as the prices
        // kept.
        for (int price = 1; price <= 6; price++) {
            row(Restaurant.class, "{restaurantID:'r" + price + "',name:'" + price + "',priceInt:" + price + "}");
        }
        MainActivity main = TestSupport.startMain(null);
        // chosen bands, restaurants shown
        String[][] cases = {{"Under $15", "1"}, {"$15-$30", "1,2"}, {"$30+", "1,2,3,4,5"}, {"Under $15,$30+", "1,2,3,4,5"}};
        for (String[] c : cases) {
            // Each case replaces the static map so no choice carries over; the key names the group
            // and the column it filters, priceInt.
            FilterContent.ITEM_MAP = new LinkedHashMap<>();
            FilterContent.ITEM_MAP.put("Price,1,priceInt", options(c[0], "Under $15", "$15-$30", "$30+"));
            main.goToPage(FilterItemListFragment.getInstance("2"));
            idle();
            assertEquals(c[0], c[1], titles(main, R.id.listView_items));
        }
    }

    /** A filter group's options, those named in chosen (comma separated) selected. */
    private static ArrayList<FilterData> options(String chosen, String... options) {
        ArrayList<FilterData> group = new ArrayList<>();
        for (String option : options) {
            group.add(new FilterData(option, Arrays.asList(chosen.split(",")).contains(option)));
        }
        return group;
    }

    @Test
    public void filterListsRestaurantsMatchingEveryGroupByAnyOfItsChoices() throws Exception {
        // A row may match any chosen Food value and must also match Location: Cruz Deli and Cruz
        // Wok pass, Coral Deli fails on location, Cruz Grill on food.
        row(Restaurant.class, "{restaurantID:'r1',name:'Cruz Deli',location:'Cruz Bay',food:'Deli'}");
        row(Restaurant.class, "{restaurantID:'r2',name:'Coral Deli',location:'Coral Bay',food:'Deli'}");
        row(Restaurant.class, "{restaurantID:'r3',name:'Cruz Wok',location:'Cruz Bay',food:'Asian'}");
        row(Restaurant.class, "{restaurantID:'r4',name:'Cruz Grill',location:'Cruz Bay',food:'American'}");
        MainActivity main = TestSupport.startMain(null);
        FilterContent.ITEM_MAP = new LinkedHashMap<>();
        FilterContent.ITEM_MAP.put("Location Type,1,location", options("Cruz Bay", "Cruz Bay", "Coral Bay"));
        FilterContent.ITEM_MAP.put("Food,1,food", options("Deli,Asian", "Asian", "Deli", "American"));
        main.goToPage(FilterItemListFragment.getInstance("2"));
        idle();
        assertEquals("Cruz Deli,Cruz Wok", titles(main, R.id.listView_items));
    }

    @Test
    public void aChoiceShowsCheckedWhenItsGroupIsOpenedAgainAndATapClearsIt() throws Exception {
        FilterSelectionActivity activity = Robolectric.buildActivity(FilterSelectionActivity.class).setup().get();
        ListView options = activity.findViewById(R.id.item_detail_container);
        ListView groups = ((ListFragment) activity.getFragmentManager().findFragmentById(R.id.item_list)).getListView();
        idle();
        options.getChildAt(0).performClick(); // Location Type: Cruz Bay
        groups.performItemClick(null, 1, 0); // Price
        groups.performItemClick(null, 0, 0); // Location Type again
        idle();
        // The check survives switching to Price and back, so it is kept in the group's FilterData,
        // which the last assert reads directly.
        assertTrue(((CheckedTextView) options.getChildAt(0)).isChecked());
        options.getChildAt(0).performClick();
        idle();
        assertFalse(((CheckedTextView) options.getChildAt(0)).isChecked());
        // The second tap clears both the row's check and the selected flag stored in ITEM_MAP
        // under the group's key.
        assertFalse(FilterContent.ITEM_MAP.get("Location Type,1,location").get(0).isSelected());
    }
}
