/*
 * Shows one personal trainer's record on a tabbed detail screen. onCreateView loads the first
 * Personaltrainer row, sets the activity title to its name, and connects a three-page info pager
 * to a SlidingTabLayout. It also adds an image carousel with a dots indicator, an ad image and an
 * analytics event. The inner SamplePagerAdapter builds each page from the shared item field when
 * the pager asks for it. The contact rows it reveals send taps to this fragment's onClick, which
 * opens a phone, email or web intent using the string stored as the tapped view's tag.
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
import com.syritix.stjohnexpereience.pojo.Personaltrainer;
import com.syritix.stjohnexpereience.pojo.images.ImagesMain;
import com.syritix.stjohnexpereience.utils.Paths;
import com.syritix.stjohnexpereience.utils.Utils;
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;

import java.util.ArrayList;
import java.util.List;

public class PersonalTrainerDetailFragment extends FragmentDetailBack implements View.OnClickListener {
    private ViewPager mImagePager;
    private Personaltrainer item;
    private SlidingTabLayout mSlidingTabLayout;
    private ViewPager mViewPager;
    /**
     * Holds this fragment so the inner adapter, where this means the adapter, can register the
     * fragment as the click listener of the contact rows.
     */
    private PersonalTrainerDetailFragment current;

    /**
     * Takes no id because onCreateView always shows the first trainer row in the table.
     */
    public static Fragment getInstance() {
        return new PersonalTrainerDetailFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_detail_tabs, container, false);
        // All setup shares one try block, so an exception at any step skips the remaining steps
        // but the inflated layout is still returned.
        try {
            current = this;
            mImagePager = rootView.findViewById(R.id.viewpager_images);
            mViewPager = (ViewPager) rootView.findViewById(R.id.viewpager_info);
            // ORMLite's queryForFirst returns the first row or null for an empty table; with null,
            // getName on the next line throws and the catch skips everything after it.
            item = DatabaseHelper.getInstance(activity).getDao(Personaltrainer.class).queryBuilder().queryForFirst();

            activity.setTitle(item.getName());

            // Pages are filled later, when the pager instantiates them, so they read item as it
            // stands at that moment.
            mViewPager.setAdapter(new SamplePagerAdapter());

            // Set custom tab colors.
            mSlidingTabLayout = (SlidingTabLayout) rootView.findViewById(R.id.sliding_tabs);
            // Every tab gets the same indicator colour and white dividers, because both methods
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
            // Binding the tabs to the info pager makes their labels come from
            // SamplePagerAdapter.getPageTitle.
            mSlidingTabLayout.setViewPager(mViewPager);

            // Writes app-wide static fields in MainActivity; PlacesDetailFragment writes its own
            // names into the same fields.
            MainActivity.currentID = Paths.TRAINER_ID.name;
            MainActivity.currentPath = Paths.TRAINER_PATH.name;
            List<ImagesMain> allImages = Utils.loadImages(activity, item.getTrainerID());
            // The carousel and dots get set up only when images exist; with none, the image pager
            // keeps no adapter. The cast below needs loadImages to return an ArrayList.
            if (allImages != null && allImages.size() > 0) {
                mImagePager.setAdapter(new ImagePagerAdaper(activity, item.getTrainerID(), (ArrayList<ImagesMain>) allImages, false, ""));
                SpringDotsIndicator springDotsIndicator = rootView.findViewById(R.id.indicator);
                springDotsIndicator.setViewPager(mImagePager);
            }

            ImageView imageAds = rootView.findViewById(R.id.image_ads);
            // Passes null as the category argument, where PlacesDetailFragment passes the place's
            // category id.
            Utils.loadAds(activity, imageAds, null, item.getTrainerID());

            Bundle analyticParams = new Bundle();
            analyticParams.putString("screen_name", item.getName());
            ApplicationBase.analytics.logEvent("screen_view", analyticParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }


    /**
     * Each clickable view carries its target string as its tag, set when the contact page was
     * built. A failure such as a non-String tag is caught and printed.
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
     * The {@link PagerAdapter} showing the contact, about and detail pages of the trainer.
     * {@link #getPageTitle(int)} controls what is displayed in the {@link SlidingTabLayout}.
     */
    class SamplePagerAdapter extends PagerAdapter {
        /**
         * Created once per adapter and reused to inflate every page.
         */
        private LayoutInflater inflater;

        public SamplePagerAdapter() {
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        /**
         * @return the number of pages to display
         */
        @Override
        public int getCount() {
            // Fixed at three pages: contact, about and detail. getPageTitle and instantiateItem
            // handle exactly positions 0 to 2.
            return 3;
        }

        /**
         * @return true if the value returned from {@link #instantiateItem(ViewGroup, int)} is the
         * same object as the {@link View} added to the {@link ViewPager}.
         */
        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the page view itself as its key, so an identity comparison
            // is enough.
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
            // Only reached for positions outside 0 to 2, which the pager does not request while
            // getCount returns 3.
            return "";
        }

        /**
         * Inflate the page layout for {@code position} and fill it with the trainer's data.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // Stays null only for a position outside 0 to 2.
            View view = null;
            if (position == 0) {
                view = inflater.inflate(R.layout.layout_contact, container, false);

                try {
                    TextView txt = view.findViewById(R.id.text_name);
                    txt.setText(item.getName());

                    TextView address = view.findViewById(R.id.text_address);
                    // The trainer page never shows an address, so the row is hidden outright.
                    address.setVisibility(View.GONE);

                    if (item.getDescription() != null) {
                        TextView descp = view.findViewById(R.id.text_desc);
                        descp.setText(item.getDescription());
                    }

                    // The phone row becomes visible only for a non-null, non-empty contact;
                    // otherwise it keeps the visibility declared in the layout.
                    if (item.getContact() != null && item.getContact().length() > 0) {
                        LinearLayout layoutPhone = view.findViewById(R.id.layout_phone);
                        layoutPhone.setVisibility(View.VISIBLE);
                        TextView phone = view.findViewById(R.id.text_phone);
                        phone.setText(item.getContact());
                        phone.setTag(item.getContact());
                        // Taps reach onClick, which passes the tag to startPhoneIntent.
                        phone.setOnClickListener(current);
                    }

                    if (item.getEmail() != null && item.getEmail().length() > 0) {
                        LinearLayout layoutEmail = view.findViewById(R.id.layout_email);
                        layoutEmail.setVisibility(View.VISIBLE);
                        TextView email = view.findViewById(R.id.text_email);
                        email.setText(item.getEmail());
                        email.setTag(item.getEmail());
                        email.setOnClickListener(current);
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
            // Removing the view is the only cleanup; if the page comes back into range,
            // instantiateItem rebuilds it from item.
            container.removeView((View) object);
        }

    }
}
