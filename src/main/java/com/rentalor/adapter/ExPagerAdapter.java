/*
 * Pager adapter that builds each page as a plain view from a subclass factory and uses that view
 * itself as the page key. instantiateItem adds the view to the container and destroyItem removes
 * it, so the pager and the container stay in step. dispatchItemViewClick forwards item clicks to
 * an optional listener.
 */
package com.rentalor.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A pager adapter over a list of items whose pages are views made by
 * {@link #createItemView(ViewGroup, int)}. A subclass that loops returns true from
 * {@link #isLoopEnabled()} and a larger {@link #getCount()}.
 */
public abstract class ExPagerAdapter<T> extends PagerAdapter {

    private List<T> items = new ArrayList<T>();

    private OnItemViewClickListener listener;

    protected abstract View createItemView(ViewGroup container, int position);

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    public boolean isLoopEnabled() {
        return false;
    }

    public T getItem(int position) {
        // A position outside the list, for example from a looping subclass whose count exceeds it,
        // gives null instead of throwing.
        if (items == null || position < 0 || position >= items.size()) {
            return null;
        }
        return items.get(position);
    }

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        // Null becomes an empty list, and a given list is kept as is, not copied.
        this.items = items == null ? new ArrayList<T>() : items;
    }

    public boolean isEmpty() {
        return items == null || items.isEmpty();
    }

    public void setListener(OnItemViewClickListener listener) {
        this.listener = listener;
    }

    public void dispatchItemViewClick(int position, View v) {
        if (listener != null) {
            listener.onItemViewClick(position, v);
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = createItemView(container, position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This works because instantiateItem returns the page view itself as its key.
        return view == object;
    }

    /**
     * Pages are rebuilt from the items after notifyDataSetChanged.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
