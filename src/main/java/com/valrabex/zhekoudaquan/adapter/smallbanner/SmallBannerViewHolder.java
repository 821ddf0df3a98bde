/*
 * Holder for one small banner. It finds the cover image, attaches a click listener that reports
 * the banner index, and loads a cover URL on bind.
 */
package com.valrabex.zhekoudaquan.adapter.smallbanner;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.asyncimage.AsyncImageView;
import com.valrabex.zhekoudaquan.R;

public class SmallBannerViewHolder extends RecyclerView.ViewHolder {

    private AsyncImageView coverView;

    OnItemViewClickListener listener;

    public SmallBannerViewHolder(View itemView, OnItemViewClickListener listener) {
        super(itemView);
        bindViews(itemView);
        this.listener = listener;
    }

    public void bindViews(View v) {
        coverView = (AsyncImageView) v.findViewById(R.id.aivCover);
        coverView.setReloadOnWindowVisible(false);

        coverView.setOnClickListener(new SmallBannerClickListener(this));
    }

    public void bindCover(String coverUrl) {
        // coverUrl is null when the adapter finds no banner for the position.
        coverView.loadBackgroundForLayout(coverUrl, R.color.app_bg_image_gray);
    }

}
