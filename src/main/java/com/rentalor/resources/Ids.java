package com.rentalor.resources;

import com.valrabex.zhekoudaquan.R;

/**
 * View ids of the main tab host and its tab items.
 */
public final class Ids {

    /**
     * Each field is the generated R id of the same name.
     */
    public static final int tabTitle = R.id.tabTitle;
    public static final int tabIcon = R.id.tabIcon;
    public static final int tabContent = R.id.tabContent;
    public static final int tabDot = R.id.tabDot;
    public static final int tabBadge = R.id.tabBadge;
}
