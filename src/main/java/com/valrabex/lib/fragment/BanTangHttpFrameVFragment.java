/*
 * Wraps whatever content view a subclass sets in a FrameLayout that stacks the content, a tip
 * panel (an image above a title and a message) and a centred progress view. The show and hide
 * overrides below toggle these layers as the base class moves through loading, content and failure
 * states. Because both setFragmentContentView overloads pass through inflateFrameView, the
 * fragment's root is the frame, while getContentView returns the inner view. Clicking the tip
 * image repeats the frame request when a network is available, with or without cache as the base
 * class decides.
 */
package com.valrabex.lib.fragment;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.util.DensityUtils;
import com.rentalor.util.LogUtil;
import com.rentalor.util.NetworkUtil;
import com.rentalor.util.SystemUtils;
import com.rentalor.util.ViewUtils;
import com.valrabex.lib.LayoutIds;
import com.valrabex.lib.LibColorIds;
import com.valrabex.lib.LibDrawableIds;
import com.valrabex.lib.StringIds;

/**
 * 框架模式Http加载Fragment.
 */
public abstract class BanTangHttpFrameVFragment<T> extends BanTangHttpFrameFragment<T> {

    /**
     * These views are created in inflateFrameView and stay null until a content view has been set.
     */
    private ImageView mIvTip;
    private FrameLayout progressLoad;
    private LinearLayout linTip;
    private FrameLayout mFlFrame;
    private View mContentView;

    /**
     * inflateFrameView resets this to the retry icon, so setFailedImageResId only sticks when
     * called after the content view is set.
     */
    private int mFailedImageResId;
    private int mDisabledImageResId;

    /**
     * Children are added in the order content, tip panel, progress; FrameLayout draws later
     * children on top, so the progress view overlays the tip, which overlays the content.
     */
    private View inflateFrameView(View contentView) {
        mFlFrame = new FrameLayout(getActivity());

        mContentView = contentView;
        mFlFrame.addView(contentView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        mIvTip = new ImageView(getActivity());
        mIvTip.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        mIvTip.setOnClickListener(new TipViewClickListener(this));

        linTip = new LinearLayout(getActivity());
        linTip.setOrientation(LinearLayout.VERTICAL);
        linTip.setGravity(Gravity.CENTER);

        linTip.addView(mIvTip);

        TextView tipTitleTv=new TextView(getActivity());
        tipTitleTv.setTextSize(18);
        // Top and bottom padding are given in dp and converted to pixels so the spacing matches
        // across screen densities.
        tipTitleTv.setPadding(0, DensityUtils.dpToPx(26f),0,DensityUtils.dpToPx(12f));
        tipTitleTv.setTextColor(getResources().getColor(LibColorIds.colorTitle));
        tipTitleTv.setText("网络错误");
        tipTitleTv.setGravity(Gravity.CENTER);

        TextView tipMsgTv=new TextView(getActivity());
        tipMsgTv.setText("请检测你的网络连接");
        tipMsgTv.setTextSize(16);
        tipMsgTv.setTextColor(getResources().getColor(LibColorIds.colorMessage));

        tipMsgTv.setGravity(Gravity.CENTER);

        linTip.addView(tipTitleTv);
        linTip.addView(tipMsgTv);

        mFlFrame.addView(linTip, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        progressLoad = new FrameLayout(getActivity());
        // Inflated with no parent, so the layout's root layout attributes are not applied; the
        // WRAP_CONTENT, centred params given to progressLoad decide where it sits.
        View v= getActivity().getLayoutInflater().inflate(LayoutIds.progressLoading, null);
        progressLoad.addView(v);
        mFlFrame.addView(progressLoad,new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        mFailedImageResId = LibDrawableIds.iconRetry;

        return mFlFrame;
    }

    private void initFrameDrawable(int frameSize) {
        int resByLoading = getResources().getIdentifier("loading" + frameSize, "drawable", getActivity().getPackageName());
        getResources().getDrawable(resByLoading);
    }


    /**
     * Returns the view the subclass supplied, not the wrapping frame.
     */
    public View getContentView() { return mContentView; }

    protected FrameLayout getFrameView() {
        return mFlFrame;
    }

    protected ImageView getTipView() {
        return mIvTip;
    }

    @Override
    protected void hideContent() {
        ViewUtils.hideView(mContentView);
    }

    @Override
    protected void hideContentDisable() {
        ViewUtils.showView(mIvTip);
        // mIvTip is a child of linTip, so hiding linTip hides the image as well.
        ViewUtils.hideView(linTip);
    }

    @Override
    protected void hideFailed() {
        ViewUtils.showView(mIvTip);
        ViewUtils.hideView(linTip);
    }

    @Override
    protected void hideLoading() {
        ViewUtils.hideView(progressLoad);
    }

    /**
     * 设置内容View.
     */
    @Override
    public void setFragmentContentView(int layoutResId) {
        // The layout is inflated without a parent and then wrapped, so the base class receives the
        // frame rather than the layout itself.
        super.setFragmentContentView(inflateFrameView(
                getActivity().getLayoutInflater().inflate(layoutResId, null)));
    }

    /**
     * 设置内容View.
     */
    @Override
    protected void setFragmentContentView(View contentView) {
        super.setFragmentContentView(inflateFrameView(contentView));
    }

    protected void onTipViewClick() {
        // An image with no drawable has never shown a failure, so clicks on it are ignored.
        if (mIvTip.getDrawable() == null) return;

        // With no network the user only gets a toast; otherwise the frame request is sent again,
        // through the cache path when isFrameNeedCache is true.
        if (SystemUtils.isNetworkUnavailable()) {
            showToast(StringIds.networkUnavailable);
        } else {
            if (isFrameNeedCache())
                executeFrameRefreshAndCache();
            else
                executeFrameRefresh();
        }
    }

    /**
     * 设置失败图片资源.
     */
    public void setFailedImageResId(int failedImageResId) {
        mFailedImageResId = failedImageResId;
    }

    /**
     * 设置禁用图片资源ID.
     */
    public void setDisabledImageResId(int disabledImageResId) {
        mDisabledImageResId = disabledImageResId;
    }

    @Override
    protected void showContent() {
        ViewUtils.showView(mContentView);
    }

    @Override
    protected void showContentDisable() {

        // Nothing is shown once the fragment has no activity.
        if(getActivity() != null){
            // When a network is available this method changes no view.
            if (SystemUtils.isNetworkUnavailable()) {
                ViewUtils.showImage(mIvTip,mFailedImageResId);
                ViewUtils.showView(linTip);
            }
        }


    }

    @Override
    protected void showFailed(int code, String message) {

        // The full tip panel appears only when getNetworkType reports 0; for any other result, or
        // a detached fragment, the code and message are logged and only a toast is shown.
        if(getActivity() != null && NetworkUtil.getNetworkType(getActivity()) == 0) {
            ViewUtils.showImage(mIvTip,mFailedImageResId);
            ViewUtils.showView(linTip);
        }
        else{
            LogUtil.debug("msg show failed : "+message+" code : "+code);
            SystemUtils.showToast("网络异常");
        }

    }

    @Override
    protected void showLoading() {
        // Only the progress layer changes; content and tip keep their visibility.
        ViewUtils.showView(progressLoad);
    }
}
