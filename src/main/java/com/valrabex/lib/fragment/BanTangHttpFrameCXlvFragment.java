/*
 * Declares default list settings: page size 10, refresh and load-more on, no load on start, empty
 * view shown.
 */
package com.valrabex.lib.fragment;

public abstract class BanTangHttpFrameCXlvFragment<T> extends BanTangHttpFrameLvFragment<T> {

    private int pageSize = 10;

    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;

    private boolean autoLoadOnStart = false;

    private boolean showEmptyView = true;
}
