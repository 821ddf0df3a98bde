package com.valrabex.zhekoudaquan.activity;

import android.view.View;

import com.valrabex.zhekoudaquan.pimage.LoginUtils;

/**
 * Praises or unpraises the header comment; users who are not logged in go to the login screen.
 */
class ReplyHeaderPraiseListener implements View.OnClickListener {

    final ReplyListAct activity;

    ReplyHeaderPraiseListener(ReplyListAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The login check comes first, so praiseComment is only reached with a logged-in session.
        if (!LoginUtils.isLoggedIn()) {
            Login.start(activity, false);
            return;
        }
        activity.praiseComment(activity.comment, v);
    }
}
