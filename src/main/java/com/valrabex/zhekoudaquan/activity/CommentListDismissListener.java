/*
 * Dialog action listener for the comment list screen whose only effect is to dismiss the dialog
 * passed to onAction.
 */
package com.valrabex.zhekoudaquan.activity;

import com.valrabex.lib.dialog.BaseDialog;
import com.valrabex.lib.dialog.OnDialogActionListener;

/**
 * 评论列表-关闭对话框
 *
 */
class CommentListDismissListener implements OnDialogActionListener {

	private final CommentListAct activity;

	public CommentListDismissListener(CommentListAct activity) {
		this.activity = activity;
	}

	@Override
	public void onAction(BaseDialog dialog) {
		dialog.dismiss();
	}

}
