/*
 * Turns the list's pull-to-refresh and load-more gestures into the fragment's request starters,
 * but only when the network is available. Offline, a pull refresh shows a toast and stops its
 * indicator, and both load-more entry points return false.
 */
package com.valrabex.zhekoudaquan.activity.aframe;

import com.rentalor.util.SystemUtils;
import com.rentalor.view.Listview.OnPullLoadListener;
import com.valrabex.zhekoudaquan.R;

class XlvRefreshListener implements OnPullLoadListener
{
    final BtHttpFrameXlvFragment fragment;

    XlvRefreshListener(BtHttpFrameXlvFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(boolean resetPage)
    {
        if (SystemUtils.isNetworkAvailable())
        {
            fragment.startPullRefresh();
        }
        else
        {
            fragment.showToast(R.string.toast_network_none);
            // The indicator is stopped here because no request was started.
            fragment.mXlv.stopRefresh();
        }
    }

    @Override
    public boolean onLoadMore()
    {
        if (SystemUtils.isNetworkAvailable())
        {
            fragment.startLoadMoreRefresh();
            return true;
        }
        // Unlike onAutoLoadMore, this variant fails quietly with no toast.
        return false;
    }

    @Override
    public boolean onAutoLoadMore()
    {
        if (SystemUtils.isNetworkAvailable())
        {
            fragment.startLoadMoreRefresh();
            return true;
        }
        else
        {
            fragment.showToast(R.string.toast_network_none);
            return false;
        }
    }

    @Override
    public void onIdle()
    {
    }
}
