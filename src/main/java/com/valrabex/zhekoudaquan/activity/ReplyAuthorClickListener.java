/*
 * Click handler on the reply list that opens the author's personal page, using the user id, name
 * and avatar of ReplyListAct's comment.
 */
package com.valrabex.zhekoudaquan.activity;

import android.view.View;

/**
 * 回复列表-楼主头像
 *
 */
class ReplyAuthorClickListener implements View.OnClickListener {

	private final ReplyListAct activity;

	public ReplyAuthorClickListener(ReplyListAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		OtherPesonalCenter.start(activity, activity.comment.getUser_id(), activity.comment.getUsername(), activity.comment.getAvatar());
	}

}
