/*
 * Click handler for the publish button in PostCommentAct. It trims the typed text and rejects an
 * empty comment (type 4) or reply (type 5) with a toast. Otherwise it swaps the send button for
 * the progress bar before calling submitComment; PostCommentCallback swaps them back on failure.
 */
package com.valrabex.zhekoudaquan.activity.community;

import android.view.View;

import com.rentalor.util.StringUtils;
import com.rentalor.util.SystemUtils;
import com.valrabex.lib.analytics.UmengStats;
import com.valrabex.zhekoudaquan.BanTangApp;
import com.valrabex.zhekoudaquan.bean.User;

class PostCommentPublishListener implements View.OnClickListener {

	final PostCommentAct activity;

	PostCommentPublishListener(PostCommentAct activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		User author = BanTangApp.getUserSession().getUser();
		String text = activity.contentEdit.getText().toString();
		// Leading and trailing spaces are trimmed, so input of only spaces becomes empty and is
		// rejected below.
		String content = StringUtils.isEmpty(text) ? "" : text.trim();
		int type = activity.getIntent().getIntExtra("type", 0);
		if (type == 4) {
			if (StringUtils.isEmpty(content)) {
				SystemUtils.showToast("评论不能为空");
				return;
			}
			activity.progressBar.setVisibility(View.VISIBLE);
			activity.sendButton.setVisibility(View.INVISIBLE);
			activity.submitComment(author, content);
		} else if (type == 5) {
			if (StringUtils.isEmpty(content)) {
				SystemUtils.showToast("回复不能为空");
				return;
			}
			activity.progressBar.setVisibility(View.VISIBLE);
			activity.sendButton.setVisibility(View.INVISIBLE);
			activity.submitComment(author, content);
		}
		// Logged for every click that passes the checks, including launch types other than 4 and
		// 5, which submit nothing. An empty-input rejection returns before reaching this point.
		UmengStats.trackEvent(activity, "click_Publish");
	}
}
