/*
 * Reports a tap on a sticker cover as sticker index layoutPosition - 1, which offsets the leading
 * placeholder; the tap is ignored without a listener.
 */
package com.valrabex.zhekoudaquan.adapter.pimage;

import android.view.View;

class StickerClickListener implements View.OnClickListener {
    final StickerHolder owner;

    StickerClickListener(StickerHolder owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.onItemViewClick(owner.getLayoutPosition() - 1, v);
        }
    }
}
