/*
 * Acts on the option picked from a comment's menu dialog. Each option is matched by its displayed
 * Chinese label (reply, copy, report, delete, cancel). These labels must stay identical to the
 * arrays built in CommentItemClickListener. The parent listener gives access to PostInfoAct for
 * navigation, clipboard, toasts and network requests.
 */
package com.valrabex.zhekoudaquan.activity.community;

import android.view.View;

import com.valrabex.zhekoudaquan.activity.ReportAct;
import com.valrabex.zhekoudaquan.api.ApiRequests;
import com.valrabex.zhekoudaquan.bean.User;
import com.valrabex.zhekoudaquan.bean.common.Result;
import com.valrabex.zhekoudaquan.bean.community.Comments;
import com.valrabex.zhekoudaquan.dialog.ListDialog;
import com.valrabex.zhekoudaquan.dialog.OnOptionClickListener;

class CommentMenuClickListener implements OnOptionClickListener {
    final CommentItemClickListener parent;
    final Comments comment;
    final ListDialog dialog;
    final User user;
    final int position;

    CommentMenuClickListener(CommentItemClickListener paramCommentItemClickListener, Comments paramComments, ListDialog paramListDialog, User paramUser, int paramInt) {
        this.parent = paramCommentItemClickListener;
        this.comment = paramComments;
        this.dialog = paramListDialog;
        this.user = paramUser;
        this.position = paramInt;
    }

    private void confirmDelete() {
        deleteComment();
    }

    /**
     * Sends the delete request through the activity under request code 3. It authenticates with
     * the access token of the user captured when the menu opened, and DeletePostListener receives
     * the Result.
     */
    private void deleteComment() {
        this.parent.activity.request(3, ApiRequests.buildCommentDelete(this.user.getAccess_token(), this.comment.getId()), new DeletePostListener(this, Result.class));
    }

    @Override
    public void onOptionClick(int index, String text, View dialog) {
        if ("回复".equals(text)) {
            this.parent.activity.showToast("click_Community_ReportAnswer");
            // Opens the comment composer for the current post, passing the replied-to comment's
            // author name, user id and comment id.
            PostCommentAct.start(this.parent.activity, "", this.parent.activity.postInfo.getId(), "4", 5, this.comment.getUsername(), 3, this.comment.getUser_id(), this.comment.getId());
        } else if ("复制".equals(text)) {
            this.parent.activity.showToast("click_CopyComment");
            this.parent.activity.copyToClipboard(this.comment.getConent());
        } else if ("举报".equals(text)) {
            this.parent.activity.showToast("click_ReportComment");
            ReportAct.startReport(this.parent.activity, this.comment.getId(), 4);
        } else if ("删除".equals(text)) {
            confirmDelete();
            this.parent.activity.showToast("click_DeleteComment");
        } else if ("取消".equals(text)) {
        }
        // Runs after every branch, including cancel and any label that matches nothing, so the
        // dialog is dismissed for every option.
        this.dialog.dismiss();
    }
}
