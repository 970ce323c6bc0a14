/*
 * Opens each detail screen on rows stored through TestSupport.row and checks its title, tab
 * titles, one image from the images tables and an ad. It also checks its contact views, whose
 * clicks are read back as the intents they start. Further tests follow the restaurant screen from
 * its images, menu, video and ad into other screens, and load a video thumbnail from a local stub
 * server. The last test checks which lists show an ad with category "4". Each test starts from a
 * fresh database.
 */
package com.syritix.stjohnexpereience.fragments.detail;

import static com.syritix.stjohnexpereience.TestSupport.idle;
import static com.syritix.stjohnexpereience.TestSupport.row;
import static com.syritix.stjohnexpereience.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.syritix.stjohnexpereience.MainActivity;
import com.syritix.stjohnexpereience.R;
import com.syritix.stjohnexpereience.TestSupport;
import com.syritix.stjohnexpereience.customview.TouchImageView;
import com.syritix.stjohnexpereience.fragments.FullMenuActivity;
import com.syritix.stjohnexpereience.http.HttpConnection;
import com.syritix.stjohnexpereience.pojo.Ads;
import com.syritix.stjohnexpereience.pojo.Images;
import com.syritix.stjohnexpereience.pojo.category.Beach;
import com.syritix.stjohnexpereience.pojo.category.MenuImages;
import com.syritix.stjohnexpereience.pojo.category.Restaurant;
import com.syritix.stjohnexpereience.pojo.images.ImagesMain;
import com.syritix.stjohnexpereience.pojo.images.RestaurantMenuImages;
import com.syritix.stjohnexpereience.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.backend.BackendStub;


@RunWith(RobolectricTestRunner.class)
public class DetailScreensTest {

    /**
     * CONTACTS and TARGETS line up index by index with the letters of "PWMFTIV"; a screen's
     * expected letters list, in that order, its views that exist and handle a click.
     */
    private static final int[] CONTACTS = {R.id.text_phone, R.id.text_web, R.id.text_email, R.id.image_fb, R.id.image_tw, R.id.image_insta, R.id.image_video_link};
    private static final String[] TARGETS = {"DIAL tel:555", "VIEW http://w.example", "m@x", "VIEW http://fb.example", "VIEW http://tw.example", "VIEW http://in.example", "VIEW http://v.example"};

    @Before
    public void setUp() throws Exception {
        TestSupport.freshDatabase();
    }

    @Test
    public void eachDetailScreenShowsItsRowImagesAdTabsAndContacts() throws Exception {
        // screen, model, its id column, image table, list id, tabs, contacts: Phone Web Mail Facebook Twitter Instagram Video
        Object[][] screens = {
                {BeachDetailFragment.getInstance("d"), "category.Beach", "beachID", "tbl_beach", "1", "Detail About Video", ""},
                {RestaurantDetailFragment.getInstance("d"), "category.Restaurant", "restaurantID", "tbl_restaurant", "2", "Contact About Menu", "PWMFTIV"},
                {ShoppingDetailFragment.getInstance("d"), "category.Shopping", "shoppingID", "tbl_shopping", "3", "Contact About", "PWMFTIV"},
                {BoatcharterDetailFragment.getInstance("d"), "category.Boatcharter", "boatID", "tbl_boatcharter", "4", "Contact About Video", "PWMFTI"},
                {ThingsDetailFragment.getInstance("d"), "category.Thingstodo", "thingstodoID", "tbl_thingstodo", "5", "Contact About Detail", "PWMFTIV"},
                {ServiceDetailFragment.getInstance("d"), "category.Service", "serviceID", "tbl_service", "6", "Contact About Detail", "PWMFTIV"},
                {RealastateDetailFragment.getInstance("d"), "category.Realestate", "stayID", "tbl_realestate", "7", "Contact About Detail", "PMFTIV"},
                {PlacesDetailFragment.getInstance("d"), "category.Placetostay", "stayID", "tbl_placetostay", "8", "Contact About Detail", "PWMFTIV"},
                {GymDetailFragment.getInstance("d"), "Gym", "gymID", "tbl_gym", "9", "Contact About Detail", "PMFTI"},
                {PersonalTrainerDetailFragment.getInstance(), "Personaltrainer", "trainerID", "tbl_personaltrainer", "10", "Contact About Detail", "PM"},
                {ConciergeDetailFragment.getInstance(), "Concierge", "conciergeID", "tbl_concierge", "11", "Contact About Detail", "PWFTIV"},
                {EventsDetailFragment.getInstance("d"), "Event", "eventID", "tbl_event", "0", "Contact About Detail", "PWMFTIV"}};
        for (Object[] s : screens) {
            // One JSON fits every model: Gson skips keys a class has no field for, so setting both
            // webLink and weblink fills whichever spelling a model has.
            row(Class.forName("com.syritix.stjohnexpereience.pojo." + s[1]), "{" + s[2] + ":'d',name:'" + s[1] + "',contact:'555',webLink:'w.example',weblink:'w.example',"
                    + "email:'m@x',facebookLink:'fb.example',twitterLink:'tw.example',instagramLink:'in.example',videoLink:'v.example'}");
            // Images and ImagesMain share an imageID, here the table name, and tie one picture to
            // row 'd' of that table; the ad targets list s[4], category "0" and business 'd'.
            row(Images.class, "{imageID:'" + s[3] + "',tblName:'" + s[3] + "',rowID:'d'}");
            row(ImagesMain.class, "{imageID:'" + s[3] + "',imageDb:[1]}");
            row(Ads.class, "{adsID:'" + s[3] + "',showListID:'" + s[4] + "',showCategoryID:'0',showBusinessID:'d',coverImageDb:[1]}");
        }
        MainActivity main = TestSupport.startMain(null);
        for (Object[] s : screens) {
            main.goToPage((Fragment) s[0]);
            idle();
            assertEquals(s[1], main.getTitle());
            // Child 0 of sliding_tabs holds one TextView per tab; they are joined with spaces to
            // compare with the expected tab titles.
            ViewGroup strip = (ViewGroup) ((ViewGroup) main.findViewById(R.id.sliding_tabs)).getChildAt(0);
            StringBuilder tabs = new StringBuilder();
            for (int i = 0; i < strip.getChildCount(); i++) {
                tabs.append(i > 0 ? " " : "").append(((TextView) strip.getChildAt(i)).getText());
            }
            assertEquals(s[1].toString(), s[5], tabs.toString());
            TestSupport.assertTabStripStandsOut(main);
            assertEquals(s[1].toString(), 1, ((ViewPager) main.findViewById(R.id.viewpager_images)).getAdapter().getCount());
            assertNotNull(s[1].toString(), ((ImageView) main.findViewById(R.id.image_ads)).getDrawable());
            String shown = "";
            for (int i = 0; i < CONTACTS.length; i++) {
                View v = main.findViewById(CONTACTS[i]);
                // performClick returns false when no listener is set, so a view that exists but
                // has no handler adds no letter.
                if (v != null && v.performClick()) {
                    Intent sent = shadowOf(main).getNextStartedActivity();
                    // Mail goes through a chooser that carries the mail intent in EXTRA_INTENT;
                    // other contacts are read from the started intent itself.
                    Intent mail = sent.getParcelableExtra(Intent.EXTRA_INTENT);
                    assertEquals(s[1] + " " + i, TARGETS[i], mail != null ? mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]
                            : sent.getAction().substring(22) + " " + sent.getDataString());
                    shown += "PWMFTIV".charAt(i);
                }
            }
            assertEquals(s[1].toString(), s[6], shown);
        }
    }

    @Test
    public void restaurantImagesMenuVideoAndAdOpenTheirScreens() throws Exception {
        row(Restaurant.class, "{restaurantID:'r1',name:'Pasta',videoLink:'youtu.be/abc'}");
        row(Beach.class, "{beachID:'b1',name:'Trunk Bay'}");
        // showListID 2 and showBusinessID r1 place the ad on this restaurant's page; listID 1 and
        // businessID b1 are where it leads, the beach opened at the end.
        row(Ads.class, "{adsID:'a',showListID:'2',showBusinessID:'r1',listID:'1',businessID:'b1',coverImageDb:[1]}");
        row(MenuImages.class, "{menuID:'m0',rowID:'r1'}"); // its image is missing
        // Three images and three menus with pictures give each viewer below three pages; m0, which
        // has no picture, is expected to be left out of the menu layout.
        for (String n : new String[] {"1", "2", "3"}) {
            row(Images.class, "{imageID:'i" + n + "',tblName:'tbl_restaurant',rowID:'r1'}");
            row(ImagesMain.class, "{imageID:'i" + n + "',imageDb:[1]}");
            row(MenuImages.class, "{menuID:'m" + n + "',rowID:'r1'}");
            row(RestaurantMenuImages.class, "{menuID:'m" + n + "',imageID:'r1',imageDb:[1]}");
        }
        MainActivity main = TestSupport.startMain(null);
        main.goToPage(RestaurantDetailFragment.getInstance("r1"));
        idle();

        ViewPager images = main.findViewById(R.id.viewpager_images);
        images.getChildAt(1).performClick();
        Intent full = shadowOf(main).getNextStartedActivity();
        FullImagePagerActivity viewer = Robolectric.buildActivity(FullImagePagerActivity.class, full).setup().get();
        ViewPager pages = viewer.findViewById(R.id.viewpager_image);
        assertEquals(3, pages.getAdapter().getCount());
        assertEquals(1, pages.getCurrentItem());

        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.sliding_tabs)).getChildAt(0);
        tabs.getChildAt(2).performClick(); // MENU
        assertEquals(2, ((ViewPager) main.findViewById(R.id.viewpager_info)).getCurrentItem());
        ViewGroup menu = main.findViewById(R.id.menu_layout);
        // The menu thumbnails are added from a background task, so the looper runs until all three
        // are in place.
        until(() -> menu.getChildCount() == 3);
        menu.getChildAt(1).performClick();
        FullMenuActivity menus = Robolectric.buildActivity(FullMenuActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ViewPager menuPages = (ViewPager) ((ViewGroup) menus.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(3, menuPages.getAdapter().getCount());
        // Tapping thumbnail 1 opens FullMenuActivity on the same page; its pager is the content
        // view's first child and its pages are TouchImageViews.
        assertEquals(1, menuPages.getCurrentItem());
        assertTrue(menuPages.getChildAt(0) instanceof TouchImageView);

        main.findViewById(R.id.image_video_link).performClick();
        assertEquals("http://youtu.be/abc", shadowOf(main).getNextStartedActivity().getDataString());
        main.findViewById(R.id.image_ads).performClick();
        idle();
        assertEquals("Trunk Bay", main.getTitle());
    }

    @Test
    public void videoLinksShowTheirThumbnailsAndOpen() throws Exception {
        // The thumbnail base URL is a static field, so it is pointed at BackendStub's HTTPS server
        // on localhost, at the port start returns; finally restores it and stops the server so
        // that other tests are not affected.
        String service = HttpConnection.THUMBNAIL_URL;
        HttpConnection.THUMBNAIL_URL = "https://localhost:" + BackendStub.start(0) + "/";
        try {
            row(Beach.class, "{beachID:'b1',name:'Trunk Bay',videoLink2:'youtu.be/trunkbay002'}");
            MainActivity main = TestSupport.startMain(null);
            main.goToPage(BeachDetailFragment.getInstance("b1"));
            idle();
            ((ViewPager) main.findViewById(R.id.viewpager_info)).setCurrentItem(2);
            View play = main.findViewById(R.id.videoplay2);
            until(() -> play.getVisibility() == View.VISIBLE);
            assertEquals(View.VISIBLE, play.getVisibility());
            assertEquals(View.GONE, main.findViewById(R.id.video1).getVisibility());
            main.findViewById(R.id.video2).performClick();
            assertEquals("http://youtu.be/trunkbay002", shadowOf(main).getNextStartedActivity().getDataString());
        } finally {
            HttpConnection.THUMBNAIL_URL = service;
            BackendStub.stop();
        }
    }

    @Test
    public void adsOfListsWithoutCategoriesNeedShowCategoryZero() throws Exception {
        MainActivity main = TestSupport.startMain(null);
        String shown = "";
        // Each list from 0 to 12 gets one ad with category "4" and business 'd', and
        // MainActivity.currentID is set to it; rows pile up, yet each ad only counts for its own
        // showListID. Only lists 2 to 8 show it, so lists 0, 1 and 9 to 12 show no ad for category
        // 4.
        for (int list = 0; list <= 12; list++) {
            row(Ads.class, "{adsID:'" + list + "',showListID:'" + list + "',showCategoryID:'4',showBusinessID:'d',coverImageDb:[1]}");
            MainActivity.currentID = "" + list; // as the detail screen of that list sets it
            ImageView slot = new ImageView(main);
            Utils.loadAds(main, slot, "4", "d");
            // A drawable in the new ImageView means loadAds found an ad for that list.
            shown += slot.getDrawable() != null ? list + " " : "";
        }
        assertEquals("2 3 4 5 6 7 8 ", shown);
    }
}
