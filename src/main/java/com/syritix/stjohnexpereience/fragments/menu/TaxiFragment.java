/*
 * Builds a two-tab taxi screen: a ViewPager fed by SamplePagerAdapter is linked to a
 * SlidingTabLayout that shows the page titles. Page 0 shows the first TaxiRate record's cover
 * image, which opens TaxiRateFullActivity when tapped. Page 1 lists every Taxi record through
 * TaxiAdapter, each row with a call icon that passes the contact to Utils.startPhoneIntent.
 * onCreate must run first, because both adapters use the activity it caches and TaxiAdapter also
 * uses its inflater.
 */
package com.syritix.stjohnexpereience.fragments.menu;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.syritix.stjohnexpereience.ApplicationBase;
import com.syritix.stjohnexpereience.MainActivity;
import com.syritix.stjohnexpereience.R;
import com.syritix.stjohnexpereience.customview.SlidingTabLayout;
import com.syritix.stjohnexpereience.db.DatabaseHelper;
import com.syritix.stjohnexpereience.fragments.parent.FragmentMenu;
import com.syritix.stjohnexpereience.pojo.Taxi;
import com.syritix.stjohnexpereience.pojo.TaxiRate;
import com.syritix.stjohnexpereience.utils.Utils;

import java.util.List;

public class TaxiFragment extends FragmentMenu {

    private ViewPager mViewPager;
    private MainActivity activity;
    private SlidingTabLayout mSlidingTabLayout;
    /**
     * Cached from the activity in onCreate and used by TaxiAdapter rows; SamplePagerAdapter
     * declares its own field of the same name, which shadows this one inside that class.
     */
    private LayoutInflater inflater;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (MainActivity) getActivity();
        inflater = activity.getLayoutInflater();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common_tabs, container, false);
        // This call sits outside the try, so a failure here is not caught like the steps below.
        activity.setTitle("Call for Taxi");
        try {
            mViewPager = (ViewPager) view.findViewById(R.id.viewpager);

            mViewPager.setAdapter(new SamplePagerAdapter());

            mSlidingTabLayout = (SlidingTabLayout) view.findViewById(R.id.sliding_tabs);

            mSlidingTabLayout.setBackgroundColor(getResources().getColor(R.color.tab_unselected));
            // Every tab gets the same selected-color indicator and a white divider, whatever its
            // position.
            mSlidingTabLayout.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {

                @Override
                public int getIndicatorColor(int position) {
                    return TaxiFragment.this.getResources().getColor(R.color.tab_selected);
                }

                @Override
                public int getDividerColor(int position) {
                    return Color.WHITE;
                }
            });
            mSlidingTabLayout.setDistributeEvenly(true);

            mSlidingTabLayout.setTextColor(Color.WHITE);
            mSlidingTabLayout.setViewPager(mViewPager);


            //Setting analytics for this screen
            Bundle bundle = new Bundle();
            bundle.putString("screen_name", "Call for taxi");
            // Logged only when every step above succeeded, since an earlier exception jumps
            // straight to the catch.
            ApplicationBase.analytics.logEvent("screen_view", bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }


    /**
     * Pager adapter with two pages: the taxi rate image and the list of drivers.
     * {@link #getPageTitle(int)} controls what is displayed in the {@link SlidingTabLayout}.
     */
    class SamplePagerAdapter extends PagerAdapter {
        /**
         * Initialized when the adapter is constructed in onCreateView, so the activity field must
         * already be set by onCreate.
         */
        private LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        /**
         * @return the number of pages to display
         */
        @Override
        public int getCount() {
            // Fixed at two, so getPageTitle and instantiateItem only need to handle positions 0
            // and 1.
            return 2;
        }

        /**
         * @return true if the object returned from {@link #instantiateItem(ViewGroup, int)} is the
         * same object as the given {@link View}.
         */
        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the page view itself as its key, so identity comparison is
            // enough.
            return o == view;
        }

        /**
         * Return the title of the item at {@code position}. This is what is displayed in the
         * {@link SlidingTabLayout}.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0) {
                return "RATE";
            } else if (position == 1) {
                return "LIST OF DRIVERS";
            } else {
                // Positions other than 0 and 1 get an empty title.
                return "";
            }
        }

        /**
         * Instantiate the {@link View} which should be displayed at {@code position}: the rate
         * image for the first page, the list of drivers otherwise.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {


            View view = null;
            // Exceptions are printed and whatever view was built so far is still added. For
            // example, with an empty TaxiRate table, page 0 becomes a white image page with no
            // bitmap and no click handler.
            try {
                if (position == 0) {
                    //setting image background as Rate screen
                    view = new ImageView(activity);
                    ((ImageView) view).setScaleType(ImageView.ScaleType.FIT_XY);
                    view.setBackgroundColor(Color.WHITE);
                    view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                    // just fetching first record
                    TaxiRate rate = DatabaseHelper.getInstance(activity).getDao(TaxiRate.class).queryForAll().get(0);
                    ((ImageView) view).setImageBitmap(Utils.getImage(rate.getCoverImageDb()));

                    // Attached only after the image loaded, so a failed load leaves the page
                    // inert.
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //showing full image in zoom view
                            Intent intent = new Intent(activity, TaxiRateFullActivity.class);
                            // No extras are passed; the full-screen activity reloads the same
                            // first TaxiRate record itself.
                            startActivity(intent);
                        }
                    });
                } else {
                    //setting inflater for list of taxi
                    view = inflater.inflate(R.layout.fragment_category_list, container, false);
                    ListView listView = (ListView) view.findViewById(R.id.listView_items);
                    // populating list
                    List<Taxi> list = DatabaseHelper.getInstance(activity).getDao(Taxi.class).queryForAll();
                    listView.setDivider(new ColorDrawable(getResources().getColor(R.color.gray_light))); // set color
                    // setDividerHeight takes pixels, so the gray divider is 2 px on every screen
                    // density.
                    listView.setDividerHeight(2);
                    listView.setAdapter(new TaxiAdapter(list));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The view is both added and returned, matching the identity check in isViewFromObject
            // and the cast in destroyItem.
            container.addView(view);

            return view;
        }

        /**
         * Destroy the item from the {@link ViewPager}. In our case this is simply removing the
         * {@link View}.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // object is the View returned by instantiateItem, so it can be removed directly.
            container.removeView((View) object);
        }

    }


    /**
     * Row adapter over the Taxi records, recycling row views and binding name, contact and a call
     * action.
     */
    class TaxiAdapter extends BaseAdapter {
        List<Taxi> list;

        public TaxiAdapter(List<Taxi> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            // Rows are rendered straight from list in getView, so getItem and getItemId return
            // placeholders for every position.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {

            // A recycled row is reused as is; only a missing one is inflated from the taxi row
            // layout.
            if (view == null) {
                view = inflater.inflate(R.layout.layout_list_taxi_item, parent, false);

            }
            try {
                // Declared final so the click listener captures this row's Taxi; each bind sets a
                // new listener, so a recycled row dials the contact of its current position, not
                // its previous one.
                final Taxi item = list.get(position);
                ((TextView) view.findViewById(R.id.text_1)).setText(item.getName());
                ((TextView) view.findViewById(R.id.text_2)).setText(item.getContact());

                ImageView image = (ImageView) view.findViewById(R.id.image_action);
                image.setImageResource(R.drawable.icon_call);
                image.setOnClickListener(new ImageView.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.startPhoneIntent(activity, item.getContact());

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            return view;
        }

    }

}
