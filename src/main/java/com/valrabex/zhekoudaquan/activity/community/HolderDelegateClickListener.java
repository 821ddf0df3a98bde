/*
 * Forwards any tap on the view it is attached to to PostInfoHeaderView.openLikeList, whichever
 * view was tapped.
 */
package com.valrabex.zhekoudaquan.activity.community;

import android.view.View;

class HolderDelegateClickListener implements View.OnClickListener {
    final PostInfoHeaderView holder;

    HolderDelegateClickListener(PostInfoHeaderView paramPostInfoHeaderView) {
        this.holder = paramPostInfoHeaderView;
    }

    public void onClick(View view) {
        this.holder.openLikeList();
    }
}
