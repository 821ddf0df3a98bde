/*
 * Acts on the option chosen from a comment's menu, matching it by the option's text. Reply opens
 * the comment editor, copy puts the text on the clipboard, and report opens the report screen.
 * Delete sends a delete request, and DeleteCommentCallback handles its result.
 */
package com.valrabex.zhekoudaquan.activity;

import android.view.View;

import com.valrabex.zhekoudaquan.api.ApiRequests;
import com.valrabex.zhekoudaquan.bean.CommentItem;
import com.valrabex.zhekoudaquan.bean.User;
import com.valrabex.zhekoudaquan.bean.common.Result;
import com.valrabex.zhekoudaquan.dialog.ListDialog;
import com.valrabex.zhekoudaquan.dialog.OnOptionClickListener;

class CommentMenuListener implements OnOptionClickListener{
	
	final CommentItem comment;
	final ListDialog menuDialog;
	final User user;
	/**
	 * This is the adapter position of the comment's row, which DeleteCommentCallback uses to
	 * remove that row after a successful delete.
	 */
	final int position;
	final CommentListItemListener listener;

	CommentMenuListener(CommentListItemListener listener, CommentItem comment, ListDialog menuDialog, User user, int position) {
		this.listener = listener;
		this.comment = comment;
		this.menuDialog = menuDialog;
		this.user = user;
		this.position = position;
	}

	private void onDeleteSelected() {
		sendDeleteRequest();
	}
	
	private void sendDeleteRequest() {
		listener.commentListAct.request(3, ApiRequests.buildCommentDelete(user.getAccess_token(), comment.getId()), new DeleteCommentCallback(this, Result.class));
	}

	@Override
	public void onOptionClick(int position, String option, View v) {
		if("回复".equals(option)) {
			listener.commentListAct.showToast("click_ReplyComment");
			// Stores the id of the comment being replied to on the list activity before the editor
			// opens.
			listener.commentListAct.replyTargetId=comment.getId();
			CommentAct.start(listener.commentListAct, "",comment.getId(),"1",3,comment.getUsername(),3,comment.getUser_id(),"");
		} else if("复制".equals(option)) {
			listener.commentListAct.showToast("click_CopyComment");
			listener.commentListAct.copyToClipboard(comment.getConent());
		} else if("举报".equals(option)) {
			listener.commentListAct.showToast("click_ReportComment");
			ReportAct.startReport(listener.commentListAct, comment.getId(), 1);
		} else if("删除".equals(option)) {
			onDeleteSelected();
			listener.commentListAct.showToast("click_DeleteComment");
		} else if("取消".equals(option)) {
			
		}
		// This runs for every option, cancel included, so the menu closes whatever was chosen.
		menuDialog.dismiss();
	}
}
