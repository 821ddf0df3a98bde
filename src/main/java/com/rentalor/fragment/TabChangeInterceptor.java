package com.rentalor.fragment;

/**
 * Asked before the tab host changes tab; false keeps the current tab.
 */
public interface TabChangeInterceptor {

    /**
     * Gets the target index. Returning false keeps the current tab.
     */
    boolean canSelectTab(int index);

    /**
     * Gets the target tag for changes made by tag.
     */
    boolean canSelectTag(String tag);
}
