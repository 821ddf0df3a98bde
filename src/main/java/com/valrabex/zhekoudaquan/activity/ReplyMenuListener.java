/*
 * Acts on the option picked in a reply's menu dialog by matching the option text. Reply opens
 * CommentAct aimed at the reply's author, copy hands the reply text to ReplyListAct.copyText, and
 * delete sends request 4, whose outcome ReplyDeleteCallback handles. The dialog is dismissed in
 * every case, including cancel or any text that matches none of them.
 */
package com.valrabex.zhekoudaquan.activity;

import android.view.View;

import com.valrabex.zhekoudaquan.api.ApiRequests;
import com.valrabex.zhekoudaquan.bean.Reply;
import com.valrabex.zhekoudaquan.bean.User;
import com.valrabex.zhekoudaquan.bean.common.Result;
import com.valrabex.zhekoudaquan.dialog.ListDialog;
import com.valrabex.zhekoudaquan.dialog.OnOptionClickListener;

/**
 * Runs the chosen option for one reply. Options match the literal texts built in showItemMenu.
 */
class ReplyMenuListener implements OnOptionClickListener {

    final ReplyItemListener listener;
    final Reply reply;
    final ListDialog menuDialog;
    final User user;
    /**
     * This is the row index given when the menu was built; inside onOptionClick the parameter of
     * the same name is the option's index and shadows this field.
     */
    final int position;

    ReplyMenuListener(ReplyItemListener listener, Reply reply, ListDialog menuDialog, User user, int position) {
        this.listener = listener;
        this.reply = reply;
        this.menuDialog = menuDialog;
        this.user = user;
        this.position = position;
    }

    @Override
    public void onOptionClick(int position, String option, View v) {
        ReplyListAct activity = listener.activity;
        if ("回复".equals(option)) {
            // Request code 2: the result carries the replied-to user as "noticeId" and "userName".
            CommentAct.start(activity, "", activity.comment.getId(), "1", 3, reply.getUsername(), 2, reply.getUser_id(), "");
        } else if ("复制".equals(option)) {
            ReplyListAct.copyText(activity, reply.getConent());
        } else if ("删除".equals(option)) {
            activity.request(4, ApiRequests.buildReplyDelete(user.getAccess_token(), reply.getId()), new ReplyDeleteCallback(this, Result.class));
        }
        menuDialog.dismiss();
    }
}
