/*
 * Wraps whatever a subclass passes to setContentView in a FrameLayout overlay and implements
 * BanTangHttpFrameActivity's view-state hooks on it. The root stacks three children, and later
 * children draw over earlier ones: the content view, an error layout with the retry image and two
 * fixed texts, and a centred layout holding the inflated loadingView layout. The hooks show and
 * hide these children. The network-error paths act only when NetworkUtil.getNetworkType returns 0.
 * onRetryClick replays the last kind of request, chosen through isRefreshing.
 */
package com.valrabex.lib.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.util.DensityUtils;
import com.rentalor.util.NetworkUtil;
import com.rentalor.util.SystemUtils;
import com.rentalor.util.ViewUtils;
import com.valrabex.lib.LayoutIds;
import com.valrabex.lib.LibColorIds;
import com.valrabex.lib.LibDrawableIds;

/**
 * 网络请求,带缓存，带视图状态的基类
 */
public abstract class BanTangHttpFrameVActivity<T> extends BanTangHttpFrameActivity<T> {

    /**
     * The subclass's own view; it is null until setContentView runs.
     */
    private View contentView;
    private FrameLayout rootLayout;

    private ImageView retryIcon;
    private LinearLayout errorLayout;
    /**
     * Holds the inflated loadingView layout; showEmptyView and hideEmptyView toggle it.
     */
    private FrameLayout emptyLayout;
    private int errorCode;
    private int retryIconRes;

    private View wrapContent(View customView) {
        // Each call builds a fresh root and replaces every overlay field, so views from an earlier
        // setContentView are no longer managed.
        rootLayout = new FrameLayout(this);
        contentView = customView;
        // Added first so that it sits under the error and loading layers.
        rootLayout.addView(contentView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        retryIcon = new ImageView(this);
        retryIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // The retry image gets its click handler here but has no image until showError or
        // showNetworkError sets one.
        retryIcon.setOnClickListener(new VActivityClickListener(this));

        errorLayout = new LinearLayout(this);
        errorLayout.setOrientation(LinearLayout.VERTICAL);
        errorLayout.setGravity(Gravity.CENTER);
        errorLayout.addView(retryIcon);
        TextView titleView = new TextView(this);
        titleView.setTextSize(18);
        int mspacing = DensityUtils.dpToPx(16f);
        titleView.setPadding(0, mspacing, 0, DensityUtils.dpToPx(12f));
        // Text colours come from the LibColorIds resources; sizes of 18 and 16 are in scaled
        // pixels, the TextView default unit.
        titleView.setTextColor(getResources().getColor(LibColorIds.colorTitle));
        titleView.setText("\u7F51\u7EDC\u9519\u8BEF");
        titleView.setGravity(Gravity.CENTER);
        TextView messageView = new TextView(this);
        messageView.setText("\u8BF7\u68C0\u6D4B\u4F60\u7684\u7F51\u7EDC\u8FDE\u63A5");
        messageView.setTextSize(16);
        messageView.setTextColor(getResources().getColor(LibColorIds.colorMessage));
        messageView.setGravity(Gravity.CENTER);
        errorLayout.addView(titleView);
        errorLayout.addView(messageView);
        rootLayout.addView(errorLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        emptyLayout = new FrameLayout(this);
        View layout = getLayoutInflater().inflate(LayoutIds.loadingView, null);
        // Inflated without a parent, so the layout's own root layout parameters are ignored.
        emptyLayout.addView(layout);
        // The loading view is centred over everything.
        rootLayout.addView(emptyLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));


        // Set on every wrap; showError and showNetworkError apply it to the retry image.
        retryIconRes = LibDrawableIds.iconRetry;

        // The loading overlay starts hidden, while the content and error layers stay as added.
        hideEmptyView();
        return rootLayout;
    }

    public FrameLayout getRootLayout2(){
        // Returns the same object as getRootView; both are null before setContentView.
        return rootLayout;
    }

    protected FrameLayout getRootView() {
        return rootLayout;
    }

    protected View getContentView() {
        return contentView;
    }

    protected void onRetryClick() {
        // A click acts only once the retry image has an image, which showError or showNetworkError
        // sets, and only when SystemUtils does not report the network as unavailable.
        if (retryIcon.getDrawable() != null) {
            if (!SystemUtils.isNetworkUnavailable()) {
                // Replays the same kind of request with no arguments: requestRefresh after a
                // refresh or cache request, requestData otherwise. Each returns false while a
                // session is running.
                if (isRefreshing()) {
                    requestRefresh();
                } else {
                    requestData();
                }
            }

        }
    }

    /**
     * 请求完成后的回调，显示错误消息
     */
    @Override
    protected void showError(int errorCode, String errorMsg) {
        // 网络未连接时显示重试页面
        if (NetworkUtil.getNetworkType(this) == 0) {
            // When getNetworkType returns 0, the retry image and error layout appear; otherwise
            // only a toast is shown and the views stay as they are.
            ViewUtils.showImage(retryIcon, retryIconRes);
            ViewUtils.showView(errorLayout);
        } else {
            // step2 存在网络，出错了
            SystemUtils.showToast("\u7F51\u7EDC\u5F02\u5E38");
        }

    }

    public void setErrorCode(int error) {
        errorCode = error;

    }

    @Override
    protected void showEmptyView() {
        ViewUtils.showView(emptyLayout);
    }

    @Override
    protected void hideEmptyView() {
        ViewUtils.hideView(emptyLayout);
    }

    @Override
    public void setContentView(int layoutId) {
        // Both overloads pass the view through wrapContent, so the window content is always the
        // overlay root; a layout id is first inflated without a parent.
        super.setContentView(wrapContent(getLayoutInflater().inflate(layoutId, null)));
    }

    @Override
    public void setContentView(View customView) {
        super.setContentView(wrapContent(customView));
    }

    @Override
    protected void showContentView() {
        ViewUtils.showView(contentView);
    }

    @Override
    protected void hideContentView() {
        ViewUtils.hideView(contentView);
    }

    @Override
    protected void showNetworkError() {
        // When getNetworkType is not 0 nothing changes, so an empty server result while online
        // leaves the previous views in place.
        if (NetworkUtil.getNetworkType(this) == 0) {
            ViewUtils.showImage(retryIcon, retryIconRes);
            ViewUtils.showView(errorLayout);
            hideContentView();
        }
    }

    @Override
    protected void showLoadingState() {
        // The retry image sits inside errorLayout, so hiding that layout hides the image too;
        // showRetryState performs the same two steps.
        ViewUtils.showView(retryIcon);
        // 这里错误页面不要显示出来
        ViewUtils.hideView(errorLayout);

    }

    @Override
    protected void showRetryState() {
        ViewUtils.showView(retryIcon);
        ViewUtils.hideView(errorLayout);
    }

}
