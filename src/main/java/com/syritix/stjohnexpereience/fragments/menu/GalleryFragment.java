/*
 * Shows a two-tab pager of photos and videos read from the local database. SamplePagerAdapter
 * inflates a grid for each page. The photos page loads its rows on a background task and opens a
 * full-screen gallery activity at the tapped index. The videos page queries its rows directly,
 * opens each video link in a web intent, and fetches row thumbnails through LoadThumbnail. The
 * host activity captured in onCreate is shared by every adapter and click handler here, so
 * onCreate must run before any view is built.
 */
package com.syritix.stjohnexpereience.fragments.menu;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.syritix.stjohnexpereience.ApplicationBase;
import com.syritix.stjohnexpereience.MainActivity;
import com.syritix.stjohnexpereience.R;
import com.syritix.stjohnexpereience.customview.SlidingTabLayout;
import com.syritix.stjohnexpereience.db.DatabaseHelper;
import com.syritix.stjohnexpereience.fragments.parent.FragmentMenu;
import com.syritix.stjohnexpereience.http.HttpConnection;
import com.syritix.stjohnexpereience.pojo.Photos;
import com.syritix.stjohnexpereience.pojo.Videos;
import com.syritix.stjohnexpereience.utils.Utils;

import java.util.List;

public class GalleryFragment extends FragmentMenu{

	/**
	 * Set in onCreate and read by the pager adapter's inflater field, both grid adapters and all
	 * click handlers.
	 */
	private MainActivity activity;
	private ViewPager mViewPager;
	private SlidingTabLayout mSlidingTabLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The cast requires the host activity to be a MainActivity.
		activity=(MainActivity) getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_common_tabs, container, false);
		// Any failure while wiring the pager and tabs is printed, and the inflated layout is still
		// returned.
		try {
			
			activity.setTitle("Photo/Videos");

			mViewPager = (ViewPager) view.findViewById(R.id.viewpager);
			mViewPager.setAdapter(new SamplePagerAdapter());

			mSlidingTabLayout = (SlidingTabLayout) view.findViewById(R.id.sliding_tabs);

			// Set a TabColorizer to customize the indicator and divider colors.
			mSlidingTabLayout.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {

				@Override
				public int getIndicatorColor(int position) {
					// Every tab position gets the same indicator colour; position is not
					// consulted.
					return getResources().getColor(R.color.tab_selected);
				}

				@Override
				public int getDividerColor(int position) {
					return Color.WHITE;
				}

			});
			
			mSlidingTabLayout.setDistributeEvenly(true); 
			mSlidingTabLayout.setTextColor(Color.WHITE);
			mSlidingTabLayout.setViewPager(mViewPager);
			
			Bundle params = new Bundle();
	        params.putString("screen_name", "Photo/Videos");
	        // Logs a screen_view event with this screen's title as screen_name through the static
	        // analytics instance.
	        ApplicationBase.analytics.logEvent("screen_view", params);
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return view;
	}

	/**
	 * The {@link androidx.viewpager.widget.PagerAdapter} that builds the photo and video pages.
	 */
	class SamplePagerAdapter extends PagerAdapter {

		/**
		 * The {@link android.view.LayoutInflater} service.
		 */
		private LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		/**
		 * Inflates the gallery grid for the page at {@code position} and fills it with photos or videos.
		 */
		@Override
		public Object instantiateItem(final ViewGroup container, int position) {
			// Each call inflates a fresh page; destroyItem drops it again rather than keeping it
			// for reuse.
			View view=inflater.inflate(R.layout.fragment_gallery,container,false);
			try {
			final GridView gridView=(GridView) view.findViewById(R.id.grid_gallery);

			// Position 0 is the Photos tab. Any other position is the Videos tab, which in
			// practice is only 1 because getCount returns 2, matching the labels in getPageTitle.
			if(position==0){
			final ProgressBar progress = (ProgressBar) view.findViewById(R.id.progressBar1);

			// The progress bar is visible while the photo query runs off the UI thread. A query
			// failure returns null, which onPostExecute handles like an empty table.
			new AsyncTask<Void, Void, List<Photos>>(){
				@Override
				protected void onPreExecute() {
					super.onPreExecute();
					progress.setVisibility(View.VISIBLE);
				}
				@Override
				protected List<Photos> doInBackground(Void... params) {
					try{
						return DatabaseHelper.getInstance(activity).getDao(Photos.class).queryForAll();
					}catch(Exception e){
						return null;
					}
				}
				@Override
				protected void onPostExecute(List<Photos> list) {
					super.onPostExecute(list);
					try {
						// With no photos, no adapter or click listener is set and the grid stays
						// empty, but the progress bar is still hidden.
						if (list != null&&list.size()>0) {
							gridView.setAdapter(new PhotosAdapter(activity, list));
							gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
								@Override
								public void onItemClick(AdapterView<?> parent,View view, int position, long id) {
									// Only the tapped grid index is sent, under "pos"; no photo id
									// or list goes in the intent.
									Intent intent = new Intent(activity, FullGalleryPagerActivity.class);
									intent.putExtra("pos", position);
									startActivity(intent);
								}
							});

						}
						progress.setVisibility(View.GONE);
					}catch(Exception e){
						e.printStackTrace();
					}
				} }.execute();
			}
			else{
				// Unlike the photos page, videos are queried on the calling thread. The list is
				// final so the click listener can look up the tapped entry's link.
				final List<Videos> list = DatabaseHelper.getInstance(activity).getDao(Videos.class).queryForAll();
				gridView.setAdapter(new VideoAdapter(activity, list));
				gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent,View view, int position, long id) {
						// The tapped position indexes the same list the VideoAdapter displays.
						Utils.startWebIntent(activity, list.get(position).getVideo());
					}
				});
			}
			}catch(Exception e){
				e.printStackTrace();
			}
			// The page is added even if filling it failed. It is returned as its own key, which
			// isViewFromObject matches by identity.
			container.addView(view);
			return view;
		}

		/**
		 * Removes the page view from the {@link androidx.viewpager.widget.ViewPager}.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public int getCount() {
			// Always two pages: photos at position 0 and videos at position 1.
			return 2;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			if(position==0)
				return "Photos";
			else if(position==1)
				return "Videos";
			// Reached only for positions other than 0 and 1.
			return "";
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return object == view;
		}

	}

	/**
	 * Builds one full-width ImageView cell per photo. The cell shows the bitmap that
	 * Utils.getImage produces from the photo's stored cover image.
	 */
	class PhotosAdapter extends BaseAdapter {
		private Context c;
		private AbsListView.LayoutParams params;
		private List<Photos> list;
		public PhotosAdapter(Context c,List<Photos> list) {
			this.c = c;
			this.list=list;
			// 140 dp is converted to pixels once for the activity's display, and the resulting
			// params object is shared by every cell.
			params=new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,Utils.convertDpToPixel(140.0F, activity));
		}
		@Override
		public int getCount() {
			return list.size();
		}
		@Override
		public Object getItem(int position) {
			// getItem returns null and every id is 0. The click handlers work from the position
			// instead.
			return null;
		}
		@Override
		public long getItemId(int position) {
			return 0;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// convertView is ignored, so every call builds a new ImageView.
			ImageView image=new ImageView(c);
			try {
				image.setScaleType(ImageView.ScaleType.FIT_XY);
				image.setLayoutParams(params);
				image.setImageBitmap(Utils.getImage(list.get(position).getCoverImageDb()));
				image.setBackgroundResource(R.drawable.bg_grid_item);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return image;
		}

	}

	/**
	 * Inflates layout_video_item rows, reusing convertView when one is given. Each row starts its
	 * own asynchronous thumbnail load.
	 */
	class VideoAdapter extends BaseAdapter {
		private List<Videos> list;
		private LayoutInflater inflater;
		private Context c;


		public VideoAdapter(Context c, List<Videos> list) {
			this.c = c;
			this.list=list;
			inflater=(LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		
		@Override
		public int getCount() {
			return list.size();
		}
		@Override
		public Object getItem(int position) {
			return null;
		}
		@Override
		public long getItemId(int position) {
			return 0;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled row is cleared of its previous thumbnail and play icon, and tagged with
			// its link: only a load for that link fills it again.
			if(convertView==null){
				convertView=inflater.inflate(R.layout.layout_video_item, parent,false);
			}
			try {
			ImageView video = (ImageView) convertView.findViewById(R.id.video1);
			ImageView videoPlay = (ImageView) convertView.findViewById(R.id.videoplay1);
			video.setImageDrawable(null);
			videoPlay.setVisibility(View.GONE);
			// The tag has to be set before the load starts, because the task's onPostExecute
			// compares its link against it.
			video.setTag(list.get(position).getVideo());
			loadThumbnails(video,videoPlay,list.get(position).getVideo());
			
			}catch(Exception e){
				e.printStackTrace();
			}
			return convertView;
		}

	}

	/**
	 * A new task is started on every getView call. Scrolling back to a row fetches its thumbnail
	 * again, since nothing is cached here.
	 */
	private void loadThumbnails(ImageView img,ImageView playImg,String link) {
		new LoadThumbnail(img,playImg,link).execute();
	}
	
	/**
	 * Fetches a video thumbnail off the UI thread. The play icon, playImg, is shown only once a
	 * thumbnail has arrived.
	 */
	class LoadThumbnail extends AsyncTask<Void, Void, Bitmap>{

		ImageView img,playImg;
		String link;
		/**
		 * Stays null when the link is null or empty, or when the fetch throws.
		 */
		Bitmap bmp=null;

		public LoadThumbnail(ImageView img,ImageView playImg,String link) {
			this.img=img;
			this.link=link;
			this.playImg=playImg;
		}


		@Override
		protected Bitmap doInBackground(Void... params) {
			try{
				// A null or empty link skips the network call. Exceptions from the fetch are
				// swallowed and leave a null result.
				if(link!=null&&link.length()>0)
					bmp=new HttpConnection().loadVideoThumbnail(link);
			}catch(Exception e){
			}
			return bmp;
		}
		@Override
		protected void onPostExecute(Bitmap result) {
			super.onPostExecute(result);
			try{
				// A null result, or a row that shows another video by now, leaves both views untouched.
				if(result!=null&&link.equals(img.getTag())){
					img.setImageBitmap(result);
					img.setScaleType(ImageView.ScaleType.FIT_XY);
					playImg.setVisibility(View.VISIBLE);
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}
}
