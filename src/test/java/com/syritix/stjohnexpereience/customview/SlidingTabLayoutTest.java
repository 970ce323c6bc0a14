package com.syritix.stjohnexpereience.customview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SlidingTabLayoutTest {

    @Test
    public void buildsOneLabelledTabPerPageAndATapSelectsItsPage() {
        Context context = RuntimeEnvironment.getApplication();
        final String[] titles = {"Info", "Map", "Photos"};
        ViewPager pager = new ViewPager(context);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        SlidingTabLayout tabs = new SlidingTabLayout(context);
        tabs.setTextColor(Color.WHITE);
        tabs.setDistributeEvenly(true);
        tabs.setViewPager(pager);

        ViewGroup strip = (ViewGroup) tabs.getChildAt(0);
        assertEquals(3, strip.getChildCount());
        for (int i = 0; i < 3; i++) {
            TextView tab = (TextView) strip.getChildAt(i);
            assertEquals(titles[i], tab.getText().toString());
            assertEquals(Color.WHITE, tab.getCurrentTextColor());
        }
        strip.getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(strip.getChildAt(2).isSelected());
    }
}
