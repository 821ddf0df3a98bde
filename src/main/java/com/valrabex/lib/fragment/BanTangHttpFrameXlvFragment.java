/*
 * Paged list fragment built on an XListView, whose load listener drives pull-to-refresh and
 * load-more. A subclass builds each page request in createRequest; loadPage cancels any running
 * request and runs a RequestSession whose XlvPageCallback carries the page number. Results reach
 * updateList, which replaces the items on refresh or appends them on load-more, then switches the
 * list's refresh and load-more gestures and moves currentPage. The three cache entry points set
 * cacheRequested before delegating to the base class.
 */
package com.valrabex.lib.fragment;

import android.widget.ListView;

import com.rentalor.adapter.HolderListAdapter;
import com.rentalor.http.RequestSession;
import com.rentalor.util.CollectionUtils;
import com.rentalor.util.ViewUtils;
import com.rentalor.view.Listview.XListView;
import com.valrabex.lib.ViewIds;
import com.valrabex.lib.http.RequestInfo;

import java.util.List;

public abstract class BanTangHttpFrameXlvFragment<T> extends BanTangHttpFrameLvFragment<T> {

    //请求分页参数.
    XListView listView;

    /**
     * A page holding at least this many items counts as full and keeps load-more on.
     */
    int pageSize = 20;
    /**
     * currentPage is reset to startPage after a replace and incremented after each appended page,
     * so it tracks the last page loaded.
     */
    int startPage;
    int currentPage;

    /**
     * These flags can only keep a gesture off; updateList turns refresh or load-more on only when
     * the matching flag is true.
     */
    private boolean refreshEnabled = true; // refresh can be used
    private boolean loadMoreEnabled = true; // load more can be used

    boolean loadingMore = false;
    boolean cacheRequested;
    boolean footerVisible = true;
    private RequestSession loadTask; //current page load task.

    /**
     * Only one page request runs at a time: a task still running is cancelled before the new one
     * starts.
     */
    void loadPage(int page, RequestInfo request) {
        cancelLoadTask();

        loadTask = new RequestSession(request.request);
        loadTask.setCallback(new XlvPageCallback(this, page, request.responseClass));
        loadTask.execute();
    }

    private void cancelLoadTask() {
        if (loadTask != null && loadTask.isRunning()) {
            loadTask.cancel();
        }
    }


    @Override
    protected boolean executeFrameCache(Object... refreshArgs) {
        // The flag is set before delegating, and nothing in this class clears it.
        cacheRequested = true;
        return super.executeFrameCache(refreshArgs);
    }

    @Override
    protected boolean executeFrameCacheAndRefresh(Object... refreshArgs) {
        cacheRequested = true;
        return super.executeFrameCacheAndRefresh(refreshArgs);
    }

    @Override
    protected boolean executeFrameRefreshAndCache(Object... refreshArgs) {
        cacheRequested = true;
        return super.executeFrameRefreshAndCache(refreshArgs);
    }

    protected void onPrepareRefresh() {/**  空方法  **/}

    protected void onDataRefreshed(T data) {/**  空方法  **/}

    protected void onPrepareLoadMore() {/**  空方法  **/}

    protected void onDataLoaded(T data) {/**  空方法  **/}


    /**
     * 获取page Size.
     */
    public int getPageSize() {
        return pageSize;
    }

    /**
     * 获取start page.
     */
    protected int getStartPage() {
        return startPage;
    }

    /**
     * 获取current page.
     */
    public int getCurrentPage() {
        return currentPage;
    }

    protected abstract RequestInfo createRequest(int page, int pageSize);

    protected void onLoadMoreSuccess() {/** empty method **/}

    public void onNoMoreData() {/** empty method **/}

    public void onRefreshDone() {/** empty method **/ }

    protected void onLoadFailed(int code, String message) {/** empty method **/ }

    protected void onRefreshSuccess() {/** empty method  **/}

    protected List<?> filterList(List<?> list) {
        return list;
    }

    @Override
    protected void showLoading() {
        super.showLoading();
    }

    /**
     * 缓存刷新模式开始.
     */
    @Override
    protected boolean onInterceptCacheRefreshStart(boolean isCacheData) {
        // For cached data the list's own pull-to-refresh starts after a 300 ms delay, and true
        // reports that the refresh start was handled here; for fresh data false leaves it to the
        // base class.
        if (isCacheData) {
            //延迟300ms后refresh.
            listView.postDelayed(new Runnable() {@Override public void run() {listView.startRefresh(true);}}, 300);
            return true;
        }
        return false;
    }

    @Override
    protected boolean invalidateContent(T data) {
        // Initial and refreshed data always replace the list rather than append to it.
        List<?> list = toList(data);
        updateList(list, false);
        return !CollectionUtils.isEmpty(list);
    }

    /**
     * 更新列表数据.
     */
    protected void updateList(List<?> cdsList, boolean loadedMore) {
        HolderListAdapter listAdapter = getListAdapter();
        // A null list counts as zero items.
        int datumSize = cdsList == null ? 0 : cdsList.size();

        //1. loadedMore 时追加数据, 否则重置数据.
        if (loadedMore) {
            // Only appended pages pass through filterList; a replacing list is set unfiltered.
            listAdapter.addItems(filterList(cdsList));
        } else {
            listAdapter.setItems(cdsList);
        }

        //2. 更新加载更多与下拉刷新状态.
        listAdapter.notifyDataSetChanged();
        if (loadedMore) {
            // With pageSize 20, an appended page of 20 keeps load-more on, while a page of 7 or a
            // null page calls onNoMoreData and turns it off; currentPage advances either way.
            boolean hasMoreData = cdsList != null && datumSize >= pageSize;
            if (!hasMoreData)
                onNoMoreData();

            listView.setLoadMoreEnabled(hasMoreData);
            currentPage++;
        } else {
            onRefreshDone();
            // An empty adapter disables both gestures whatever refreshEnabled and loadMoreEnabled
            // say.
            if (listAdapter.isEmpty()) {
                listView.setRefreshEnabled(false);
                listView.setLoadMoreEnabled(false);
            } else {
                if (refreshEnabled)
                    listView.setRefreshEnabled(true);

                if (loadMoreEnabled) {
                    List<?> items = listAdapter.getItems();
                    // items only guards against null; the count is the size of the new list, so
                    // with pageSize 20 a refresh returning 20 rows enables load-more and one
                    // returning 19 disables it.
                    int itemCount = items == null ? 0 : datumSize;
                    boolean hasMoreData = itemCount >= pageSize;
                    listView.setLoadMoreEnabled(hasMoreData);
                }
            }
            //重置为起始页.
            currentPage = startPage;
        }
    }

    protected void onLoadError(int code, String message) {/** empty method **/ }

    public void setFooterVisible(boolean footerVisible) {
        this.footerVisible = footerVisible;
    }

    @Override
    protected ListView createListView() {
        // The XListView is kept in listView and gets its load listener here, before the list is
        // returned to become the frame's content.
        listView = ViewUtils.createXListView(getActivity(), ViewIds.xListView);
        listView.setLoadListener(new ListviewLoadListener(this));
        return listView;
    }

    /**
     * 设置listView start page.
     */
    public void setStartPage(int startPage) {
        // Both fields are set so paging starts from the new page even before the first refresh.
        this.startPage = startPage;
        this.currentPage = startPage;
    }

    /**
     * This calls listView directly, so it needs createListView to have run.
     */
    protected void setLoadMoreEnabled(boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
        listView.setLoadMoreEnabled(loadMoreEnabled);
    }

    public XListView getXListView() {
        return listView;
    }

    @Override
    protected ListView getListView(){
        return getXListView();
    }

    protected void setRefreshEnabled(boolean refreshEnabled) {
        this.refreshEnabled = refreshEnabled;
        listView.setRefreshEnabled(refreshEnabled);
    }

    /**
     * Takes effect at the next updateList; with a size of 0 every page counts as full, since any
     * count is at least 0.
     */
    protected void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

}
