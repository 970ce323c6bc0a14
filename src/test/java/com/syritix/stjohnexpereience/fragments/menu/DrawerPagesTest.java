/*
 * Drives MainActivity through each drawer page under Robolectric. Every test seeds rows with
 * TestSupport.row and opens a drawer position with TestSupport.open. It then reads rows straight
 * from list adapters, or taps them, and checks the shown text, the fragment TestSupport.page
 * returns with its "id" argument, or the Intent the activity started. The helpers share one order:
 * act on a view, then idle() so queued main-looper work such as fragment transactions runs before
 * the next assertion. The static png is reloaded before every test and placed in coverImageDb
 * columns as Gson JSON, so pages with images get real bitmap bytes.
 */
package com.syritix.stjohnexpereience.fragments.menu;

import static com.syritix.stjohnexpereience.TestSupport.idle;
import static com.syritix.stjohnexpereience.TestSupport.open;
import static com.syritix.stjohnexpereience.TestSupport.page;
import static com.syritix.stjohnexpereience.TestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.syritix.stjohnexpereience.MainActivity;
import com.syritix.stjohnexpereience.R;
import com.syritix.stjohnexpereience.TestSupport;
import com.syritix.stjohnexpereience.customview.TouchImageView;
import com.syritix.stjohnexpereience.fragments.ClassesListFragment;
import com.syritix.stjohnexpereience.fragments.ItemListFragmentMaps;
import com.syritix.stjohnexpereience.fragments.detail.BeachDetailFragment;
import com.syritix.stjohnexpereience.fragments.detail.ConciergeDetailFragment;
import com.syritix.stjohnexpereience.fragments.detail.EventsDetailFragment;
import com.syritix.stjohnexpereience.fragments.detail.FerryDetailFragment;
import com.syritix.stjohnexpereience.fragments.detail.GymDetailFragment;
import com.syritix.stjohnexpereience.fragments.detail.MapsDetailFragment;
import com.syritix.stjohnexpereience.fragments.detail.PersonalTrainerDetailFragment;
import com.syritix.stjohnexpereience.fragments.detail.RestaurantDetailFragment;
import com.syritix.stjohnexpereience.http.HttpConnection;
import com.syritix.stjohnexpereience.pojo.About;
import com.syritix.stjohnexpereience.pojo.Charity;
import com.syritix.stjohnexpereience.pojo.ClassObj;
import com.syritix.stjohnexpereience.pojo.Concierge;
import com.syritix.stjohnexpereience.pojo.Deals;
import com.syritix.stjohnexpereience.pojo.Event;
import com.syritix.stjohnexpereience.pojo.Ferry;
import com.syritix.stjohnexpereience.pojo.Fitness;
import com.syritix.stjohnexpereience.pojo.Gym;
import com.syritix.stjohnexpereience.pojo.HappyHour;
import com.syritix.stjohnexpereience.pojo.LiveMusic;
import com.syritix.stjohnexpereience.pojo.Maps;
import com.syritix.stjohnexpereience.pojo.Onlinelink;
import com.syritix.stjohnexpereience.pojo.Personaltrainer;
import com.syritix.stjohnexpereience.pojo.Photos;
import com.syritix.stjohnexpereience.pojo.Social;
import com.syritix.stjohnexpereience.pojo.Taxi;
import com.syritix.stjohnexpereience.pojo.TaxiRate;
import com.syritix.stjohnexpereience.pojo.Tips;
import com.syritix.stjohnexpereience.pojo.Videos;
import com.syritix.stjohnexpereience.pojo.Webcam;
import com.syritix.stjohnexpereience.pojo.category.Category;
import com.syritix.stjohnexpereience.pojo.category.Restaurant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.backend.BackendStub;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

/** The drawer's pages, each opened from the drawer list with rows in the database; Settings is in HttpConnectionTest. */
@RunWith(RobolectricTestRunner.class)
public class DrawerPagesTest {

    /**
     * Bytes of a PNG from the app's own drawable resources; static so the static image() helper
     * can reach it, and refilled before every test.
     */
    private static byte[] png;

    @Before
    public void freshDatabase() throws Exception {
        // Runs before every test, ahead of any row() the test itself adds.
        TestSupport.freshDatabase();
        // The path is relative to the working directory, so tests must run from the module folder
        // that holds src/main/res; otherwise readAllBytes throws and every test fails in setup.
        png = Files.readAllBytes(Paths.get("src/main/res/drawable/icon_call.png"));
    }

    /** The image as the JSON of a coverImageDb column. */
    private static String image() {
        // Gson writes a byte[] as a JSON array of numbers, which can be spliced unquoted as a
        // value into the JSON literals given to row().
        return new Gson().toJson(png);
    }

    /**
     * Fails with ClassCastException if id is not a TextView and NullPointerException if the view
     * lacks it, so a changed layout fails loudly.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Row pos as the list's adapter shows it, tapped. */
    private static View tap(AdapterView<?> list, int pos) {
        // A null convertView makes the adapter inflate and bind a fresh row, exactly as the list
        // would show it; it is returned so callers can read its texts.
        View row = list.getAdapter().getView(pos, null, list);
        // Fires the list's item click listener as a real tap would, with row id 0.
        list.performItemClick(row, pos, 0);
        // Lets the main looper run the fragment change or activity start the click queued, so
        // page() and opened() see its result.
        idle();
        return row;
    }

    private static void click(MainActivity main, int id) {
        // performClick runs the listener at once; idle() then drains the work it queued.
        main.findViewById(id).performClick();
        idle();
    }

    private static String opened(MainActivity main) {
        Intent next = shadowOf(main).getNextStartedActivity();
        return next.getAction() + " " + next.getDataString();
    }

    private static String openedId(MainActivity main) {
        // The "id" argument of the shown fragment, i.e. the key of the record it was opened for.
        return page(main).getArguments().getString("id");
    }

    @Test
    public void happyHourRowShowsItsRestaurantAndOpensIt() throws Exception {
        // The happy hour row carries only restaurantID, so the name shown as its title must come
        // from this restaurant row.
        row(Restaurant.class, "{restaurantID:'31',name:'Harbor Grill'}");
        row(HappyHour.class, "{happyhourID:'1',restaurantID:'31',offerTitle:'2 for 1 drinks'}");
        MainActivity main = open(2);
        View shown = tap(main.findViewById(R.id.list_happy_hour), 0);
        assertEquals("Harbor Grill", text(shown, R.id.text_title));
        assertEquals("2 for 1 drinks", text(shown, R.id.text_sub_title));
        // The tap leads to the restaurant's detail, keyed by the same id 31, not to a happy hour
        // detail.
        assertEquals(RestaurantDetailFragment.class, page(main).getClass());
        assertEquals("31", openedId(main));
    }

    @Test
    public void ferryTabsListTheirTypeAndARowOpensItsFaresAndTimes() throws Exception {
        // Two ferries of different ferryType; each pager tab must list only its own type, hence a
        // count of 1 per tab.
        row(Ferry.class, "{ferryID:'1',ferryType:'Passenger',title:'Red Hook',totalTime:'20 min'}");
        row(Ferry.class, "{ferryID:'2',ferryType:'Car',title:'Car Barge',kidsOneway:'$10',placeFromTime:'6:00 am',placeToTime:'7:00 am'}");
        MainActivity main = open(3);
        ViewPager pager = main.findViewById(R.id.viewpager);
        // The second tab's title is the type upper-cased: "Car" shows as "CAR".
        assertEquals("CAR", pager.getAdapter().getPageTitle(1));
        AdapterView<?> passenger = pager.getChildAt(0).findViewById(R.id.list_happy_hour);
        assertEquals(1, passenger.getCount());
        // totalTime "20 min" appears as just "20" in text_minute.
        assertEquals("20", text(passenger.getAdapter().getView(0, null, passenger), R.id.text_minute));
        AdapterView<?> car = pager.getChildAt(1).findViewById(R.id.list_happy_hour);
        assertEquals(1, car.getCount());
        assertEquals("Car Barge", text(tap(car, 0), R.id.text_title));
        // Read after the tap, so this is the ferry detail's view filled from the Car Barge row.
        View detail = page(main).getView();
        assertEquals(FerryDetailFragment.class, page(main).getClass());
        assertEquals("$10", text(detail, R.id.text_fare_one_3));
        assertEquals("6:00 am", text(detail, R.id.text_timings));
        assertEquals("7:00 am", text(detail, R.id.text_timings_return));
    }

    @Test
    public void liveMusicRowOpensItsRestaurantAndOnlyARowWithALinkTheWeb() throws Exception {
        // Only the first row has a weblink; the second also has no hotelName.
        row(LiveMusic.class, "{livemusicID:'1',restaurantID:'31',hotelName:'Harbor Grill',musicianName:'Steel Band',weblink:'band.example'}");
        row(LiveMusic.class, "{livemusicID:'2',restaurantID:'32',musicianName:'Jazz Trio'}");
        MainActivity main = open(4);
        AdapterView<?> list = main.findViewById(R.id.list_live_music);
        View shown = list.getAdapter().getView(0, null, list);
        assertEquals("Steel Band", text(shown, R.id.text_musician_name));
        shown.findViewById(R.id.image_link).performClick();
        assertEquals(Intent.ACTION_VIEW + " http://band.example", opened(main));
        // Passing the first row's view as convertView for the second checks that the link icon is
        // hidden again on rebind, not only shown when a link exists.
        assertEquals(View.GONE, list.getAdapter().getView(1, shown, list).findViewById(R.id.image_link).getVisibility()); // recycled
        // Tapping the row opens its restaurant, 31, not anything of the musician.
        tap(list, 0);
        assertEquals("31", openedId(main));
    }

    @Test
    public void galleryPhotoOpensTheFullPagerAtItAndAVideoShowsItsThumbnailAndOpensItsLink() throws Exception {
        // THUMBNAIL_URL is a static field, so it is saved here and restored in finally for later
        // tests.
        String service = HttpConnection.THUMBNAIL_URL;
        // The thumbnail service root becomes the local backend at the port start(0) returned.
        HttpConnection.THUMBNAIL_URL = "https://localhost:" + BackendStub.start(0) + "/";
        try {
            row(Photos.class, "{galleryID:'1'}");
            row(Photos.class, "{galleryID:'2'}");
            row(Videos.class, "{galleryID:'3',video:'https://www.youtube.com/watch?v=gallery0001'}"); // the stub has its thumbnail
            // A video without a link: its cell must get neither thumbnail nor play icon.
            row(Videos.class, "{galleryID:'4'}");
            MainActivity main = open(5);
            TestSupport.assertTabStripStandsOut(main);
            ViewPager pager = main.findViewById(R.id.viewpager);
            AdapterView<?> photos = pager.getChildAt(0).findViewById(R.id.grid_gallery);
            AdapterView<?> videos = pager.getChildAt(1).findViewById(R.id.grid_gallery);
            // a row of the first video, recycled for the one without a link before its thumbnail came
            View recycled = videos.getAdapter().getView(1, videos.getAdapter().getView(0, null, videos), videos);
            // A fresh cell for the first video; its thumbnail arrives asynchronously, so the play
            // icon becomes visible only later.
            View video = videos.getAdapter().getView(0, null, videos);
            View play = video.findViewById(R.id.videoplay1);
            // Polls until the photos grid has its adapter and the thumbnail load has shown the
            // play icon.
            TestSupport.until(() -> photos.getAdapter() != null && play.getVisibility() == View.VISIBLE);
            // The recycled cell now bound to the linkless video must not get the first video's
            // late thumbnail or play icon.
            assertEquals(View.GONE, recycled.findViewById(R.id.videoplay1).getVisibility());
            assertNull(((ImageView) recycled.findViewById(R.id.video1)).getDrawable());
            assertEquals(View.VISIBLE, play.getVisibility());
            assertNotNull(((ImageView) video.findViewById(R.id.video1)).getDrawable());
            // Tapping the video cell opens its link with ACTION_VIEW.
            videos.performItemClick(video, 0, 0);
            assertEquals(Intent.ACTION_VIEW + " https://www.youtube.com/watch?v=gallery0001", opened(main));
            // Tapping the second photo starts the full-screen gallery.
            tap(photos, 1);
            Intent full = shadowOf(main).getNextStartedActivity();
            // The started intent is used to build FullGalleryPagerActivity, so its extras decide
            // what that pager shows.
            ViewPager fullPager = Robolectric.buildActivity(FullGalleryPagerActivity.class, full).setup().get().findViewById(R.id.viewpager_image);
            // Both photos are paged, and the pager starts at index 1, the photo tapped.
            assertEquals(2, fullPager.getAdapter().getCount());
            assertEquals(1, fullPager.getCurrentItem());
        } finally {
            HttpConnection.THUMBNAIL_URL = service;
            // Stopped in finally so it is shut down even when an assertion fails.
            BackendStub.stop();
        }
    }

    @Test
    public void taxiRateOpensTheZoomableRateAndADriverIsDialled() throws Exception {
        // The rate image is stored as bytes in coverImageDb.
        row(TaxiRate.class, "{rateID:'1',coverImageDb:" + image() + "}");
        row(Taxi.class, "{taxiID:'701',name:'Cruz Bay Taxi',contact:'340-555-0170'}");
        MainActivity main = open(6);
        ViewPager pager = main.findViewById(R.id.viewpager);
        // A click on the first tab's page view itself starts the full-screen rate viewer.
        pager.getChildAt(0).performClick();
        Intent full = shadowOf(main).getNextStartedActivity();
        TouchImageView rate = Robolectric.buildActivity(TaxiRateFullActivity.class, full).setup().get().findViewById(R.id.image);
        // A drawable on the TouchImageView shows the stored bytes were decoded into an image.
        assertNotNull(rate.getDrawable());
        AdapterView<?> drivers = pager.getChildAt(1).findViewById(R.id.listView_items);
        View driver = drivers.getAdapter().getView(0, null, drivers);
        assertEquals("Cruz Bay Taxi", text(driver, R.id.text_1));
        driver.findViewById(R.id.image_action).performClick();
        // The contact goes unchanged into a tel: URI for ACTION_DIAL, which opens the dialler
        // without calling.
        assertEquals(Intent.ACTION_DIAL + " tel:340-555-0170", opened(main));
    }

    @Test
    public void specialEventOpensItsDetail() throws Exception {
        row(Event.class, "{eventID:'5',name:'Full Moon Party'}");
        MainActivity main = open(7);
        assertEquals("Full Moon Party", text(tap(main.findViewById(R.id.listView_items), 0), R.id.text_title));
        assertEquals(EventsDetailFragment.class, page(main).getClass());
        // Opening the detail also sets the activity title to the event's name.
        assertEquals("Full Moon Party", main.getTitle().toString());
    }

    /** The list page of the drawer item at position shows its first row's text in textId, and a tap opens link. */
    private static void assertFirstRowShowsAndOpens(int position, int textId, String shown, String link) {
        // The pages this helper serves keep their rows in the ListView with android.R.id.list.
        MainActivity main = open(position);
        assertEquals(shown, text(tap(main.findViewById(android.R.id.list), 0), textId));
        // Tapping the row itself, not an icon, starts ACTION_VIEW for the link.
        assertEquals(Intent.ACTION_VIEW + " " + link, opened(main));
    }

    @Test
    public void charityRowOpensItsLink() throws Exception {
        row(Charity.class, "{charityID:'1',name:'Friends of the Park',weblink:'friends.example'}");
        assertFirstRowShowsAndOpens(8, R.id.text_1, "Friends of the Park", "http://friends.example");
    }

    @Test
    public void webcamRowOpensItsLink() throws Exception {
        row(Webcam.class, "{webcamID:'1',weblink:'https://cam.example/bay'}");
        assertFirstRowShowsAndOpens(9, R.id.text_webcam, "https://cam.example/bay", "https://cam.example/bay");
    }

    @Test
    public void tipsAreListedWithoutAnAction() throws Exception {
        row(Tips.class, "{tipsID:'1',description:'Drive on the left.'}");
        AdapterView<?> list = open(10).findViewById(android.R.id.list);
        View tip = list.getAdapter().getView(0, null, list);
        assertEquals("Drive on the left.", text(tip, R.id.text_2));
        // A tip row has no action, so its action icon is GONE rather than left empty.
        assertEquals(View.GONE, tip.findViewById(R.id.image_action).getVisibility());
    }

    @Test
    public void onlineLinkActionOpensItsLink() throws Exception {
        row(Onlinelink.class, "{linkID:'1',name:'Island News',weblink:'https://news.example'}");
        MainActivity main = open(11);
        AdapterView<?> list = main.findViewById(android.R.id.list);
        View link = list.getAdapter().getView(0, null, list);
        assertEquals("Island News", text(link, R.id.text_1));
        // Here the action icon, not the row, opens the link.
        link.findViewById(R.id.image_action).performClick();
        assertEquals(Intent.ACTION_VIEW + " https://news.example", opened(main));
    }

    @Test
    public void aboutShowsItsTextImageAndOnlyTheActionsThatAreSet() throws Exception {
        // Only websiteLink and twitterLink are set, so phone, email, Facebook and Instagram views
        // must be GONE and only the Twitter icon shown.
        row(About.class, "{aboutID:'1',about:'The island guide.',websiteLink:'guide.example',twitterLink:'https://twitter.com/guide',coverImageDb:" + image() + "}");
        MainActivity main = open(12);
        assertEquals("The island guide.", text(main.findViewById(R.id.container), R.id.text_name));
        assertNotNull(((ImageView) main.findViewById(R.id.image)).getDrawable());
        for (int id : new int[]{R.id.layout_phone, R.id.layout_email, R.id.image_fb, R.id.image_insta}) {
            assertEquals(View.GONE, main.findViewById(id).getVisibility());
        }
        assertEquals(View.VISIBLE, main.findViewById(R.id.image_tw).getVisibility());
        main.findViewById(R.id.text_web).performClick();
        assertEquals(Intent.ACTION_VIEW + " http://guide.example", opened(main));
    }

    @Test
    public void conciergeShowsTheConciergeAndDialsIt() throws Exception {
        row(Concierge.class, "{conciergeID:'801',name:'Island Concierge',contact:'340-555-0180'}");
        MainActivity main = open(1);
        // The concierge page takes the concierge's name as the activity title.
        assertEquals("Island Concierge", main.getTitle().toString());
        ViewPager tabs = main.findViewById(R.id.viewpager_info);
        // The phone text in the first info tab dials the concierge's contact.
        tabs.getChildAt(0).findViewById(R.id.text_phone).performClick();
        assertEquals(Intent.ACTION_DIAL + " tel:340-555-0180", opened(main));
    }

    @Test
    public void afterTheDrawerClosesTheHomeButtonShowsThePagesIndicatorAgain() throws Exception {
        MainActivity main = TestSupport.startMain(null);
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false); // as a swipe does
        idle();
        // After closing without animation, the navigation icon must again be the toggle's
        // DrawerArrowDrawable.
        drawer.closeDrawer(GravityCompat.START, false);
        idle();
        assertTrue(toolbar.getNavigationIcon() instanceof DrawerArrowDrawable);
    }

    @Test
    public void conciergeOpenedAfterAnUpPageHasTheDrawerIndicatorWhichOpensTheDrawer() throws Exception {
        // Starts from the page at drawer position 17, before drawer row 1 is chosen.
        MainActivity main = open(17);
        ListView list = main.findViewById(R.id.navigation_drawer);
        // Choosing drawer row 1 from that page; the concierge detail must show the drawer
        // indicator, not an up arrow left by the page before.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        idle();
        assertEquals(ConciergeDetailFragment.class, page(main).getClass());
        assertTrue(((Toolbar) main.findViewById(R.id.toolbar)).getNavigationIcon() instanceof DrawerArrowDrawable);
        // Home, while the drawer indicator shows, must open the drawer rather than go back.
        shadowOf(main).clickMenuItem(android.R.id.home);
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        for (int i = 0; i < 20; i++) { // frames of the slide
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // computeScroll advances the drawer's slide each frame; since nothing draws frames
            // here, without it the drawer would not reach the open state.
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void fitnessTilesShowTheirImagesAndOpenClassesTheTrainerAndTheGyms() throws Exception {
        // One Fitness row per tile, its fitnessType naming the table the tile leads to, each with
        // the same image.
        for (String type : new String[]{"tbl_class", "tbl_personaltrainer", "tbl_gym"}) {
            row(Fitness.class, "{fitnessID:'" + type + "',fitnessType:'" + type + "',coverImageDb:" + image() + "}");
        }
        row(Personaltrainer.class, "{trainerID:'901',name:'Jo Trainer'}");
        row(Gym.class, "{gymID:'41',name:'Island Gym'}");
        MainActivity main = open(16);
        for (int id : new int[]{R.id.image_class, R.id.image_trainer, R.id.image_gym}) {
            // Each tile shows the image decoded from its own row.
            assertNotNull(((ImageView) main.findViewById(id)).getDrawable());
        }
        click(main, R.id.image_class);
        assertEquals(ClassesListFragment.class, page(main).getClass());
        assertTrue(main.findViewById(android.R.id.list).isShown()); // no classes: no endless progress
        // Back returns to the fitness tiles before the next tile is clicked.
        main.onBackPressed();
        idle();
        click(main, R.id.image_trainer);
        assertEquals(PersonalTrainerDetailFragment.class, page(main).getClass());
        // With one trainer row, the trainer tile opens that trainer's detail, titled with the
        // name.
        assertEquals("Jo Trainer", main.getTitle().toString());
        main.onBackPressed();
        idle();
        click(main, R.id.image_gym);
        // The gym tile opens a list first; its first row then opens the gym detail for id 41.
        assertEquals("Island Gym", text(tap(main.findViewById(R.id.listView_items), 0), R.id.text_title));
        assertEquals(GymDetailFragment.class, page(main).getClass());
        assertEquals("41", openedId(main));
    }

    @Test
    public void classesAreGroupedUnderTheirDateInTimeOrderAndPastOnesLeftOut() throws Exception {
        // Rows are inserted out of date and time order; the list must sort by date, then time.
        row(ClassObj.class, "{classID:'603',description:'Spin',date:'2099-03-02',time:'05:45:00'}");
        row(ClassObj.class, "{classID:'602',description:'Pilates',date:'2099-03-01',time:'12:30:00'}");
        row(ClassObj.class, "{classID:'601',description:'Yoga',date:'2099-03-01',time:'07:30:00'}");
        // A class in 2000 is past and must not be listed.
        row(ClassObj.class, "{classID:'600',description:'Old',date:'2000-01-01',time:'07:30:00'}");
        Date today = new Date();
        // A class today at 23:59 is still upcoming, so it heads the list under today's header.
        row(ClassObj.class, "{classID:'604',description:'Swim',date:'" + new SimpleDateFormat("yyyy-MM-dd").format(today) + "',time:'23:59:00'}");
        MainActivity main = open(16);
        click(main, R.id.image_class);
        // One line per list row: a date header in the form "EEEE - MMMM dd, yyyy", then each class
        // as 12-hour time and description, so 2099-03-01 12:30:00 Pilates becomes "12:30 PM
        // Pilates".
        String shown = new SimpleDateFormat("EEEE - MMMM dd, yyyy").format(today) + "\n11:59 PM Swim\nSunday - March 01, 2099\n07:30 AM Yoga\n12:30 PM Pilates\nMonday - March 02, 2099\n05:45 AM Spin\n";
        assertEquals(shown, classRows(main));
        // Going to Tips and back must rebuild the same grouping, with no row lost or repeated.
        backFromAnotherPage(main);
        assertEquals(shown, classRows(main));
        assertEquals("Classes", main.getTitle().toString());
    }

    private static String classRows(MainActivity main) {
        AdapterView<?> list = main.findViewById(android.R.id.list);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < list.getCount(); i++) {
            View item = list.getAdapter().getView(i, null, list);
            // View type 0 is a date header read from text_item; any other type is a class row read
            // as time then description.
            shown.append(list.getAdapter().getItemViewType(i) == 0 ? text(item, R.id.text_item)
                    : text(item, R.id.text_time) + " " + text(item, R.id.text_desc)).append('\n');
        }
        return shown.toString();
    }

    /** Opens Tips from the drawer, then goes back. */
    private static void backFromAnotherPage(MainActivity main) {
        // Position 10 is the Tips page; calling the activity's handler directly skips the drawer
        // list.
        main.onNavigationDrawerItemSelected(10);
        idle();
        // Back pops Tips and returns to the page that was open before.
        main.onBackPressed();
        idle();
    }

    @Test
    public void ferryAndTaxiShowTheirTitleAgainWhenBackReturnsToThem() throws Exception {
        // 3 and 6 are the ferry and taxi pages tested above.
        for (int position : new int[]{3, 6}) {
            MainActivity main = open(position);
            // The title as first shown, compared after coming back.
            String title = main.getTitle().toString();
            backFromAnotherPage(main);
            assertEquals(title, main.getTitle().toString());
        }
    }

    @Test
    public void dealsOpenTheDetailOfTheirListsBusiness() throws Exception {
        // listID picks the detail a deal opens: listID 2 with business 31 leads to a restaurant
        // detail, listID 1 with business 7 to a beach detail.
        row(Deals.class, "{dealID:'1',listID:'2',businessID:'31'}");
        row(Deals.class, "{dealID:'2',listID:'1',businessID:'7'}");
        MainActivity main = open(17);
        tap(main.findViewById(R.id.list_happy_hour), 0);
        assertEquals(RestaurantDetailFragment.class, page(main).getClass());
        assertEquals("31", openedId(main));
        // Back to the deals list before the second row is tapped.
        main.onBackPressed();
        idle();
        tap(main.findViewById(R.id.list_happy_hour), 1);
        assertEquals(BeachDetailFragment.class, page(main).getClass());
        assertEquals("7", openedId(main));
    }

    @Test
    public void socialRowOpensItsLink() throws Exception {
        // Only Facebook and YouTube links are set; the YouTube layout opens youtubeLink.
        row(Social.class, "{socialID:'1',facebookLink:'https://facebook.com/stjohn',youtubeLink:'https://youtube.com/stjohn'}");
        MainActivity main = open(18);
        main.findViewById(R.id.layout_you).performClick();
        assertEquals(Intent.ACTION_VIEW + " https://youtube.com/stjohn", opened(main));
    }

    /** Taps the map at the image pixel (x, y). */
    private static void tapMap(TouchImageView map, float x, float y) {
        float[] at = {x, y};
        // The image matrix maps image pixels to view coordinates, so the tap lands on the same
        // image point whatever scale the view applied.
        map.getImageMatrix().mapPoints(at);
        long now = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at one point make a single tap, with meta state 0.
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at[0], at[1], 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the double-tap wait
    }

    @Test
    public void aTapInsideAMapRegionListsThatPlacesBusinessesAndATapOutsideDoesNothing() throws Exception {
        // Both restaurants are in category 21, but only 31 has a map entry at Gallows Point, and
        // the list must hold just that one.
        row(Category.class, "{categoryID:'21',listTypeID:'2'}");
        row(Restaurant.class, "{restaurantID:'31',name:'Harbor Grill',category_categoryID:'21'}");
        row(Restaurant.class, "{restaurantID:'32',name:'Hillside Deli',category_categoryID:'21'}");
        row(Maps.class, "{mapID:'1',location:'Cruz Bay',place:'Gallows Point',listID:'2',categoryID:'21',businessID:'31'}");
        MainActivity main = open(19);
        // map1 opens the Cruz Bay map, which takes its location as title.
        click(main, R.id.map1);
        assertEquals("Cruz Bay", main.getTitle().toString());
        TouchImageView map = main.findViewById(R.id.image);
        // A tap outside every region leaves the map page shown.
        tapMap(map, 100, 100);
        assertEquals(MapsDetailFragment.class, page(main).getClass());
        tapMap(map, 300, 800); // inside Gallows Point
        // A tap inside the region opens the list of that place's businesses.
        assertEquals(ItemListFragmentMaps.class, page(main).getClass());
        AdapterView<?> list = main.findViewById(R.id.listView_items);
        assertEquals(1, list.getCount());
        assertEquals("Harbor Grill", text(tap(list, 0), R.id.text_title));
        assertEquals("31", openedId(main));
    }
}
