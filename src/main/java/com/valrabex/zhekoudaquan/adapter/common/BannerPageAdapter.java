/*
 * Pager adapter that shows each HomeBanner as a full-size image inside a clickable frame. With two
 * or more banners it reports a virtual count so the pager can loop. createItemView folds the
 * virtual page index back onto the real list and builds a new view per page, which destroyItem
 * removes again. Clicks go through BannerClickListener with the real index.
 */
package com.valrabex.zhekoudaquan.adapter.common;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.rentalor.adapter.ExPagerAdapter;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.view.page.indicator.IndicatorPagerAdapter;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.bean.main.HomeBanner;

public class BannerPageAdapter extends ExPagerAdapter<HomeBanner> implements IndicatorPagerAdapter {

    /**
     * Style code passed to AsyncImageView.displayImage for every banner image.
     */
    private int imageStyle;

    public BannerPageAdapter(int imageStyle) {
        this.imageStyle = imageStyle;
    }

    // With two or more banners the pager reports a huge count so it can scroll endlessly.
    @Override
    public int getCount() {
        return super.getCount() < 2 ? super.getCount() : Integer.MAX_VALUE;
    }

    @Override
    public int getRealCount() {
        // Actual number of banners, unlike getCount, which may return Integer.MAX_VALUE.
        return super.getCount();
    }

    @Override
    public int getIndicatorResId(int index) {
        return R.drawable.selector_indicator_round;
    }

    @Override
    public boolean isLoopEnabled() {
        return true;
    }

    @Override
    protected View createItemView(ViewGroup container, int position) {
        // Maps the virtual page index to a banner index, e.g. with 3 banners page 1000 becomes
        // 1000 % 3 = 1.
        position = position % super.getCount();
        HomeBanner bean = getItem(position);
        // A missing item is replaced by an empty HomeBanner so the image load below still runs.
        if (bean == null) {
            bean = new HomeBanner();
        }

        AsyncImageView imageView = new AsyncImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setCancelOnDetach(false);
        imageView.displayImage(bean.getPhoto(), imageStyle, R.color.app_bg_image_gray);

        FrameLayout frameLayout = new FrameLayout(container.getContext());
        frameLayout.setOnClickListener(new BannerClickListener(BannerPageAdapter.this, position));
        frameLayout.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        return frameLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
