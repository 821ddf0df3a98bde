/*
 * Two-layer TransitionDrawable for a filter preview that remembers whether its fade has been
 * started. FilterHolder checks this flag, so a cached drawable fades in only on its first display
 * and later binds show it at once.
 */
package com.valrabex.zhekoudaquan.adapter.pimage;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;

/** 滤镜Drawable. */
final class FilterDrawable extends TransitionDrawable {

    // ------------------------------------------------------------------------ Fields ---------------------

    /** 是否已播放fade动画. */
    private boolean transitioned;

    // ------------------------------------------------------------------------ Constructors ---------------

    public FilterDrawable(Drawable[] layers) {
        super(layers);
    }

    // ------------------------------------------------------------------------ Methods with Public ------

    /** 是否已播放fade动画. */
    public boolean isTransitioned() {
        return transitioned;
    }

    @Override
    public void startTransition(int durationMillis) {
        super.startTransition(durationMillis);
        transitioned = true;
    }
}
