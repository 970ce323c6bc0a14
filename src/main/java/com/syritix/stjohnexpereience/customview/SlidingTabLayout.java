/*
 * Draws one TextView tab per page title of a ViewPager's adapter inside a horizontally scrolling
 * strip. A page listener feeds every scroll position and offset into select. select marks the
 * selected tab, stores position and offset on the strip and scrolls the row. The strip's onDraw
 * then paints the dividers and slides the indicator from the current tab toward the next one.
 */
package com.syritix.stjohnexpereience.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.syritix.stjohnexpereience.R;

/**
 * A scrollable row of tabs, one per page of a ViewPager, with an indicator under the selected
 * tab that follows the pager's scrolling. Set the colorizer, text and distribution before
 * setViewPager, which builds the tabs.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * Colours are asked for by position at every draw, so one colorizer can give each tab its own
     * indicator and divider colour.
     */
    public interface TabColorizer {
        int getIndicatorColor(int position);

        int getDividerColor(int position);
    }

    private final TabStrip strip;
    private ViewPager viewPager;
    private TabColorizer colorizer;
    private int textColor;
    private float textSize;
    private boolean distributeEvenly;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalScrollBarEnabled(false);
        // fillViewport stretches the strip to the scroll view's width when the tabs are narrower,
        // which even distribution needs in order to fill the row.
        setFillViewport(true);
        strip = new TabStrip(context);
        addView(strip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void setCustomTabColorizer(TabColorizer colorizer) {
        this.colorizer = colorizer;
        // Redraws at once because colours are read only in onDraw; the tab views need no
        // rebuilding.
        strip.invalidate();
    }

    public void setTextColor(int color) {
        // Read only while setViewPager builds tabs, so a later call does not recolour tabs that
        // already exist.
        textColor = color;
    }

    /**
     * @param size in sp
     */
    public void setTextSize(float size) {
        textSize = size;
    }

    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
    }

    public void setViewPager(ViewPager pager) {
        // Clears earlier tabs so that a repeated call rebuilds the row rather than appending to
        // it.
        strip.removeAllViews();
        viewPager = pager;
        pager.addOnPageChangeListener(new PageListener());
        PagerAdapter adapter = pager.getAdapter();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Tab count and titles are read once here from the pager's adapter, so later adapter
        // changes show only after another setViewPager call.
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = (TextView) inflater.inflate(R.layout.layout_tab, strip, false);
            tab.setText(adapter.getPageTitle(i));
            tab.setTextColor(textColor);
            // A size of 0 or less keeps the text size from the tab layout.
            if (textSize > 0) {
                tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            }
            if (distributeEvenly) {
                // Width 0 with weight 1 splits the strip's width equally among all tabs. The cast
                // holds because the tab was inflated with the strip, a LinearLayout, as its
                // parent.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tab.getLayoutParams();
                params.width = 0;
                params.weight = 1;
            }
            // Copied into a final local for the click listener to capture, since the loop variable
            // keeps changing.
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            strip.addView(tab);
        }
        // Marks the starting tab at once, without waiting for a page event.
        select(pager.getCurrentItem(), 0);
    }

    private void select(int position, float offset) {
        strip.position = position;
        strip.offset = offset;
        strip.invalidate();
        for (int i = 0; i < strip.getChildCount(); i++) {
            strip.getChildAt(i).setSelected(i == position);
        }
        View tab = strip.getChildAt(position);
        if (tab != null) {
            // Scrolls so the selected tab, moved on by the swipe fraction of its width, sits a
            // quarter of the view's width from the left. Example: tab left 300, width 200, offset
            // 0.5, view width 800 gives 300 + 100 - 200 = 200.
            scrollTo(tab.getLeft() + (int) (offset * tab.getWidth()) - getWidth() / 4, 0);
        }
    }

    private class PageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // While swiping, position is the left page and positionOffset runs from 0 to 1 toward
            // the next one, so the indicator moves continuously.
            select(position, positionOffset);
        }

        @Override
        public void onPageSelected(int position) {
            select(position, 0);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * The tabs' row: draws the dividers between tabs and the selected tab's indicator.
     */
    private class TabStrip extends LinearLayout {

        private final Paint paint = new Paint();
        private final float density;
        int position;
        float offset;

        TabStrip(Context context) {
            super(context);
            setWillNotDraw(false);
            density = getResources().getDisplayMetrics().density;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // Without a colorizer nothing extra is drawn, neither dividers nor indicator.
            if (colorizer == null || getChildCount() == 0) {
                return;
            }
            int height = getHeight();
            // Stops one short: a divider goes at the right edge of each tab but the last. Each is
            // 1dp wide and spans the middle half of the height.
            for (int i = 0; i < getChildCount() - 1; i++) {
                paint.setColor(colorizer.getDividerColor(i));
                float x = getChildAt(i).getRight();
                canvas.drawRect(x, height / 4f, x + density, height * 3 / 4f, paint);
            }
            // Clamped so that a stored position beyond the last tab still picks a real view.
            View tab = getChildAt(Math.min(position, getChildCount() - 1));
            float left = tab.getLeft();
            float right = tab.getRight();
            View next = getChildAt(position + 1);
            // Moves both edges toward the next tab by the offset. Example: offset 0.25 from a tab
            // spanning 100..200 to one spanning 200..350 gives 125..237.5.
            if (offset > 0 && next != null) {
                left += offset * (next.getLeft() - left);
                right += offset * (next.getRight() - right);
            }
            paint.setColor(colorizer.getIndicatorColor(position));
            // The indicator is a bar 3dp tall along the bottom edge.
            canvas.drawRect(left, height - 3 * density, right, height, paint);
        }
    }
}
