/*
 * Blank spacer at each end of the publish image list: a plain View seven divider heights wide,
 * wider than the five used by the filter and sticker spacers, and as tall as its parent.
 */
package com.valrabex.zhekoudaquan.adapter.pimage;

import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.View;
import android.view.ViewGroup;

import com.valrabex.zhekoudaquan.a.LayoutConstants;

/** 拍图专用占位. */
public class PImagePlaceholderHolder extends ViewHolder{


    // ------------------------------------------------------------------------ Constructors ---------------

    /** Ctor. */
    public PImagePlaceholderHolder(View itemView) {
        super(itemView);
        setupLayout(itemView);
    }

    // ------------------------------------------------------------------------ Methods with Internal ------

    /** 设定布局参数. */
    private void setupLayout(View itemView) {
        itemView.setLayoutParams(new ViewGroup.LayoutParams(LayoutConstants.dividerHeight * 7, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
