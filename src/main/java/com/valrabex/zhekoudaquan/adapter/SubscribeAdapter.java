/*
 * Shows a single section of subscription rows, where each row holds a left item and a right item.
 * Row data comes from the section item cast to GroupSubscribe, whose subscribes list supplies both
 * the row count and the rows. Row views are reused through a SubscribeItemViewHolder kept in the
 * view's tag. The section header wires its back and confirm buttons to dispatchItemClick with the
 * section index.
 */
package com.valrabex.zhekoudaquan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rentalor.adapter.SectionedListAdapter;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.a.LayoutConstants;
import com.valrabex.zhekoudaquan.bean.GroupSubscribe;
import com.valrabex.zhekoudaquan.bean.RowSubscribe;

public class SubscribeAdapter extends SectionedListAdapter implements LayoutConstants {

    @Override
    public int getChildCount(int section) {
        // Any failure, such as a section item that is null or is not a GroupSubscribe, yields 0
        // rows.
        try {
            GroupSubscribe groupSubscribe = (GroupSubscribe) getSectionItem(section);
            return groupSubscribe.getSubscribes().size();
        } catch (Exception e) {
        }
        return 0;
    }

    @Override
    public int getSectionCount() {
        return 1;
    }

    @Override
    public Object getChildItem(int section, int offset) {
        return getChild(section, offset);
    }

    public RowSubscribe getChild(int section, int position) {
        // Returns null instead of throwing when the cast, the list or the index fails.
        try {
            GroupSubscribe groupSubscribe = (GroupSubscribe) getSectionItem(section);
            return groupSubscribe.getSubscribes().get(position);
        } catch (Exception e) {
        }
        return null;
    }

    @Override
    public View getChildView(int section, int offset, View convertView, ViewGroup parent) {
        SubscribeItemViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subscribe, null);
            viewHolder = new SubscribeItemViewHolder(this, convertView);
            // The holder is stored as the tag so that recycled views skip the findViewById
            // lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SubscribeItemViewHolder) convertView.getTag();
        }
        // Rebinding happens for new and recycled views alike.
        viewHolder.bind(section, offset);
        return convertView;
    }

    @Override
    public View getSectionView(int section, View convertView, ViewGroup parent) {
        LinearLayout header;
        if (convertView == null) {
            LayoutInflater li = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            header = (LinearLayout) li.inflate(R.layout.list_subscribe_header, null);
        } else {
            header = (LinearLayout) convertView;
        }

        ImageView ivConfirm = (ImageView) header.findViewById(R.id.ivConfirm);
        // 设置点击事件
        ImageView ivBack = (ImageView) header.findViewById(R.id.ivBack);
        // Listeners are rebuilt on every call so that a reused header carries the current section.
        ivBack.setOnClickListener(new SubscribeHeaderBackListener(this, section));
        ivConfirm.setOnClickListener(new SubscribeHeaderConfirmListener(this, section));

        return header;


    }
}
