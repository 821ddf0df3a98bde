/*
 * Clickable span on the trailing link text of a message's content. A click reports the holder's
 * position with contentView, not the clicked widget, as the view.
 */
package com.valrabex.zhekoudaquan.adapter.personal;

import android.view.View;

import com.valrabex.zhekoudaquan.view.LinkSpan;

class ContentLinkSpan extends LinkSpan {
    final MessageHolder owner;

    ContentLinkSpan(MessageHolder owner, String orderString) {
        super(orderString);
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.adapter.dispatchItemViewClick(owner.position, owner.contentView);
    }
}
