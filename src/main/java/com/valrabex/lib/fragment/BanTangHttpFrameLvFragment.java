/*
 * Framed HTTP fragment whose content view is a ListView. New data is converted to a List, pushed
 * into the list's HolderListAdapter, and the return value tells the frame whether there is
 * anything to show.
 */
package com.valrabex.lib.fragment;

import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.rentalor.adapter.HolderListAdapter;
import com.rentalor.util.CollectionUtils;
import com.rentalor.util.ViewUtils;
import com.valrabex.lib.ViewIds;

import java.util.List;

public abstract class BanTangHttpFrameLvFragment<T> extends BanTangHttpFrameVFragment<T> {

    /**
     * The default assumes T is already a List; a response of any other type makes this cast throw
     * ClassCastException unless a subclass overrides it.
     */
    protected List<?> toList(T data) {
        return (List<?>) data;
    }

    protected void setupListView() {
        setFragmentContentView(createListView());
    }

    protected ListView createListView() {
        return ViewUtils.createListView(getActivity(), ViewIds.listView);
    }

    protected ListView getListView() {
        return (ListView) getContentView();
    }

    /**
     * ListView wraps its adapter in a HeaderViewListAdapter when headers or footers are added, so
     * this unwraps it to reach the HolderListAdapter underneath.
     */
    protected HolderListAdapter<?> getListAdapter() {
        ListView lv = getListView();
        return (HolderListAdapter<?>)
                (lv.getAdapter() instanceof HeaderViewListAdapter
                        ? ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter()
                        : lv.getAdapter());
    }

    @Override
    protected boolean invalidateContent(T data) {
        HolderListAdapter adapter = getListAdapter();
        List<?> list = toList(data);
        adapter.setItems(list);
        adapter.notifyDataSetChanged();
        // An empty list gives false, letting the frame treat the load as having no content.
        return !CollectionUtils.isEmpty(list);
    }
}
