/*
 * Blank spacer at each end of the sticker list: a plain View five divider heights wide and as tall
 * as its parent, matching the filter spacers.
 */
package com.valrabex.zhekoudaquan.adapter.pimage;

import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.View;
import android.view.ViewGroup;

import com.valrabex.zhekoudaquan.a.LayoutConstants;

/** 贴图占位. */
public class StickerPlaceholderHolder extends ViewHolder{


    // ------------------------------------------------------------------------ Constructors ---------------

    /** Ctor. */
    public StickerPlaceholderHolder(View itemView) {
        super(itemView);
        itemView.setLayoutParams(new ViewGroup.LayoutParams(LayoutConstants.dividerHeight * 5, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
