package com.valrabex.zhekoudaquan.activity.aframe;

import com.rentalor.util.SystemUtils;
import com.rentalor.view.Listview.HomeItemClickListener;
import com.valrabex.zhekoudaquan.R;

/**
 * Connects XListView gestures to the fragment; every request path checks the network first.
 */
class XlvRefreshListener implements HomeItemClickListener
{
    final BtHttpFrameXlvFragment fragment;

    XlvRefreshListener(BtHttpFrameXlvFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onPullRefresh(boolean resetPage)
    {
        if (SystemUtils.isNetworkAvailable())
        {
            fragment.startPullRefresh();
        }
        else
        {
            fragment.showToast(R.string.toast_network_none);
            // The refresh header is stopped by hand, because no request, and so no callback, will
            // do it.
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
        // Unlike onLoadMoreCheckedNetwork, this variant fails quietly with no toast.
        return false;
    }

    @Override
    public boolean onLoadMoreCheckedNetwork()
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
    public void onScrollChanged()
    {
    }
}
