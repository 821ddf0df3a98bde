/*
 * Bridges XListView gestures to the paged activity: a pull refresh requests startPage as request
 * type 1, while manual and automatic load-more request currentPage + 1 as type 2.
 */
package com.valrabex.lib.activity;

import com.rentalor.util.SystemUtils;
import com.rentalor.view.Listview.OnPullLoadListener;
import com.valrabex.lib.http.RequestInfo;

class XListViewLoadListener implements OnPullLoadListener
{

    final BanTangHttpFrameXlvActivity activity;

    XListViewLoadListener(BanTangHttpFrameXlvActivity act)
    {
        activity = act;
    }

    @Override
    public void onRefresh(boolean isScrollIdle)
    {
        // Refresh does not check connectivity; the request is sent and any failure comes back
        // through XlvPageCallback.
        RequestInfo request = activity.buildRequest(activity.startPage, activity.pageSize);
        activity.executeRequest(1, request);
    }

    @Override
    public boolean onLoadMore()
    {
        // Load-more is sent only while the network is available.
        boolean needLoad = SystemUtils.isNetworkAvailable();
        if (needLoad)
        {
            RequestInfo request = activity.buildRequest(activity.currentPage + 1, activity.pageSize);
            activity.executeRequest(2, request);
        }
        // Returns false when offline, in which case no request was sent.
        return needLoad;
    }

    @Override
    public boolean onAutoLoadMore()
    {
        boolean flag = SystemUtils.isNetworkAvailable();
        if (flag)
        {
            RequestInfo request = activity.buildRequest(activity.currentPage + 1, activity.pageSize);
            activity.executeRequest(2, request);
        }
        return flag;
    }

    @Override
    public void onIdle()
    {
    }
}
