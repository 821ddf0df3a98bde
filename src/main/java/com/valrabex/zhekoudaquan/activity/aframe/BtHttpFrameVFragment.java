/*
 * Lays a content view, a full-size tip image and a centred progress bar over one another in the
 * fragment's frame, and switches them between loading, content, disabled and failed states.
 * showContentDisable and showFailed store an image id in mTipResId, and setTipDrawableByTipResId
 * shows it. Clicking the tip while the failure image is up retries the request through
 * TipClickListener. setContentView must run before any state method, because it creates the views
 * those methods touch.
 */
package com.valrabex.zhekoudaquan.activity.aframe;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.LogUtil;
import com.rentalor.util.SystemUtils;
import com.rentalor.util.ViewUtils;
import com.valrabex.lib.activity1.JzydHttpFrameFragment;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.a.LayoutConstants;

public abstract class BtHttpFrameVFragment<T> extends JzydHttpFrameFragment<T> implements LayoutConstants
{
    private View mContentView;
	private ProgressBar mPbLoading;
	/**
	 * Image for the disabled state. It stays 0 unless setDisabledImageResId is called, and 0 shows
	 * an empty tip.
	 */
	private int mDisabledImageResId;
	private int mFailedImageResId;
	private ImageView mIvTip;
	/**
	 * Id last chosen by showContentDisable or showFailed. onTipViewClick compares it with
	 * mDisabledImageResId to tell the two states apart.
	 */
	private int mTipResId;

	protected void addViewToFragmentContentView(View contentView)
	{
		mContentView = contentView;
		getFragmentFrameView().addView(contentView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		mIvTip = new ImageView(getActivity());
		mIvTip.setVisibility(View.INVISIBLE);
		mIvTip.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		mIvTip.setOnClickListener(new TipClickListener(this));
		// Added after the content so the tip draws above it; the progress bar, added last, draws
		// above both.
		getFragmentFrameView().addView(mIvTip, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		mPbLoading = (ProgressBar) getActivity().getLayoutInflater().inflate(R.layout.act_aframe_v_progress, null);
		mPbLoading.setVisibility(View.INVISIBLE);
		// Sized as a square of 40 times the dividerHeight constant from LayoutConstants.
		getFragmentFrameView().addView(mPbLoading, new FrameLayout.LayoutParams(dividerHeight * 40, dividerHeight * 40, Gravity.CENTER));
		// Default failure image, set unconditionally, so a setFailedImageResId call made before
		// this method runs is overwritten.
		mFailedImageResId = R.drawable.ic_net_error;
	}

	protected View getFrameContentView()
	{
		return mContentView;
	}

	protected ProgressBar getFrameLoadingView()
	{
		return mPbLoading;
	}

	protected ImageView getFrameTipView()
	{
		return mIvTip;
	}

	@Override
	protected void hideContent()
	{
		ViewUtils.hideView(mContentView);
	}

    @Override
    protected void hideContentDisable()
    {
        ViewUtils.hideImageView(mIvTip);
    }

    @Override
    protected void hideFailed()
    {
        ViewUtils.hideImageView(mIvTip);
    }

    @Override
    protected void hideLoading()
    {
        ViewUtils.hideView(mPbLoading);
    }

    protected void onTipViewClick()
	{
		// Retries only when a drawable is shown and it is not the disabled image. For example,
		// with the default disabled id 0 after a failure, mTipResId is ic_net_error, so a click
		// refreshes, while a cleared tip ignores clicks.
		if (mIvTip.getDrawable() != null && mTipResId != mDisabledImageResId)
		{
			if (SystemUtils.isNetworkUnavailable())
			{
				showToast(R.string.toast_network_none);
			}
			else
			{
			    // Picks the refresh variant that matches the fragment's caching mode.
			    if (isFrameNeedCache())
                {
                    executeFrameRefreshAndCache();
                }
			    else
                {
                    executeFrameRefresh();
                }
			}
		}
	}

    @Override 
    protected void setContentView(int layoutResId)
    {
        setContentView(getActivity().getLayoutInflater().inflate(layoutResId, null));
    }

    @Override 
    protected void setContentView(View contentView)
    {
        // The views are created before initData and initContentView, so subclass setup can already
        // reach the frame and its tip and progress views.
        addViewToFragmentContentView(contentView);
        initData();
        initContentView();
    }

    public void setDisabledImageResId(int disabledImageResId)
    {
        mDisabledImageResId = disabledImageResId;
    }

    public void setFailedImageResId(int failedImageResId)
    {
        mFailedImageResId = failedImageResId;
    }

	@Override
	protected void showContent()
	{
		ViewUtils.showView(mContentView);
	}

	@Override
	protected void showContentDisable()
	{
		mTipResId = mDisabledImageResId;
		setTipDrawableByTipResId();
	}

    @Override
    protected void showFailed(int failedType, String msg)
    {
        mTipResId = mFailedImageResId;
        setTipDrawableByTipResId();
    }

    @Override
    protected void showLoading()
    {
        ViewUtils.showView(mPbLoading);
    }

    private void setTipDrawableByTipResId()
	{
		try
		{
			// Id 0 means no image: the tip is cleared but still made visible, and onTipViewClick
			// then ignores clicks because its drawable is null.
			if (mTipResId == 0)
			{
				mIvTip.setImageDrawable(null);
				ViewUtils.showView((View) mIvTip);
			}
			else
			{
				ViewUtils.showImage(mIvTip, mTipResId);
			}
		}
		catch (Throwable t)
		{
			// Any Throwable, errors included, ends here: the async image cache is cleared, a
			// garbage collection is requested and the message is logged if logging is on.
			AsyncImageView.clearCache();
			System.gc();
			if (LogUtil.isEnabled())
			{
				LogUtil.error(simpleTag(), "showFailed error: " + t.getMessage());
			}
		}
	}

}
