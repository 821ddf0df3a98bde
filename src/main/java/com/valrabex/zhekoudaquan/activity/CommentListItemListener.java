/*
 * Routes clicks inside the rows of a CommentListAct's comment list by the id of the clicked view.
 * The reply count opens the reply list, and praise requires login. The avatar or nickname opens
 * the author's profile. Any other view opens an options menu, which also requires login, and
 * CommentMenuListener handles the choice made there.
 */
package com.valrabex.zhekoudaquan.activity;

import android.view.View;

import com.rentalor.adapter.OnItemViewClickListener;
import com.valrabex.zhekoudaquan.BanTangApp;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.bean.CommentItem;
import com.valrabex.zhekoudaquan.bean.User;
import com.valrabex.zhekoudaquan.dialog.DialogFactory;
import com.valrabex.zhekoudaquan.dialog.ListDialog;
import com.valrabex.zhekoudaquan.pimage.LoginUtils;

/**
 * 评论列表项的点击处理
 */
class CommentListItemListener implements OnItemViewClickListener{

	final CommentListAct commentListAct;

	CommentListItemListener(CommentListAct act) {
		commentListAct = act;
	}

	/**
	 * The comment's author gets copy, delete and cancel, and everyone else gets reply, copy,
	 * report and cancel. The row position is passed on so that a delete can later remove that
	 * exact row.
	 */
	private void showItemMenu(int position, final CommentItem comment) {
		if (LoginUtils.isLoggedIn() == false) {
			Login.start(commentListAct, false);
		} else {
			final User user = BanTangApp.getUserSession().getUser();
			String[] options;
			if(user.getUser_id().equals(comment.getUser_id())){
				commentListAct.showToast("click_EditComment");
				options = new String[]{"复制","删除","取消"};
			}else{
				options = new String[]{"回复","复制","举报","取消"};
			}
			final ListDialog menuDialog = DialogFactory.showOptionDialog(commentListAct, options);
			menuDialog.setListener(new CommentMenuListener(this, comment,menuDialog, user,position));
		}
	}

	@Override
	public void onItemViewClick(int position, View view) {
    	// The comment is looked up by position before the switch, so every branch works on the
    	// same row's item.
    	final CommentItem comment = (CommentItem)commentListAct.commentAdapter.getItem(position);
		switch(view.getId()) {
		case R.id.tvReply:
			ReplyListAct.startReplyList(commentListAct, comment, 1);
			break;
		case R.id.linPrise:
			//登录检测
			if (!LoginUtils.isLoggedIn()) {
				Login.start(commentListAct,false);
			} else {
				commentListAct.showToast("click_Praise");				
				commentListAct.onPraiseClicked(comment, view);
			}
			break;
		case R.id.aivAvatar:
		case R.id.tvNickname:
			OtherPesonalCenter.start(commentListAct, comment.getUser_id(), comment.getUsername(), comment.getAvatar());
			break;
		default:
			showItemMenu(position, comment);
			break;
		}
		
	}

	
}
