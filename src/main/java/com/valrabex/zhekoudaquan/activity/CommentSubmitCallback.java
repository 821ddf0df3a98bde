/*
 * Handles the server response to posting a comment. Failure shows an error toast and swaps the
 * progress bar back to the send text so the user can send again. Success writes the parsed result
 * and the submitted text into the activity's launching intent, sets it as the RESULT_OK result and
 * finishes the activity.
 */
package com.valrabex.zhekoudaquan.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.valrabex.lib.http.RequestCallback;
import com.valrabex.zhekoudaquan.bean.EditId;
import com.valrabex.zhekoudaquan.bean.community.Author;
import com.rentalor.util.SystemUtils;

class CommentSubmitCallback extends RequestCallback {
    final CommentSendListener owner;
    /**
     * Text the user submitted, returned to the caller under the content extra.
     */
    final String content;

    CommentSubmitCallback(CommentSendListener owner, Class<EditId> cls, String content) {
        super(cls);
        this.owner = owner;
        this.content = content;
    }

    @Override
    public void onFailure(int i, String errMsg) {
        SystemUtils.showToast("评论失败");
        owner.activity.progressBar.setVisibility(View.INVISIBLE);
        owner.activity.sendText.setVisibility(View.VISIBLE);
    }

    public void onCommentSuccess(EditId result) {
        Intent intent = owner.activity.getIntent();
        // When the type extra is 5, the incoming content extra becomes the Author's username and
        // nickname and noticeId becomes its user id; this is read before content is overwritten
        // below.
        if (owner.activity.getIntent().getIntExtra("type", 0) == 5) {
            Author author = new Author();
            author.setUsername(intent.getStringExtra("content"));
            author.setUser_id(owner.activity.getIntent().getStringExtra("noticeId"));
            author.setNickname(owner.activity.getIntent().getStringExtra("content"));
            intent.putExtra("author", author);
            SystemUtils.showToast("回复成功");
        } else {
            SystemUtils.showToast("评论成功");
        }
        intent.putExtra("result", result);
        intent.putExtra("content", content);
        // The caller reads "result" and "content" from the returned intent.
        owner.activity.setResult(Activity.RESULT_OK, intent);
        owner.activity.finish();
    }

    @Override
    public void onSuccess(Object t) {
        // The cast relies on the body having been parsed into EditId, the class given to the
        // constructor.
        onCommentSuccess((EditId) t);
    }
}
