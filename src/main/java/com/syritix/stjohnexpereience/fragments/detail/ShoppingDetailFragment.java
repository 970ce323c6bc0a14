/*
 * Shows one shopping record on a detail screen made of an image header, an optional video button
 * and a two-page tabbed pager. onCreateView reads the id from the arguments, queries the record by
 * its shoppingID field and keeps it in item. The inner adapter fills the contact and about pages
 * from item only when the pager asks for them. Contact rows with a value get the fragment, through
 * current, as click listener and carry their value as a tag, and onClick turns that tag into a
 * phone, email or web intent. Setup also publishes the shopping id and path names through
 * MainActivity's static fields, requests ads and logs a screen view.
 */
package com.syritix.stjohnexpereience.fragments.detail;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.syritix.stjohnexpereience.ApplicationBase;
import com.syritix.stjohnexpereience.MainActivity;
import com.syritix.stjohnexpereience.R;
import com.syritix.stjohnexpereience.adapter.ImagePagerAdaper;
import com.syritix.stjohnexpereience.customview.SlidingTabLayout;
import com.syritix.stjohnexpereience.db.DatabaseHelper;
import com.syritix.stjohnexpereience.fragments.parent.FragmentDetailBack;
import com.syritix.stjohnexpereience.pojo.category.Shopping;
import com.syritix.stjohnexpereience.pojo.images.ImagesMain;
import com.syritix.stjohnexpereience.utils.Paths;
import com.syritix.stjohnexpereience.utils.Utils;
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShoppingDetailFragment extends FragmentDetailBack implements View.OnClickListener {

    private ViewPager mImagePager;
    /**
     * The two-page info pager, fed by SamplePagerAdapter.
     */
    private ViewPager mViewPager;
    private SlidingTabLayout mSlidingTabLayout;
    /**
     * The loaded record, which stays null when the query returns no rows or throws.
     */
    private Shopping item;
    /**
     * Lets the inner adapter register this fragment as the listener for contact-row clicks.
     */
    private ShoppingDetailFragment current;

    /**
     * Only stores the id under "id"; the database lookup happens later in onCreateView.
     */
    public static Fragment getInstance(String id) {
        Fragment frag = new ShoppingDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fills the inherited activity field that the later lookup, inflater and intents rely on.
        // A host other than MainActivity makes the cast throw.
        activity = ((MainActivity) getActivity());
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_detail_tabs, container, false);
        try {
            current = this;
            mImagePager = (ViewPager) view.findViewById(R.id.viewpager_images);
            mViewPager = (ViewPager) view.findViewById(R.id.viewpager_info);
            ImageView imageVideoLink = (ImageView) view.findViewById(R.id.image_video_link);

            Bundle extras = getArguments();
            // Missing arguments skip all setup, and the plain inflated layout is returned.
            if (extras != null) {
                String id = extras.getString("id");

                HashMap<String, Object> map = new HashMap<>();
                map.put("shoppingID", id);
                // Only the first row whose shoppingID equals id is used. An empty result makes
                // get(0) throw, and the catch below then skips the title, tabs, images, ads and
                // analytics.
                List<Shopping> results = DatabaseHelper.getInstance(activity).getDao(Shopping.class).queryForFieldValues(map);
                item = results.get(0);

                activity.setTitle(item.getName());

                // Only a non-null, non-empty link makes the video button visible and clickable.
                // Its listener reads item when tapped.
                if (item.getVideoLink() != null && !item.getVideoLink().equals("")) {
                    imageVideoLink.setVisibility(View.VISIBLE);
                    imageVideoLink.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Utils.startWebIntent(activity, item.getVideoLink());
                        }
                    });
                }

                mViewPager.setAdapter(new SamplePagerAdapter());
                mSlidingTabLayout = (SlidingTabLayout) view.findViewById(R.id.sliding_tabs);
                // The indicator color comes from a color resource and the divider is white, for
                // every tab alike.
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

                // Static fields shared across the app; the detail screen created most recently
                // decides their values.
                MainActivity.currentID = Paths.SHOPPING_ID.name;
                MainActivity.currentPath = Paths.SHOPPING_PATH.name;
                List<ImagesMain> albums = Utils.loadImages(activity, id);
                // Images and the spring dot indicator are wired only for a non-empty album list. A
                // null or empty list leaves the header pager empty.
                if(albums != null && albums.size() > 0) {
                    mImagePager.setAdapter(new ImagePagerAdaper(activity, id, (ArrayList<ImagesMain>) albums, false, ""));
                    SpringDotsIndicator indicator = (SpringDotsIndicator) view.findViewById(R.id.indicator);
                    indicator.setViewPager(mImagePager);
                }

                ImageView imageAds = (ImageView) view.findViewById(R.id.image_ads);
                // The ad lookup uses the record's category id and its shopping id.
                Utils.loadAds(activity, imageAds, item.getCategory_categoryID(), item.getShoppingID());

                Bundle params = new Bundle();
                params.putString(FirebaseAnalytics.Param.SCREEN_NAME, item.getName());
                // The analytics screen name is the shop's name.
                ApplicationBase.analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params);
            }
        } catch (Exception e) {
            // Exceptions from any step are logged and the possibly half-built view is still
            // returned.
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Every clickable contact view is tagged with its String value. Phone and email rows go to
     * their own intent helpers, while the web row and the Facebook, Twitter and Instagram icons
     * all open a web intent. Other ids fall through with no action.
     */
    @Override
    public void onClick(View v) {
        try {
            if(v.getId()==R.id.text_phone) {
                Utils.startPhoneIntent(activity, (String) v.getTag());
            } else if(v.getId()==R.id.text_web) {
                Utils.startWebIntent(activity, (String) v.getTag());
            } else if(v.getId()==R.id.text_email) {
                Utils.startEmailIntent(activity, (String) v.getTag());
            } else if(v.getId()==R.id.image_fb) {
                Utils.startWebIntent(activity, (String) v.getTag());
            } else if(v.getId()==R.id.image_tw) {
                Utils.startWebIntent(activity, (String) v.getTag());
            } else if(v.getId()==R.id.image_insta) {
                Utils.startWebIntent(activity, (String) v.getTag());
            }
        } catch (Exception e) {
            // Errors from launching an intent, or from casting the tag, are only logged.
            e.printStackTrace();
        }
    }

    /**
     * An inner class that reads the fragment's item and current fields. Each page view it inflates
     * is also the key the pager tracks.
     */
    class SamplePagerAdapter extends PagerAdapter {
        private LayoutInflater inflater;

        public SamplePagerAdapter() {
            // Relies on activity having been set in onCreate.
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // Two pages: contact at 0 and about at 1. There is no detail page here.
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if(position == 0)
                return getResources().getString(R.string.contact);
            else if(position == 1)
                return getResources().getString(R.string.about);
            // Any other position gets an empty title.
            return "";
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Works because instantiateItem returns the page view as its own key.
            return o == view;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = null;
            if (position == 0) {
                // The contact page uses a shopping-specific layout, which also has an hours row.
                view = inflater.inflate(R.layout.layout_contact_shopping, container, false);

                try {
                    TextView textName = (TextView) view.findViewById(R.id.text_name);
                    textName.setText(item.getName());

                    TextView textAddress = (TextView) view.findViewById(R.id.text_address);
                    textAddress.setText(item.getAddress());

                    if(item.getDescription() != null) {
                        TextView textDesc = (TextView) view.findViewById(R.id.text_desc);
                        textDesc.setText(item.getDescription());
                    }

                    // The phone row appears only with a non-empty contact; its tag feeds onClick.
                    if (item.getContact() != null && item.getContact().length() > 0) {
                        LinearLayout layoutPhone = (LinearLayout) view.findViewById(R.id.layout_phone);
                        layoutPhone.setVisibility(View.VISIBLE);
                        TextView textPhone = (TextView) view.findViewById(R.id.text_phone);
                        textPhone.setText(item.getContact());
                        textPhone.setTag(item.getContact());
                        textPhone.setOnClickListener(current);
                    }

                    // Hours are shown as plain text, with no tag or click listener.
                    if (item.getHours() != null && item.getHours().length() > 0) {
                        LinearLayout layoutTime = (LinearLayout) view.findViewById(R.id.layout_time);
                        layoutTime.setVisibility(View.VISIBLE);
                        TextView textTime = (TextView) view.findViewById(R.id.text_time);
                        textTime.setText(item.getHours());
                    }

                    if (item.getWebLink() != null && item.getWebLink().length() > 0) {
                        LinearLayout layoutWeb = (LinearLayout) view.findViewById(R.id.layout_web);
                        layoutWeb.setVisibility(View.VISIBLE);
                        TextView textWeb = (TextView) view.findViewById(R.id.text_web);
                        textWeb.setText(item.getWebLink());
                        textWeb.setTag(item.getWebLink());
                        textWeb.setOnClickListener(current);
                    }

                    if (item.getEmail() != null && item.getEmail().length() > 0) {
                        LinearLayout layoutEmail = (LinearLayout) view.findViewById(R.id.layout_email);
                        layoutEmail.setVisibility(View.VISIBLE);
                        TextView textEmail = (TextView) view.findViewById(R.id.text_email);
                        textEmail.setText(item.getEmail());
                        textEmail.setTag(item.getEmail());
                        textEmail.setOnClickListener(current);
                    }

                    ImageView imageFb = (ImageView) view.findViewById(R.id.image_fb);
                    // Social icons appear only when their link is non-empty.
                    if(item.getFacebookLink() != null && item.getFacebookLink().length() > 0) {
                        imageFb.setVisibility(View.VISIBLE);
                        imageFb.setTag(item.getFacebookLink());
                        imageFb.setOnClickListener(current);
                    }

                    ImageView imageTw = (ImageView) view.findViewById(R.id.image_tw);
                    if(item.getTwitterLink() != null && item.getTwitterLink().length() > 0) {
                        imageTw.setVisibility(View.VISIBLE);
                        imageTw.setTag(item.getTwitterLink());
                        imageTw.setOnClickListener(current);
                    }

                    ImageView imageInsta = (ImageView) view.findViewById(R.id.image_insta);
                    if(item.getInstagramLink() != null && item.getInstagramLink().length() > 0) {
                        imageInsta.setVisibility(View.VISIBLE);
                        imageInsta.setTag(item.getInstagramLink());
                        imageInsta.setOnClickListener(current);
                    }

                } catch (Exception e) {
                    // One bad field stops filling the rest of this page, but the page is still
                    // added.
                    e.printStackTrace();
                }

            } else if(position == 1) {
                view = inflater.inflate(R.layout.layout_about, container, false);

                try {
                    // Only null is skipped, so an empty about text is still set.
                    if(item.getAbout() != null) {
                        TextView textDesc = (TextView) view.findViewById(R.id.text_about);
                        textDesc.setText(item.getAbout());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            // The page is attached here, and destroyItem detaches it.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view that instantiateItem returned for this position.
            container.removeView((View) object);
        }
    }
}
