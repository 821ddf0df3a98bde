/*
 * Reports a tap on an image cover as image index layoutPosition - 1, which offsets the leading
 * placeholder; the tap is ignored without a listener.
 */
package com.valrabex.zhekoudaquan.adapter.pimage;

import android.view.View;

class PImageClickListener implements View.OnClickListener {
    final PImageHolder owner;

    PImageClickListener(PImageHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.itemClickListener != null) {
            owner.itemClickListener.onItemViewClick(owner.getLayoutPosition() - 1, v);
        }
    }
}
