/*
 * Handles the server reply to a comment or reply sent from PostCommentAct. On failure it shows a
 * toast and restores the send button that the publish listener hid. On success it writes the
 * outcome into the activity's own launch intent, returns that intent as the activity result and
 * finishes the screen.
 */
package com.valrabex.zhekoudaquan.activity.community;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.rentalor.util.StringUtils;
import com.rentalor.util.SystemUtils;
import com.valrabex.lib.analytics.UmengStats;
import com.valrabex.lib.http.RequestCallback;
import com.valrabex.zhekoudaquan.bean.EditId;
import com.valrabex.zhekoudaquan.bean.community.Author;

class PostCommentCallback extends RequestCallback {
    final PostCommentAct activity;
    final String content;

    PostCommentCallback(PostCommentAct activity, Class paramClass, String paramString) {
        super(paramClass);
        this.activity = activity;
        this.content = paramString;
    }

    @Override
    public void onFailure(int paramInt, String paramString) {
        SystemUtils.showToast("评论失败");
        this.activity.progressBar.setVisibility(View.INVISIBLE);
        this.activity.sendButton.setVisibility(View.VISIBLE);
    }

    public void onPublished(EditId paramEditId) {
        Intent localIntent = this.activity.getIntent();
        // Type 5 is the reply mode, the one whose empty input the publish listener rejects as an
        // empty reply. The author is built from the "content" and "noticeId" extras. Those extras
        // must be read before the "content" extra is overwritten with the posted text further
        // down.
        if (this.activity.getIntent().getIntExtra("type", 0) == 5) {
            Author localAuthor = new Author();
            localAuthor.setUsername(localIntent.getStringExtra("content"));
            localAuthor.setUser_id(this.activity.getIntent().getStringExtra("noticeId"));
            localAuthor.setNickname(this.activity.getIntent().getStringExtra("content"));
            localIntent.putExtra("author", localAuthor);
            SystemUtils.showToast("回复成功");
            // The product-comment event is logged only when a product is attached.
            if (!StringUtils.isEmpty(this.activity.productInfo.getUrl())) {
                UmengStats.trackEvent(this.activity, "CLICK_COMMUNITY_POST_DETAIL_COMMENT_PUBLISH_WITH_PRODUCT");
            }
        } else {
            SystemUtils.showToast("评论成功");
        }
        localIntent.putExtra("result", paramEditId);
        localIntent.putExtra("content", this.content);
        // Product info is attached only when its title, picture and price are all non-empty, so a
        // partly filled product is left out.
        if ((!StringUtils.isEmpty(this.activity.productInfo.getTitle())) && (!StringUtils.isEmpty(this.activity.productInfo.getPic())) && (!StringUtils.isEmpty(this.activity.productInfo.getPrice())))
            localIntent.putExtra("productJsInfo", this.activity.productInfo);
        // The calling activity receives the edited launch intent as its data.
        this.activity.setResult(Activity.RESULT_OK, localIntent);
        this.activity.finish();
    }

    @Override
    public void onSuccess(Object result) {
        onPublished((EditId) result);
    }
}
