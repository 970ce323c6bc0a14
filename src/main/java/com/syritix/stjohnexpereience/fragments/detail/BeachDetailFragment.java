/*
 * Shows one beach as a detail screen: it looks up the beach by the id passed in the fragment
 * arguments, then fills a three-tab info pager, an image carousel and an ad image, and logs a
 * screen view. getInstance stores the id, and onCreateView reads it back, queries the database and
 * assigns item. The inner SamplePagerAdapter reads item whenever it builds a tab page. Video
 * thumbnails on the third tab are fetched by LoadThumbnail tasks off the main thread. Each
 * thumbnail uses this fragment as its click listener, so a tap reaches onClick, which opens the
 * link stored in the view's tag.
 */
package com.syritix.stjohnexpereience.fragments.detail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.syritix.stjohnexpereience.http.HttpConnection;
import com.syritix.stjohnexpereience.pojo.category.Beach;
import com.syritix.stjohnexpereience.pojo.images.ImagesMain;
import com.syritix.stjohnexpereience.utils.Paths;
import com.syritix.stjohnexpereience.utils.Utils;
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BeachDetailFragment extends FragmentDetailBack implements
        OnClickListener {

    /**
     * Holds the first database row matching the requested id; it stays null until onCreateView
     * finds one, and every adapter page reads it.
     */
    private Beach item;

    private SlidingTabLayout mSlidingTabLayout;
    private ViewPager mViewPager;
    private ViewPager mImagePager;
    /**
     * Set to this fragment in onCreateView so the inner adapter can register the fragment as the
     * click listener on video thumbnails.
     */
    private BeachDetailFragment current;

    /**
     * The id is stored under the "id" key, which onCreateView reads back both for the database
     * query and for image loading.
     */
    public static Fragment getInstance(String id) {
        Fragment fragment = new BeachDetailFragment();
        Bundle mBund = new Bundle();
        mBund.putString("id", id);
        fragment.setArguments(mBund);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host to be MainActivity, otherwise a ClassCastException is thrown.
        // The stored activity is used later for database access, inflating pages and starting
        // intents.
        activity = (MainActivity) getActivity();

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_detail_tabs, container, false);

        // Any failure during setup, such as an empty query result, is printed and the inflated but
        // partly filled view is still returned.
        try {
            System.err.println("on create");
            current = this;
            mImagePager = (ViewPager) rootView.findViewById(R.id.viewpager_images);
            mViewPager = (ViewPager) rootView.findViewById(R.id.viewpager_info);
            Bundle mBund = getArguments();

            // Without arguments nothing is looked up and the screen stays empty.
            if (mBund != null) {
                HashMap<String, Object> map = new HashMap<String, Object>();
                // Matches rows whose beachID column equals the passed id.
                map.put("beachID", mBund.getString("id"));
                List<Beach> data = DatabaseHelper.getInstance(activity)
                        .getDao(Beach.class).queryForFieldValues(map);

                // Only the first match is used when there are duplicates; an empty result throws
                // here and skips the rest of the setup.
                item = data.get(0);
                activity.setTitle(item.getName());
                // item is already set at this point, which the adapter's pages need, because each
                // of them dereferences it when built.
                mViewPager.setAdapter(new SamplePagerAdapter());
                mSlidingTabLayout = (SlidingTabLayout) rootView.findViewById(R.id.sliding_tabs);
                // The colorizer ignores position, so every tab gets the same indicator colour from
                // resources and white dividers.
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

                // Writes the beach id and path names into MainActivity's static fields, which are
                // shared by all screens, so the value left there is from whichever screen most
                // recently ran this setup.
                MainActivity.currentID = Paths.BEACH_ID.name;
                MainActivity.currentPath = Paths.BEACH_PATH.name;


                // The carousel and its dots indicator are attached only when at least one image is
                // returned; otherwise the image pager is left without an adapter.
                List<ImagesMain> mImages = Utils.loadImages(activity, mBund.getString("id"));
                if (mImages != null && mImages.size() > 0) {
                    mImagePager.setAdapter(new ImagePagerAdaper(activity,
                            mBund.getString("id"), (ArrayList<ImagesMain>) mImages,
                            false, "http://uploads.example/app/backend/web/uploads/beach/"));
                    SpringDotsIndicator dotsIndicator = (SpringDotsIndicator) rootView.findViewById(R.id.indicator);
                    dotsIndicator.setViewPager(mImagePager);
                }

                ImageView adImage = (ImageView) rootView.findViewById(R.id.image_ads);

                // load ads
                Utils.loadAds(activity, adImage, null, item.getBeachID());

                // Logs an analytics "screen_view" event whose screen_name parameter is the beach
                // name.
                Bundle log = new Bundle();
                log.putString("screen_name", item.getName());
                ApplicationBase.analytics.logEvent("screen_view", log);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }


    /**
     * Each recognised view opens the String stored in its tag: the phone view starts a phone
     * intent and every other id starts a web intent. Unknown ids are ignored, and exceptions such
     * as a non-String tag are printed.
     */
    @Override
    public void onClick(View v) {
        try {
            if (v.getId() == R.id.text_phone) {
                Utils.startPhoneIntent(activity, (String) v.getTag());
            } else if (v.getId() == R.id.text_web) {
                Utils.startWebIntent(activity, (String) v.getTag());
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
     * Supplies three fixed pages: details, about and videos. Each page is built from item when the
     * pager asks for it and removed when the pager discards it.
     */
    class SamplePagerAdapter extends PagerAdapter {

        private LayoutInflater inflater;

        public SamplePagerAdapter() {
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // Must stay in step with the three branches in getPageTitle and instantiateItem.
            return 3;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The key object for each page is the page View itself, as returned by
            // instantiateItem, so identity comparison is enough.
            return object == view;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0) {
                return getResources().getString(R.string.detail);
            } else if (position == 1) {
                return getResources().getString(R.string.about);
            } else if (position == 2) {
                return getResources().getString(R.string.video);
            }
            // Positions outside 0 to 2 get an empty title.
            return "";
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View layout = null;
            if (position == 0) {
                layout = inflater.inflate(R.layout.layout_details_beach,
                        container, false);

                // Every text field is filled from item; if any lookup or cast fails, the remaining
                // fields stay unset, but the page is still added.
                try {
                    ((TextView) layout.findViewById(R.id.text_1)).setText(item
                            .getGettingThere());
                    ((TextView) layout.findViewById(R.id.text_2)).setText(item
                            .getParking());
                    ((TextView) layout.findViewById(R.id.text_3)).setText(item
                            .getSnorkelling());
                    ((TextView) layout.findViewById(R.id.text_4)).setText(item
                            .getFood());
                    ((TextView) layout.findViewById(R.id.text_5)).setText(item
                            .getBathroom());
                    ((TextView) layout.findViewById(R.id.text_6)).setText(item
                            .getLifeguard());
                    ((TextView) layout.findViewById(R.id.text_7)).setText(item
                            .getRentals());
                    ((TextView) layout.findViewById(R.id.text_8)).setText(item
                            .getKidFriendly());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (position == 1) {
                layout = inflater
                        .inflate(R.layout.layout_about, container, false);


                try {
                    // When about is null the layout's own default text is kept.
                    if (item.getAbout() != null) {
                        ((TextView) layout.findViewById(R.id.text_about))
                                .setText(item.getAbout());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (position == 2) {
                layout = inflater.inflate(R.layout.layout_other, container,
                        false);
                try {
                    // videos
                    ImageView thumb = (ImageView) layout.findViewById(R.id.video1);
                    ImageView play = (ImageView) layout.findViewById(R.id.videoplay1);
                    // A slot is changed only when its link is non-empty: the thumbnail is shown,
                    // tagged with the link for onClick and wired to this fragment, and then its
                    // image is requested asynchronously.
                    if (item.getVideoLink1() != null && item.getVideoLink1().length() > 0) {
                        thumb.setVisibility(View.VISIBLE);
                        thumb.setTag(item.getVideoLink1());
                        thumb.setOnClickListener(current);
                        loadThumbnails(thumb, play, item.getVideoLink1());
                    }


                    // The same thumb and play variables are reused for each of the four slots,
                    // each slot following the pattern of the first.
                    thumb = (ImageView) layout.findViewById(R.id.video2);
                    play = (ImageView) layout.findViewById(R.id.videoplay2);
                    if (item.getVideoLink2() != null && item.getVideoLink2().length() > 0) {
                        thumb.setVisibility(View.VISIBLE);
                        thumb.setTag(item.getVideoLink2());
                        thumb.setOnClickListener(current);
                        loadThumbnails(thumb, play, item.getVideoLink2());
                    }

                    thumb = (ImageView) layout.findViewById(R.id.video3);
                    play = (ImageView) layout.findViewById(R.id.videoplay3);
                    if (item.getVideoLink3() != null && item.getVideoLink3().length() > 0) {
                        thumb.setVisibility(View.VISIBLE);
                        thumb.setTag(item.getVideoLink3());
                        thumb.setOnClickListener(current);
                        loadThumbnails(thumb, play, item.getVideoLink3());
                    }

                    thumb = (ImageView) layout.findViewById(R.id.video4);
                    play = (ImageView) layout.findViewById(R.id.videoplay4);
                    if (item.getVideoLink4() != null && item.getVideoLink4().length() > 0) {
                        thumb.setVisibility(View.VISIBLE);
                        thumb.setTag(item.getVideoLink4());
                        thumb.setOnClickListener(current);
                        loadThumbnails(thumb, play, item.getVideoLink4());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The page is added to the pager's container and returned as its key, which
            // isViewFromObject compares by identity.
            container.addView(layout);

            return layout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The key object is the page view, so removing it undoes the addView in
            // instantiateItem.
            container.removeView((View) object);
        }


    }


    /**
     * Starts a new task for each call; with plain execute(), tasks run one after another on
     * AsyncTask's default executor.
     */
    private void loadThumbnails(ImageView image, ImageView play, String link) {
        new LoadThumbnail(image, play, link).execute();
    }

    /**
     * Downloads one video thumbnail in the background and applies it on the main thread, leaving
     * the slot untouched if the download fails.
     */
    class LoadThumbnail extends AsyncTask<Void, Void, Bitmap> {
        ImageView img;
        ImageView playImg;
        String link;
        Bitmap bmp = null;

        public LoadThumbnail(ImageView img, ImageView play, String link) {
            this.img = img;
            this.playImg = play;
            this.link = link;
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            Bitmap thumbnail = null;
            try {
                if (link != null && link.length() > 0) {
                    thumbnail = new HttpConnection()
                            .loadVideoThumbnail(this.link);
                }
            } catch (Exception e) {
            }

            return thumbnail;
        }

        @Override
        protected void onPostExecute(Bitmap thumb) {
            super.onPostExecute(thumb);
            // On null, the placeholder image stays and the play overlay is not made visible.
            if (thumb != null) {
                try {

                    img.setImageBitmap(thumb);
                    // FIT_XY stretches the bitmap to the view bounds without keeping its aspect
                    // ratio.
                    img.setScaleType(ImageView.ScaleType.FIT_XY);
                    // The play icon appears only once a real thumbnail is in place.
                    playImg.setVisibility(View.VISIBLE);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


}
