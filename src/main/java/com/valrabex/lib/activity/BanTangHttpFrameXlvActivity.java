/*
 * Paged list activity built on an XListView with pull-to-refresh and load-more.
 * XListViewLoadListener turns list gestures into buildRequest calls and hands them to
 * executeRequest, which cancels any running RequestSession and attaches an XlvPageCallback; that
 * callback feeds converted pages back into applyData. applyData keeps the adapter, the list's
 * refresh and load-more switches and currentPage in step, treating a page shorter than pageSize as
 * the last one. createListView must run before the setters and applyData, since they all
 * dereference listView.
 */
package com.valrabex.lib.activity;

import android.widget.ListView;

import com.rentalor.adapter.HolderListAdapter;
import com.rentalor.http.RequestSession;
import com.rentalor.util.CollectionUtils;
import com.rentalor.util.ViewUtils;
import com.rentalor.view.Listview.XListView;
import com.valrabex.lib.ViewIds;
import com.valrabex.lib.http.RequestInfo;

import java.util.List;

public abstract class BanTangHttpFrameXlvActivity<T> extends com.valrabex.lib.activity.BanTangHttpFrameLvActivity<T>
{
    /**
     * Items per request; applyData also uses it as the threshold for deciding whether another page
     * exists.
     */
    int pageSize = 20;
    /**
     * startPage is the first page index (0 unless a subclass assigns it); currentPage is the last
     * page loaded, so load-more asks for currentPage + 1.
     */
    int startPage;
    int currentPage;
    XListView listView;
    /**
     * Only one page request is kept; starting a new one cancels this one if it is still running.
     */
    private RequestSession loadTask;
    private boolean pullRefreshEnabled = true;
    private boolean loadMoreEnabled = true;
    boolean autoRefreshEnabled = true;
    /**
     * Set once any refresh or cache refresh is requested; XlvPageCallback applies hasData-based
     * cache saving to refreshes only after this is true.
     */
    boolean loadStarted;

    private void cancelTask()
    {
        if (loadTask != null && loadTask.isRunning())
        {
            loadTask.cancel();
        }
    }

    // type 1 reloads the first page, type 2 loads the next page
    void executeRequest(int type, RequestInfo request)
    {
        cancelTask();
        loadTask = new RequestSession(request.request);
        loadTask.setCallback(new XlvPageCallback(this, type, request.responseClass));
        loadTask.execute();
    }

    @Override
    protected ListView getListView()
    {
        return getListView2();
    }

    public XListView getListView2()
    {
        return listView;
    }

    public int getPageSize()
    {
        return pageSize;
    }

    protected int getStartPage()
    {
        return startPage;
    }

    protected void onRefreshStart()
    {
    }

    protected void onRefreshEnd()
    {
    }

    protected void onLoadMoreStart()
    {
    }

    protected void onLoadMoreEnd()
    {
    }

    public void onNoMoreData()
    {
    }

    public void onHasMoreData()
    {
    }

    /**
     * Receives the page number and page size: (startPage, pageSize) for a refresh and (currentPage
     * + 1, pageSize) for load-more.
     */
    protected abstract RequestInfo buildRequest(int i, int j);

    protected void applyData(List<?> data, boolean append)
    {
        com.rentalor.adapter.HolderListAdapter adapter = getListAdapter();
        if (append)
        {
            adapter.addItems(data);
        } else
        {
            adapter.setItems(data);
        }
        adapter.notifyDataSetChanged();
        // With pageSize 20, a 20-item page keeps load-more possible while a 7-item page or a null
        // list reports no more data; this check looks only at the newly received items.
        boolean loadMoreAva = data != null && data.size() >= pageSize;
        if (!loadMoreAva)
        {
            onNoMoreData();
        } else
        {
            onHasMoreData();
        }
        if (append)
        {
            listView.setLoadMoreEnabled(loadMoreAva);
            // Only an appended page advances the counter, so a failed load-more retries the same
            // page number.
            currentPage++;
        } else
        {
            // An empty list turns off both gestures regardless of the enabled flags.
            if (adapter.isEmpty())
            {
                listView.setRefreshEnabled(false);
                listView.setLoadMoreEnabled(false);
            } else
            {
                if (pullRefreshEnabled)
                {
                    listView.setRefreshEnabled(true);
                }
                if (loadMoreEnabled)
                {
                    // After a reload, load-more is decided from the adapter's total item count
                    // rather than from data.
                    List<?> items = adapter.getItems();
                    int count;
                    if (items == null)
                    {
                        count = 0;
                    } else
                    {
                        count = items.size();
                    }
                    loadMoreAva = count >= pageSize ? true : false;
                    listView.setLoadMoreEnabled(loadMoreAva);
                }
            }
            // A reload always resets paging to the first page.
            currentPage = startPage;
        }
    }

    @Override
    protected boolean onInterceptCacheRefreshStart(boolean cacheEnabled)
    {
        if (cacheEnabled)
        {
            // Schedules the list refresh 300 ms later and returns true, which makes
            // CacheRefreshCallback finish the cache step itself instead of requesting from the
            // server.
            listView.postDelayed(new RefreshRunnable(this), 300l);
            return true;
        } else
        {
            return false;
        }
    }

    @Override
    protected boolean checkData(final T result)
    {
        // toList learns whether this is a later page by comparing currentPage with startPage
        // before applyData resets currentPage; the result always replaces the list.
        List<?> list = toList(result, currentPage != startPage);
        applyData(list, false);
        return !CollectionUtils.isEmpty(list);
    }

    @Override
    protected boolean requestRefresh(Object... args)
    {
        loadStarted = true;
        return super.requestRefresh(args);
    }

    protected void onRefreshError(int code, String message)
    {
    }

    protected void onRefreshSuccess(T result)
    {

    }

    @Override
    protected boolean requestCacheRefresh(Object... args)
    {
        loadStarted = true;
        return super.requestCacheRefresh(args);
    }

    protected void onLoadMoreError(int code, String message)
    {
    }

    protected void onLoadMoreSuccess(T result)
    {

    }

    public void setAutoRefreshEnabled(boolean autoRefreshEnabled)
    {
        this.autoRefreshEnabled = autoRefreshEnabled;
    }

    protected void setPageSize(int pageSize)
    {
        this.pageSize = pageSize;
    }

    protected void setPullRefreshEnabled(boolean enabled)
    {
        this.pullRefreshEnabled = enabled;
        // Also changes the list immediately, so this must be called after createListView.
        listView.setRefreshEnabled(enabled);
    }

    protected void setLoadMoreEnabled(boolean enabled)
    {
        loadMoreEnabled = enabled;
        listView.setLoadMoreEnabled(enabled);
    }

    @Override
    protected void showEmptyView()
    {
        super.showEmptyView();
    }

    @Override
    protected ListView createListView()
    {
        listView = ViewUtils.createXListView(this, ViewIds.listView);
        listView.setLoadListener(new com.valrabex.lib.activity.XListViewLoadListener(this));
        return listView;
    }

}
