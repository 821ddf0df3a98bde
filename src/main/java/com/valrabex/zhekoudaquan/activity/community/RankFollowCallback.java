/*
 * Handles the reply to a follow request from a row of the topic ranking list. On success the
 * author is marked followed ("1") and AppState.isUploading is set, even when the result is null.
 * The button image changes only for a non-null result whose view tag still equals this author's
 * user id, since a reused list row may by then show another author. A follow event is logged on
 * every success.
 */
package com.valrabex.zhekoudaquan.activity.community;

import android.view.View;

import com.rentalor.util.SystemUtils;
import com.valrabex.lib.http.RequestCallback;
import com.valrabex.zhekoudaquan.AppState;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.bean.community.Author;

class RankFollowCallback extends RequestCallback {
    final TopicRankListActivity activity;
    final Author author;
    final View view;

    RankFollowCallback(TopicRankListActivity activity, Class paramClass, Author paramAuthor, View paramView) {
        super(paramClass);
        this.activity = activity;
        this.author = paramAuthor;
        this.view = paramView;
    }

    @Override
    public void onFailure(int paramInt, String paramString) {
        SystemUtils.showToast("关注失败");
    }

    public void onFollowSuccess(String paramString) {
        this.author.setAttention_type("1");
        AppState.isUploading = true;
        if ((paramString != null) && (this.author.getUser_id().equals(this.view.getTag())))
            this.view.setBackgroundResource(R.drawable.selecter_normal_followed);
        this.activity.onUmengEvent("click_Community_HotTopicDetail_RankList_Follow");
    }

    @Override
    public void onSuccess(Object result) {
        onFollowSuccess((String) result);
    }
}
