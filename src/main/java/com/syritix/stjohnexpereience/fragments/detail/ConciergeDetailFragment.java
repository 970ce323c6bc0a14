/*
 * Shows a single concierge record, the first Concierge row the database returns, as a tabbed
 * detail screen. onCreate caches the hosting MainActivity. onCreateView loads the record into the
 * item field, then wires a video button, a three-page info pager with a sliding tab strip, an
 * image carousel with dots, an ad image and a screen-view analytics event. The nested
 * SamplePagerAdapter builds each tab page from item on demand, so item must be loaded before the
 * pager asks for pages. Clickable contact and social views carry their target string in the view
 * tag and send taps to this fragment's onClick, which picks the action by view id.
 */
package com.syritix.stjohnexpereience.fragments.detail;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.syritix.stjohnexpereience.pojo.Concierge;
import com.syritix.stjohnexpereience.pojo.images.ImagesMain;
import com.syritix.stjohnexpereience.utils.Paths;
import com.syritix.stjohnexpereience.utils.Utils;
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;

import java.util.ArrayList;
import java.util.List;

public class ConciergeDetailFragment extends Fragment implements View.OnClickListener {
    MainActivity activity;
    private ViewPager mViewPager;
    private ViewPager mImagePager;
    private SlidingTabLayout mSlidingTabLayout;
    private Concierge item;
    /**
     * Holds this fragment so the adapter can hand it to views as their click listener; it is
     * assigned at the start of onCreateView, before any page is built.
     */
    private ConciergeDetailFragment current;

    /**
     * Takes no arguments, because the record shown is not chosen by the caller but read from the
     * database in onCreateView.
     */
    public static Fragment getInstance() {
        return new ConciergeDetailFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached here because onCreateView and the adapter's inflater field both use it; that
        // field is initialised when the adapter is constructed in onCreateView, so this must run
        // first.
        activity = (MainActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_detail_tabs, container, false);
        // Any failure below, such as an empty table or a missing view, is caught and printed, and
        // the inflated layout is still returned, possibly only partly filled.
        try {
            current = this;
            mImagePager = (ViewPager) view.findViewById(R.id.viewpager_images);
            mViewPager = (ViewPager) view.findViewById(R.id.viewpager_info);

            ImageView mImageVideo = (ImageView) view.findViewById(R.id.image_video_link);


            // Takes the first Concierge row; with an empty table get(0) throws an
            // IndexOutOfBoundsException and the catch skips all remaining setup.
            item = DatabaseHelper.getInstance(activity).getDao(Concierge.class).queryForAll().get(0);
            activity.setTitle(item.getName());

            // The video button is revealed only for a non-null, non-empty link; otherwise it keeps
            // the visibility the layout gives it. The click handler reads item's link at tap time.
            if (item.getVideoLink() != null && !item.getVideoLink().equals("")) {
                mImageVideo.setVisibility(View.VISIBLE);
                mImageVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.startWebIntent(activity, item.getVideoLink());
                    }
                });
            }

            // The adapter is attached before setViewPager so the tab strip can read the three page
            // titles from it.
            mViewPager.setAdapter(new SamplePagerAdapter());
            mSlidingTabLayout = (SlidingTabLayout) view.findViewById(R.id.sliding_tabs);
            // Every tab uses the same indicator colour from resources and a white divider; the
            // position argument is ignored.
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

            // Publishes this screen's id and path through static fields on MainActivity, state
            // shared by the whole activity rather than held by this fragment.
            MainActivity.currentID = Paths.CONC_ID.name;
            MainActivity.currentPath = Paths.CONC_PATH.name;
            List<ImagesMain> imagesMainList = Utils.loadImages(activity, item.getConciergeID());
            // The carousel and its dots are wired only when at least one image exists; with null
            // or an empty list the image pager keeps no adapter.
            if (imagesMainList != null && imagesMainList.size() > 0) {
                mImagePager.setAdapter(new ImagePagerAdaper(activity, item.getConciergeID(), (ArrayList) imagesMainList, false, ""));
                SpringDotsIndicator indicator = (SpringDotsIndicator) view.findViewById(R.id.indicator);
                indicator.setViewPager(mImagePager);
            }
            ImageView mSingleImage = (ImageView) view.findViewById(R.id.image_ads);
            // Passes null as the third argument, where the events screen passes the event's
            // category id.
            Utils.loadAds(activity, mSingleImage,null,item.getConciergeID());

            Bundle bundle = new Bundle();
            // Logs a screen-view event whose screen name is the record's name.
            bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, item.getName());
            (ApplicationBase.analytics).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * The pager adapter, which provides the pages to the view pager widget.
     */
    class SamplePagerAdapter extends PagerAdapter {
        /**
         * Created when the adapter is constructed, so activity must already have been set by
         * onCreate.
         */
        private LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        @Override
        public int getCount() {
            // Fixed at three pages, contact, about and detail, matching the titles and layouts
            // below.
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Positions beyond 2 get an empty title.
            if (position == 0)
                return getResources().getString(R.string.contact);
            else if (position == 1)
                return getResources().getString(R.string.about);
            else if (position == 2)
                return getResources().getString(R.string.detail);
            else
                return "";
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the page view itself as its key, so an identity comparison
            // is enough.
            return o == view;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = null;
            if (position == 0){
                view = inflater.inflate(R.layout.layout_contact_shopping, container, false);
                try {
                    ((TextView) view.findViewById(R.id.text_name)).setText(item.getName());
                    ((TextView) view.findViewById(R.id.text_address)).setText(item.getAddress());
                    // Description, about and detail texts are set only when non-null, so the
                    // layout's default text stays otherwise.
                    if (item.getDescription() != null)
                        ((TextView) view.findViewById(R.id.text_desc)).setText(item.getDescription());

                    // Each optional row is made visible only when its value is non-null and
                    // non-empty; the value also goes into the tag so onClick can read it straight
                    // from the tapped view.
                    if (item.getContact() != null && item.getContact().length() > 0) {
                        view.findViewById(R.id.layout_phone).setVisibility(View.VISIBLE);
                        TextView txt = (TextView) view.findViewById(R.id.text_phone);
                        txt.setText(item.getContact());
                        txt.setTag(item.getContact());
                        txt.setOnClickListener(current);
                    }


                    if (item.getHours() != null && item.getHours().length() > 0) {
                        view.findViewById(R.id.layout_time).setVisibility(View.VISIBLE);
                        TextView txt = (TextView) view.findViewById(R.id.text_time);
                        txt.setText(item.getHours());
                        txt.setOnClickListener(current);
                    }

                    if (item.getWeblink() != null && item.getWeblink().length() > 0) {
                        view.findViewById(R.id.layout_web).setVisibility(View.VISIBLE);
                        TextView txt = (TextView) view.findViewById(R.id.text_web);
                        txt.setText(item.getWeblink());
                        txt.setTag(item.getWeblink());
                        txt.setOnClickListener(current);
                    }




                    // The three social icons follow the same rule: shown, tagged with their link
                    // and made clickable only for a non-empty link.
                    ImageView mImage = (ImageView) view.findViewById(R.id.image_fb);
                    if (item.getFacebookLink() != null && item.getFacebookLink().length() > 0) {
                        mImage.setVisibility(View.VISIBLE);
                        mImage.setTag(item.getFacebookLink());
                        mImage.setOnClickListener(current);
                    }

                    mImage = (ImageView) view.findViewById(R.id.image_tw);
                    if (item.getTwitterLink() != null && item.getTwitterLink().length() > 0) {
                        mImage.setVisibility(View.VISIBLE);
                        mImage.setTag(item.getTwitterLink());
                        mImage.setOnClickListener(current);
                    }

                    mImage = (ImageView) view.findViewById(R.id.image_insta);
                    if (item.getInstagramLink() != null && item.getInstagramLink().length() > 0) {
                        mImage.setVisibility(View.VISIBLE);
                        mImage.setTag(item.getInstagramLink());
                        mImage.setOnClickListener(current);
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }
            } else if(position == 1){
                view = inflater.inflate(R.layout.layout_about,container, false);
                try {
                    if (item.getAbout() != null)
                        ((TextView) view.findViewById(R.id.text_about)).setText(item.getAbout());
                } catch (Exception e){
                    e.printStackTrace();
                }
            } else if(position == 2){
                view = inflater.inflate(R.layout.layout_other_third,container, false);
                try {
                    if (item.getDetails() != null)
                        ((TextView) view.findViewById(R.id.text_desc)).setText(item.getDetails());
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
            // The page is added to the container here and removed again in destroyItem, which the
            // pager calls for pages that leave its kept range.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id: the phone id passes the tagged number to Utils.startPhoneIntent,
        // and the web id and the three social ids all open the tagged string with
        // Utils.startWebIntent. A failed cast or intent error is caught and printed.
        try {
            if (v.getId() == R.id.text_phone) {
                Utils.startPhoneIntent(activity, (String) v.getTag());
            } else if (v.getId() == R.id.text_web) {
                Utils.startWebIntent(activity, (String) v.getTag());
            }  else if (v.getId() == R.id.image_fb) {
                Utils.startWebIntent(activity, (String) v.getTag());
            } else if (v.getId() == R.id.image_tw) {
                Utils.startWebIntent(activity, (String) v.getTag());
            } else if (v.getId() == R.id.image_insta) {
                Utils.startWebIntent(activity, (String) v.getTag());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
