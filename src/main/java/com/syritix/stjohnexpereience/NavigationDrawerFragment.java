/*
 * Shows a list of section labels in a ListView and closes the drawer when one is tapped. The
 * tapped position is then passed to the host activity through NavigationDrawerCallbacks, which
 * onAttach requires the activity to implement. The host must call setUp with the drawer's
 * container id and its DrawerLayout; setUp builds an ActionBarDrawerToggle that lets the home
 * button open and close the drawer. Each open or close rebuilds the options menu, so
 * onCreateOptionsMenu can switch the home indicator to a back arrow while the drawer is open and
 * resync the toggle when it closes. The methods that use mDrawerToggle directly depend on setUp
 * having already run.
 */
package com.syritix.stjohnexpereience;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.syritix.stjohnexpereience.adapter.NavigationAdapter;

public class NavigationDrawerFragment extends Fragment {

    /**
     * Holds the host activity as cast in onAttach; onDetach sets it to null, and selectItem then
     * skips the report.
     */
    private NavigationDrawerCallbacks mCallbacks;

    /**
     * Stays null until setUp creates it.
     */
    private ActionBarDrawerToggle mDrawerToggle;

    private DrawerLayout mDrawerLayout;
    private ListView mDrawerListView;
    /**
     * The drawer view found in setUp; isDrawerOpen checks it and selectItem closes it.
     */
    private View mFragmentContainerView;

    /**
     * The labels handed to NavigationAdapter. A tap's list position goes to the host unchanged, so
     * 0 means "Home Page" and 19 means "Maps"; reordering this array changes what each position
     * means to the host.
     */
    public String[] items = new String[]{
            "Home Page",
            "Concierge",
            "Happy Hour Specials",
            "Ferry Schedule",
            "Live Music Schedule",
            "Photo/Videos",
            "Call a Taxi",
            "Special Events",
            "Charity Donations",
            "Webcam Links",
            "Tips",
            "Online Links",
            "About",
            "Share App",
            "Rate App",
            "Settings",
            "Fitness",
            "Deals",
            "Social Media",
            "Maps"};


    public NavigationDrawerFragment() {
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // invoked.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        try {
            // The layout's root is cast to ListView. If inflation or the cast throws, the stack
            // trace is printed and whatever mDrawerListView holds, null if inflation failed, is
            // returned.
            mDrawerListView = (ListView) inflater.inflate(
                    R.layout.fragment_navigation_drawer, container, false);
            mDrawerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    selectItem(position);
                }
            });
            NavigationAdapter navAdapter = new NavigationAdapter(getActivity(), items);
            mDrawerListView.setAdapter(navAdapter);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return mDrawerListView;
    }

    public boolean isDrawerOpen() {
        // Returns false until setUp has assigned the layout.
        return mDrawerLayout != null && mDrawerLayout.isDrawerOpen(mFragmentContainerView);
    }

    /**
     * Sets up the navigation drawer and its action bar toggle.
     */
    public void setUp(int fragmentId,
                      DrawerLayout drawerLayout) {
        try {
            // The id is looked up in the activity and must name this fragment's container inside
            // drawerLayout, so that the drawer checks and closeDrawer calls can find it as a
            // drawer.
            mFragmentContainerView = getActivity().findViewById(fragmentId);
            mDrawerLayout = drawerLayout;
            mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);

            final ActionBar actionBar = getSupportActionBar();
            // These two calls let taps on the home button reach onOptionsItemSelected, where the
            // toggle handles them.
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);

            mDrawerToggle = new ActionBarDrawerToggle(
                    getActivity(),
                    mDrawerLayout,
                    R.string.navigation_drawer_open,
                    R.string.navigation_drawer_close
            ) {
                @Override
                public void onDrawerClosed(View drawerView) {
                    super.onDrawerClosed(drawerView);
                    if (!isAdded()) {
                        return;
                    }
                    // Drawer callbacks can arrive after the fragment is detached, when
                    // getActivity() would be null, so the isAdded check above must stay before
                    // this call. Rebuilding the menu re-runs onCreateOptionsMenu, which gives the
                    // home indicator back to the page (drawer indicator, or up arrow when off).
                    getActivity().invalidateOptionsMenu();
                }

                @Override
                public void onDrawerOpened(View drawerView) {
                    super.onDrawerOpened(drawerView);
                    if (!isAdded()) {
                        return;
                    }
                    // Uses the same guard as onDrawerClosed. The rebuild here runs
                    // onCreateOptionsMenu while the drawer is open, which swaps in the back arrow.
                    getActivity().invalidateOptionsMenu();
                }
            };
            // Registers the toggle so it receives open and close events and the overrides above
            // run.
            mDrawerLayout.setDrawerListener(mDrawerToggle);
            // Installs the drawer indicator as the home button's icon.
            mDrawerToggle.syncState();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    private void selectItem(int position) {
        if (mDrawerLayout != null) {
            // The drawer starts closing before the host hears the position. Each of the two steps
            // is skipped on its own when setUp has not run or the fragment is detached.
            mDrawerLayout.closeDrawer(mFragmentContainerView);
        }
        if (mCallbacks != null) {
            mCallbacks.onNavigationDrawerItemSelected(position);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mCallbacks = (NavigationDrawerCallbacks) activity;
        } catch (ClassCastException e) {
            // Rethrows with a clear message, so a host that does not implement the interface fails
            // at attach time instead of silently getting no callbacks.
            throw new ClassCastException("Activity must implement NavigationDrawerCallbacks.");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mCallbacks = null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Lets the toggle refresh its indicator after a configuration change.
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // While the drawer is open, show the back arrow as the home indicator.
        if (mDrawerLayout != null && isDrawerOpen()) {
            try {
                getSupportActionBar().setHomeAsUpIndicator(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (mDrawerToggle != null) {
            // Closed: the drawer indicator again where the toggle is on; elsewhere the arrow stays.
            mDrawerToggle.syncState();
        }
        super.onCreateOptionsMenu(menu, inflater);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle consumes taps on the home button and opens or closes the drawer. Any other
        // item falls through to super, which returns false in Fragment.
        if (mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private ActionBar getSupportActionBar() {
        // Requires the host to be an AppCompatActivity.
        return ((AppCompatActivity) getActivity()).getSupportActionBar();
    }

    /**
     * Callbacks interface that all activities using this fragment must implement.
     */
    public interface NavigationDrawerCallbacks {
        /**
         * Called when an item in the navigation drawer is selected.
         */
        void onNavigationDrawerItemSelected(int position);
    }

    public void closeDrawer() {
        try {
            if (mDrawerLayout != null) {
                // Closes every drawer in the layout, not only this fragment's.
                mDrawerLayout.closeDrawers();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setToggleEnabled(boolean isEnabled) {
        // When disabled, the home button stops showing the drawer indicator, and the toggle's
        // onOptionsItemSelected no longer consumes home taps, so they reach the host.
        mDrawerToggle.setDrawerIndicatorEnabled(isEnabled);
    }

    public boolean isToggleEnabled() {
        // Reads the state from the toggle, so setUp must already have run.
        return mDrawerToggle.isDrawerIndicatorEnabled();
    }
}
