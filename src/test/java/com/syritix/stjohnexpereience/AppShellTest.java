/*
 * Robolectric tests that drive the app shell from the outside. The first seeds one ListType row,
 * launches the manifest launcher, follows SplashActivity to MainActivity and checks that the home
 * grid shows that row. The others call MainActivity drawer and navigation methods directly and
 * check which fragment TestSupport.page reports, or which intent was started. Each test begins
 * from TestSupport.freshDatabase, so no rows leak between them.
 */
package com.syritix.stjohnexpereience;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.syritix.stjohnexpereience.db.DatabaseHelper;
import com.syritix.stjohnexpereience.fragments.HomeFragment;
import com.syritix.stjohnexpereience.fragments.detail.MapsDetailFragment;
import com.syritix.stjohnexpereience.fragments.menu.CheckTypeFragment;
import com.syritix.stjohnexpereience.fragments.menu.FerryFragment;
import com.syritix.stjohnexpereience.pojo.category.ListType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Robolectric supplies the Android framework in the JVM, so activities and views run without a
 * device.
 */
@RunWith(RobolectricTestRunner.class)
public class AppShellTest {

    @Test
    public void launcherOpensMainActivityWithTheHomeGridFromTheDatabase() throws Exception {
        // The returned context is the one whose DatabaseHelper instance receives the seeded row
        // below.
        Context app = TestSupport.freshDatabase();
        ListType beaches = new ListType();
        beaches.setListID("1");
        beaches.setListName("Beaches");
        beaches.setListTable("tbl_beach");
        // The single row is written before any activity starts, so the grid reads it on its first
        // load.
        DatabaseHelper.getInstance(app).getDao(ListType.class).create(beaches);
        // The shadow ConnectivityManager now reports no active network for the rest of this test.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Takes the intent the splash started; its component names the next screen.
        Intent next = TestSupport.nextStartedActivity(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = TestSupport.startMain(next);
        assertTrue(TestSupport.page(main) instanceof HomeFragment);
        GridView grid = main.findViewById(R.id.grid_category);
        // One tile, for the one ListType row created above.
        assertEquals(1, grid.getAdapter().getCount());
        View tile = grid.getAdapter().getView(0, null, grid);
        assertEquals("Beaches", ((TextView) tile.findViewById(R.id.text_title)).getText().toString());
    }

    @Test
    public void drawerHomeSettingsShareAndRateDoTheirJobs() throws Exception {
        TestSupport.freshDatabase();
        MainActivity main = TestSupport.startMain(null);
        // Drawer positions are passed as raw indexes; the assertions pin 15 to CheckTypeFragment,
        // 0 to HomeFragment, 13 to sharing and 14 to rating.
        main.onNavigationDrawerItemSelected(15);
        TestSupport.idle();
        assertTrue(TestSupport.page(main) instanceof CheckTypeFragment);
        main.onNavigationDrawerItemSelected(0);
        TestSupport.idle();
        assertTrue(TestSupport.page(main) instanceof HomeFragment);
        main.onNavigationDrawerItemSelected(13);
        // getNextStartedActivity removes the intent from the shadow's queue, so each call sees the
        // next launch.
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // A chooser wraps the real share intent in EXTRA_INTENT; the text is checked on that inner
        // intent.
        Intent sent = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=com.syritix.stjohnexpereience"));
        main.onNavigationDrawerItemSelected(14);
        // Rating opens a market URI built from the package name.
        assertEquals("market://details?id=com.syritix.stjohnexpereience", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void backAndUpReturnToThePreviousPage() throws Exception {
        TestSupport.freshDatabase();
        MainActivity main = TestSupport.startMain(null);
        main.onNavigationDrawerItemSelected(3);
        TestSupport.idle();
        // The map page opens on top of the ferry page, so the two steps below unwind one page
        // each.
        main.goToPage(MapsDetailFragment.getInstance(1));
        TestSupport.idle();
        // Simulates tapping the action bar's Up button.
        shadowOf(main).clickMenuItem(android.R.id.home);
        TestSupport.idle();
        assertTrue(TestSupport.page(main) instanceof FerryFragment);
        main.onBackPressed();
        TestSupport.idle();
        assertTrue(TestSupport.page(main) instanceof HomeFragment);
    }
}
