/*
 * Adds list paging settings to BanTangHttpFrameLvActivity, fixed in the constructor: page size 10,
 * load-more and refresh on, header off, footer on.
 */
package com.valrabex.lib.activity;

public abstract class BanTangHttpFrameCXlvActivity<T> extends BanTangHttpFrameLvActivity<T> {

    private int pageSize;
    private boolean canLoadMore;
    private boolean canRefresh;
    private boolean hasHeader;
    private boolean hasFooter;

    public BanTangHttpFrameCXlvActivity() {
        pageSize = 10;
        canLoadMore = true;
        canRefresh = true;
        hasHeader = false;
        hasFooter = true;
    }

}
