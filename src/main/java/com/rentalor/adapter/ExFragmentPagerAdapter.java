package com.rentalor.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment pager adapter over a list of data items; the subclass builds the fragment of each
 * item in getItem. Pages that leave the pager are destroyed unless
 * {@link #setFragmentItemDestoryEnable(boolean)} turned that off; after notifyDataSetChanged all
 * pages are rebuilt when {@link #setFragmentItemDataSetChangedEnable(boolean)} is on.
 */
public abstract class ExFragmentPagerAdapter<T> extends FragmentStatePagerAdapter {

    private final Context context;

    private List<T> data = new ArrayList<T>();

    private boolean destroyEnabled = true;

    private boolean dataSetChangedEnabled;

    private boolean dataChanging;

    public ExFragmentPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Positions out of range give null instead of throwing.
     */
    public T getDataItem(int position) {
        if (data == null || position < 0 || position >= data.size()) {
            return null;
        }
        return data.get(position);
    }

    public void setData(List<T> data) {
        // A null list becomes an empty one. The given list is kept, not copied, so later changes
        // to it show after notifyDataSetChanged.
        this.data = data == null ? new ArrayList<T>() : data;
    }

    public boolean isEmpty() {
        return data == null || data.isEmpty();
    }

    public void setFragmentItemDestoryEnable(boolean enable) {
        this.destroyEnabled = enable;
    }

    public void setFragmentItemDataSetChangedEnable(boolean enable) {
        this.dataSetChangedEnabled = enable;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager recreate every page on notifyDataSetChanged;
        // POSITION_UNCHANGED keeps existing pages even if the data moved.
        return dataSetChangedEnabled ? POSITION_NONE : POSITION_UNCHANGED;
    }

    @Override
    public void notifyDataSetChanged() {
        // destroyItem reads this flag during the super call, so pages dropped for a data change
        // are destroyed even when destroying is off. finally clears the flag if the call throws.
        dataChanging = true;
        try {
            super.notifyDataSetChanged();
        } finally {
            dataChanging = false;
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Kept pages stay attached, unless a data change rebuilds every page.
        if (destroyEnabled || dataChanging) {
            super.destroyItem(container, position, object);
        }
    }
}
