package com.valrabex.lib.activity;

import android.os.Bundle;

import com.rentalor.activity.ExFragmentActivity;
import com.rentalor.asyncimage.AsyncImageView;
import com.valrabex.lib.analytics.UmengStats;

/**
 * activity基类
 * 
 */
public abstract class BanTangFragmentActivity extends ExFragmentActivity {

    /**
     * Screens of this family are written with either hook set: initViews/initData/initListeners
     * (ExActivity's) or initTitleView/initData/initContentView. By default initViews runs
     * initTitleView and initListeners runs initContentView, so both sets run in the same order.
     */
    @Override
    protected void initViews() {
        initTitleView();
    }

    @Override
    protected void initListeners() {
        initContentView();
    }

    protected void initTitleView() {
    }

    protected void initContentView() {
    }

    /**
     * Records an analytics event only; no toast is shown.
     */
    public void showToast(String s) {
        UmengStats.trackEvent(this, s);
    }

    /**
     * 图片缓存的初始化
     */
    protected void initImageCache() {
        AsyncImageView.trimCache(2073600);
    }

    protected void restoreImageCache() {
        AsyncImageView.trimCache(2073600);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The trim runs before super.onCreate so images load into a trimmed cache.
        initImageCache();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        UmengStats.pausePage(this);
    }

    @Override
    protected void onRestart() {
        restoreImageCache();
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        UmengStats.resumePage(this);
    }

}
