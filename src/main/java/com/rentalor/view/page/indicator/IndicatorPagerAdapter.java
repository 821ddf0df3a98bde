package com.rentalor.view.page.indicator;

/**
 * A pager adapter that gives an {@link IconPageIndicator} one icon per real page.
 */
public interface IndicatorPagerAdapter {

    /**
     * The icon for a real page index, from 0 to getRealCount() - 1.
     */
    int getIndicatorResId(int index);

    /**
     * The number of real pages (a looping adapter reports a larger getCount()).
     */
    int getRealCount();
}
