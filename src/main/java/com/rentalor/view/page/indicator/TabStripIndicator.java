/*
 * A horizontal scroll view that holds a LinearLayout of text tabs, one for each page the pager's
 * adapter reports, titled by getPageTitle. The page listener records the current position and the
 * scroll fraction toward the next page, scrolls the strip to keep that tab centred, and redraws.
 * onDraw then paints an underline interpolated between the current and the next tab. Selecting a
 * page recolours the tabs, and going idle snaps to the pager's item. Every page event is passed on
 * to an optional delegate after the strip handles it. Tabs are built only in notifyDataSetChanged,
 * which must rerun after the adapter or the expand setting changes.
 */
package com.rentalor.view.page.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A scrolling strip of tabs, one per page of a ViewPager (titled by the adapter's
 * getPageTitle), with a line under the current tab. A tap on a tab moves the pager there.
 */
public class TabStripIndicator extends HorizontalScrollView {

    private static final int TEXT_COLOR = 0xff666666;
    private static final int SELECTED_TEXT_COLOR = 0xff333333;

    private final LinearLayout tabsContainer;

    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private ViewPager pager;

    /**
     * Gets each page event after this strip has handled it.
     */
    private ViewPager.OnPageChangeListener delegate;

    /**
     * Index of the tab where the underline starts.
     */
    private int currentPosition;

    /**
     * Fraction from 0 to 1 of the way toward the next tab.
     */
    private float currentOffset;

    private int indicatorColor = 0xffff6666;

    /**
     * 2 dp by default, set in the constructor.
     */
    private int indicatorHeight;

    private boolean shouldExpand;

    private Typeface typeface;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Stored for onDraw, which reads both values to place the underline.
            currentPosition = position;
            currentOffset = positionOffset;
            scrollToTab(position, positionOffset);
            invalidate();
            if (delegate != null) {
                delegate.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Only the tab colours and selected flags change here; the underline follows the
            // scroll callbacks.
            updateTabStyles(position);
            if (delegate != null) {
                delegate.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // On idle the position snaps to the pager's item with zero offset, so the underline
            // sits fully under one tab.
            if (state == ViewPager.SCROLL_STATE_IDLE && pager != null) {
                currentPosition = pager.getCurrentItem();
                currentOffset = 0f;
                scrollToTab(currentPosition, 0f);
                invalidate();
            }
            if (delegate != null) {
                delegate.onPageScrollStateChanged(state);
            }
        }
    };

    public TabStripIndicator(Context context) {
        this(context, null);
    }

    public TabStripIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabStripIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Stretches the tab container to the strip's width when the tabs are narrower, which
        // equal-weight tabs need.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default; without this the underline would never be painted.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabsContainer);
        indicatorHeight = dp(2);
        indicatorPaint.setColor(indicatorColor);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setViewPager(ViewPager pager) {
        // There is no same-pager check; repeated calls remove the listener and add it back once.
        if (this.pager != null) {
            this.pager.removeOnPageChangeListener(pageListener);
        }
        this.pager = pager;
        if (pager != null) {
            pager.addOnPageChangeListener(pageListener);
        }
        notifyDataSetChanged();
    }

    /**
     * The listener that also gets the pager's page events.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // Replaces any earlier delegate.
        this.delegate = listener;
    }

    public void setIndicatorColor(int color) {
        this.indicatorColor = color;
        indicatorPaint.setColor(color);
        invalidate();
    }

    /**
     * When true the tabs share the strip's width equally.
     */
    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        // Tab layout params are chosen when tabs are created, so the tabs must be rebuilt.
        notifyDataSetChanged();
    }

    /**
     * The typeface of the tab titles (null: the default).
     */
    public void setTabStyle(Typeface typeface) {
        this.typeface = typeface;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View tab = tabsContainer.getChildAt(i);
            if (tab instanceof TextView) {
                ((TextView) tab).setTypeface(typeface);
            }
        }
    }

    /**
     * Rebuilds the tabs from the pager's adapter.
     */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        if (pager == null || pager.getAdapter() == null) {
            return;
        }
        PagerAdapter adapter = pager.getAdapter();
        // Uses getCount, so a looping adapter gets a tab for every position it reports.
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            // A null title becomes an empty tab.
            addTab(i, title == null ? "" : title);
        }
        // Resets the tracked position to the pager's page and the offset to zero.
        currentPosition = pager.getCurrentItem();
        currentOffset = 0f;
        updateTabStyles(currentPosition);
        invalidate();
    }

    private void addTab(final int position, CharSequence title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine(true);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tab.setPadding(dp(12), 0, dp(12), 0);
        if (typeface != null) {
            tab.setTypeface(typeface);
        }
        tab.setFocusable(true);
        // The tab index is fixed when the tab is created; tapping moves the pager there.
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pager != null) {
                    pager.setCurrentItem(position);
                }
            }
        });
        // With expand on, width 0 and weight 1 share the width equally; otherwise each tab wraps
        // its title.
        LinearLayout.LayoutParams lp = shouldExpand
                ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f)
                : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        // Tabs are added in order to an emptied container, so the index always equals the current
        // child count.
        tabsContainer.addView(tab, position, lp);
    }

    private void updateTabStyles(int selected) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View tab = tabsContainer.getChildAt(i);
            tab.setSelected(i == selected);
            if (tab instanceof TextView) {
                ((TextView) tab).setTextColor(i == selected ? SELECTED_TEXT_COLOR : TEXT_COLOR);
            }
        }
    }

    private void scrollToTab(int position, float offset) {
        if (position < 0 || position >= tabsContainer.getChildCount()) {
            return;
        }
        View tab = tabsContainer.getChildAt(position);
        // Keeps the tab centred while sliding by the fraction of its width; with a 400 px strip, a
        // tab at 300 px, 100 px wide, and offset 0.5, the target is 300 + 50 - 150 = 200.
        int target = tab.getLeft() + (int) (tab.getWidth() * offset) - (getWidth() - tab.getWidth()) / 2;
        // Negative targets near the start are clamped to 0.
        scrollTo(Math.max(0, target), 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = tabsContainer.getChildCount();
        // Nothing is drawn in the layout editor, with no tabs, or when the stored position is
        // outside the tabs.
        if (isInEditMode() || count == 0 || currentPosition < 0 || currentPosition >= count) {
            return;
        }
        View tab = tabsContainer.getChildAt(currentPosition);
        float left = tab.getLeft();
        float right = tab.getRight();
        // Blends edges toward the next tab; offset 0.25, edges 0 and 100 and next edges 100 and
        // 260 give left 25 and right 140.
        if (currentOffset > 0f && currentPosition < count - 1) {
            View next = tabsContainer.getChildAt(currentPosition + 1);
            left = currentOffset * next.getLeft() + (1f - currentOffset) * left;
            right = currentOffset * next.getRight() + (1f - currentOffset) * right;
        }
        int height = getHeight();
        // A bar of indicatorHeight along the strip's bottom edge.
        canvas.drawRect(left, height - indicatorHeight, right, height, indicatorPaint);
    }
}
