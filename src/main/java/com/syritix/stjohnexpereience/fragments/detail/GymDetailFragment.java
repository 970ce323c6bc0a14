/*
 * Shows one gym's details as an image carousel, three swipeable tabs (contact, about, detail) and
 * an ad image, all driven by the Gym row whose gymID equals the "id" argument. onCreate stores the
 * host MainActivity in the inherited activity field. onCreateView loads the row into item and only
 * then gives the tab pager its SamplePagerAdapter, which reads item each time the pager builds a
 * page. On the contact page, each phone, email or social view that has a value is tagged with it
 * and given current as its click listener, so onClick can start the matching phone, email or web
 * intent from the tag. onCreateView also writes gym values into MainActivity's static currentID
 * and currentPath.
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
import com.syritix.stjohnexpereience.pojo.Gym;
import com.syritix.stjohnexpereience.pojo.images.ImagesMain;
import com.syritix.stjohnexpereience.utils.Paths;
import com.syritix.stjohnexpereience.utils.Utils;
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Gym details -
 * fragment_detail_tabs.xml file used here
 */

public class GymDetailFragment extends FragmentDetailBack implements View.OnClickListener {

    /**
     * Loaded in onCreateView before the adapter exists, and read by every page the adapter builds.
     */
    private Gym item;
    private ViewPager mViewPager;
    private SlidingTabLayout mSlidingTabLayout;
    /**
     * Same object as this; kept so the inner adapter can register the fragment as a click
     * listener.
     */
    private GymDetailFragment current;
    /**
     * Carousel at the top, separate from mViewPager, which holds the three info tabs.
     */
    private ViewPager mImagePager;

    /**
     * The id goes under "id", the key onCreateView reads for both the row query and the image
     * lookup.
     */
    public static Fragment getInstance(String id){
        Fragment fragment = new GymDetailFragment();
        Bundle bundle=new Bundle();
        bundle.putString("id",id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a MainActivity or the cast throws; this runs before onCreateView, which
        // needs activity for the database, the title and the adapter's inflater.
        activity = (MainActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_detail_tabs, container, false);
        try {
            // Set before the adapter is created, because the contact page uses it as the listener.
            current = this;
            mImagePager = (ViewPager) view.findViewById(R.id.viewpager_images);
            mViewPager = (ViewPager) view.findViewById(R.id.viewpager_info);
            Bundle bundle = getArguments();
            if(bundle != null){
                Map<String,Object> query = new HashMap<String, Object>();
                query.put("gymID",bundle.getString("id"));

                // Only the first matching row is used; if none match, get(0) throws, the catch
                // below prints it, and the layout is returned with no tab pages, images or ad.
                item = DatabaseHelper.getInstance(activity).getDao(Gym.class).queryForFieldValues(query).get(0);
                activity.setTitle(item.getName());

                // Created only after item is assigned, because instantiateItem reads item for
                // every page.
                mViewPager.setAdapter(new SamplePagerAdapter());

                mSlidingTabLayout = (SlidingTabLayout) view.findViewById(R.id.sliding_tabs);
                // Every tab gets the same indicator colour whatever its position, and every
                // divider is white.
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
                // Bound after setAdapter, so the tab strip gets a pager that already has its
                // pages.
                mSlidingTabLayout.setViewPager(mViewPager);

                // These are static, so the gym id field and path names from Paths stay there for
                // other code until something overwrites them.
                MainActivity.currentID = Paths.GYM_ID.name;
                MainActivity.currentPath = Paths.GYM_PATH.name;
                List<ImagesMain> images = Utils.loadImages(activity,bundle.getString("id"));
                if(images != null && images.size() > 0){
                    // Passes the gym id and false, where FullImagePagerActivity passes null and
                    // true; with no stored images the carousel and its dots are left unset.
                    mImagePager.setAdapter(new ImagePagerAdaper(activity,bundle.getString("id"),
                            (ArrayList<ImagesMain>) images, false,""));
                    ((SpringDotsIndicator)view.findViewById(R.id.indicator)).setViewPager(mImagePager);
                }

                ImageView image = (ImageView) view.findViewById(R.id.image_ads);
                // The ad lookup uses the row's own gymID, not the argument string.
                Utils.loadAds(activity,image,null,item.getGymID());

                // The screen name is the gym's name, so each gym is logged as its own screen.
                Bundle bnd = new Bundle();
                bnd.putString("screen_name",item.getName());
                ApplicationBase.analytics.logEvent("screen_view",bnd);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Only views that instantiateItem tagged and registered reach here, and each tag holds the
     * string that view shows or links to. The Facebook, Twitter and Instagram icons all open their
     * link as a web address. Any failure to start an intent is printed and otherwise ignored.
     */
    @Override
    public void onClick(View v) {
        try {
            if(v.getId() == R.id.text_phone){
                Utils.startPhoneIntent(activity,(String) v.getTag());
            }else if(v.getId() == R.id.text_web){
                Utils.startWebIntent(activity,(String) v.getTag());
            }else if(v.getId() == R.id.text_email){
                Utils.startEmailIntent(activity,(String) v.getTag());
            }else if(v.getId() == R.id.image_fb){
                Utils.startWebIntent(activity,(String) v.getTag());
            }else if(v.getId() == R.id.image_tw){
                Utils.startWebIntent(activity,(String) v.getTag());
            }else if(v.getId() == R.id.image_insta){
                Utils.startWebIntent(activity,(String) v.getTag());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * adapter class for showing details with tabs
     * 1st tab is Contact
     * 2nd Tab is About
     * 3rd Tab is Detail
     */
    class SamplePagerAdapter extends PagerAdapter {

        /**
         * Obtained when the adapter is constructed, so activity must already be set, which
         * onCreate does.
         */
        private LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        @Override
        public int getCount() {
            // Fixed at three, matching positions 0 to 2 that getPageTitle and instantiateItem
            // handle.
            return 3;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Each page object is its root View, because instantiateItem returns the view it adds.
            return o == view;
        }

        @Override
        public CharSequence getPageTitle(int position) {

            if(position == 0){
                return getResources().getString(R.string.contact);
            }else if (position == 1){
                return getResources().getString(R.string.about);
            }else if (position == 2){
                return getResources().getString(R.string.detail);
            }

            // Not reached while getCount returns 3.
            return "";
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Stays null only for positions outside 0 to 2, which the pager never requests while
            // getCount returns 3.
            View view = null;
            if(position == 0){
                view = inflater.inflate(R.layout.layout_contact, container, false);
                try {

                    ((TextView)view.findViewById(R.id.text_name)).setText(item.getName());

                    ((TextView)view.findViewById(R.id.text_address)).setText(item.getAddress());
                    // A null field leaves the layout's own text in place.
                    if(item.getDescription() != null){
                        ((TextView)view.findViewById(R.id.text_desc)).setText(item.getDescription());
                    }
                    // The phone row is made visible and clickable only for a non-empty number;
                    // email and each social link below follow the same rule.
                    if(item.getContact() != null && item.getContact().length() > 0){
                        ((LinearLayout)view.findViewById(R.id.layout_phone)).setVisibility(View.VISIBLE);
                        TextView textPhone = (TextView) view.findViewById(R.id.text_phone);
                        textPhone.setText(item.getContact());
                        textPhone.setTag(item.getContact());
                        textPhone.setOnClickListener(current);
                    }
                    if(item.getEmail() != null && item.getEmail().length() > 0){
                        ((LinearLayout)view.findViewById(R.id.layout_email)).setVisibility(View.VISIBLE);
                        TextView textEmail = (TextView) view.findViewById(R.id.text_email);
                        textEmail.setText(item.getEmail());
                        textEmail.setTag(item.getEmail());
                        textEmail.setOnClickListener(current);
                    }

                    // One variable is reused for the Facebook, Twitter and Instagram icons in
                    // turn.
                    ImageView image = (ImageView) view.findViewById(R.id.image_fb);
                    if(item.getFacebookLink() != null && item.getFacebookLink().length() > 0){
                        image.setVisibility(View.VISIBLE);
                        image.setTag(item.getFacebookLink());
                        image.setOnClickListener(current);
                    }
                    image = (ImageView) view.findViewById(R.id.image_tw);
                    if(item.getTwitterLink() != null && item.getTwitterLink().length() > 0){
                        image.setVisibility(View.VISIBLE);
                        image.setTag(item.getTwitterLink());
                        image.setOnClickListener(current);
                    }
                    image = (ImageView) view.findViewById(R.id.image_insta);
                    if(item.getInstagramLink() != null && item.getInstagramLink().length() > 0){
                        image.setVisibility(View.VISIBLE);
                        image.setTag(item.getInstagramLink());
                        image.setOnClickListener(current);
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
            }else if (position == 1) {
                // The about page fills its single text view only when about text exists.
                view = inflater.inflate(R.layout.layout_about, container, false);
                try{
                    if(item.getAbout() != null){
                        ((TextView)view.findViewById(R.id.text_about)).setText(item.getAbout());
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
            }  else if (position == 2) {
                // The detail page writes to a view with id text_desc, here inside
                // layout_other_third rather than the contact layout.
                view = inflater.inflate(R.layout.layout_other_third, container, false);
                try{
                    if(item.getDetails() != null){
                        ((TextView)view.findViewById(R.id.text_desc)).setText(item.getDetails());
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            // ViewPager requires the page to be added to the container and returned; destroyItem
            // removes that same view.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
