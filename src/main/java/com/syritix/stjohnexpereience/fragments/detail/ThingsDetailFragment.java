/*
 * Shows one things-to-do entry, loaded from the local database by the id that getInstance puts in
 * the fragment arguments. onCreateView fetches the entry into the item field, then wires a video
 * link icon, a three-page tabbed info pager, an image carousel with a dot indicator and an ad
 * image, and logs a screen view. The inner SamplePagerAdapter builds every info page from item, so
 * the query has to succeed before any page is created. Contact and social views on the first page
 * carry their target string in their tag and use this fragment as click listener, and onClick
 * turns that tag into a phone, web or email intent.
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
import com.syritix.stjohnexpereience.pojo.category.Thingstodo;
import com.syritix.stjohnexpereience.pojo.images.ImagesMain;
import com.syritix.stjohnexpereience.utils.Paths;
import com.syritix.stjohnexpereience.utils.Utils;
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ThingsDetailFragment extends FragmentDetailBack implements View.OnClickListener {


    private Thingstodo item;
    private SlidingTabLayout mSlidingTabLayout;
    private ViewPager mViewPager;
    private ViewPager mImagePager;
    /**
     * Holds this fragment for the inner adapter, which registers it as the click listener on
     * contact and social views so that their taps reach onClick.
     */
    private ThingsDetailFragment current;


    /**
     * Stores the entry's id under the "id" argument key, which onCreateView reads both for the
     * database query and for loading images.
     */
    public static Fragment getInstance(String id) {
        Fragment fragment = new ThingsDetailFragment();

        Bundle args = new Bundle();
        args.putString("id", id);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the fragment is hosted by any other activity type.
        activity = (MainActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_detail_tabs, container, false);

        try {
            current = this;

            mImagePager = (ViewPager) rootView.findViewById(R.id.viewpager_images);
            mViewPager = (ViewPager) rootView.findViewById(R.id.viewpager_info);
            ImageView imageVideo = (ImageView) rootView.findViewById(R.id.image_video_link);


            Bundle args = getArguments();
            if (args != null) {

                HashMap<String, Object> params = new HashMap<>();
                // Matches rows whose thingstodoID field equals the argument id.
                params.put("thingstodoID", args.getString("id"));

                // Takes the first matching row; if none matches, get(0) throws and the catch below
                // skips every remaining step, so the bare layout is returned with no title, tabs
                // or images.
                item = DatabaseHelper.getInstance(activity)
                        .getDao(Thingstodo.class)
                        .queryForFieldValues(params).get(0);


                activity.setTitle(item.getName());


                // The play icon is made visible and clickable only for a non-null, non-empty link;
                // otherwise it keeps its layout visibility.
                if (item.getVideoLink() != null && !item.getVideoLink().equals("")) {
                    imageVideo.setVisibility(View.VISIBLE);
                    imageVideo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Utils.startWebIntent(activity, item.getVideoLink());
                        }
                    });
                }


                // Tab titles come from SamplePagerAdapter.getPageTitle, and the tab strip is bound
                // to this pager only after the adapter is in place.
                mViewPager.setAdapter(new SamplePagerAdapter());
                mSlidingTabLayout = (SlidingTabLayout) rootView.findViewById(R.id.sliding_tabs);
                // Every tab gets the same indicator colour from resources and a white divider,
                // whatever its position.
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

                // Records this section's id and path in static fields shared through MainActivity.
                MainActivity.currentID = Paths.THINGS_ID.name;
                MainActivity.currentPath = Paths.THINGS_PATH.name;


                // Images are looked up by the same argument id; with a null or empty list the
                // image pager gets no adapter and the dots indicator stays unbound.
                List<ImagesMain> imageList = Utils.loadImages(activity, args.getString("id"));
                if (imageList != null && imageList.size() > 0) {
                    // The cast requires the loaded list to be an ArrayList; any other List type
                    // throws here, and the catch then skips the ads and analytics steps.
                    mImagePager.setAdapter(new ImagePagerAdaper(activity, args.getString("id"), (ArrayList<ImagesMain>) imageList, false, ""));

                    SpringDotsIndicator dotsIndicator = (SpringDotsIndicator) rootView.findViewById(R.id.indicator);
                    dotsIndicator.setViewPager(mImagePager);
                }


                ImageView imageAds = (ImageView) rootView.findViewById(R.id.image_ads);
                // The ad is chosen from the entry's category id together with its own id.
                Utils.loadAds(activity, imageAds, item.getCategory_categoryID(), item.getThingstodoID());

                Bundle bundle = new Bundle();
                bundle.putString("screen_name", item.getName());
                // Logs a screen_view event whose screen_name is the entry's name.
                ApplicationBase.analytics.logEvent("screen_view", bundle);

            }


        } catch (Exception e) {
            // Any failure during setup is only printed; the partly wired view is still returned.
            e.printStackTrace();
        }

        return rootView;
    }


    /**
     * Dispatches on the clicked view's id and reads the target string from the tag set in
     * SamplePagerAdapter.instantiateItem: phone goes to the phone intent, email to the email
     * intent, and web plus the three social icons to the web intent. Clicks on any other view do
     * nothing.
     */
    @Override
    public void onClick(View view) {
        try {
            if (view.getId() == R.id.text_phone)
                Utils.startPhoneIntent(activity, (String) view.getTag());
            else if (view.getId() == R.id.text_web)
                Utils.startWebIntent(activity, (String) view.getTag());
            else if (view.getId() == R.id.text_email)
                Utils.startEmailIntent(activity, (String) view.getTag());
            else if (view.getId() == R.id.image_fb)
                Utils.startWebIntent(activity, (String) view.getTag());
            else if (view.getId() == R.id.image_tw)
                Utils.startWebIntent(activity, (String) view.getTag());
            else if (view.getId() == R.id.image_insta)
                Utils.startWebIntent(activity, (String) view.getTag());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Supplies the contact, about and detail pages from the item field, so item must be loaded
     * before the pager instantiates pages.
     */
    class SamplePagerAdapter extends PagerAdapter {

        private LayoutInflater inflater;

        public SamplePagerAdapter() {
            super();
            // Takes the inflater from the fragment's activity field, so the adapter must be
            // created after onCreate has set it.
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Positions 0, 1 and 2 map to the contact, about and detail strings; any other
            // position gets an empty title.
            if (position == 0)
                return getString(R.string.contact);
            else if (position == 1)
                return getString(R.string.about);
            else if (position == 2)
                return getString(R.string.detail);

            return "";
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {


            // Stays null only for a position outside 0 to 2, which getCount's fixed three pages
            // keep the pager from requesting.
            View itemView = null;

            if (position == 0) {
                itemView = inflater.inflate(R.layout.layout_contact, container, false);
                try {
                    ((TextView) itemView.findViewById(R.id.text_name)).setText(item.getName());
                    ((TextView) itemView.findViewById(R.id.text_address)).setText(item.getAddress());
                    // Only a non-null description replaces the layout's text, while name and
                    // address are set even when null.
                    if (item.getDescription() != null)
                        ((TextView) itemView.findViewById(R.id.text_desc)).setText(item.getDescription());


                    // Each contact row is made visible only for a non-null, non-empty value, which
                    // is shown as text and also stored in the tag for onClick.
                    if (item.getContact() != null && item.getContact().length() > 0) {
                        ((LinearLayout) itemView.findViewById(R.id.layout_phone)).setVisibility(View.VISIBLE);
                        TextView textview = (TextView) itemView.findViewById(R.id.text_phone);
                        textview.setText(item.getContact());
                        textview.setTag(item.getContact());
                        textview.setOnClickListener(current);
                    }

                    if (item.getWebLink() != null && item.getWebLink().length() > 0) {
                        ((LinearLayout) itemView.findViewById(R.id.layout_web)).setVisibility(View.VISIBLE);
                        TextView textview = (TextView) itemView.findViewById(R.id.text_web);
                        textview.setText(item.getWebLink());
                        textview.setTag(item.getWebLink());
                        textview.setOnClickListener(current);
                    }

                    if (item.getEmail() != null && item.getEmail().length() > 0) {
                        ((LinearLayout) itemView.findViewById(R.id.layout_email)).setVisibility(View.VISIBLE);
                        TextView textview = (TextView) itemView.findViewById(R.id.text_email);
                        textview.setText(item.getEmail());
                        textview.setTag(item.getEmail());
                        textview.setOnClickListener(current);
                    }

                    // The social icons follow the same rule, with the link kept only in the tag
                    // because an icon shows no text.
                    ImageView imageView = (ImageView) itemView.findViewById(R.id.image_fb);
                    if (item.getFacebookLink() != null && item.getFacebookLink().length() > 0) {
                        imageView.setVisibility(View.VISIBLE);
                        imageView.setTag(item.getFacebookLink());
                        imageView.setOnClickListener(current);
                    }

                    imageView = (ImageView) itemView.findViewById(R.id.image_tw);
                    if (item.getTwitterLink() != null && item.getTwitterLink().length() > 0) {
                        imageView.setVisibility(View.VISIBLE);
                        imageView.setTag(item.getTwitterLink());
                        imageView.setOnClickListener(current);
                    }

                    imageView = (ImageView) itemView.findViewById(R.id.image_insta);
                    if (item.getInstagramLink() != null && item.getInstagramLink().length() > 0) {
                        imageView.setVisibility(View.VISIBLE);
                        imageView.setTag(item.getInstagramLink());
                        imageView.setOnClickListener(current);
                    }

                } catch (Exception e) {
                    // A failure leaves the rest of the contact page unfilled, but the page is
                    // still added to the pager.
                    e.printStackTrace();
                }
            } else if (position == 1) {
                itemView = inflater.inflate(R.layout.layout_about, container, false);
                try {
                    if (item.getAbout() != null)
                        ((TextView) itemView.findViewById(R.id.text_about)).setText(item.getAbout());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (position == 2) {
                // The detail page reuses the text_desc id in its own layout, filled from
                // getDetails rather than getDescription.
                itemView = inflater.inflate(R.layout.layout_other_third, container, false);
                try {
                    if (item.getDetails() != null)
                        ((TextView) itemView.findViewById(R.id.text_desc)).setText(item.getDetails());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The page is added to the container and the same object returned, which
            // isViewFromObject then matches by identity.
            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem returned for this position.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return o == view;
        }

    }
}
