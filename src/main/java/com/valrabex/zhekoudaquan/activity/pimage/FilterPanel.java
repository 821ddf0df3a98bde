/*
 * Horizontal strip of filter previews held in the rvFilter list. The adapter is built lazily on
 * the first show, constructed with the list's current height, filled from PImageCatalog's filter
 * list, and given a thumbnail fetched through the callback at the adapter's cover size. A tap is
 * turned into the filter's own index and passed to the callback. Detaching calls release on the
 * adapter if one was built.
 */
package com.valrabex.zhekoudaquan.activity.pimage;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.ui.ViewBindingController;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.adapter.pimage.FilterAdapter;
import com.valrabex.zhekoudaquan.bean.pimage.FilterInfo;
import com.valrabex.zhekoudaquan.pimage.PImageCatalog;

public class FilterPanel extends ViewBindingController
        implements OnItemViewClickListener {

    private RecyclerView recyclerView;
    private FilterAdapter filterAdapter;
    private FilterCallback callback;

    public FilterPanel(Activity context, View view) {
        super(context, view);
    }

    private void initAdapter() {
        if (filterAdapter == null) {
            // The list height is read here, so the first show has to come after the list has been
            // laid out.
            filterAdapter = new FilterAdapter(recyclerView.getHeight());
            filterAdapter.setFilters(PImageCatalog.getFilterList());
            filterAdapter.setItemClickListener(this);

            // If no callback is set before the first show, the adapter gets a null source bitmap.
            // It is not fetched again later, because this block runs only once.
            Bitmap sourceBitmap = callback != null ?
                    callback.getThumbnail(filterAdapter.getCoverSize()) :
                    null;
            filterAdapter.setSourceBitmap(sourceBitmap);
            recyclerView.setAdapter(filterAdapter);
        }
    }

    @Override
    protected void bindView(View v, Object... args) {
        recyclerView = (RecyclerView) v.findViewById(R.id.rvFilter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setCallback(FilterCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean show() {
        initAdapter();
        return super.show();
    }

    @Override
    public void onDetach() {
        if (filterAdapter != null) {
            filterAdapter.release();
            System.gc();
        }
    }

    @Override
    public void onItemViewClick(int index, View view) {
        if (callback != null) {
            // The click position is mapped back through the adapter, and the filter's own index,
            // not the position, is reported. A null filter is ignored.
            FilterInfo filter = filterAdapter.getFilter(index);
            if (filter != null) {
                callback.onFilterSelected(filter.getIndex());
            }
        }
    }
}
