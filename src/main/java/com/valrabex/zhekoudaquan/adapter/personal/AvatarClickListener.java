/*
 * Forwards a click on the avatar to the owning holder's adapter, together with the holder's
 * current position and the clicked view.
 */
package com.valrabex.zhekoudaquan.adapter.personal;

import android.view.View;

class AvatarClickListener implements View.OnClickListener {
    final MessageHolder owner;

    AvatarClickListener(MessageHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.adapter.dispatchItemViewClick(owner.position, v);
    }
}
