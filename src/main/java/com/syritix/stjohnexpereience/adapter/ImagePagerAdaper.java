/*
 * Supplies a ViewPager with one ImageView page per ImagesMain entry, decoded by Utils.getImage and
 * stretched to fill the page. instantiateItem builds a page, adds it to the container and returns
 * the ImageView itself as the page key, which is why isViewFromObject compares by identity and
 * destroyItem removes that object. Outside full-screen mode, tapping a page opens
 * FullImagePagerActivity at that position.
 */
package com.syritix.stjohnexpereience.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.syritix.stjohnexpereience.fragments.detail.FullImagePagerActivity;
import com.syritix.stjohnexpereience.pojo.images.ImagesMain;
import com.syritix.stjohnexpereience.utils.Utils;

import java.util.ArrayList;

public class ImagePagerAdaper extends PagerAdapter {

    private ArrayList<ImagesMain> list;
    /**
     * One LayoutParams instance shared by every page, filling the container in both directions.
     */
    private LinearLayout.LayoutParams params;
    private Context c;
    private String itemID;
    /**
     * When true, pages get no click handler, so tapping inside the full-screen pager does not open
     * another one.
     */
    private boolean isFullScreen;

    public ImagePagerAdaper(Context c, String itemID, ArrayList<ImagesMain> list, boolean isFullScreen, String s) {
        this.c = c;
        this.list = list;
        this.itemID = itemID;
        this.isFullScreen = isFullScreen;
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return object == view;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int pos) {
        ImageView image = new ImageView(c);
        // If decoding or adding throws, the exception is printed and the ImageView is still
        // returned, possibly without having been added to the container.
        try {
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            image.setLayoutParams(params);
            image.setImageBitmap(Utils.getImage(list.get(pos).getImageDb()));
            if (!isFullScreen) {
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Re-checked at tap time, so nothing is started once the list is empty.
                        if (getCount() > 0) {
                            Intent intent = new Intent(c, FullImagePagerActivity.class);
                            Bundle bundle = new Bundle();
                            // Passes the tapped position and the item ID under the keys "pos"
                            // and "id".
                            bundle.putInt("pos", pos);
                            bundle.putString("id", itemID);
                            intent.putExtras(bundle);
                            c.startActivity(intent);
                        }
                    }
                });
            }
            container.addView(image);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removing the view that instantiateItem returned keeps the container in step with the
        // pages the pager holds.
        container.removeView((View) object);
    }
}
