/*
 * Handles the server response to posting a reply. Failure shows an error toast and swaps the
 * progress bar back to the send text. Success puts the result into the launching intent, returns
 * it as RESULT_OK and finishes the activity.
 */
package com.valrabex.zhekoudaquan.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.valrabex.lib.http.RequestCallback;
import com.valrabex.zhekoudaquan.bean.EditId;
import com.rentalor.util.SystemUtils;

class ReplySubmitCallback extends RequestCallback {
    final CommentSendListener owner;
    final String content;

    ReplySubmitCallback(CommentSendListener owner, Class<EditId> cls, String content) {
        super(cls);
        this.owner = owner;
        this.content = content;
    }

    @Override
    public void onFailure(int i, String errMsg) {
        SystemUtils.showToast("回复失败");
        owner.activity.progressBar.setVisibility(View.INVISIBLE);
        owner.activity.sendText.setVisibility(View.VISIBLE);
    }


    public void onReplySuccess(EditId result) {
        SystemUtils.showToast("回复成功");
        Intent intent = owner.activity.getIntent();
        intent.putExtra("result", result);
        // The order matters: the incoming content extra is copied to userName before it is
        // replaced by the submitted reply text.
        intent.putExtra("userName", intent.getStringExtra("content"));
        intent.putExtra("content", content);
        owner.activity.setResult(Activity.RESULT_OK, intent);
        owner.activity.finish();
    }

    @Override
    public void onSuccess(Object t) {
        onReplySuccess((EditId) t);
    }

}
