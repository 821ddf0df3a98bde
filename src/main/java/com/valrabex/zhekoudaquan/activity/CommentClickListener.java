/*
 * Routes a click on the comment entry: a logged-out user is sent to Login, otherwise CommentAct
 * opens either prefilled with the existing comment text or empty, depending on the product's
 * iscomments flag.
 */
package com.valrabex.zhekoudaquan.activity;

import android.view.View;

import com.valrabex.zhekoudaquan.pimage.LoginUtils;

class CommentClickListener implements View.OnClickListener {
    final CommentListAct activity;

    CommentClickListener(CommentListAct act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        // Returning here means neither showToast call runs for a logged-out user.
        if (!LoginUtils.isLoggedIn()) {
            Login.start(activity, false);
            return;
        }
        activity.showToast("click_SingleComment");
        if (activity.product.iscomments()) {
            activity.showToast("click_EditComment");
            // Passes 2 and the current comment text where the other path passes 1 and an empty
            // string; the return keeps the plain open below from also running.
            CommentAct.start(activity, activity.commentList.getId(), activity.product.getId(), "2", 2, activity.commentList.getConent(), 1, "", "");
            return;
        }
        CommentAct.start(activity, activity.commentList.getId(), activity.product.getId(), "2", 1, "", 2, "", "");
    }
}
