/*
 * Forwards each text change in the comment editor to PostCommentAct.updateSendButton with the
 * editor's full current text, so the send button follows the content as it is typed.
 */
package com.valrabex.zhekoudaquan.activity.community;

import com.valrabex.zhekoudaquan.view.SimpleTextWatcher;

class CommentTextWatcher extends SimpleTextWatcher {
    final PostCommentAct activity;

    CommentTextWatcher(PostCommentAct paramPostCommentAct) {
        this.activity = paramPostCommentAct;
    }

    public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
        this.activity.updateSendButton(paramCharSequence);
    }
}
