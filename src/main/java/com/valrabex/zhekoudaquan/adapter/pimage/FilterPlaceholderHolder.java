/*
 * Blank spacer cell at both ends of the filter list: a plain View five divider heights wide and as
 * tall as its parent, with nothing to bind.
 */
package com.valrabex.zhekoudaquan.adapter.pimage;

import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.View;
import android.view.ViewGroup;

import com.valrabex.zhekoudaquan.a.LayoutConstants;

/** 滤镜占位. */
public class FilterPlaceholderHolder extends ViewHolder{


    // ------------------------------------------------------------------------ Constructors ---------------

    /** Ctor. */
    public FilterPlaceholderHolder(View itemView) {
        super(itemView);
        itemView.setLayoutParams(new ViewGroup.LayoutParams(LayoutConstants.dividerHeight * 5, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
