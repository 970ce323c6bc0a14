/*
 * Shows one event, looked up by the id passed to getInstance, as a tabbed detail screen.
 * getInstance stores the id in the fragment arguments. onCreateView reads it back, queries the
 * Event row whose eventID matches, and only then builds the video button, the three-tab info
 * pager, the image carousel, the ad image and the analytics event. The nested SamplePagerAdapter
 * fills each tab from the loaded item. Tapped contact, email and social views pass their tagged
 * string to onClick, which chooses the action by view id.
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
import com.syritix.stjohnexpereience.fragments.parent.FragmentBack;
import com.syritix.stjohnexpereience.pojo.Event;
import com.syritix.stjohnexpereience.pojo.images.ImagesMain;
import com.syritix.stjohnexpereience.utils.Paths;
import com.syritix.stjohnexpereience.utils.Utils;
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EventsDetailFragment extends FragmentBack implements View.OnClickListener {
    private ViewPager mViewPager;
    private ViewPager mImagePager;
    private SlidingTabLayout mSlidingTabLayout;
    private Event item;
    /**
     * Holds this fragment so the adapter can set it as the click listener of the views it builds;
     * assigned at the start of onCreateView.
     */
    EventsDetailFragment current;

    /**
     * Stores the id under the key "id", which onCreateView reads back, so the two must stay in
     * step. For example getInstance("42") yields arguments {id: "42"}, later queried as eventID =
     * "42".
     */
    public static Fragment getInstance(String id) {
        Fragment fragment = new EventsDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the activity field inherited from FragmentBack; the adapter's inflater and every
        // Utils call depend on it being set before onCreateView.
        activity = (MainActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_detail_tabs, container, false);
        // Any exception below is caught and printed, and the inflated layout is returned anyway,
        // possibly only partly filled.
        try {
            current = this;
            mImagePager = (ViewPager) view.findViewById(R.id.viewpager_images);
            mViewPager = (ViewPager) view.findViewById(R.id.viewpager_info);

            ImageView mImageVideo = (ImageView) view.findViewById(R.id.image_video_link);


            Bundle bundle = getArguments();
            // Without arguments nothing below runs: no item, title, adapter or tabs, and the bare
            // layout is returned.
            if (bundle != null) {
                // Builds a column-to-value map for an equality query on eventID and takes the
                // first match; if no row matches, get(0) throws and the catch skips the rest.
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("eventID", bundle.getString("id"));
                item = DatabaseHelper.getInstance(activity).getDao(Event.class).queryForFieldValues(hashMap).get(0);
                activity.setTitle(item.getName());

                // The video button is shown only for a non-null, non-empty link; the handler reads
                // item's link when tapped.
                if (item.getVideoLink() != null && !item.getVideoLink().equals("")) {
                    mImageVideo.setVisibility(View.VISIBLE);
                    mImageVideo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Utils.startWebIntent(activity, item.getVideoLink());
                        }
                    });
                }

                // The adapter must be set before setViewPager so the tab strip can read its three
                // titles.
                mViewPager.setAdapter(new SamplePagerAdapter());
                mSlidingTabLayout = (SlidingTabLayout) view.findViewById(R.id.sliding_tabs);
                // Every tab gets the same resource indicator colour and a white divider,
                // regardless of position.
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

                // Sets MainActivity's shared static id to the literal "0" and its path to the
                // event path, rather than an id constant as the concierge screen does.
                MainActivity.currentID = "0";
                MainActivity.currentPath = Paths.EVENT_PATH.name;
                // Images are looked up by the argument id, which equals item's eventID because the
                // query matched on it. The carousel and dots are wired only when the list is
                // non-empty.
                List<ImagesMain> imagesMainList = Utils.loadImages(activity, bundle.getString("id"));
                if (imagesMainList != null && imagesMainList.size() > 0) {
                    mImagePager.setAdapter(new ImagePagerAdaper(activity, bundle.getString("id"), (ArrayList) imagesMainList, false, ""));
                    SpringDotsIndicator indicator = (SpringDotsIndicator) view.findViewById(R.id.indicator);
                    indicator.setViewPager(mImagePager);
                }

                ImageView mSingleImage = (ImageView) view.findViewById(R.id.image_ads);
                // Passes both the event's category id and its own id, where the concierge screen
                // passes null for the category.
                Utils.loadAds(activity, mSingleImage, item.getCategory_categoryID(), item.getEventID());

                Bundle bundle2 = new Bundle();
                // Logs a screen-view event named after the event.
                bundle2.putString(FirebaseAnalytics.Param.SCREEN_NAME, item.getName());
                (ApplicationBase.analytics).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle2);
            }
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
         * Initialised when the adapter is constructed in onCreateView, so activity must be set by
         * then.
         */
        private LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        @Override
        public int getCount() {
            // Fixed at three pages, contact, about and detail, matching the titles and the
            // branches of instantiateItem.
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
            // Pages are keyed by their own view, which instantiateItem returns, so identity
            // decides the match.
            return o == view;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = null;
            if (position == 0) {
                view = inflater.inflate(R.layout.layout_contact_shopping, container, false);
                try {
                    ((TextView) view.findViewById(R.id.text_name)).setText(item.getName());
                    ((TextView) view.findViewById(R.id.text_address)).setText(item.getAddress());
                    // Description, about and detail texts are set only when non-null, keeping the
                    // layout's default text otherwise.
                    if (item.getDescription() != null)
                        ((TextView) view.findViewById(R.id.text_desc)).setText(item.getDescription());

                    // Opening hours are shown as plain text; unlike the phone, web and email rows,
                    // this one gets no tag or click listener.
                    if (item.getHours() != null && item.getHours().length() > 0) {
                        view.findViewById(R.id.layout_time).setVisibility(View.VISIBLE);
                        TextView txt = (TextView) view.findViewById(R.id.text_time);
                        txt.setText(item.getHours());
                    }

                    // Each contact row is shown only for a non-null, non-empty value, which is
                    // also stored in the tag for onClick to read from the tapped view.
                    if (item.getContact() != null && item.getContact().length() > 0) {
                        view.findViewById(R.id.layout_phone).setVisibility(View.VISIBLE);
                        TextView txt = (TextView) view.findViewById(R.id.text_phone);
                        txt.setText(item.getContact());
                        txt.setTag(item.getContact());
                        txt.setOnClickListener(current);
                    }

                    if (item.getWeblink() != null && item.getWeblink().length() > 0) {
                        view.findViewById(R.id.layout_web).setVisibility(View.VISIBLE);
                        TextView txt = (TextView) view.findViewById(R.id.text_web);
                        txt.setText(item.getWeblink());
                        txt.setTag(item.getWeblink());
                        txt.setOnClickListener(current);
                    }

                    // The email row follows the same rule, and its id gets a dedicated branch in
                    // onClick.
                    if (item.getEmail() != null && item.getEmail().length() > 0) {
                        view.findViewById(R.id.layout_email).setVisibility(View.VISIBLE);
                        TextView txt = (TextView) view.findViewById(R.id.text_email);
                        txt.setText(item.getEmail());
                        txt.setTag(item.getEmail());
                        txt.setOnClickListener(current);
                    }

                    // Each social icon is revealed, tagged with its link and made clickable only
                    // when that link is non-empty.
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
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (position == 1) {
                view = inflater.inflate(R.layout.layout_about, container, false);
                try {
                    if (item.getAbout() != null)
                        ((TextView) view.findViewById(R.id.text_about)).setText(item.getAbout());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (position == 2) {
                view = inflater.inflate(R.layout.layout_other_third, container, false);
                try {
                    if (item.getDetails() != null)
                        ((TextView) view.findViewById(R.id.text_desc)).setText(item.getDetails());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The page is attached here and detached in destroyItem when the pager drops it from
            // its kept range.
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
        // Dispatches by view id: phone goes to Utils.startPhoneIntent, email to
        // Utils.startEmailIntent, and the web and three social ids open the tagged string with
        // Utils.startWebIntent. A failed cast or intent error is caught and printed.
        try {
            if (v.getId() == R.id.text_phone) {
                Utils.startPhoneIntent(activity, (String) v.getTag());
            } else if (v.getId() == R.id.text_web) {
                Utils.startWebIntent(activity, (String) v.getTag());
            } else if (v.getId() == R.id.text_email) {
                Utils.startEmailIntent(activity, (String) v.getTag());
            } else if (v.getId() == R.id.image_fb) {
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
