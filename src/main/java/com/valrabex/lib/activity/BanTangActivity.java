/*
 * Base screen that adds three things to ExActivity: a lazily built loading dialog, an image cache
 * trim on create and on restart, and page pause and resume reporting through UmengStats.
 * Subclasses may use either hook set described below. The cache trim runs before the base onCreate
 * and onRestart. The UmengStats calls run after the base onPause and onResume.
 */
package com.valrabex.lib.activity;

import android.app.Dialog;
import android.os.Bundle;

import com.rentalor.activity.ExActivity;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.SystemUtils;
import com.valrabex.lib.analytics.UmengStats;
import com.valrabex.lib.util.DialogUtil;

/**
 * activity基类
 * 
 */
public abstract class BanTangActivity extends ExActivity {

    /**
     * Created on the first showLoading and kept for the activity's life; it is null until then,
     * which hideLoading tolerates.
     */
    private Dialog loadingDialog;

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

    public void showToast(String s) {
        UmengStats.trackEvent(this, s);
    }

    public void showToast(int stringId) {
        SystemUtils.showToast(stringId);
    }

    /**
     * 图片缓存的初始化
     */
    protected void initImageCache() {
        // Makes the same trimCache call as restoreImageCache, so first creation and each restart
        // apply identical trimming.
        AsyncImageView.trimCache(2073600);
    }

    protected void restoreImageCache() {
        AsyncImageView.trimCache(2073600);
    }

    public void showLoading() {
        // The dialog is built once and reused; the isShowing check keeps repeated calls from
        // showing it a second time.
        if (loadingDialog == null) {
            loadingDialog = DialogUtil.createDialog(this, false);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so the trim is done before anything the base onCreate sets
        // up.
        initImageCache();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reported after the base onPause completes; onResume reports in the same order.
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
