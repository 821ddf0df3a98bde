/*
 * Drives a paged list on an XListView, where a pull refresh reloads the start page and a load more
 * fetches the page after mCurrentPageIndex. XlvRefreshListener turns gestures into
 * startPullRefresh or startLoadMoreRefresh, and each of these cancels the other's running request
 * first. PullRefreshCallback and LoadMoreCallback feed the results back. Both paths end in
 * invalidateXListView, which replaces or appends adapter items, moves the page index and turns
 * refresh and load-more on or off. The three cache-executing calls set a flag that decides whether
 * pull-refresh results are saved to the cache.
 */
package com.valrabex.zhekoudaquan.activity.aframe;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.rentalor.adapter.HolderListAdapter;
import com.rentalor.http.RequestSession;
import com.rentalor.util.CollectionUtils;
import com.rentalor.util.SystemUtils;
import com.rentalor.util.ViewUtils;
import com.rentalor.view.Listview.XListView;
import com.valrabex.lib.http.RequestInfo;
import com.valrabex.zhekoudaquan.R;

import java.util.List;

public abstract class BtHttpFrameXlvFragment<T> extends BtHttpFrameLvFragment<T>
{
    XListView mXlv;
    private ViewGroup mLoadMoreFooterView;
    private RequestSession mPullRefreshHttpTask;
    private RequestSession mLoadMoreHttpTask;
    private int mPageStartIndex = 0;// 分页起始页页码
    private int mCurrentPageIndex = 0;// 分页当前页页
    private int mPageLimit = 10;// 分页分页数量

    private boolean mPullRefreshEnable = true;
    private boolean mLoadMoreEnable = true;
    /**
     * Starts true so the first goneLoadMoreFooterView call collapses the footer. The two footer
     * methods flip it only when they actually change the height.
     */
    private boolean mLoadMoreFooterViewIsVisible = true;
    private int mLoadMoreFooterViewHeight;
    /**
     * Package-visible so PullRefreshCallback can read it and route pull-refresh results through
     * onFrameSaveCache.
     */
    boolean mPullRefreshNeedSaveCache;

    /** ======================= 以下为按照Activity组织顺序 ============================== **/

    @Override
    public void onPause()
    {
        super.onPause();
        // Only a finishing activity cancels the in-flight requests; a plain pause leaves them
        // running.
        if (isActivityFinishing())
        {
            abortPullRefresh();
            abortLoadMore();
        }
    }

    /**
     * 中断下拉刷新
     */
    protected void abortPullRefresh()
    {
        if (isPullRefreshing())
        {
            mPullRefreshHttpTask.cancel();
            mPullRefreshHttpTask = null;
            mXlv.stopRefresh();
        }
    }

    /**
     * 中断加载更多
     */
    private void abortLoadMore()
    {
        if (isLoadMoreing())
        {
            mLoadMoreHttpTask.cancel();
            mLoadMoreHttpTask = null;
            mXlv.stopLoadMore();
        }
    }

    /** ======================= 以下为按照继承顺序 ============================== **/

    @Override
    protected ListView onCreateListView()
    {
        mXlv = ViewUtils.createXListView(getActivity(), R.id.xlv);
        // The listener routes pull and load-more gestures back into startPullRefresh and
        // startLoadMoreRefresh.
        mXlv.setLoadListener(new XlvRefreshListener(this));
        return mXlv;
    }

    @Override
    protected boolean onInterceptCacheRefreshStart(boolean hasFrameData)
    {
        // A visible pull refresh is started only when cached data is already shown, the network is
        // up and the list allows pulling. True reports that it was started here.
        boolean tryPullRefresh = hasFrameData && SystemUtils.isNetworkAvailable() && mXlv.canPullRefresh();
        if (tryPullRefresh)
        {
            mXlv.startRefresh(true);
            return true;
        }

        return false;
    }

    /** ======================= 以下是实现HttpFrame相关 ============================== **/

    @Override
    protected boolean executeFrameCache(Object... params)
    {
        // The flag is set before delegating, so a later pull refresh also saves its result to the
        // cache.
        mPullRefreshNeedSaveCache = true;
        return super.executeFrameCache(params);
    }

    @Override
    protected boolean executeFrameCacheAndRefresh(Object... params)
    {
        mPullRefreshNeedSaveCache = true;
        return super.executeFrameCacheAndRefresh(params);
    }

    @Override
    protected boolean executeFrameRefreshAndCache(Object... params)
    {
        mPullRefreshNeedSaveCache = true;
        return super.executeFrameRefreshAndCache(params);
    }

    @Override
    protected boolean invalidateContent(T frameData)
    {
        // Replaces the list with the first page. Content counts as available only when the item
        // list is not empty.
        List<?> items = getListOnInvalidateContent(frameData);
        invalidateXListView(items, false);
        return !CollectionUtils.isEmpty(items);
    }

    /** ======================= 以下是提供给子类调用工具和API ============================== **/

    /**
     * 获取列表View
     */
    @Override
    public XListView getListView()
    {
        return mXlv;
    }

    /**
     * 获取数据到的页面数量
     */
    protected int getCurrentPageIndex()
    {
        return mCurrentPageIndex;
    }

    protected int getPageLimit()
    {
        return mPageLimit;
    }

    protected int getPageStartIndex()
    {
        return mPageStartIndex;
    }

    /**
     * 获取分页请求参数
     */
    protected abstract RequestInfo getXListViewHttpParams(int pageIndex, int pageLimit);

    /**
     * 更新XListView界面
     *
     * @param items      要显示的items数据
     * @param needAppend 是否需要叠加
     */
    protected void invalidateXListView(List<?> items, boolean needAppend)
    {
        HolderListAdapter adapter = getExAdapter();
        // Worked example with limit 10 and start 0: a refresh returning 10 items leaves load-more
        // on and the index at 0. A load more returning 4 items then appends them, turns load-more
        // off and moves the index to 1.
        if (needAppend)
        {
            adapter.addItems(items);
            adapter.notifyDataSetChanged();
            // This branch sets load-more from the page size alone; the index advances only here,
            // after a successful append.
            mXlv.setLoadMoreEnabled(CollectionUtils.size(items) >= mPageLimit);
            mCurrentPageIndex++;
        }
        else
        {
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
            // An empty list disables both gestures regardless of the enable flags.
            if (CollectionUtils.isEmpty(items))
            {
                mXlv.setRefreshEnabled(false);
                mXlv.setLoadMoreEnabled(false);
            }
            else
            {
                mXlv.setRefreshEnabled(mPullRefreshEnable);
                mXlv.setLoadMoreEnabled(mLoadMoreEnable && CollectionUtils.size(items) >= mPageLimit);
            }
            // Replacing always resets the page counter to the start page.
            mCurrentPageIndex = mPageStartIndex;
        }
        // The custom footer follows the list's own footer state, whichever branch ran above.
        if (mXlv.isFooterHidden())
        {
            goneLoadMoreFooterView();
        }
        else
        {
            showLoadMoreFooterView();
        }
    }

    /**
     * 隐藏加载更多View
     */
    protected void goneLoadMoreFooterView()
    {
        if (null == mLoadMoreFooterView)
        {
            return;
        }
        if (mLoadMoreFooterViewIsVisible)
        {
            View view = mLoadMoreFooterView.getChildAt(0);
            if (null != view)
            {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                if (null != params)
                {
                    // The footer is collapsed to zero height rather than removed, so
                    // showLoadMoreFooterView can restore the saved height.
                    params.height = 0;
                    view.setLayoutParams(params);
                    mLoadMoreFooterViewIsVisible = false;
                }
            }
        }
    }

    /**
     * 获取Footer第一个子View的高度
     */
    private void updateLoadMoreFooterViewHeight()
    {
        if (mLoadMoreFooterView.getChildCount() > 0)
        {
            // Stores the declared layout height, which may be a layout constant such as
            // WRAP_CONTENT rather than pixels.
            mLoadMoreFooterViewHeight = mLoadMoreFooterView.getChildAt(0).getLayoutParams().height;
        }
    }

    /**
     * 是否需要加载更多
     */
    protected boolean isLoadMoreEnable()
    {
        return mLoadMoreEnable;
    }

    /**
     * 是否正在加载更多, 互斥的下拉刷新不含在内。
     */
    protected boolean isLoadMoreing()
    {
        return mLoadMoreHttpTask != null && mLoadMoreHttpTask.isRunning();
    }

    protected boolean isPullRefreshEnable()
    {
        return mPullRefreshEnable;
    }

    /**
     * 是否正在下拉刷新, 互斥的加载更多不含在内。
     */
    protected boolean isPullRefreshing()
    {
        return mPullRefreshHttpTask != null && mPullRefreshHttpTask.isRunning();
    }

    /**
     * 加载更多之前（预处理）
     */
    protected void onLoadMorePre()
    {
    }

    /**
     * 加载更多成功
     */
    protected void onLoadMoreResult(T frameData)
    {
        invalidateXListView(getListOnInvalidateContent(frameData), true);
    }

    /**
     * 加载更多失败。
     */
    protected void onLoadMoreFailed(int statusCode, String msg)
    {
    }

    /**
     * 下拉刷新之前（预处理）
     */
    protected void onPullRefreshPre()
    {
    }

    /**
     * 下拉刷新成功。<br/> 此处不做网络请求错误提示或中断
     */
    protected void onPullRefreshResult(T resultParser)
    {
        // Errors are not handled here; onPullRefreshFailed shows the toast. Content or the
        // disabled tip is shown depending on whether any item came back.
        boolean contentAvailable = invalidateContent(resultParser);
        if (contentAvailable)
        {
            hideContentDisable();
            showContent();
        }
        else
        {
            hideContent();
            showContentDisable();
        }
    }

    /**
     * 下拉刷新失败，提示网络错误
     */
    protected void onPullRefreshFailed(int statusCode, String msg)
    {
        showToast(R.string.toast_network_error_try);
    }

    @Override
    protected void showLoading()
    {
        // Clearing with null empties the adapter, disables both gestures and resets the page index
        // before the progress bar appears.
        invalidateXListView(null, false);
        super.showLoading();
    }

    /**
     * 设置是否支持加载更多
     */
    protected void setLoadMoreEnable(boolean enable)
    {
        mLoadMoreEnable = enable;
        if (!mLoadMoreEnable)
        {
            // A running load more is cancelled before the gesture is disabled.
            abortLoadMore();
        }
        mXlv.setLoadMoreEnabled(enable);
        if (mLoadMoreEnable)
        {
            goneLoadMoreFooterView();
        }
        else
        {
            showLoadMoreFooterView();
        }
    }

    /**
     * 设置加载更多Footer
     */
    protected void setLoadMoreFooterView(ViewGroup FooterView)
    {
        mXlv.addFooterView(FooterView);
        this.mLoadMoreFooterView = FooterView;
        // The height must be saved before the first collapse, or the height restored later would
        // be 0.
        updateLoadMoreFooterViewHeight();
        goneLoadMoreFooterView();
    }

    /**
     * 设置每页数据总数
     */
    protected void setPageLimit(int limit)
    {
        this.mPageLimit = limit;
    }

    /**
     * 设置起始页数
     */
    protected void setPageStartIndex(int startIndex)
    {
        this.mPageStartIndex = startIndex;
    }

    /**
     * 设置是否支持下拉刷新
     */
    protected void setPullRefreshEnable(boolean enable)
    {
        mPullRefreshEnable = enable;
        if (!mPullRefreshEnable)
        {
            abortPullRefresh();
        }
        mXlv.setRefreshEnabled(enable);
    }

    /**
     * 显示加载更多View
     */
    protected void showLoadMoreFooterView()
    {
        if (null == mLoadMoreFooterView)
        {
            return;
        }
        if (!mLoadMoreFooterViewIsVisible)
        {
            View view = mLoadMoreFooterView.getChildAt(0);
            if (null != view)
            {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                if (null != params)
                {
                    params.height = mLoadMoreFooterViewHeight;
                    view.setLayoutParams(params);
                    mLoadMoreFooterViewIsVisible = true;
                }
            }

        }
    }

    /** 启动加载更多 */
    final void startLoadMoreRefresh()
    {
        // The pull refresh is cancelled first so the two list requests do not run together. A
        // failed load more leaves the index unchanged, so the next attempt asks for the same page
        // again.
        abortPullRefresh();

        // getXListViewHttpParams must return a non-null RequestInfo, since its request and
        // responseClass are read at once.
        RequestInfo r = getXListViewHttpParams(mCurrentPageIndex + 1, mPageLimit);
        mLoadMoreHttpTask = new RequestSession(r.request);
        mLoadMoreHttpTask.setCallback(new LoadMoreCallback(this, r.responseClass));
        mLoadMoreHttpTask.execute();
    }

    /** 启动刷新 */
    final void startPullRefresh()
    {
        abortLoadMore();
        // The index is reset before the request goes out, so it is back at the start page whether
        // or not the refresh succeeds.
        mCurrentPageIndex = mPageStartIndex;
        RequestInfo r = getXListViewHttpParams(mCurrentPageIndex, mPageLimit);
        mPullRefreshHttpTask = new RequestSession(r.request);
        mPullRefreshHttpTask.setCallback(new PullRefreshCallback(this, r.responseClass));
        mPullRefreshHttpTask.execute();
    }

}
