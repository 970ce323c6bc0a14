/*
 * Shows the detail screen for one real-estate record, looked up by the id passed in the fragment
 * arguments. onCreateView loads the record through the database DAO and then sets up the title, an
 * optional video button, a three-tab info pager tied to a sliding tab strip, an image gallery, ads
 * and an analytics screen event. The inner pager adapter builds the contact, about and detail
 * pages from that loaded record. On the contact page, the phone, email and social views send their
 * clicks back to this fragment's onClick, which reads each view's tag as the target.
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
import com.syritix.stjohnexpereience.pojo.category.Realestate;
import com.syritix.stjohnexpereience.pojo.images.ImagesMain;
import com.syritix.stjohnexpereience.utils.Paths;
import com.syritix.stjohnexpereience.utils.Utils;
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RealastateDetailFragment extends FragmentDetailBack implements View.OnClickListener {

    /**
     * Holds this fragment so the inner adapter can register it as the click listener for the
     * contact-page views; it is assigned at the start of onCreateView.
     */
    private RealastateDetailFragment current;
    private SlidingTabLayout mSlidingTabLayout;
    private ViewPager mViewPager;
    private ViewPager mImagePager;
    /**
     * The record loaded in onCreateView. The adapter pages and the video click handler read it, so
     * it must be set before the pager creates any page.
     */
    private Realestate item;

    /**
     * Stores the record id under the key "id", which is the same key onCreateView reads back for
     * the database query and the image lookup.
     */
    public static Fragment getInstance(String id) {
        Fragment fragment = new RealastateDetailFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity is cached here because onCreate runs before onCreateView. The
        // adapter's inflater, the title, the DAO and the intents all depend on it.
        activity = (MainActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_detail_tabs, container, false);
        // Any failure is printed and the root view is still returned with whatever was set up so
        // far. For example, when no row matches, get(0) throws and nothing after the query runs.
        try {
            current = this;

            mImagePager = rootView.findViewById(R.id.viewpager_images);
            mViewPager = (ViewPager) rootView.findViewById(R.id.viewpager_info);
            ImageView videoLinkView = rootView.findViewById(R.id.image_video_link);

            Bundle args = getArguments();
            if (args != null) {
                // Matches the stayID column against the argument id and keeps only the first
                // result; an empty result throws and is caught below.
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("stayID", args.getString("id"));
                item = DatabaseHelper.getInstance(activity).getDao(Realestate.class).queryForFieldValues(hashMap).get(0);

                activity.setTitle(item.getName());

                // The video button is made visible and clickable only for a non-null, non-empty
                // link; otherwise it keeps the visibility set in the layout.
                if (item.getVideoLink() != null && !item.getVideoLink().equals("")) {
                    videoLinkView.setVisibility(View.VISIBLE);
                    videoLinkView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Utils.startWebIntent(activity, item.getVideoLink());
                        }
                    });
                }

                mViewPager.setAdapter(new RealastateDetailFragment.SamplePagerAdapter());
                mSlidingTabLayout = (SlidingTabLayout) rootView.findViewById(R.id.sliding_tabs);
                // Every tab position gets the same indicator colour from resources and a white
                // divider.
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
                // The tab strip is linked to the info pager only after that pager's adapter has
                // been assigned.
                mSlidingTabLayout.setViewPager(mViewPager);


                // Records on MainActivity's static fields which id and path belong to the screen
                // now shown.
                MainActivity.currentID = Paths.REALEST_ID.name;
                MainActivity.currentPath = Paths.REALEST_PATH.name;

                // Images are looked up by the same id. The gallery adapter and the dot indicator
                // are attached only when at least one image comes back, so with none the image
                // pager has no adapter.
                List<ImagesMain> images = Utils.loadImages(activity, args.getString("id"));

                if (images != null && images.size() > 0) {
                    mImagePager.setAdapter(new ImagePagerAdaper(activity, args.getString("id"), (ArrayList) images, false, ""));
                    SpringDotsIndicator dotsIndicator = rootView.findViewById(R.id.indicator);
                    dotsIndicator.setViewPager(mImagePager);

                }
                ImageView imageViewAds = (ImageView) rootView.findViewById(R.id.image_ads);
                // Picks the ad from the record's category id and its own id.
                Utils.loadAds(activity, imageViewAds, item.getCategory_categoryID(), item.getStayID());

                // Logs a "screen_view" event whose screen_name is the record's name.
                Bundle params = new Bundle();
                params.putString("screen_name", item.getName());
                ApplicationBase.analytics.logEvent("screen_view", params);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return rootView;
    }

    /**
     * Chooses the action by the clicked view's id. The tag holds the phone number, email or URL
     * stored in instantiateItem. The Facebook, Twitter and Instagram icons all open their tag as a
     * web link, and other ids do nothing.
     */
    @Override
    public void onClick(View v) {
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
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * A fixed three-page adapter over the loaded record: position 0 is contact, 1 is about and 2
     * is detail, and the titles come from string resources in that same order.
     */
    class SamplePagerAdapter extends PagerAdapter {

        private LayoutInflater inflater;

        public SamplePagerAdapter() {
            // Takes the inflater from the cached activity, so the adapter must only be built after
            // onCreate has run.
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Each page's key object is the page view itself, so identity comparison is enough;
            // destroyItem relies on the same fact when it casts the object back to a View.
            return o == view;
        }

        @Override
        public CharSequence getPageTitle(int position) {

            if (position == 0) {
                return getResources().getString(R.string.contact);
            } else if (position == 1) {
                return getResources().getString(R.string.about);
            } else if (position == 2) {
                return getResources().getString(R.string.detail);
            }
            // Fallback title for positions outside 0 to 2, which the pager does not request
            // because getCount returns 3.
            return "";
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // Remains null for any position other than 0, 1 or 2.
            View view = null;
            if (position == 0) {
                view = inflater.inflate(R.layout.layout_contact, container, false);
                // The name and address are always written. Each optional field is shown only when
                // present, and a failure partway through leaves the remaining fields at their
                // layout defaults.
                try {
                    ((TextView) view.findViewById(R.id.text_name)).setText(item.getName());
                    ((TextView) view.findViewById(R.id.text_address)).setText(item.getAddress());

                    if (item.getDescription() != null) {
                        ((TextView) view.findViewById(R.id.text_desc)).setText(item.getDescription());
                    }

                    // The phone row appears only for a non-empty contact, so an empty string stays
                    // hidden. The number is also stored as the tag, which onClick passes on to the
                    // phone intent.
                    if (item.getContact() != null && item.getContact().length() > 0) {
                        ((LinearLayout) view.findViewById(R.id.layout_phone)).setVisibility(View.VISIBLE);
                        TextView textViewPhone = view.findViewById(R.id.text_phone);
                        textViewPhone.setText(item.getContact());
                        textViewPhone.setTag(item.getContact());
                        textViewPhone.setOnClickListener(current);
                    }
                    if (item.getEmail() != null && item.getEmail().length() > 0) {
                        ((LinearLayout) view.findViewById(R.id.layout_email)).setVisibility(View.VISIBLE);
                        TextView textViewEmail = view.findViewById(R.id.text_email);
                        textViewEmail.setText(item.getEmail());
                        textViewEmail.setTag(item.getEmail());
                        textViewEmail.setOnClickListener(current);
                    }

                    // Each social icon follows the same rule: it is shown only for a non-empty
                    // link, with the link stored as its tag for onClick to open.
                    ImageView imageViewFB = (ImageView) view.findViewById(R.id.image_fb);
                    if (item.getFacebookLink() != null && item.getFacebookLink().length() > 0) {
                        imageViewFB.setVisibility(View.VISIBLE);
                        imageViewFB.setTag(item.getFacebookLink());
                        imageViewFB.setOnClickListener(current);
                    }

                    ImageView imageViewTW = (ImageView) view.findViewById(R.id.image_tw);
                    if (item.getTwitterLink() != null && item.getTwitterLink().length() > 0) {
                        imageViewTW.setVisibility(View.VISIBLE);
                        imageViewTW.setTag(item.getTwitterLink());
                        imageViewTW.setOnClickListener(current);
                    }

                    ImageView imageViewInsta = (ImageView) view.findViewById(R.id.image_insta);
                    if (item.getInstagramLink() != null && item.getInstagramLink().length() > 0) {
                        imageViewInsta.setVisibility(View.VISIBLE);
                        imageViewInsta.setTag(item.getInstagramLink());
                        imageViewInsta.setOnClickListener(current);
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else if (position == 1) {
                view = inflater.inflate(R.layout.layout_about, container, false);
                try {
                    // The about text is set only when present; otherwise the layout's own text
                    // remains.
                    if (item.getAbout() != null) {
                        ((TextView) view.findViewById(R.id.text_about)).setText(item.getAbout());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (position == 2) {
                view = inflater.inflate(R.layout.layout_other_third, container, false);
                try {
                    // Uses text_desc inside the third layout, a different inflated view from the
                    // contact page's text_desc.
                    if (item.getDetails() != null) {
                        ((TextView) view.findViewById(R.id.text_desc)).setText(item.getDetails());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The page is added to the container and also returned as its key, matching
            // isViewFromObject.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view when the pager discards it, undoing the addView in
            // instantiateItem.
            container.removeView((View) object);
        }
    }
}
