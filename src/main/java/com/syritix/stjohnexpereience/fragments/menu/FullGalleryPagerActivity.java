/*
 * Full-screen photo pager that opens at a given index. onCreate loads every Photos row, hands them
 * to ImagePagerAdaper and then moves to the page named by the "pos" extra. The adapter creates one
 * stretched ImageView per page from each photo's stored cover image. When the intent carries no
 * extras, nothing is loaded.
 */
package com.syritix.stjohnexpereience.fragments.menu;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.syritix.stjohnexpereience.R;
import com.syritix.stjohnexpereience.db.DatabaseHelper;
import com.syritix.stjohnexpereience.pojo.Photos;
import com.syritix.stjohnexpereience.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class FullGalleryPagerActivity extends AppCompatActivity{
	private ViewPager mViewPager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_full_image_pager);
		try{
			
			 mViewPager = (ViewPager)findViewById(R.id.viewpager_image);
			 Bundle bundle = getIntent().getExtras();
			 if (bundle!=null) {
				// pos falls back to 0 when the intent has extras but no "pos" entry.
				int pos = bundle.getInt("pos");
				List list = DatabaseHelper.getInstance(this).getDao(Photos.class).queryForAll();
				if (list!=null && list.size()>0) {
					// The cast needs the query result to be an ArrayList; if it is not, the
					// exception is caught and no adapter is set.
					mViewPager.setAdapter(new ImagePagerAdaper(FullGalleryPagerActivity.this,null,(ArrayList<Photos>) list,true));
				}
				
				mViewPager.setCurrentItem(pos);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	public class ImagePagerAdaper extends PagerAdapter{
		private Context context;
		private ArrayList<Photos> list;
		private boolean isFullScreen;
		private LinearLayout.LayoutParams params;
		private String categoryID;
		
		public ImagePagerAdaper(Context c, String id, ArrayList<Photos> list, boolean isFullScreen){
			this.context = c;
			this.list = list;
			this.categoryID = id;
			this.isFullScreen = isFullScreen;
			// One shared params object makes every page fill its container.
			params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public boolean isViewFromObject(View v, Object object) {
			// The page object is the ImageView itself, which destroyItem removes from the
			// container.
			return object == v;
		}
		

		@Override
		public Object instantiateItem(ViewGroup container,final int position) {
			ImageView v = new ImageView(context);
			try{
				
				// FIT_XY stretches each image to the page size without keeping its aspect ratio.
				v.setScaleType(ImageView.ScaleType.FIT_XY);
				v.setLayoutParams(params);
				
				Photos photo = list.get(position);
				Bitmap image = Utils.getImage(photo.getCoverImageDb());
				v.setImageBitmap(image);
				
				container.addView(v);
			}catch(Exception e){
				e.printStackTrace();
			}
			return v;
		}
		
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View)object);
		}
	}
}
