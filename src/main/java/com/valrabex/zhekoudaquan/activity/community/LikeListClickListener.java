/*
 * Asks the post header to open the full list of users who liked the post.
 */
package com.valrabex.zhekoudaquan.activity.community;

import android.view.View;

class LikeListClickListener implements View.OnClickListener {

    final PostInfoHeaderView headerView;

    LikeListClickListener(PostInfoHeaderView headerView) {
        this.headerView = headerView;
    }

    @Override
    public void onClick(View view) {
        headerView.openLikeList();
    }
}
