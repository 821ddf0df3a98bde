/*
 * Opens CommentAct for the current comment list and product with the same arguments
 * CommentClickListener uses when the product has no comment, but skips that listener's login
 * check.
 */
package com.valrabex.zhekoudaquan.activity;

import android.view.View;

class CommentButtonClickListener implements View.OnClickListener {
    final CommentListAct activity;

    CommentButtonClickListener(CommentListAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CommentAct.start(activity, activity.commentList.getId(), activity.product.getId(), "2", 1, "", 2, "", "");
    }
}
