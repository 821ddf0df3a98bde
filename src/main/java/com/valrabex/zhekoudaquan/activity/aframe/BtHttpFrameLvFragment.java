package com.valrabex.zhekoudaquan.activity.aframe;

import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.rentalor.adapter.HolderListAdapter;

import java.util.List;

/**
 * Frame fragment whose content is a list: onCreateListView makes the list, setContentListView
 * puts it in the frame, and the frame data is turned into the list items by
 * getListOnInvalidateContent.
 */
public abstract class BtHttpFrameLvFragment<T> extends BtHttpFrameVFragment<T>
{
    private ListView mListView;

    /**
     * 创建列表View
     */
    protected abstract ListView onCreateListView();

    /**
     * 从frame数据中取出列表items; by default the frame data is the list itself.
     */
    protected List<?> getListOnInvalidateContent(T frameData)
    {
        // Subclasses whose frame data wraps the list must override this, or the cast throws
        // ClassCastException.
        return (List<?>) frameData;
    }

    /**
     * Creates the list and sets it as the frame content, which runs initData and initContentView.
     */
    protected void setContentListView()
    {
        mListView = onCreateListView();
        setContentView(mListView);
    }

    /**
     * Null until setContentListView has run, so the helpers below need it called first.
     */
    public ListView getListView()
    {
        return mListView;
    }

    /**
     * Before API 19, ListView takes header views only before an adapter is set, so call this
     * before setListViewAdapter.
     */
    protected void addListViewHeader(View header)
    {
        getListView().addHeaderView(header);
    }

    /**
     * Before API 19, ListView takes footer views only before an adapter is set, so call this
     * before setListViewAdapter.
     */
    protected void addListViewFooter(View footer)
    {
        getListView().addFooterView(footer);
    }

    protected void setListViewAdapter(ListAdapter adapter)
    {
        getListView().setAdapter(adapter);
    }

    /**
     * The list's adapter, unwrapped when headers or footers are present.
     */
    protected HolderListAdapter<?> getExAdapter()
    {
        ListAdapter adapter = getListView().getAdapter();
        if (adapter instanceof HeaderViewListAdapter)
        {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        // Returns null when no adapter is set. Any adapter that is not a HolderListAdapter throws
        // ClassCastException.
        return (HolderListAdapter<?>) adapter;
    }
}
