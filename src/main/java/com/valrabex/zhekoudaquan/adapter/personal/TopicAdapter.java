/*
 * Lists favorited topics one per row through TopicViewHolder. Holders read the edit-mode flag on
 * each rebind.
 */
package com.valrabex.zhekoudaquan.adapter.personal;

import com.rentalor.adapter.HolderListAdapter;
import com.rentalor.adapter.ItemHolder;
import com.valrabex.zhekoudaquan.bean.pesonal.Topic;
import com.valrabex.zhekoudaquan.a.LayoutConstants;

public class TopicAdapter extends HolderListAdapter<Topic> implements LayoutConstants {
    boolean editMode = false;

    @Override
    protected ItemHolder createHolder(int viewType) {
        return new TopicViewHolder(this);
    }

    public void setEditMode(boolean editMode) {
        // Only rows bound afterwards pick this up; rows already on screen change once the list
        // rebinds them.
        this.editMode = editMode;
    }

    @Override
    public int getCount(){
        return super.getCount();
    }
}
