/*
 * Routes taps inside a reply row of ReplyListAct by the id of the tapped view, reading the row's
 * Reply from the activity's replyAdapter by position. Any tap not on the avatar, name or content
 * builds a three-option menu dialog, and a ReplyMenuListener handles the choice. The menu needs a
 * logged-in user, because whether the reply is the user's own is decided by comparing the session
 * user's id with the reply's user id.
 */
package com.valrabex.zhekoudaquan.activity;

import android.view.View;

import com.rentalor.adapter.OnItemViewClickListener;
import com.valrabex.zhekoudaquan.BanTangApp;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.bean.Reply;
import com.valrabex.zhekoudaquan.bean.User;
import com.valrabex.zhekoudaquan.dialog.DialogFactory;
import com.valrabex.zhekoudaquan.dialog.ListDialog;
import com.valrabex.zhekoudaquan.pimage.LoginUtils;

/**
 * Reply rows: the avatar and name open the replier, the "@name" opens the replied-to user, and any
 * other tap opens the option menu.
 */
class ReplyItemListener implements OnItemViewClickListener {

    final ReplyListAct activity;

    ReplyItemListener(ReplyListAct activity) {
        this.activity = activity;
    }

    private void showItemMenu(int position, Reply reply) {
        if (!LoginUtils.isLoggedIn()) {
            Login.start(activity, false);
            return;
        }
        // Read only after the login check, so the session is expected to hold a user at this
        // point.
        User user = BanTangApp.getUserSession().getUser();
        String[] options;
        // Own replies offer copy and delete; others offer reply and copy.
        if (user.getUser_id().equals(reply.getUser_id())) {
            options = new String[]{"复制", "删除", "取消"};
        } else {
            options = new String[]{"回复", "复制", "取消"};
        }
        ListDialog menuDialog = DialogFactory.showOptionDialog(activity, options);
        // The listener gets the dialog so it can dismiss it after any option, and the user so a
        // delete can send that user's access token.
        menuDialog.setListener(new ReplyMenuListener(this, reply, menuDialog, user, position));
    }

    @Override
    public void onItemViewClick(int position, View view) {
        Reply reply = activity.replyAdapter.getItem(position);
        switch (view.getId()) {
            case R.id.aivAvatar:
            case R.id.tvNickname:
                OtherPesonalCenter.start(activity, reply.getUser_id(), reply.getUsername(), reply.getAvatar());
                break;
            case R.id.tvContent:
                OtherPesonalCenter.start(activity, reply.getReply_to_userid(), reply.getReply_to_username(), "");
                break;
            default:
                showItemMenu(position, reply);
                break;
        }
    }
}
