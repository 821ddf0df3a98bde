/*
 * Forwards a click on a message row to the adapter, with the holder's current position and the
 * clicked row view.
 */
package com.valrabex.zhekoudaquan.adapter.personal;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final MessageHolder owner;

    ItemClickListener(MessageHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.adapter.dispatchItemViewClick(owner.position, v);
    }
}
