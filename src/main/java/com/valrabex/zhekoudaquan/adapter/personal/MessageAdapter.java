/*
 * Shows Message items one per row, creating a MessageHolder bound to this adapter for each row
 * view.
 */
package com.valrabex.zhekoudaquan.adapter.personal;

import com.rentalor.adapter.HolderListAdapter;
import com.rentalor.adapter.ItemHolder;
import com.valrabex.zhekoudaquan.bean.community.Message;

public class MessageAdapter extends HolderListAdapter<Message> {

    @Override
    protected ItemHolder createHolder(int viewType) {
        return new MessageHolder(this);
    }
}
