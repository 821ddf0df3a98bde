/*
 * Puts a ListView in the content slot of BanTangHttpFrameVActivity and answers checkData by
 * loading each result into the list's HolderListAdapter. The list is created in initContentView,
 * so a subclass must set an adapter on it before any result arrives. toList turns the parsed
 * result into the item list.
 */
package com.valrabex.lib.activity;

import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.rentalor.adapter.HolderListAdapter;
import com.rentalor.util.CollectionUtils;
import com.rentalor.util.ViewUtils;
import com.valrabex.lib.ViewIds;

import java.util.List;

/**
 * 网络请求,需要使用listview的adapter的网络请
 */
public abstract class BanTangHttpFrameLvActivity<T> extends BanTangHttpFrameVActivity<T> {

    private boolean loadMore;

    public BanTangHttpFrameLvActivity() {
        loadMore = false;
    }

    protected ListView getListView() {
        return (ListView) getContentView();
    }

    protected HolderListAdapter<?> getListAdapter() {
        ListView listView = getListView();
        HolderListAdapter<?> holderListAdapter = null;
        // With header or footer views, the list wraps its adapter in a HeaderViewListAdapter, so
        // the real HolderListAdapter is unwrapped; with no adapter set, the result is null.
        if (listView.getAdapter() instanceof HeaderViewListAdapter) {
            holderListAdapter = (HolderListAdapter<?>) ((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter();
        } else {
            holderListAdapter = (HolderListAdapter<?>) listView.getAdapter();
        }
        return holderListAdapter;
    }

    /**
     * 拿完整的解析数据生成满足checkData的数据
     */
    protected List<?> toList(T data, boolean fromCache) {
        // The default requires T to be a List, otherwise the cast throws ClassCastException, so
        // other result types must override this.
        return (List<?>) data;
    }

    protected void initContentView() {
        setContentView(createListView());
    }

    @Override
    protected boolean checkData(T data) {
        HolderListAdapter listAdapter = getListAdapter();
        List<?> list = toList(data, loadMore);
        // Items are replaced and redrawn even for an empty list, so an empty result clears what
        // was shown.
        listAdapter.setItems(list);
        listAdapter.notifyDataSetChanged();
        return !CollectionUtils.isEmpty(list);
    }

    protected ListView createListView() {
        ListView mListView = null;
        mListView = ViewUtils.createListView(this, ViewIds.lvContent);
        return mListView;
    }
}
