/*
 * Runs SplashActivity's startup sync, the Settings save of a user type, and
 * HttpConnection.loadVideoThumbnail against BackendStub, a local HTTPS server started once for the
 * class. Before each test the static BASE_URL and THUMBNAIL_URL point at that server's port and
 * the database is reset through TestSupport, and it is reset again after. The sync test checks the
 * stored "time" preference, which stays 0 when the sync's last write fails, and row counts of
 * several tables once it succeeds. Settings tests check stored type, beacons and news, online and
 * offline.
 */
package com.syritix.stjohnexpereience.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.syritix.stjohnexpereience.MainActivity;
import com.syritix.stjohnexpereience.R;
import com.syritix.stjohnexpereience.SplashActivity;
import com.syritix.stjohnexpereience.TestSupport;
import com.syritix.stjohnexpereience.db.DatabaseHelper;
import com.syritix.stjohnexpereience.fragments.menu.CheckTypeFragment;
import com.syritix.stjohnexpereience.pojo.Beacon;
import com.syritix.stjohnexpereience.pojo.Deals;
import com.syritix.stjohnexpereience.pojo.News;
import com.syritix.stjohnexpereience.pojo.category.ListType;
import com.syritix.stjohnexpereience.pojo.category.Restaurant;
import com.syritix.stjohnexpereience.pojo.images.ImagesMain;
import com.syritix.stjohnexpereience.pojo.images.RestaurantImages;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stub.backend.BackendStub;

/** The three jobs that talk to the backend, against the stub backend of stubs/ over HTTPS. */
@RunWith(RobolectricTestRunner.class)
public class HttpConnectionTest {

    /**
     * Port of the local server, shared by every test of the class.
     */
    private static int port;
    private Context app;

    @BeforeClass
    public static void startBackend() throws Exception {
        port = BackendStub.start(0);
    }

    @AfterClass
    public static void stopBackend() {
        BackendStub.stop();
    }

    @Before
    public void pointAtBackend() throws Exception {
        // Static fields, so any HttpConnection used in the test reaches the local server.
        HttpConnection.BASE_URL = "https://localhost:" + port + "/";
        HttpConnection.THUMBNAIL_URL = HttpConnection.BASE_URL;
        app = TestSupport.freshDatabase();
    }

    @After
    public void forgetDatabase() throws Exception {
        TestSupport.freshDatabase();
    }

    @Test
    public void launcherOnlineFillsTheTablesAndStoresTheSyncTimeAndTheNextStartKeepsThem() throws Exception {
        long before = System.currentTimeMillis();
        // The package's launcher intent, so SplashActivity starts as from the home screen.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ConnectionSource tables = DatabaseHelper.getInstance(app).getConnectionSource();
        TableUtils.dropTable(tables, Beacon.class, false); // the sync's last write fails
        TestSupport.nextStartedActivity(Robolectric.buildActivity(SplashActivity.class, launch).setup().get());
        assertEquals(0L, PreferenceManager.getDefaultSharedPreferences(app).getLong("time", 0L)); // asked again next time
        // Restores the table so the next two starts can sync fully.
        TableUtils.createTable(tables, Beacon.class);
        // Two starts: the second must keep the tables filled and a time stored.
        for (int start = 0; start < 2; start++) {
            TestSupport.nextStartedActivity(Robolectric.buildActivity(SplashActivity.class, launch).setup().get());
            assertFilled(DatabaseHelper.getInstance(app));
            // The time is at least the test's start, so it was set during this test.
            assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getLong("time", 0L) >= before);
        }
    }

    private static void assertFilled(DatabaseHelper helper) throws Exception {
        // Counts match the rows the local server serves for these tables.
        assertEquals(8, helper.getDao(ListType.class).countOf());
        assertEquals(2, helper.getDao(Restaurant.class).countOf());
        // the last section of the sync: every section before it ran through
        assertEquals(3, helper.getDao(Beacon.class).countOf());
        // gallery images, fetched through the imageLink object
        assertEquals(15, helper.getDao(ImagesMain.class).countOf());
        Dao<RestaurantImages, String> covers = helper.getDao(RestaurantImages.class);
        // Restaurant image 201 received its bytes, as did deal 1901's cover below.
        assertNotNull(covers.queryForId("201").getImageDb());
        Dao<Deals, String> deals = helper.getDao(Deals.class);
        assertNotNull(deals.queryForId("1901").getCoverImageDb());
    }

    @Test
    public void settingsWithTouristStoresTheTouristBeaconsAndTheNews() throws Exception {
        MainActivity main = openSettingsAndSaveTourist();
        // Polls until the settings page is replaced, which happens after the save's network work.
        TestSupport.until(() -> !(TestSupport.page(main) instanceof CheckTypeFragment));
        assertFalse(TestSupport.page(main) instanceof CheckTypeFragment);
        assertEquals("Tourist", PreferenceManager.getDefaultSharedPreferences(app).getString("type", null));
        List<Beacon> beacons = DatabaseHelper.getInstance(app).getDao(Beacon.class).queryForAll();
        // Only beacons of the chosen type are stored: both rows have userType Tourist.
        assertEquals(2, beacons.size());
        for (Beacon beacon : beacons) {
            assertEquals("Tourist", beacon.getUserType());
        }
        assertEquals(2, DatabaseHelper.getInstance(app).getDao(News.class).countOf());
    }

    @Test
    public void settingsOfflineShowsNoInternetConnectionAndChangesNothing() throws Exception {
        // No active network, so the app sees the device as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MainActivity main = openSettingsAndSaveTourist();
        // Gives background work started by the save time to finish, so its effects would be
        // visible to the checks below.
        Thread.sleep(200);
        TestSupport.idle();
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        assertNoTypeStored();
        assertEquals(0, DatabaseHelper.getInstance(app).getDao(Beacon.class).countOf());
        assertEquals(0, DatabaseHelper.getInstance(app).getDao(News.class).countOf());
    }

    private void assertNoTypeStored() {
        assertNull(PreferenceManager.getDefaultSharedPreferences(app).getString("type", null));
    }

    private static MainActivity openSettingsAndSaveTourist() {
        MainActivity main = TestSupport.startMain(null);
        // Position 15 opens the Settings page with the user-type radio buttons.
        main.onNavigationDrawerItemSelected(15);
        TestSupport.idle();
        main.findViewById(R.id.radio_tourist).performClick();
        // Saves the tourist choice; idle() then runs what the click queued.
        main.findViewById(R.id.btnSave).performClick();
        TestSupport.idle();
        return main;
    }

    @Test
    public void aVideoLinkGivesItsThumbnailAndAnyOtherLinkNone() throws Exception {
        // A YouTube watch link yields a thumbnail; a plain website link yields null.
        assertNotNull(new HttpConnection().loadVideoThumbnail("https://www.youtube.com/watch?v=trunkbay001"));
        assertNull(new HttpConnection().loadVideoThumbnail("www.harborgrill.example"));
        // a video the thumbnail service has no thumbnail for
        assertNull(new HttpConnection().loadVideoThumbnail("youtu.be/nosuchvideo"));
    }
}
