/*
 * Full-screen swipeable viewer for menu images stored in the database. onCreate builds a white
 * ViewPager and reads the "id" and "mid" extras. It fetches the MenuImages rows whose rowID equals
 * "id", then looks up one RestaurantMenuImages row per entry by menuID and imageID. It opens the
 * pager at the entry matching "mid". The inner adapter decodes each row's stored bytes through
 * Utils.getImage into a TouchImageView per page.
 */
package com.syritix.stjohnexpereience.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView.ScaleType;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.j256.ormlite.stmt.QueryBuilder;
import com.syritix.stjohnexpereience.customview.TouchImageView;
import com.syritix.stjohnexpereience.db.DatabaseHelper;
import com.syritix.stjohnexpereience.pojo.category.MenuImages;
import com.syritix.stjohnexpereience.pojo.images.RestaurantMenuImages;
import com.syritix.stjohnexpereience.utils.Utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FullMenuActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
	    try{
	    	// The pager is built in code and set as the whole content view, so no layout file is
	    	// involved.
	    	ViewPager viewPager=new ViewPager(this);
			viewPager.setBackgroundColor(Color.WHITE);
	    	viewPager.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
	    	setContentView(viewPager);
		    Bundle extr=getIntent().getExtras();
		    // Without extras the pager stays empty.
		    if(extr!=null){
		    	try{
		    	List<RestaurantMenuImages>list=new ArrayList<RestaurantMenuImages>();
		    	RestaurantMenuImages restaurantMenuImages;
		    	List<MenuImages>listMenu=DatabaseHelper.getInstance(this).getDao(MenuImages.class).queryBuilder().where().eq("rowID", extr.getString("id")).query();
		    	QueryBuilder<RestaurantMenuImages, ?>menuImages=DatabaseHelper.getInstance(this).getDao(RestaurantMenuImages.class).queryBuilder();
		    	String menuID=extr.getString("mid");
		    	int currentImage=0;
		    	Iterator<MenuImages>itr=listMenu.iterator();
				while (itr.hasNext()) {
					MenuImages item = itr.next();
					try{
						// currentImage is the pager index of the entry whose menu ID equals the "mid"
						// extra: the images found before it. It stays 0 when none matches.
						if(menuID.equals(item.getMenuID())){
							currentImage=list.size();
						}
						// queryForFirst gives null when no row has both IDs, and such entries are
						// left out of the pager.
						restaurantMenuImages=menuImages.where().eq("menuID", item.getMenuID()).and().eq("imageID", item.getRowID()).queryForFirst();
						if(restaurantMenuImages!=null){
							list.add(restaurantMenuImages);
						}
					}catch (Exception e) {
						// A failure on one entry skips only that entry; the loop goes on.
						e.printStackTrace();
					}
				}
				// With no images found no adapter is set, leaving a blank white screen.
				if(list.size()>0){
					viewPager.setAdapter(new ImagePagerAdaper(this, list));
					viewPager.setCurrentItem(currentImage);
					 System.err.println("current item"+currentImage);
				}
		      }catch (Exception e) {
				e.printStackTrace();
			}
		    }
	    }catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	class ImagePagerAdaper extends PagerAdapter{

		private Context context;
		private List<RestaurantMenuImages>list;
		/**
		 * One LayoutParams instance fills the container and is shared by every page.
		 */
		private LayoutParams params;
		public ImagePagerAdaper(Context context,List<RestaurantMenuImages>list) {
			this.context=context;
			this.list=list;
			params = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Each page gets a new view; pages are not reused.
			TouchImageView view = new TouchImageView(context);
			try{
				 view.setBackgroundColor(Color.WHITE);
				 view.setLayoutParams(params);
				 view.setScaleType(ScaleType.FIT_XY);
				 view.setImageBitmap(Utils.getImage(list.get(position).getImageDb()));
				  container.addView(view);
			  }catch (Exception e) {
				e.printStackTrace();
			}
			return view;
		}
		
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the same view that instantiateItem returned, which is also the page's key
			// object.
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// The page view itself serves as the key, so identity comparison is enough.
			return object==view;
		}
	}

}
