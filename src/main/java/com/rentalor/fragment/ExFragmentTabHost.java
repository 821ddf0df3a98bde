/*
 * Fragment tab host that asks an optional interceptor before each tab change and ignores any
 * change it refuses; with no interceptor it behaves like the plain host.
 */
package com.rentalor.fragment;

import android.content.Context;
import android.support.v4.app.FragmentTabHost;
import android.util.AttributeSet;

/**
 * Fragment tab host whose tab changes pass through a TabChangeInterceptor.
 */
public class ExFragmentTabHost extends FragmentTabHost {

    private TabChangeInterceptor interceptor;

    public ExFragmentTabHost(Context context) {
        super(context);
    }

    public ExFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterceptor(TabChangeInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    @Override
    public void setCurrentTab(int index) {
        // A refused change returns before the superclass runs, so the current tab and its fragment
        // stay as they are.
        if (interceptor != null && !interceptor.canSelectTab(index)) {
            return;
        }
        super.setCurrentTab(index);
    }

    @Override
    public void setCurrentTabByTag(String tag) {
        // The platform's by-tag lookup goes on to call setCurrentTab with the index, so an allowed
        // tag must still pass canSelectTab.
        if (interceptor != null && !interceptor.canSelectTag(tag)) {
            return;
        }
        super.setCurrentTabByTag(tag);
    }
}
