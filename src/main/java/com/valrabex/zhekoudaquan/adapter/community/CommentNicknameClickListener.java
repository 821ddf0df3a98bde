/*
 * Forwards nickname taps to the adapter's click dispatch, using the position the holder has when
 * the tap happens, not when the listener was made.
 */
package com.valrabex.zhekoudaquan.adapter.community;

import android.view.View;

class CommentNicknameClickListener implements View.OnClickListener {

	final CommentViewHolder	holder;
	
    CommentNicknameClickListener(CommentViewHolder holder) {
        super();
        this.holder = holder;
    }

	@Override
	public void onClick(View v) {
		holder.adapter.dispatchItemViewClick(holder.position, v);
	}
}
