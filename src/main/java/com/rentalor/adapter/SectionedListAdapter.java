package com.rentalor.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter made of sections: each section is one header row (see
 * {@link #getSectionView(int, View, ViewGroup)}) followed by its
 * {@link #getChildCount(int)} child rows. The section items are kept in {@link #getItems()}.
 */
public abstract class SectionedListAdapter extends BaseAdapter {

    private static final int TYPE_SECTION = 0;
    private static final int TYPE_CHILD = 1;

    private List items = new ArrayList();

    private OnItemViewClickListener itemClickListener;

    private OnItemViewClickListener sectionCallback;

    public abstract int getSectionCount();

    public abstract int getChildCount(int section);

    public abstract Object getChildItem(int section, int offset);

    public abstract View getChildView(int section, int offset, View convertView, ViewGroup parent);

    public abstract View getSectionView(int section, View convertView, ViewGroup parent);

    public List getItems() {
        return items;
    }

    public void setItems(List items) {
        this.items = items == null ? new ArrayList() : items;
    }

    /**
     * The section item at that index of {@link #getItems()}, or null.
     */
    public Object getSectionItem(int section) {
        // Section items come from getItems, independent of getSectionCount; if the two disagree,
        // headers past the list get null.
        if (items == null || section < 0 || section >= items.size()) {
            return null;
        }
        return items.get(section);
    }

    public void setItemClickListener(OnItemViewClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Told of a click on a section header row (position = the section index).
     */
    public void setSectionCallback(OnItemViewClickListener callback) {
        this.sectionCallback = callback;
    }

    public void dispatchItemClick(int position, View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemViewClick(position, v);
        }
    }

    public void dispatchSectionClick(int section, View v) {
        if (sectionCallback != null) {
            sectionCallback.onItemViewClick(section, v);
        }
    }

    @Override
    public int getCount() {
        // Each section adds one header row plus its children; e.g. child counts 2 and 0 give (1+2)
        // + (1+0) = 4 rows.
        int count = 0;
        int sections = getSectionCount();
        for (int i = 0; i < sections; i++) {
            count += 1 + getChildCount(i);
        }
        return count;
    }

    /**
     * The section a flat row belongs to, or -1 when the row is past the end.
     */
    public int getSectionForPosition(int position) {
        // Walks the sections on every call, so each lookup costs O(sections). With child counts 2
        // and 0, rows 0 to 2 belong to section 0 and row 3 to section 1.
        int start = 0;
        int sections = getSectionCount();
        for (int i = 0; i < sections; i++) {
            int size = 1 + getChildCount(i);
            if (position >= start && position < start + size) {
                return i;
            }
            start += size;
        }
        return -1;
    }

    /**
     * The child offset of a flat row inside its section; -1 for the section header row.
     */
    public int getOffsetInSection(int position) {
        int start = 0;
        int sections = getSectionCount();
        for (int i = 0; i < sections; i++) {
            int size = 1 + getChildCount(i);
            if (position >= start && position < start + size) {
                // The header gives -1 and the first child 0; e.g. row 2 with counts 2 and 0 gives
                // 2 - 0 - 1 = 1.
                return position - start - 1;
            }
            start += size;
        }
        return -1;
    }

    public boolean isSectionHeader(int position) {
        // The section is checked first because getOffsetInSection also returns -1 for rows past
        // the end.
        return getSectionForPosition(position) >= 0 && getOffsetInSection(position) == -1;
    }

    /**
     * The section item for a header row, the child item for a child row.
     */
    @Override
    public Object getItem(int position) {
        int section = getSectionForPosition(position);
        if (section < 0) {
            return null;
        }
        int offset = getOffsetInSection(position);
        // A header row takes its item from getItems by section index, so that list must be in
        // section order.
        return offset < 0 ? getSectionItem(section) : getChildItem(section, offset);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Both type values (0 and 1) must stay below getViewTypeCount, which is 2.
        return isSectionHeader(position) ? TYPE_SECTION : TYPE_CHILD;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A position past the end gives section -1 and offset -1, so getSectionView is called with
        // section -1.
        int section = getSectionForPosition(position);
        int offset = getOffsetInSection(position);
        if (offset < 0) {
            return getSectionView(section, convertView, parent);
        }
        return getChildView(section, offset, convertView, parent);
    }
}
