package com.syritix.stjohnexpereience;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.syritix.stjohnexpereience.db.DatabaseHelper;
import com.syritix.stjohnexpereience.fragments.HomeFragment;
import com.syritix.stjohnexpereience.fragments.detail.ConciergeDetailFragment;
import com.syritix.stjohnexpereience.fragments.detail.MapsDetailFragment;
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
import com.syritix.stjohnexpereience.pojo.category.ListType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppShellTest {

    @Test
    public void launcherOpensMainActivityWithTheHomeGridFromTheDatabase() throws Exception {
        Context app = TestSupport.freshDatabase();
        ListType beaches = new ListType();
        beaches.setListID("1");
        beaches.setListName("Beaches");
        beaches.setListTable("tbl_beach");
        DatabaseHelper.getInstance(app).getDao(ListType.class).create(beaches);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        Intent next = TestSupport.nextStartedActivity(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = TestSupport.startMain(next);
        assertTrue(TestSupport.page(main) instanceof HomeFragment);
        GridView grid = main.findViewById(R.id.grid_category);
        assertEquals(1, grid.getAdapter().getCount());
        View tile = grid.getAdapter().getView(0, null, grid);
        assertEquals("Beaches", ((TextView) tile.findViewById(R.id.text_title)).getText().toString());
    }

    @Test
    public void eachDrawerItemOpensItsPage() throws Exception {
        TestSupport.freshDatabase();
        MainActivity main = TestSupport.startMain(null);
        Class<?>[] pages = {HomeFragment.class, ConciergeDetailFragment.class, HappyHourFragment.class, FerryFragment.class,
                LiveMusicFragment.class, GalleryFragment.class, TaxiFragment.class, ItemListMenuFragment.class,
                CharityFragment.class, WebcamListFragment.class, TipsFragment.class, OnlineLinkFragment.class,
                AboutFragment.class, null, null, CheckTypeFragment.class, FitnessFragment.class, DealsFragment.class,
                SocialFragment.class, MapsFragment.class};
        for (int i = 0; i < pages.length; i++) {
            if (pages[i] != null) {
                main.onNavigationDrawerItemSelected(i);
                TestSupport.idle();
                assertEquals("item " + i, pages[i], TestSupport.page(main).getClass());
            }
        }
        main.onNavigationDrawerItemSelected(13);
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent sent = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=com.syritix.stjohnexpereience"));
        main.onNavigationDrawerItemSelected(14);
        assertEquals("market://details?id=com.syritix.stjohnexpereience", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void backAndUpReturnToThePreviousPage() throws Exception {
        TestSupport.freshDatabase();
        MainActivity main = TestSupport.startMain(null);
        main.onNavigationDrawerItemSelected(3);
        TestSupport.idle();
        main.goToPage(MapsDetailFragment.getInstance(1));
        TestSupport.idle();
        shadowOf(main).clickMenuItem(android.R.id.home);
        TestSupport.idle();
        assertTrue(TestSupport.page(main) instanceof FerryFragment);
        main.onBackPressed();
        TestSupport.idle();
        assertTrue(TestSupport.page(main) instanceof HomeFragment);
    }
}
