package com.rentalor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter whose rows are built and bound by {@link ItemHolder}s. The holder made by
 * {@link #createHolder(int)} inflates its layout once and is kept in the row's tag; each bind sets
 * the holder's position and calls {@link ItemHolder#onPositionChanged()}.
 */
public abstract class HolderListAdapter<T> extends BaseAdapter {

    private List<T> items = new ArrayList<T>();

    private OnItemViewClickListener listener;

    public HolderListAdapter() {
    }

    protected abstract ItemHolder createHolder(int viewType);

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * True when the position indexes an item of the list (not the possibly different row count).
     */
    public boolean isValidPosition(int position) {
        return items != null && position >= 0 && position < items.size();
    }

    @Override
    public T getItem(int position) {
        return isValidPosition(position) ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so an item's id changes when rows move.
        return position;
    }

    public List<T> getItems() {
        return items;
    }

    /**
     * Returns the same list as getItems.
     */
    public List<T> getData() {
        return items;
    }

    /**
     * Replaces the items; null leaves an empty list. The caller calls notifyDataSetChanged.
     */
    public void setItems(List<T> items) {
        this.items = items == null ? new ArrayList<T>() : items;
    }

    /**
     * Appends the items; null or empty adds nothing.
     */
    public void addItems(List<T> more) {
        if (more == null || more.isEmpty()) {
            return;
        }
        if (items == null) {
            items = new ArrayList<T>();
        }
        // Adds to the very list given to setItems, so that list must be modifiable, and the
        // caller's list grows too.
        items.addAll(more);
    }

    @Override
    public boolean isEmpty() {
        return items == null || items.isEmpty();
    }

    public void setListener(OnItemViewClickListener listener) {
        this.listener = listener;
    }

    /**
     * Passes a click inside row {@code position} to the listener, if one is set.
     */
    public void dispatchItemViewClick(int position, View v) {
        if (listener != null) {
            listener.onItemViewClick(position, v);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder holder;
        // A recycled row without an ItemHolder tag is not reused; it gets a new holder and layout.
        if (convertView == null || !(convertView.getTag() instanceof ItemHolder)) {
            // The holder is chosen by view type, so a subclass with several types must keep
            // getItemViewType and getViewTypeCount consistent; otherwise a recycled row may carry
            // a holder of the wrong type.
            holder = createHolder(getItemViewType(position));
            // The parent is passed only for layout params; attachToRoot is false because ListView
            // adds the row itself.
            convertView = LayoutInflater.from(parent.getContext()).inflate(holder.getLayoutId(), parent, false);
            holder.bindView(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }
        // Runs on every bind, new or recycled, so onPositionChanged must set every view of the
        // row.
        holder.setPosition(position);
        holder.onPositionChanged();
        return convertView;
    }
}
