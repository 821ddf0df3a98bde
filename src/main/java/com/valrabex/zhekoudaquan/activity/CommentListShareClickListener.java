/*
 * Click handler for the comment list share button: it opens the activity's share dialog, then
 * calls showToast with the key click_SingleShare, ignoring any exception from either call.
 */
package com.valrabex.zhekoudaquan.activity;

import android.view.View;

/**
 * 评论列表-分享
 */
class CommentListShareClickListener implements View.OnClickListener {

	private final CommentListAct activity;

	public CommentListShareClickListener(CommentListAct activity) {
		this.activity = activity;
	}

	
	@Override
	public void onClick(View v) {
		try {
			activity.showShareDialog();
			activity.showToast("click_SingleShare");
		} catch (Exception e) {
			
		}
	}

	
}
