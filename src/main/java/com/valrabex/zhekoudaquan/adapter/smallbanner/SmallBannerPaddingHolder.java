/*
 * Holder for the blank end items of the small banner list: a plain view whose width is 11 divider
 * heights and whose height fills the parent.
 */
package com.valrabex.zhekoudaquan.adapter.smallbanner;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.valrabex.zhekoudaquan.a.LayoutConstants;

public class SmallBannerPaddingHolder extends RecyclerView.ViewHolder {

    public SmallBannerPaddingHolder(View itemView) {
        super(itemView);
        setupLayout(itemView);
    }

    private void setupLayout(View itemView) {
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(LayoutConstants.dividerHeight * 11, ViewGroup.LayoutParams.MATCH_PARENT);
        itemView.setLayoutParams(lp);
    }
}
