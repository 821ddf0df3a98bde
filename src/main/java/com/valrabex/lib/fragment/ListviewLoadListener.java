/*
 * Turns the list's pull-to-refresh and paging gestures into fragment page loads. Type 1 is a
 * refresh from startPage, and type 2 loads the page after currentPage.
 */
package com.valrabex.lib.fragment;

import com.rentalor.util.SystemUtils;
import com.rentalor.view.Listview.OnPullLoadListener;

/**
 * Xlv下拉刷新、翻页加载监听。
 * 列表类型：1 下拉刷新，2 加载下一页。
 */
class ListviewLoadListener implements OnPullLoadListener {

    final BanTangHttpFrameXlvFragment frame;

    ListviewLoadListener(BanTangHttpFrameXlvFragment frame) {
        this.frame = frame;
    }


    @Override
    public void onRefresh(boolean isPull) {
        frame.loadingMore = false;

        //下拉刷新当前页.
        frame.loadPage(1, frame.createRequest(frame.startPage, frame.pageSize));
    }

    @Override
    public void onIdle() {
    }

    /**
     * Marks that more is loading, then requests the next page, for example page 4 when currentPage
     * is 3. When no network is available, it returns false and sends no request.
     */
    @Override
    public boolean onLoadMore() {
        frame.loadingMore = true;
        boolean hasNetwork = SystemUtils.isNetworkAvailable();
        if (hasNetwork) {
            //加载下一页.
            frame.loadPage(2, frame.createRequest(frame.currentPage + 1, frame.pageSize));
        }
        return hasNetwork;
    }

    /**
     * Works like onLoadMore, except that loadingMore is left unchanged.
     */
    @Override
    public boolean onAutoLoadMore() {
        boolean hasNetwork = SystemUtils.isNetworkAvailable();
        if (hasNetwork) {
            //加载下一页.
            frame.loadPage(2, frame.createRequest(frame.currentPage + 1, frame.pageSize));
        }
        return hasNetwork;
    }

}
