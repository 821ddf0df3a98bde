/*
 * Link span whose click dispatches an item click for the holder's position, passing the holder's
 * nameView rather than the clicked widget.
 */
package com.valrabex.zhekoudaquan.adapter.personal;

import android.view.View;

import com.valrabex.zhekoudaquan.view.LinkSpan;

class ProductLinkListener extends LinkSpan {

    final MessageHolder holder;

    ProductLinkListener(MessageHolder holder, String text) {
        super(text);
        this.holder = holder;
    }

    @Override
    public void onClick(View widget) {
        holder.adapter.dispatchItemViewClick(holder.position, holder.nameView);
    }

}
