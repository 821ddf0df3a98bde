/*
 * Adapts a CommentItem list into CommentHolder rows and keeps one selected position, which each
 * holder compares with its own position when binding.
 */
package com.valrabex.zhekoudaquan.adapter;

import com.rentalor.adapter.HolderListAdapter;
import com.rentalor.adapter.ItemHolder;
import com.valrabex.zhekoudaquan.bean.CommentItem;

/**
 * @Description 评论列表适配器
 *
 */
public class CommentAdapter extends HolderListAdapter<CommentItem>{

    @Override
    protected ItemHolder createHolder(int viewType) {
        return new CommentHolder( this );
    }

    /**
     * -1 matches no row position, so no row shows the split view until a caller sets a real
     * position.
     */
    int selectedPosition = -1;
    public int getSelectedPosition() {
        return selectedPosition;
    }
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
