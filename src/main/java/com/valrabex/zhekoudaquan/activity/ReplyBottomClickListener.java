package com.valrabex.zhekoudaquan.activity;

import android.view.View;

import com.valrabex.zhekoudaquan.pimage.LoginUtils;

/**
 * The floating reply bar: opens the editor for a reply to the comment's author (request code 1).
 */
class ReplyBottomClickListener implements View.OnClickListener {

    final ReplyListAct activity;

    ReplyBottomClickListener(ReplyListAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Users who are not logged in go to the login screen and no editor opens.
        if (!LoginUtils.isLoggedIn()) {
            Login.start(activity, false);
            return;
        }
        // Request code 1 is the reply to the header comment itself. ReplyMenuListener uses 2 for a
        // reply to a single reply.
        CommentAct.start(activity, "", activity.comment.getId(), "1", 3, activity.comment.getUsername(), 1, activity.comment.getUser_id(), "");
    }
}
