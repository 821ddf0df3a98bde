/*
 * Handles the server reply to a comment delete started from CommentMenuListener. On success it
 * removes the row at the stored position, lowers the product's comment count and refreshes the
 * comment views. Otherwise it shows a failure toast.
 */
package com.valrabex.zhekoudaquan.activity;

import com.rentalor.util.SystemUtils;
import com.valrabex.lib.http.HttpResult;
import com.valrabex.lib.http.RequestCallback;
import com.valrabex.zhekoudaquan.bean.common.Result;
import com.valrabex.zhekoudaquan.pimage.IdConverter;

class DeleteCommentCallback extends RequestCallback<Result>{
	
	final CommentMenuListener menuListener;

	DeleteCommentCallback(CommentMenuListener listener, Class<Result> c) {
		super(c);
		menuListener = listener;
	}

	@Override
	public void onFailure(int errorCode, String msg) {
		SystemUtils.showToast("删除失败");
	}
	
	@Override
	public void onSuccess(Result result) {
		if(result.isSucess()){
			SystemUtils.showToast("删除成功");
			menuListener.listener.commentListAct.commentAdapter.getItems().remove(menuListener.position);
			menuListener.listener.commentListAct.commentAdapter.notifyDataSetChanged();
			try{
				//评论数减一
				menuListener.listener.commentListAct.product.setIscomments(false);
				// The count is kept as a string. For example, "3" becomes 2, and "0" becomes -1,
				// which the next line clamps to 0. Any exception here is swallowed after the row
				// has already been removed.
				int comment = IdConverter.toInt(menuListener.listener.commentListAct.product.getComments())-1;
				comment  = comment >=0?comment:0;
				menuListener.listener.commentListAct.product.setComments(""+comment);
				menuListener.listener.commentListAct.showEmptyComments(1);
				menuListener.listener.commentListAct.refreshCommentIcon();
			}catch(Exception e ){
			}
		}else{
			SystemUtils.showToast("删除失败");
		}
	}
	
	@Override
	public void onFailure(HttpResult result) {
		super.onFailure(result);
	}
}
