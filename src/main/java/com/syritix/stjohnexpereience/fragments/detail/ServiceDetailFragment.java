/*
 * Shows one shopping or service record as a detail screen. The getInstance factory stores the
 * record's id in the fragment's arguments. onCreateView looks the record up in the local database,
 * keeps it in item, and builds a header image pager, an optional video button and a three-page
 * tabbed pager. The inner pager adapter reads item only when each page is created, and it
 * registers the fragment, through current, as the click listener on contact rows. onClick turns
 * those clicks into phone, email or web intents, using the string stored in each view's tag. The
 * screen also writes its id and path names into MainActivity's static fields, loads ads and logs a
 * screen-view analytics event.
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
import com.syritix.stjohnexpereience.pojo.category.Service;
import com.syritix.stjohnexpereience.pojo.images.ImagesMain;
import com.syritix.stjohnexpereience.utils.Paths;
import com.syritix.stjohnexpereience.utils.Utils;
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ServiceDetailFragment extends FragmentDetailBack implements View.OnClickListener {

    private ViewPager mImagePager;
    /**
     * Holds the tabbed info pages, which are supplied by the inner SamplePagerAdapter.
     */
    private ViewPager mViewPager;
    private SlidingTabLayout mSlidingTabLayout;
    /**
     * Set in onCreateView and read later by the adapter and the video click handler; it stays null
     * if the lookup fails.
     */
    private Service item;
    /**
     * Self-reference set in onCreateView so the inner adapter can hand the fragment to views as
     * their click listener.
     */
    private ServiceDetailFragment current;

    /**
     * Stores the id under the "id" key, which onCreateView reads back through getArguments; no
     * record is loaded until the view is created.
     */
    public static Fragment getInstance(String id) {
        Fragment frag = new ServiceDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Assigns the inherited activity field, and the cast throws ClassCastException if the host
        // is not a MainActivity. The database lookup, the title, the inflater and every intent all
        // use this reference.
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
            // Without arguments none of the setup below runs, and the bare inflated layout is
            // returned.
            if (extras != null) {
                String id = extras.getString("id");

                HashMap<String, Object> map = new HashMap<>();
                map.put("serviceID", id);
                // Matches rows whose serviceID field equals id, and only the first match is used.
                // With zero rows, get(0) throws IndexOutOfBoundsException and the outer catch logs
                // it. The title, tabs, images, ads and analytics are then all skipped.
                List<Service> results = DatabaseHelper.getInstance(activity).getDao(Service.class).queryForFieldValues(map);
                item = results.get(0);

                activity.setTitle(item.getName());

                // The button is made visible only for a non-null, non-empty link; otherwise it
                // keeps its layout visibility. The listener reads item at click time, not now.
                if (item.getVideoLink() != null && !item.getVideoLink().equals("")) {
                    imageVideoLink.setVisibility(View.VISIBLE);
                    imageVideoLink.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Utils.startWebIntent(activity, item.getVideoLink());
                        }
                    });
                }

                // Pages are built lazily from item, which is already set at this point.
                mViewPager.setAdapter(new SamplePagerAdapter());
                mSlidingTabLayout = (SlidingTabLayout) view.findViewById(R.id.sliding_tabs);
                // Every tab gets the same indicator color from resources and a white divider,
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

                // These fields are static, so the values are shared app-wide and overwritten by
                // whichever detail screen last ran onCreateView.
                MainActivity.currentID = Paths.SERVICE_ID.name;
                MainActivity.currentPath = Paths.SERVICE_PATH.name;
                // The header pager and its dot indicator are set up only when at least one album
                // comes back. With null or an empty list, the header pager gets no adapter. The
                // cast requires the returned list to be an ArrayList.
                List<ImagesMain> albums = Utils.loadImages(activity, id);
                if(albums != null && albums.size() > 0) {
                    mImagePager.setAdapter(new ImagePagerAdaper(activity, id, (ArrayList<ImagesMain>) albums, false, ""));
                    SpringDotsIndicator indicator = (SpringDotsIndicator) view.findViewById(R.id.indicator);
                    indicator.setViewPager(mImagePager);
                }

                ImageView imageAds = (ImageView) view.findViewById(R.id.image_ads);
                // Ads are chosen by the record's category id together with its own service id.
                Utils.loadAds(activity, imageAds, item.getCategory_categoryID(), item.getServiceID());

                Bundle params = new Bundle();
                params.putString(FirebaseAnalytics.Param.SCREEN_NAME, item.getName());
                ApplicationBase.analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params);
            }
        } catch (Exception e) {
            // Any failure above is only logged, and the layout is still returned, so a partly
            // built screen is shown instead of a crash.
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Handles clicks from the contact page, where each clickable view carries its value as a
     * String tag set in instantiateItem. The phone row starts a phone intent and the email row an
     * email intent. The web row and the three social icons start a web intent, and clicks from any
     * other id do nothing.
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
            // A failing intent, or a tag that is not a String, is logged instead of propagated.
            e.printStackTrace();
        }
    }

    /**
     * A non-static inner class, so it can read the fragment's item, activity and current fields.
     * It inflates each page on demand and removes it when the pager destroys it.
     */
    class SamplePagerAdapter extends PagerAdapter {
        private LayoutInflater inflater;

        public SamplePagerAdapter() {
            // The inflater comes from the activity assigned in onCreate, so the adapter has to be
            // built after onCreate.
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // Fixed at three pages: contact at 0, about at 1 and detail at 2.
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0)
                return getResources().getString(R.string.contact);
            else if(position == 1)
                return getResources().getString(R.string.about);
            else if(position == 2)
                return getResources().getString(R.string.detail);
            // Positions outside 0 to 2 get an empty title.
            return "";
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the page view itself as its key, so an identity check
            // matches a page to its key.
            return o == view;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = null;
            // On the contact page, name and address are set unconditionally. Each optional row is
            // shown and filled only when its value is non-null and non-empty.
            if (position == 0) {
                view = inflater.inflate(R.layout.layout_contact, container, false);

                try {
                    TextView textName = (TextView) view.findViewById(R.id.text_name);
                    textName.setText(item.getName());

                    TextView textAddress = (TextView) view.findViewById(R.id.text_address);
                    textAddress.setText(item.getAddress());

                    // Description is only null-checked, so an empty string is still applied.
                    if (item.getDescription() != null) {
                        TextView textDesc = (TextView) view.findViewById(R.id.text_desc);
                        textDesc.setText(item.getDescription());
                    }

                    if (item.getContact() != null && item.getContact().length() > 0) {
                        LinearLayout layoutPhone = (LinearLayout) view.findViewById(R.id.layout_phone);
                        layoutPhone.setVisibility(View.VISIBLE);
                        TextView textPhone = (TextView) view.findViewById(R.id.text_phone);
                        textPhone.setText(item.getContact());
                        // The tag holds the value that onClick passes to the intent helper.
                        textPhone.setTag(item.getContact());
                        textPhone.setOnClickListener(current);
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

                    // Each social icon becomes visible and clickable only when its link is
                    // non-empty.
                    ImageView imageFb = (ImageView) view.findViewById(R.id.image_fb);
                    if (item.getFacebookLink() != null && item.getFacebookLink().length() > 0) {
                        imageFb.setVisibility(View.VISIBLE);
                        imageFb.setTag(item.getFacebookLink());
                        imageFb.setOnClickListener(current);
                    }

                    ImageView imageTw = (ImageView) view.findViewById(R.id.image_tw);
                    if (item.getTwitterLink() != null && item.getTwitterLink().length() > 0) {
                        imageTw.setVisibility(View.VISIBLE);
                        imageTw.setTag(item.getTwitterLink());
                        imageTw.setOnClickListener(current);
                    }

                    ImageView imageInsta = (ImageView) view.findViewById(R.id.image_insta);
                    if (item.getInstagramLink() != null && item.getInstagramLink().length() > 0) {
                        imageInsta.setVisibility(View.VISIBLE);
                        imageInsta.setTag(item.getInstagramLink());
                        imageInsta.setOnClickListener(current);
                    }

                } catch (Exception e) {
                    // An exception here stops the remaining fields from being filled, but the page
                    // is still added below.
                    e.printStackTrace();
                }

            } else if (position == 1) {
                view = inflater.inflate(R.layout.layout_about, container, false);

                try {
                    // About text is only null-checked, so an empty string still replaces the
                    // layout's text.
                    if (item.getAbout() != null) {
                        TextView textDesc = (TextView) view.findViewById(R.id.text_about);
                        textDesc.setText(item.getAbout());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (position == 2) {
                view = inflater.inflate(R.layout.layout_other_third, container, false);

                try {
                    // Detail text gets the same null-only check.
                    if (item.getDetails() != null) {
                        TextView textDesc = (TextView) view.findViewById(R.id.text_desc);
                        textDesc.setText(item.getDetails());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Adds the page to the pager's container, and destroyItem later removes this same
            // view.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object passed in is the view returned by instantiateItem.
            container.removeView((View) object);
        }
    }
}
