/*
 * Shows one restaurant's details, found in the local database by the id passed as an argument: a
 * photo carousel, a three-tab pager (contact, about, menu), an optional video link icon and an ad
 * image. getInstance stores the id, onCreate captures the hosting activity, and onCreateView loads
 * the Restaurant record that the inner adapter reads when it builds each tab page. The fragment
 * itself is the click listener for contact links and routes each tap by view id, using the link
 * string stored in that view's tag. Menu images are queried off the main thread when the menu page
 * is created, then added as tappable images that open FullMenuActivity.
 */
package com.syritix.stjohnexpereience.fragments.detail;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.j256.ormlite.stmt.QueryBuilder;
import com.syritix.stjohnexpereience.ApplicationBase;
import com.syritix.stjohnexpereience.MainActivity;
import com.syritix.stjohnexpereience.R;
import com.syritix.stjohnexpereience.adapter.ImagePagerAdaper;
import com.syritix.stjohnexpereience.customview.SlidingTabLayout;
import com.syritix.stjohnexpereience.db.DatabaseHelper;
import com.syritix.stjohnexpereience.fragments.FullMenuActivity;
import com.syritix.stjohnexpereience.fragments.parent.FragmentDetailBack;
import com.syritix.stjohnexpereience.pojo.category.MenuImages;
import com.syritix.stjohnexpereience.pojo.category.Restaurant;
import com.syritix.stjohnexpereience.pojo.images.ImagesMain;
import com.syritix.stjohnexpereience.pojo.images.RestaurantMenuImages;
import com.syritix.stjohnexpereience.utils.Paths;
import com.syritix.stjohnexpereience.utils.Utils;
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RestaurantDetailFragment extends FragmentDetailBack implements View.OnClickListener {

    /**
     * mViewPager holds the three info tabs and mImagePager the photo carousel; mViewPager's
     * current height also sets the height of every menu image.
     */
    private ViewPager mViewPager,mImagePager;
    /**
     * Loaded in onCreateView and read by every adapter page and click handler, so it must be
     * assigned before the adapter is attached.
     */
    private Restaurant item;
    private SlidingTabLayout mSlidingTabLayout;
    private ImageView imageVideo;
    /**
     * Points to this fragment so the inner adapter can register it as the OnClickListener for
     * contact links.
     */
    private RestaurantDetailFragment current;

    /**
     * The id is used both as the restaurantID column value for the database lookup and as the key
     * for loading images; a fragment built without this argument shows only the bare layout.
     */
    public static Fragment getInstance(String id) {
        Fragment fragment = new RestaurantDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host to be a MainActivity; any other host throws
        // ClassCastException here.
        activity = (MainActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_detail_tabs, container, false);
        // Everything after inflation sits in one try, so any failure is printed and the partly
        // filled view is still returned.
        try{
            current = this;
            mImagePager = (ViewPager) view.findViewById(R.id.viewpager_images);
            mViewPager = (ViewPager) view.findViewById(R.id.viewpager_info);
            imageVideo = (ImageView) view.findViewById(R.id.image_video_link);
            Bundle bundle = getArguments();
            if(bundle!=null) {
                HashMap<String, Object> values = new HashMap<>();
                values.put("restaurantID", bundle.getString("id"));
                // Takes the first Restaurant whose restaurantID matches the argument; with no
                // match get(0) throws IndexOutOfBoundsException, the catch logs it and the rest of
                // the setup is skipped.
                item = DatabaseHelper.getInstance(activity).getDao(Restaurant.class).queryForFieldValues(values).get(0);
                activity.setTitle(item.getName());
                // The video icon is shown and wired up only for a non-null, non-empty link;
                // otherwise its visibility is left as the layout defines it.
                if(item.getVideoLink()!=null&&!item.getVideoLink().equals("")){
                    imageVideo.setVisibility(View.VISIBLE);
                    imageVideo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Utils.startWebIntent(activity,item.getVideoLink());
                        }
                    });
                }
                // Attached only after item is set, because each page reads item when it is
                // instantiated.
                mViewPager.setAdapter(new SamplePagerAdapter());
                mSlidingTabLayout = (SlidingTabLayout) view.findViewById(R.id.sliding_tabs);
                // Every tab uses the tab_selected colour for its indicator and white for its
                // divider, whatever the position.
                mSlidingTabLayout.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {

                    @Override
                    public int getIndicatorColor(int position) {
                        return getResources().getColor(R.color.tab_selected);
                    }

                    @Override
                    public int getDividerColor(int position) {
                        return Color.WHITE;

                    }
                });
                mSlidingTabLayout.setTextColor(Color.WHITE);
                mSlidingTabLayout.setDistributeEvenly(true);
                mSlidingTabLayout.setViewPager(mViewPager);
                // Static fields on MainActivity, set to this screen's id and path names each time
                // this view is created.
                MainActivity.currentID = Paths.RESTAURANT_ID.name;
                MainActivity.currentPath = Paths.RESTAURANT_PATH.name;
                // The carousel and its dots indicator are set up only when at least one image is
                // returned; the cast requires the returned list to be an ArrayList.
                List<ImagesMain> images = Utils.loadImages(activity, bundle.getString("id"));
                if(images!=null&&images.size()>0){
                    mImagePager.setAdapter(new ImagePagerAdaper(activity,
                            bundle.getString("id"),(ArrayList<ImagesMain>)images,false,""));
                    SpringDotsIndicator indicator = (SpringDotsIndicator) view.findViewById(R.id.indicator);
                    indicator.setViewPager(mImagePager);
                }
                ImageView imageView = (ImageView) view.findViewById(R.id.image_ads);
                // The ad is chosen from the restaurant's category id and restaurant id.
                Utils.loadAds(activity, imageView, item.getCategory_categoryID(), item.getRestaurantID());
                Bundle screenLogs = new Bundle();
                screenLogs.putString("screen_name", item.getName());
                // Logs a screen_view event whose screen_name is the restaurant's name.
                ApplicationBase.analytics.logEvent("screen_view", screenLogs);
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
                // Whether the menu hint appears depends on Utils.isFirstTimeMenu reading the
                // default preferences.
                showMenuDialog(prefs);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Three fixed pages; each instantiateItem inflates a fresh layout, adds it to the container
     * and returns that same view as the page key.
     */
    class SamplePagerAdapter extends PagerAdapter {

        private LayoutInflater inflater;

        public SamplePagerAdapter() {
            // Uses the inherited activity field, so the adapter can only be built after onCreate
            // has set it.
            inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles follow the page order used in instantiateItem: 0 contact, 1 about, 2 menu.
            if (position == 0)
                return getResources().getString(R.string.contact);
            else if(position == 1)
                return getResources().getString(R.string.about);
            else if(position == 2)
                return getResources().getString(R.string.menu);

            // Reached only for positions outside 0 to 2, which getCount never produces.
            return "";
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View view = null;
            // Contact page: name and address are always set, and the other fields only when
            // present.
            if(position==0) {
                view = inflater.inflate(R.layout.layout_contact, container, false);
                try {
                    ((TextView) view.findViewById(R.id.text_name)).setText(item.getName());
                    ((TextView) view.findViewById(R.id.text_address)).setText(item.getAddress());
                    // A null description leaves the text view's layout default in place.
                    if(item.getDescription()!=null)
                        ((TextView) view.findViewById(R.id.text_desc)).setText(item.getDescription());
                    // Each contact row is made visible only for a non-null, non-empty value; the
                    // value goes into the view's tag, where onClick reads it back.
                    if (item.getContact() != null&&item.getContact().length()>0) {
                        view.findViewById(R.id.layout_phone).setVisibility(View.VISIBLE);
                        TextView textView = (TextView) view.findViewById(R.id.text_phone);
                        textView.setText(item.getContact());
                        textView.setTag(item.getContact());
                        textView.setOnClickListener(current);
                    }
                    if (item.getWebLink() != null&&item.getWebLink().length()>0) {
                        view.findViewById(R.id.layout_web).setVisibility(View.VISIBLE);
                        TextView textView = (TextView) view.findViewById(R.id.text_web);
                        textView.setText(item.getWebLink());
                        textView.setTag(item.getWebLink());
                        textView.setOnClickListener(current);
                    }
                    if (item.getEmail() != null&&item.getEmail().length()>0) {
                        view.findViewById(R.id.layout_email).setVisibility(View.VISIBLE);
                        TextView textView = (TextView) view.findViewById(R.id.text_email);
                        textView.setText(item.getEmail());
                        textView.setTag(item.getEmail());
                        textView.setOnClickListener(current);
                    }
                    // The same imageView variable is reused for the Facebook, Twitter and
                    // Instagram icons, each shown and clickable only when its link is non-empty.
                    ImageView imageView = (ImageView) view.findViewById(R.id.image_fb);
                    if (item.getFacebookLink() != null&&item.getFacebookLink().length()>0) {
                        imageView.setVisibility(View.VISIBLE);
                        imageView.setTag(item.getFacebookLink());
                        imageView.setOnClickListener(current);
                    }
                    imageView = (ImageView) view.findViewById(R.id.image_tw);
                    if (item.getTwitterLink() != null&&item.getTwitterLink().length()>0) {
                        imageView.setVisibility(View.VISIBLE);
                        imageView.setTag(item.getTwitterLink());
                        imageView.setOnClickListener(current);
                    }
                    imageView = (ImageView) view.findViewById(R.id.image_insta);
                    if (item.getInstagramLink() != null&&item.getInstagramLink().length()>0) {
                        imageView.setVisibility(View.VISIBLE);
                        imageView.setTag(item.getInstagramLink());
                        imageView.setOnClickListener(current);
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
            }else if(position==1) {
                // About page: the about text plus four amenity icons.
                view = inflater.inflate(R.layout.layout_about_restaurant, container, false);
                try {
                    ((TextView) view.findViewById(R.id.text_about)).setText(item.getAbout());
                    ((ImageView) view.findViewById(R.id.image_water)).setImageResource(showAvailableIcon(item.getWaterView()));
                    ((ImageView) view.findViewById(R.id.image_kids)).setImageResource(showAvailableIcon(item.getKidsMenu()));
                    ((ImageView) view.findViewById(R.id.image_out)).setImageResource(showAvailableIcon(item.getTakeOut()));
                    ((ImageView) view.findViewById(R.id.image_music)).setImageResource(showAvailableIcon(item.getLiveMusic()));
                }catch(Exception e){
                    e.printStackTrace();
                }
            }else if(position==2){
                try {
                    // Menu page: the layout is shown right away with a progress bar while a
                    // background task fills menu_layout.
                    view = inflater.inflate(R.layout.layout_menu, container, false);
                    final LinearLayout layout = (LinearLayout) view.findViewById(R.id.menu_layout);
                    final ProgressBar bar = (ProgressBar) view.findViewById(R.id.progressBar1);
                    // A new task starts each time this page is instantiated, so a destroyed and
                    // recreated menu page queries again into its new layout.
                    new AsyncTask<Void,Void,List<RestaurantMenuImages>>(){

                        @Override
                        protected void onPreExecute() {
                            super.onPreExecute();
                            try{
                                bar.setVisibility(View.VISIBLE);
                            }catch(Exception e){
                                e.printStackTrace();
                            }
                        }

                        @Override
                        protected List<RestaurantMenuImages> doInBackground(Void... voids) {
                            List<RestaurantMenuImages> images = new ArrayList<>();
                            try {
                                // Menu entries are the MenuImages rows whose rowID equals this
                                // restaurant's id.
                                List<MenuImages> menuImages =
                                        DatabaseHelper.getInstance(activity)
                                                .getDao(MenuImages.class).queryBuilder()
                                                .where().eq("rowID", item.getRestaurantID()).query();
                                QueryBuilder<RestaurantMenuImages,?> builder = DatabaseHelper.getInstance(activity)
                                        .getDao(RestaurantMenuImages.class).queryBuilder();
                                // For each entry, the first RestaurantMenuImages row with the same
                                // menuID and an imageID equal to the entry's rowID is taken; rows
                                // with no match are skipped, and a failing lookup is logged
                                // without stopping the loop.
                                for(MenuImages menuImages1 :menuImages){
                                    try {
                                        RestaurantMenuImages images1 = builder.where()
                                                .eq("menuID", menuImages1.getMenuID()).and()
                                                .eq("imageID", menuImages1.getRowID()).queryForFirst();
                                        if(images1!=null)
                                            images.add(images1);
                                    }catch(Exception e){
                                        e.printStackTrace();
                                    }
                                }
                            }catch(Exception e){
                                e.printStackTrace();
                            }
                            // Always returns a list, empty if the queries fail, never null.
                            return images;
                        }

                        @Override
                        protected void onPostExecute(List<RestaurantMenuImages> images) {
                            super.onPostExecute(images);
                            try {
                                // Each image fills the width and takes the info pager's height at
                                // this moment; for example, a pager 600 px tall gives each menu
                                // image a height of 600 px, so the images stack vertically.
                                if(images!=null&&images.size()>0){
                                    for(final RestaurantMenuImages image :images) {
                                        ImageView imageView = new ImageView(activity);
                                        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                        imageView.setBackgroundColor(Color.WHITE);
                                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup
                                                .LayoutParams.MATCH_PARENT, mViewPager.getHeight());
                                        imageView.setLayoutParams(params);
                                        byte[] dbImage = image.getImageDb();
                                        // When the stored bytes are null the white ImageView is
                                        // still added, but with no picture and no click handler.
                                        if(dbImage!=null) {
                                            imageView.setImageBitmap(Utils.getImage(dbImage));
                                            imageView.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    // Opens FullMenuActivity with the restaurant id
                                                    // under "id" and the tapped image's menu id under
                                                    // "mid".
                                                    Intent intent = new Intent(activity, FullMenuActivity.class);
                                                    Bundle data = new Bundle();
                                                    data.putString("id",item.getRestaurantID());
                                                    data.putString("mid",image.getMenuID());
                                                    intent.putExtras(data);
                                                    startActivity(intent);
                                                }
                                            });
                                        }
                                        layout.addView(imageView);
                                    }
                                }
                                // The progress bar is hidden once the images are added, and also
                                // in the catch below when adding fails.
                                bar.setVisibility(View.GONE);
                            }catch(Exception e){
                                e.printStackTrace();
                                bar.setVisibility(View.GONE);
                            }
                        }
                    }.execute();
                }catch(Exception e){
                    e.printStackTrace();
                }
            }

            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem returned, which is also the object passed in
            // here.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Page keys are the page views themselves, so identity comparison is enough.
            return o == view;
        }

    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id and uses the string tag set on the contact page; the
        // Facebook, Twitter and Instagram icons all open their link through the web intent helper.
        try{
            if(view.getId() == R.id.text_phone){
                Utils.startPhoneIntent(activity, (String)view.getTag());
            }else if(view.getId() == R.id.text_web){
                Utils.startWebIntent(activity, (String)view.getTag());
            }else if(view.getId() == R.id.text_email){
                Utils.startEmailIntent(activity, (String)view.getTag());
            }else if(view.getId() == R.id.image_fb){
                Utils.startWebIntent(activity, (String)view.getTag());
            }else if(view.getId() == R.id.image_tw){
                Utils.startWebIntent(activity, (String)view.getTag());
            }else if(view.getId() == R.id.image_insta){
                Utils.startWebIntent(activity, (String)view.getTag());
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    private int showAvailableIcon(String value){
        // Only the exact, case-sensitive value "Yes" gives the available icon; "yes", "No" or ""
        // give the not-available icon, and null throws NullPointerException.
        if(value.equals("Yes"))
            return R.drawable.icon_available;
        else
            return R.drawable.icon_not_available;
    }

    private void showMenuDialog(SharedPreferences prefs){
        // The hint dialog appears only when Utils.isFirstTimeMenu returns true for these
        // preferences; whether that flag is ever changed is left to that method.
        if(Utils.isFirstTimeMenu(prefs)) {
            AlertDialog dialog = new AlertDialog.Builder(activity).setMessage("Click on the menu image to enlarge, " +
                    "zoom in, and scroll.").setNeutralButton("OK", null).create();
            // Requested before show() so the dialog is shown without a title area.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.show();
        }
    }
}
