package com.valrabex.lib.activity1;

import com.valrabex.lib.fragment.BanTangHttpFrameFragment;

/**
 * The frame fragment of the activity1 screens: BanTangHttpFrameFragment, which has the whole
 * frame API (content views are set with setContentView there too).
 */
public abstract class JzydHttpFrameFragment<T> extends BanTangHttpFrameFragment<T> {

    /**
     * Redeclared so that the callbacks of this package, which hold this type, can call it.
     */
    @Override
    protected boolean onInterceptCacheRefreshStart(boolean hasCache) {
        // Delegates only. The parent returns false, so the frame starts the refresh itself unless
        // a subclass overrides this.
        return super.onInterceptCacheRefreshStart(hasCache);
    }
}
