package com.rentalor.resources;

import com.valrabex.zhekoudaquan.R;

/**
 * Layouts of the main tab host and its tab items.
 */
public final class LayoutIds {

    /**
     * Each field is a generated R layout for the tab host or a tab item.
     */
    public static final int tabItem = R.layout.ex_tab_item;
    public static final int tabItemWithTitle = R.layout.ex_tab_item_with_title;
    public static final int mainTab = R.layout.ex_main_tab;
}
