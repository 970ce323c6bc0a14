/*
 * Shows one place to stay, chosen by id, on a tabbed detail screen. getInstance stores the id in
 * the fragment arguments and onCreate caches the host MainActivity. onCreateView looks up the
 * matching Placetostay row, then sets the title, an optional video button, the three-tab info
 * pager, an image carousel, ads and an analytics event. SamplePagerAdapter fills the contact,
 * about and detail pages from the shared item field and reveals phone, web, email and social links
 * only when they are present. Those views carry their target as a tag and send taps to onClick,
 * which opens the matching phone, email or web intent.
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

import com.syritix.stjohnexpereience.ApplicationBase;
import com.syritix.stjohnexpereience.MainActivity;
import com.syritix.stjohnexpereience.R;
import com.syritix.stjohnexpereience.adapter.ImagePagerAdaper;
import com.syritix.stjohnexpereience.customview.SlidingTabLayout;
import com.syritix.stjohnexpereience.db.DatabaseHelper;
import com.syritix.stjohnexpereience.fragments.parent.FragmentDetailBack;
import com.syritix.stjohnexpereience.pojo.category.Placetostay;
import com.syritix.stjohnexpereience.pojo.images.ImagesMain;
import com.syritix.stjohnexpereience.utils.Paths;
import com.syritix.stjohnexpereience.utils.Utils;
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlacesDetailFragment extends FragmentDetailBack implements View.OnClickListener {
    private ViewPager mImagePager;
    private Placetostay item;
    private SlidingTabLayout mSlidingTabLayout;
    private ViewPager mViewPager;
    /**
     * Holds this fragment so the inner adapter can register it as the click listener of the link
     * views.
     */
    private PlacesDetailFragment current;

    /**
     * The id is stored under the key "id", which onCreateView reads back for the database query
     * and the image lookup.
     */
    public static Fragment getInstance(String id) {
        Fragment fragment = new PlacesDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Caches the host before onCreateView, which uses activity throughout; the cast throws if
        // the host is not a MainActivity.
        activity = (MainActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_detail_tabs, container, false);
        // A single try covers all setup, so the first exception skips the remaining steps while
        // the bare layout is still returned.
        try {
            current = this;
            mImagePager = rootView.findViewById(R.id.viewpager_images);
            mViewPager = (ViewPager) rootView.findViewById(R.id.viewpager_info);
            ImageView imageVideo = rootView.findViewById(R.id.image_video_link);
            Bundle bundle = getArguments();
            // Without arguments nothing is queried or configured, and the screen shows only the
            // inflated layout.
            if (bundle != null) {
                // queryForFieldValues returns rows whose stayID column equals the argument, and
                // the first match is used; with no match, get(0) throws and the catch leaves the
                // screen unconfigured.
                Map<String, Object> data = new HashMap<>();
                data.put("stayID", bundle.getString("id"));
                item = DatabaseHelper.getInstance(activity).getDao(Placetostay.class).queryForFieldValues(data).get(0);
                activity.setTitle(item.getName());

                // The video button appears only for a non-null, non-empty link. Its listener reads
                // item when tapped.
                if (item.getVideoLink() != null && !item.getVideoLink().equals("")) {
                    imageVideo.setVisibility(View.VISIBLE);

                    imageVideo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Utils.startWebIntent(activity, item.getVideoLink());
                        }
                    });
                }
                // Pages are built lazily from item, which has already been loaded at this point.
                mViewPager.setAdapter(new SamplePagerAdapter());

                // Set custom tab colors.
                mSlidingTabLayout = (SlidingTabLayout) rootView.findViewById(R.id.sliding_tabs);
                // Indicator and divider colours are the same for every tab, because both methods
                // ignore position.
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

                // Overwrites the same MainActivity static fields that
                // PersonalTrainerDetailFragment sets, with the place names.
                MainActivity.currentID = Paths.PLACES_ID.name;
                MainActivity.currentPath = Paths.PLACES_PATH.name;
                // Images are looked up by the argument id; the carousel and dots are set up only
                // when at least one image comes back. The cast needs an ArrayList.
                List<ImagesMain> allImages = Utils.loadImages(activity, bundle.getString("id"));
                if (allImages != null && allImages.size() > 0) {
                    mImagePager.setAdapter(new ImagePagerAdaper(activity, bundle.getString("id"), (ArrayList<ImagesMain>) allImages, false, ""));
                    SpringDotsIndicator springDotsIndicator = rootView.findViewById(R.id.indicator);
                    springDotsIndicator.setViewPager(mImagePager);
                }

                ImageView imageAds = rootView.findViewById(R.id.image_ads);
                // Unlike the trainer screen, the ad lookup receives the place's category id along
                // with its stay id.
                Utils.loadAds(activity, imageAds, item.getCategory_categoryID(), item.getStayID());

                // Reports a screen_view whose screen_name is the place's name.
                Bundle analyticParams = new Bundle();
                analyticParams.putString("screen_name", item.getName());
                ApplicationBase.analytics.logEvent("screen_view", analyticParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return rootView;
    }

    /**
     * Dispatches on view id. The tag on each view is the phone number, address or link stored by
     * instantiateItem. The three social icons all open their link through startWebIntent.
     */
    @Override
    public void onClick(View view) {
        try {
            if (view.getId() == R.id.text_phone) {
                Utils.startPhoneIntent(activity, (String) view.getTag());
            } else if (view.getId() == R.id.text_web) {
                Utils.startWebIntent(activity, (String) view.getTag());
            } else if (view.getId() == R.id.text_email) {
                Utils.startEmailIntent(activity, (String) view.getTag());
            } else if (view.getId() == R.id.image_fb) {
                Utils.startWebIntent(activity, (String) view.getTag());
            } else if (view.getId() == R.id.image_tw) {
                Utils.startWebIntent(activity, (String) view.getTag());
            } else if (view.getId() == R.id.image_insta) {
                Utils.startWebIntent(activity, (String) view.getTag());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The {@link PagerAdapter} showing the contact, about and detail pages of the place.
     * {@link #getPageTitle(int)} controls what is displayed in the {@link SlidingTabLayout}.
     */
    class SamplePagerAdapter extends PagerAdapter {
        private LayoutInflater inflater;

        public SamplePagerAdapter() {
            // Obtained once from the cached activity and reused for every page.
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        /**
         * @return the number of pages to display
         */
        @Override
        public int getCount() {
            // Always three pages. Positions 0, 1 and 2 map to contact, about and detail in both
            // getPageTitle and instantiateItem.
            return 3;
        }

        /**
         * @return true if the value returned from {@link #instantiateItem(ViewGroup, int)} is the
         * same object as the {@link View} added to the {@link ViewPager}.
         */
        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the page view as its key, so identity is the match.
            return o == view;
        }

        /**
         * Return the title of the item at {@code position}, as displayed in the
         * {@link SlidingTabLayout}.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0) {
                return getResources().getString(R.string.contact);
            } else if (position == 1) {
                return getResources().getString(R.string.about);
            } else if (position == 2) {
                return getResources().getString(R.string.detail);
            }
            // Fallback for positions outside 0 to 2, which are never requested while getCount is
            // 3.
            return "";
        }

        /**
         * Inflate the page layout for {@code position} and fill it with the place's data.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // Stays null only if the position is outside 0 to 2.
            View view = null;
            if (position == 0) {
                view = inflater.inflate(R.layout.layout_contact, container, false);

                try {
                    TextView txt = view.findViewById(R.id.text_name);
                    txt.setText(item.getName());

                    TextView address = view.findViewById(R.id.text_address);
                    // Set without a null check, unlike the optional rows below.
                    address.setText(item.getAddress());

                    if (item.getDescription() != null) {
                        TextView descp = view.findViewById(R.id.text_desc);
                        descp.setText(item.getDescription());
                    }

                    // Each optional row or icon is revealed only when its value is non-null and
                    // non-empty. It then gets the value as text or tag and this fragment as its
                    // click listener.
                    if (item.getContact() != null && item.getContact().length() > 0) {
                        LinearLayout layoutPhone = view.findViewById(R.id.layout_phone);
                        layoutPhone.setVisibility(View.VISIBLE);
                        TextView phone = view.findViewById(R.id.text_phone);
                        phone.setText(item.getContact());
                        phone.setTag(item.getContact());
                        phone.setOnClickListener(current);
                    }

                    // Prints to standard error on every contact-page build, even when the link is
                    // null.
                    System.err.println("web:" + item.getWeblink());
                    if (item.getWeblink() != null && item.getWeblink().length() > 0) {
                        LinearLayout layoutWeb = view.findViewById(R.id.layout_web);
                        layoutWeb.setVisibility(View.VISIBLE);
                        TextView web = view.findViewById(R.id.text_web);
                        web.setText(item.getWeblink());
                        web.setTag(item.getWeblink());
                        web.setOnClickListener(current);
                    }

                    if (item.getEmail() != null && item.getEmail().length() > 0) {
                        LinearLayout layoutEmail = view.findViewById(R.id.layout_email);
                        layoutEmail.setVisibility(View.VISIBLE);
                        TextView email = view.findViewById(R.id.text_email);
                        email.setText(item.getEmail());
                        email.setTag(item.getEmail());
                        email.setOnClickListener(current);
                    }

                    // Icons are looked up before the check and stay in their layout-declared
                    // visibility when the link is missing.
                    ImageView fbImage = view.findViewById(R.id.image_fb);
                    if (item.getFacebookLink() != null && item.getFacebookLink().length() > 0) {
                        fbImage.setVisibility(View.VISIBLE);
                        fbImage.setTag(item.getFacebookLink());
                        fbImage.setOnClickListener(current);
                    }

                    ImageView twImage = view.findViewById(R.id.image_tw);

                    if (item.getTwitterLink() != null && item.getTwitterLink().length() > 0) {
                        twImage.setVisibility(View.VISIBLE);
                        twImage.setTag(item.getTwitterLink());
                        twImage.setOnClickListener(current);
                    }

                    ImageView instaImage = view.findViewById(R.id.image_insta);
                    if (item.getInstagramLink() != null && item.getInstagramLink().length() > 0) {
                        instaImage.setVisibility(View.VISIBLE);
                        instaImage.setTag(item.getInstagramLink());
                        instaImage.setOnClickListener(current);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (position == 1) {
                view = inflater.inflate(R.layout.layout_about, container, false);
                try {

                    if (item.getAbout() != null) {
                        TextView descp = view.findViewById(R.id.text_about);
                        descp.setText(item.getAbout());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (position == 2) {
                view = inflater.inflate(R.layout.layout_other_third, container, false);
                try {
                    if (item.getDetails() != null) {
                        TextView descp = view.findViewById(R.id.text_desc);
                        descp.setText(item.getDetails());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Add the newly created View to the ViewPager
            container.addView(view);

            // Return the View
            return view;
        }

        /**
         * Destroy the item from the {@link ViewPager}. In our case this is simply removing the
         * {@link View}.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only the view is removed; a returning page is rebuilt by instantiateItem from item.
            container.removeView((View) object);
        }

    }
}
