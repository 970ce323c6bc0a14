/*
 * Shows one boat charter record on a detail screen. getInstance stores an id, and onCreateView
 * uses it to load the matching Boatcharter row from the local database into the shared item field.
 * onCreateView then wires a three-tab info pager, an image carousel with dot indicator, an ad
 * image and a screen-view analytics event. SamplePagerAdapter builds each tab page from item and
 * registers the fragment, through current, as click listener on phone, web, email, social and
 * video views. onClick reads each view's tag to choose the intent target, and LoadThumbnail fills
 * video thumbnails in the background. item and activity must be set before the adapter builds any
 * page.
 */
package com.syritix.stjohnexpereience.fragments.detail;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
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
import com.syritix.stjohnexpereience.http.HttpConnection;
import com.syritix.stjohnexpereience.pojo.category.Boatcharter;
import com.syritix.stjohnexpereience.pojo.images.ImagesMain;
import com.syritix.stjohnexpereience.utils.Paths;
import com.syritix.stjohnexpereience.utils.Utils;
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BoatcharterDetailFragment extends FragmentDetailBack implements View.OnClickListener {

    /**
     * Top carousel of record images; it only gets an adapter when at least one image is found.
     */
    private ViewPager mImagePager;
    /**
     * Tab pager for the contact, about and video pages, driven by SamplePagerAdapter.
     */
    private ViewPager mViewPager;
    private SlidingTabLayout mSlidingTabLayout;
    /**
     * Record shown by this screen; every page the adapter builds reads it, and it stays null if no
     * arguments were passed.
     */
    private Boatcharter item;
    /**
     * Holds this fragment so that pages built inside the adapter can register it as their click
     * listener; it is assigned at the start of onCreateView, before any page is built.
     */
    private BoatcharterDetailFragment current;

    /**
     * The id is stored under the key "id", which onCreateView reads back both to match the boatID
     * column and to look up images.
     */
    public static Fragment getInstance(String id) {
        BoatcharterDetailFragment fragment = new BoatcharterDetailFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // activity is an inherited field, assigned here so it is ready before onCreateView; the
        // adapter's inflater initializer also depends on it. The cast throws if the host is not a
        // MainActivity.
        activity = (MainActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_detail_tabs, container, false);
        try {
            // Set first because pages built after setAdapter hand current to setOnClickListener.
            current = this;
            mImagePager = (ViewPager) view.findViewById(R.id.viewpager_images);
            mViewPager = (ViewPager) view.findViewById(R.id.viewpager_info);
            Bundle bundle = getArguments();
            // Without arguments the inflated layout is returned with empty pagers.
            if (bundle != null) {
                HashMap<String, Object> mMap = new HashMap<>();
                mMap.put("boatID", bundle.getString("id"));
                // The first row whose boatID equals the id is taken; when no row matches, get(0)
                // throws and the catch below returns the bare layout.
                item = DatabaseHelper.getInstance(activity).getDao(Boatcharter.class).queryForFieldValues(mMap).get(0);

                activity.setTitle(item.getName());

                // item is already assigned above, so the adapter's pages can read it whenever the
                // pager asks for them.
                mViewPager.setAdapter(new SamplePagerAdapter());
                mSlidingTabLayout = view.findViewById(R.id.sliding_tabs);
                // Every tab uses the tab_selected colour for its indicator and white for its
                // dividers, whatever the position.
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
                // Static fields on MainActivity record the id and path names for the screen now
                // showing, so each detail screen that runs overwrites them.
                MainActivity.currentID = Paths.BOAT_ID.name;
                MainActivity.currentPath = Paths.BOAT_PATH.name;

                // Images are looked up with the same id string; a null or empty list leaves the
                // carousel and its indicator unset.
                List<ImagesMain> images = Utils.loadImages(activity, bundle.getString("id"));
                if (images != null && images.size() > 0) {
                    mImagePager.setAdapter(new ImagePagerAdaper(activity, bundle.getString("id"), (ArrayList<ImagesMain>) images, false, ""));
                    SpringDotsIndicator indicator = view.findViewById(R.id.indicator);
                    indicator.setViewPager(mImagePager);
                }
                ImageView image_ads = (ImageView) view.findViewById(R.id.image_ads);
                // The ad image is chosen from the record's category id and boat id.
                Utils.loadAds(activity, image_ads, item.getCategory_categoryID(), item.getBoatID());

                // A screen-view event is logged with the record's name as the screen name.
                Bundle bundle_ = new Bundle();
                bundle_.putString(FirebaseAnalytics.Param.SCREEN_NAME, item.getName());
                ApplicationBase.analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle_);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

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
            } else if (v.getId() == R.id.video1) {
                Utils.startWebIntent(activity, (String) v.getTag());
            } else if (v.getId() == R.id.video2) {
                Utils.startWebIntent(activity, (String) v.getTag());
            } else if (v.getId() == R.id.video3) {
                Utils.startWebIntent(activity, (String) v.getTag());
            } else if (v.getId() == R.id.video4) {
                Utils.startWebIntent(activity, (String) v.getTag());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts one background task per video slot as soon as that slot's page is built.
     */
    private void loadThumbnails(ImageView img, ImageView playImg, String videoLink) {
        new LoadThumbnail(img, playImg, videoLink).execute();
    }

    /**
     * Fetches one video thumbnail off the main thread. img shows the bitmap, and playImg appears
     * only after the bitmap arrives.
     */
    class LoadThumbnail extends AsyncTask<Void, Void, Bitmap> {

        Bitmap bmp = null;
        ImageView img;
        ImageView playImg;
        String link = null;

        public LoadThumbnail(ImageView img, ImageView playImg, String link) {
            this.img = img;
            this.playImg = playImg;
            this.link = link;
        }

        @Override
        protected Bitmap doInBackground(Void... voids) {
            try {
                if (link != null && link.length() > 0) {
                    return new HttpConnection().loadVideoThumbnail(link);
                }
            } catch (Exception e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            if (bitmap != null) {
                try {
                    img.setImageBitmap(bitmap);
                    // FIT_XY stretches the bitmap to fill the view bounds, ignoring its aspect
                    // ratio.
                    img.setScaleType(ImageView.ScaleType.FIT_XY);
                    playImg.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Builds the three tab pages fresh each time the pager asks for one and removes them in
     * destroyItem, so no page view is reused.
     */
    class SamplePagerAdapter extends PagerAdapter {

        /**
         * Fetched from activity when the adapter is constructed, so the adapter can only be
         * created after onCreate has set activity.
         */
        private LayoutInflater inflater = (LayoutInflater) activity.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);

        @Override
        public int getCount() {
            // Must match the branches in getPageTitle and instantiateItem. A position above 2
            // would leave layout null in instantiateItem, and addView would then receive null.
            return 3;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its own root view, returned by instantiateItem, so
            // identity comparison is enough.
            return object == view;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0) {
                return getResources().getString(R.string.contact);
            } else if (position == 1) {
                return getResources().getString(R.string.about);
            } else if (position == 2) {
                return getResources().getString(R.string.video);
            } else {
                // Fallback title for any position outside 0 to 2.
                return "";
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View layout = null;
            // Contact page: each optional row or icon is shown only when its field is non-null and
            // non-empty. For example, a contact of "" leaves the phone row at its layout
            // visibility, with no tag and no listener.
            if (position == 0) {
                layout = inflater.inflate(R.layout.layout_contact, container, false);
                try {
                    TextView text_name = (TextView) layout.findViewById(R.id.text_name);
                    text_name.setText(item.getName());

                    TextView text_address = (TextView) layout.findViewById(R.id.text_address);
                    text_address.setText(item.getAddress());

                    // A null description leaves the layout's own text in place.
                    if (item.getDescription() != null) {
                        TextView text_desc = (TextView) layout.findViewById(R.id.text_desc);
                        text_desc.setText(item.getDescription());
                    }
                    if (item.getContact() != null && item.getContact().length() > 0) {
                        LinearLayout layoutPhone = (LinearLayout) layout.findViewById(R.id.layout_phone);
                        layoutPhone.setVisibility(View.VISIBLE);

                        TextView text_phone = (TextView) layout.findViewById(R.id.text_phone);
                        // The tag holds the same string that is displayed; onClick later reads it
                        // back as the phone number.
                        text_phone.setTag(item.getContact());
                        text_phone.setText(item.getContact());
                        text_phone.setOnClickListener(current);
                    }

                    if (item.getWebLink() != null && item.getWebLink().length() > 0) {
                        LinearLayout layoutWeb = (LinearLayout) layout.findViewById(R.id.layout_web);
                        layoutWeb.setVisibility(View.VISIBLE);

                        TextView text_web = (TextView) layout.findViewById(R.id.text_web);
                        text_web.setTag(item.getWebLink());
                        text_web.setText(item.getWebLink());
                        text_web.setOnClickListener(current);
                    }

                    if (item.getEmail() != null && item.getEmail().length() > 0) {
                        LinearLayout layoutEmail = (LinearLayout) layout.findViewById(R.id.layout_email);
                        layoutEmail.setVisibility(View.VISIBLE);

                        TextView text_email = (TextView) layout.findViewById(R.id.text_email);
                        text_email.setText(item.getEmail());
                        text_email.setTag(item.getEmail());
                        text_email.setOnClickListener(current);
                    }

                    // Social icons follow the same rule as the rows above, and each one's tag
                    // holds the link onClick opens.
                    ImageView image_fb = (ImageView) layout.findViewById(R.id.image_fb);
                    if (item.getFacebookLink() != null && item.getFacebookLink().length() > 0) {
                        image_fb.setVisibility(View.VISIBLE);
                        image_fb.setTag(item.getFacebookLink());
                        image_fb.setOnClickListener(current);
                    }
                    ImageView image_tw = (ImageView) layout.findViewById(R.id.image_tw);
                    if (item.getTwitterLink() != null && item.getTwitterLink().length() > 0) {
                        image_tw.setVisibility(View.VISIBLE);
                        image_tw.setTag(item.getTwitterLink());
                        image_tw.setOnClickListener(current);
                    }
                    ImageView image_insta = (ImageView) layout.findViewById(R.id.image_insta);
                    if (item.getInstagramLink() != null && item.getInstagramLink().length() > 0) {
                        image_insta.setVisibility(View.VISIBLE);
                        image_insta.setTag(item.getInstagramLink());
                        image_insta.setOnClickListener(current);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (position == 1) {
                layout = inflater.inflate(R.layout.layout_about, container, false);
                try {
                    // A null about text leaves the layout's default text.
                    if (item.getAbout() != null) {
                        TextView text_about = (TextView) layout.findViewById(R.id.text_about);
                        text_about.setText(item.getAbout());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (position == 2) {
                layout = inflater.inflate(R.layout.layout_other, container, false);
                try {

                    // Each of the four video slots is independent. For example, if only links 1
                    // and 3 are non-empty, those two thumbnails become clickable and two thumbnail
                    // tasks start, while slots 2 and 4 stay untouched.
                    ImageView video1 = (ImageView) layout.findViewById(R.id.video1);
                    ImageView videoplay1 = (ImageView) layout.findViewById(R.id.videoplay1);
                    if (item.getVideoLink1() != null && item.getVideoLink1().length() > 0) {
                        video1.setVisibility(View.VISIBLE);
                        video1.setTag(item.getVideoLink1());
                        video1.setOnClickListener(current);
                        loadThumbnails(video1, videoplay1, item.getVideoLink1());
                    }

                    ImageView video2 = (ImageView) layout.findViewById(R.id.video2);
                    ImageView videoplay2 = (ImageView) layout.findViewById(R.id.videoplay2);
                    if (item.getVideoLink2() != null && item.getVideoLink2().length() > 0) {
                        video2.setVisibility(View.VISIBLE);
                        video2.setTag(item.getVideoLink2());
                        video2.setOnClickListener(current);
                        loadThumbnails(video2, videoplay2, item.getVideoLink2());
                    }
                    ImageView video3 = (ImageView) layout.findViewById(R.id.video3);
                    ImageView videoplay3 = (ImageView) layout.findViewById(R.id.videoplay3);
                    if (item.getVideoLink3() != null && item.getVideoLink3().length() > 0) {
                        video3.setVisibility(View.VISIBLE);
                        video3.setTag(item.getVideoLink3());
                        video3.setOnClickListener(current);
                        loadThumbnails(video3, videoplay3, item.getVideoLink3());
                    }
                    ImageView video4 = (ImageView) layout.findViewById(R.id.video4);
                    ImageView videoplay4 = (ImageView) layout.findViewById(R.id.videoplay4);

                    if (item.getVideoLink4() != null && item.getVideoLink4().length() > 0) {
                        video4.setVisibility(View.VISIBLE);
                        video4.setTag(item.getVideoLink4());
                        video4.setOnClickListener(current);
                        loadThumbnails(video4, videoplay4, item.getVideoLink4());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The page is attached to the container and returned as its own key, which
            // isViewFromObject matches by identity.
            container.addView(layout);
            return layout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removing the view discards the page, so if the pager builds the video page again,
            // new thumbnail tasks are started.
            container.removeView((View) object);
        }
    }
}
