/*
 * Adds network-state overlays to a fragment-based HTTP activity by intercepting both
 * setContentView overloads and wrapping the given layout in a FrameLayout. The frame stacks three
 * children: the real content, a vertical error panel (a clickable image above a title and a
 * message), and a centered loading view inflated from LayoutIds.loadingView. The overlay fields
 * are created only inside wrapContent, so setContentView must run before onRetryClick, which reads
 * errorImage. A tap on the error image goes through VFragmentClickListener to onRetryClick, which
 * re-issues the request through the superclass's refresh or data methods.
 */
package com.valrabex.lib.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.util.DensityUtils;
import com.rentalor.util.SystemUtils;
import com.rentalor.util.ViewUtils;
import com.valrabex.lib.LayoutIds;
import com.valrabex.lib.LibColorIds;
import com.valrabex.lib.LibDrawableIds;

public abstract class BanTangHttpFrameVFragmentActivity<T> extends BanTangHttpFrameFragmentActivity<T>
{
    private FrameLayout contentLayout;
    private LinearLayout errorLayout;
    private FrameLayout loadingLayout;
    private ImageView errorImage;
    private View originalView;
    /**
     * Holds a drawable resource id; wrapContent sets it to the retry icon.
     */
    private int stateCode;

    // Wraps the content in a frame that also holds the network error view and a centered loading view.
    private View wrapContent(View contentView)
    {
        contentLayout = new FrameLayout(this);
        originalView = contentView;
        contentLayout.addView(contentView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        errorImage = new ImageView(this);
        errorImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // Only the image is clickable, not the two text lines below it.
        errorImage.setOnClickListener(new VFragmentClickListener(this));
        errorLayout = new LinearLayout(this);
        errorLayout.setOrientation(LinearLayout.VERTICAL);
        errorLayout.setGravity(Gravity.CENTER);
        errorLayout.addView(errorImage);
        TextView tvTitle = new TextView(this);
        tvTitle.setTextSize(18f);
        tvTitle.setPadding(0, DensityUtils.dpToPx(16f), 0, DensityUtils.dpToPx(12f));
        tvTitle.setTextColor(getResources().getColor(LibColorIds.colorTitle));
        tvTitle.setText("网络错误");
        tvTitle.setGravity(Gravity.CENTER);
        TextView tvMessage = new TextView(this);
        tvMessage.setText("请检测你的网络连接");
        tvMessage.setTextSize(16f);
        tvMessage.setTextColor(getResources().getColor(LibColorIds.colorMessage));
        tvMessage.setGravity(Gravity.CENTER);
        errorLayout.addView(tvTitle);
        errorLayout.addView(tvMessage);
        contentLayout.addView(errorLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        loadingLayout = new FrameLayout(this);
        View v = getLayoutInflater().inflate(LayoutIds.loadingView, null);
        loadingLayout.addView(v);
        // Added last, so it is drawn above both the content and the error panel; WRAP_CONTENT with
        // Gravity.CENTER keeps it a small centered view instead of covering the screen.
        contentLayout.addView(loadingLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        stateCode = LibDrawableIds.iconRetry;
        // Both the loading view and the error layout start hidden so the content shows.
        hideNetworkState();
        return contentLayout;
    }

    @Override
    protected void hideNetworkState()
    {
        // Hides both the loading view and the error layout.
        ViewUtils.hideView(loadingLayout);
        ViewUtils.hideView(errorLayout);
    }

    @Override
    public void setContentView(int contentView)
    {
        // Inflating with a null parent drops the layout root's layout_ parameters; wrapContent
        // then gives the view MATCH_PARENT in both directions.
        super.setContentView(wrapContent(getLayoutInflater().inflate(contentView, null)));
    }

    @Override
    public void setContentView(View contentView)
    {
        super.setContentView(wrapContent(contentView));
    }

    // Reloads when the error image is shown and the network is available again.
    protected void onRetryClick()
    {
        // Ignores the tap while the image has no drawable or the network is still down, so
        // repeated taps while offline send nothing.
        if (errorImage.getDrawable() == null || SystemUtils.isNetworkUnavailable())
        {
            return;
        }
        // Repeats the kind of request that was running: a refresh if one is in progress, otherwise
        // the initial data request.
        if (isRefreshing())
        {
            requestRefresh();
        } else
        {
            requestData();
        }
    }

}
