/*
 * Reads the comment box, trims the text, and sends it as a reply when the intent's "type" extra is
 * 3, or as a comment for any other value, including a missing extra, which reads as 0. Text that
 * fails the emptiness check only shows a toast. Before each request, the progress bar takes the
 * place of the send text. ReplySubmitCallback or CommentSubmitCallback then gets this listener,
 * EditId.class and the trimmed text.
 */
package com.valrabex.zhekoudaquan.activity;

import android.view.View;

import com.rentalor.http.RequestSession;
import com.rentalor.util.StringUtils;
import com.rentalor.util.SystemUtils;
import com.valrabex.zhekoudaquan.BanTangApp;
import com.valrabex.zhekoudaquan.api.ApiRequests;
import com.valrabex.zhekoudaquan.bean.EditId;
import com.valrabex.zhekoudaquan.bean.User;

/**
 * Sends the typed comment (types 1 and 2) or reply (type 3) when "发送" is tapped.
 */
class CommentSendListener implements View.OnClickListener {

    final CommentAct activity;

    CommentSendListener(CommentAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        User user = BanTangApp.getUserSession().getUser();
        String text = activity.editText.getText().toString();
        // The text is trimmed before the emptiness check, so the check and the request both use
        // the trimmed form.
        String content = StringUtils.isEmpty(text) ? "" : text.trim();
        int type = activity.getIntent().getIntExtra("type", 0);
        if (type == 3) {
            if (StringUtils.isEmpty(content)) {
                SystemUtils.showToast("回复不能为空");
                return;
            }
            // INVISIBLE rather than GONE keeps the send text's layout space while the progress bar
            // shows during the request.
            activity.progressBar.setVisibility(View.VISIBLE);
            activity.sendText.setVisibility(View.INVISIBLE);
            // The reply request takes the token, type_id, object_id, the text and noticeId. Unlike
            // the comment request below, it has no id or commentId.
            RequestSession session = new RequestSession(ApiRequests.buildReplyEdit(user.getAccess_token(),
                    activity.getIntent().getStringExtra("type_id"),
                    activity.getIntent().getStringExtra("object_id"),
                    content,
                    activity.getIntent().getStringExtra("noticeId")));
            session.setCallback(new ReplySubmitCallback(this, EditId.class, content));
            session.execute();
        } else {
            if (StringUtils.isEmpty(content)) {
                SystemUtils.showToast("评论不能为空");
                return;
            }
            activity.progressBar.setVisibility(View.VISIBLE);
            activity.sendText.setVisibility(View.INVISIBLE);
            RequestSession session = new RequestSession(ApiRequests.buildCommentEdit(user.getAccess_token(),
                    activity.getIntent().getStringExtra("id"),
                    activity.getIntent().getStringExtra("type_id"),
                    activity.getIntent().getStringExtra("object_id"),
                    content,
                    activity.getIntent().getStringExtra("noticeId"),
                    activity.getIntent().getStringExtra("commentId")));
            session.setCallback(new CommentSubmitCallback(this, EditId.class, content));
            session.execute();
        }
    }
}
