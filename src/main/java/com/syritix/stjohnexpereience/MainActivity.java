/*
 * Hosts every page of the app in one container. onCreate installs the toolbar and wires the drawer
 * fragment to the drawer layout. On a fresh start only, it puts the home page in the container
 * without a back-stack entry. Drawer picks arrive in onNavigationDrawerItemSelected, which maps
 * each position either to a page opened through goToPage or to an outside action for sharing and
 * rating. Pages call setToggleEnabled to switch the toolbar's home button between the drawer
 * indicator and the up arrow.
 */
package com.syritix.stjohnexpereience;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.syritix.stjohnexpereience.fragments.HomeFragment;
import com.syritix.stjohnexpereience.fragments.detail.ConciergeDetailFragment;
import com.syritix.stjohnexpereience.fragments.menu.AboutFragment;
import com.syritix.stjohnexpereience.fragments.menu.CharityFragment;
import com.syritix.stjohnexpereience.fragments.menu.CheckTypeFragment;
import com.syritix.stjohnexpereience.fragments.menu.DealsFragment;
import com.syritix.stjohnexpereience.fragments.menu.FerryFragment;
import com.syritix.stjohnexpereience.fragments.menu.FitnessFragment;
import com.syritix.stjohnexpereience.fragments.menu.GalleryFragment;
import com.syritix.stjohnexpereience.fragments.menu.HappyHourFragment;
import com.syritix.stjohnexpereience.fragments.menu.ItemListMenuFragment;
import com.syritix.stjohnexpereience.fragments.menu.LiveMusicFragment;
import com.syritix.stjohnexpereience.fragments.menu.MapsFragment;
import com.syritix.stjohnexpereience.fragments.menu.OnlineLinkFragment;
import com.syritix.stjohnexpereience.fragments.menu.SocialFragment;
import com.syritix.stjohnexpereience.fragments.menu.TaxiFragment;
import com.syritix.stjohnexpereience.fragments.menu.TipsFragment;
import com.syritix.stjohnexpereience.fragments.menu.WebcamListFragment;

/**
 * The app's one screen host: a toolbar, the navigation drawer, and a container where every page is a
 * Fragment opened with goToPage. Home is the first page.
 */
public class MainActivity extends AppCompatActivity implements NavigationDrawerFragment.NavigationDrawerCallbacks {

    /** List type id of the page shown last, read by the ad query. */
    public static String currentID = "";
    /** Table name of the detail page shown last, read by the image gallery query. */
    public static String currentPath = "";

    /**
     * Found in the layout, not created here; onCreate calls setUp on it right after the lookup,
     * before any other method of this class can use it.
     */
    private NavigationDrawerFragment mNavigationDrawerFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        mNavigationDrawerFragment = (NavigationDrawerFragment) getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
        mNavigationDrawerFragment.setUp(R.id.navigation_drawer, (DrawerLayout) findViewById(R.id.drawer_layout));
        // On recreation the fragment manager restores the page that was shown, so adding home
        // again would put a second page over it.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, HomeFragment.getInstance()).commit();
        }
    }

    /**
     * Shows the page in the container; back returns to the page before it.
     */
    public void goToPage(Fragment fragment) {
        // replace swaps out the current page, and addToBackStack(null) records the swap so that
        // back or popBackStack undoes it. commitAllowingStateLoss lets the commit go through even
        // after the activity's state was saved, but such a transaction is lost if the activity is
        // later restored from that state.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment)
                .addToBackStack(null).commitAllowingStateLoss();
    }

    /**
     * true shows the drawer indicator, false the up arrow, whose taps then reach the page.
     */
    public void setToggleEnabled(boolean isEnabled) {
        mNavigationDrawerFragment.setToggleEnabled(isEnabled);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer. Only with the drawer closed does it pop the page back
        // stack, or finish the activity when the stack is empty.
        if (mNavigationDrawerFragment.isDrawerOpen()) {
            mNavigationDrawerFragment.closeDrawer();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onNavigationDrawerItemSelected(int position) {
        // Each case is keyed to a position reported by the drawer, so reordering the drawer's
        // names means reordering these cases. Positions with no case fall to default and do
        // nothing.
        switch (position) {
            case 0:
                // Home: popping inclusively from the bottom entry empties the stack and leaves
                // only the home page, which onCreate placed without a back-stack entry.
                getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                break;
            case 1:
                // A top-level page with no up handling of its own: the home button opens the drawer.
                setToggleEnabled(true);
                goToPage(ConciergeDetailFragment.getInstance());
                break;
            case 2:
                goToPage(new HappyHourFragment());
                break;
            case 3:
                goToPage(new FerryFragment());
                break;
            case 4:
                goToPage(new LiveMusicFragment());
                break;
            case 5:
                goToPage(new GalleryFragment());
                break;
            case 6:
                goToPage(new TaxiFragment());
                break;
            case 7:
                goToPage(ItemListMenuFragment.getInstance("Special Events"));
                break;
            case 8:
                goToPage(new CharityFragment());
                break;
            case 9:
                goToPage(new WebcamListFragment());
                break;
            case 10:
                goToPage(new TipsFragment());
                break;
            case 11:
                goToPage(new OnlineLinkFragment());
                break;
            case 12:
                goToPage(new AboutFragment());
                break;
            case 13:
                // Offers a plain-text share of the app's store page to whichever app the user
                // picks in the chooser; nothing is added to the back stack.
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                startActivity(Intent.createChooser(share, "Share App"));
                break;
            case 14:
                try {
                    // Tries the store app's market scheme first. If no installed app handles it,
                    // startActivity throws ActivityNotFoundException and the web page of the same
                    // listing opens instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                }
                break;
            case 15:
                goToPage(new CheckTypeFragment());
                break;
            case 16:
                goToPage(new FitnessFragment());
                break;
            case 17:
                goToPage(new DealsFragment());
                break;
            case 18:
                goToPage(new SocialFragment());
                break;
            case 19:
                goToPage(new MapsFragment());
                break;
            default:
                break;
        }
    }
}
