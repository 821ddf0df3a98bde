/*
 * Shows a horizontal row of image icons, one per real page of the attached ViewPager, and marks
 * exactly one as selected. The icon count comes from getRealCount when the adapter implements
 * IndicatorPagerAdapter, and otherwise from getCount. Page positions beyond that count wrap around
 * by modulo, so a looping adapter's large positions still map to an icon. A single page listener
 * keeps the selection in step with the pager, and notifyDataSetChanged must run again whenever the
 * adapter's pages change.
 */
package com.rentalor.view.page.indicator;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A row of icons, one per real page of a ViewPager whose adapter is an
 * {@link IndicatorPagerAdapter}; the icon of the current page is selected.
 */
public class IconPageIndicator extends LinearLayout {

    private ViewPager viewPager;

    private int iconSpacing;

    /**
     * One stored instance, so the same object can be removed from a previous pager.
     */
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            select(position);
        }
    };

    public IconPageIndicator(Context context) {
        super(context);
        init();
    }

    public IconPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * Space in pixels between two icons.
     */
    public void setIconSpacing(int spacing) {
        this.iconSpacing = spacing;
        notifyDataSetChanged();
    }

    public void setViewPager(ViewPager pager) {
        // Passing the same pager again does nothing, which avoids registering the listener twice.
        if (viewPager == pager) {
            return;
        }
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        viewPager = pager;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(pageListener);
        }
        notifyDataSetChanged();
    }

    /**
     * Moves the pager to {@code item} and selects its icon.
     */
    public void setCurrentItem(int item) {
        if (viewPager != null) {
            viewPager.setCurrentItem(item);
        }
        // The icon is selected even with no pager attached.
        select(item);
    }

    private int realCount() {
        if (viewPager == null || viewPager.getAdapter() == null) {
            return 0;
        }
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter instanceof IndicatorPagerAdapter) {
            return ((IndicatorPagerAdapter) adapter).getRealCount();
        }
        // A plain adapter gives its own count, and its icons are left without an image.
        return adapter.getCount();
    }

    /**
     * Rebuilds the icons from the pager's adapter.
     */
    public void notifyDataSetChanged() {
        // Old icons go even when the new count is zero.
        removeAllViews();
        int count = realCount();
        if (count <= 0) {
            return;
        }
        // A count above zero means realCount found both a pager and an adapter.
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; i < count; i++) {
            ImageView icon = new ImageView(getContext());
            if (adapter instanceof IndicatorPagerAdapter) {
                icon.setImageResource(((IndicatorPagerAdapter) adapter).getIndicatorResId(i));
            }
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // Spacing goes only between icons, never before the first.
            if (i > 0) {
                lp.leftMargin = iconSpacing;
            }
            addView(icon, lp);
        }
        select(viewPager.getCurrentItem());
    }

    private void select(int position) {
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        // Wraps any position into range, negatives included; with 3 icons, position 7 selects 1
        // and position -1 selects 2.
        int index = ((position % count) + count) % count;
        for (int i = 0; i < count; i++) {
            getChildAt(i).setSelected(i == index);
        }
    }
}
