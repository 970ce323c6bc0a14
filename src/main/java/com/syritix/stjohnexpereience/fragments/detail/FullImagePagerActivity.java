/*
 * Full-screen swipeable gallery of the images stored for one id. It is opened with "id" and "pos"
 * intent extras. It loads the images for that id, hands them to an ImagePagerAdaper, links the dot
 * indicator to the pager and opens at the requested page.
 */
package com.syritix.stjohnexpereience.fragments.detail;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.syritix.stjohnexpereience.R;
import com.syritix.stjohnexpereience.adapter.ImagePagerAdaper;
import com.syritix.stjohnexpereience.pojo.images.ImagesMain;
import com.syritix.stjohnexpereience.utils.Utils;
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;

import java.util.ArrayList;
import java.util.List;

public class FullImagePagerActivity extends AppCompatActivity {

    private ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_full_image_pager);
        try {
            mViewPager = (ViewPager) findViewById(R.id.viewpager_image);
            Bundle bnd = getIntent().getExtras();
            if(bnd != null){
                // A missing "pos" extra reads as 0, the first image.
                int pos = bnd.getInt("pos");

                List<ImagesMain> images = Utils.loadImages(this,bnd.getString("id"));
                if(images != null && images.size() > 0){
                    // The cast needs loadImages to return an ArrayList; the indicator is bound
                    // only when at least one image exists.
                    mViewPager.setAdapter(new ImagePagerAdaper(this,null,(ArrayList<ImagesMain>) images, true,""));
                    ((SpringDotsIndicator)findViewById(R.id.indicator)).setViewPager(mViewPager);
                }
                mViewPager.setCurrentItem(pos);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
