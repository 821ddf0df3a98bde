/*
 * Makes the "@nickname" part of a reply clickable and reports the tap as a click on the holder's
 * content view at its current position.
 */
package com.valrabex.zhekoudaquan.adapter.community;

import android.view.View;

import com.valrabex.zhekoudaquan.view.LinkSpan;

class MentionSpan extends LinkSpan {

	final CommentViewHolder	holder;

	MentionSpan(CommentViewHolder holder, String content) {
		super(content);
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
        holder.adapter.dispatchItemViewClick(holder.position, holder.contentView);
	}

}
