/*
 * Toggles every tag on a TagFrameView with one click. When all tags are shown they are all hidden.
 * In any other state, including a partly shown one, all are shown.
 */
package com.valrabex.zhekoudaquan.activity.community;

import android.view.View;

import com.valrabex.zhekoudaquan.view.pimage.TagFrameView;

class TagToggleClickListener implements View.OnClickListener {
    final PostInfoHeaderView holder;

    final TagFrameView tagFrame;

    TagToggleClickListener(PostInfoHeaderView paramPostInfoHeaderView, TagFrameView paramTagFrameView) {
        this.holder = paramPostInfoHeaderView;
        this.tagFrame = paramTagFrameView;
    }

    public void onClick(View view) {
        if (this.tagFrame.getTagManager().isAllShown()) {
            this.tagFrame.getTagManager().setAllHidden(true);
            return;
        }
        this.tagFrame.getTagManager().setAllShown(true);
    }
}
