package com.valrabex.zhekoudaquan;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Replaces Robolectric's ShadowTabHost (named in robolectric.properties): that shadow keeps the
 * tab specs to itself and puts the indicators on the TabHost, so the TabWidget has no tabs and
 * ExMainTab's getChildTabViewAt finds none. With no method shadowed, TabHost and TabSpec run as
 * on a device.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    /** Lets TabSpec keep its indicator and content as on a device. */
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
