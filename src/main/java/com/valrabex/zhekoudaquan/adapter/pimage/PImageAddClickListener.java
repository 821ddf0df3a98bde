/*
 * Turns a tap on the add cell into a call to the holder's PImageAddListener, and does nothing when
 * no listener was given.
 */
package com.valrabex.zhekoudaquan.adapter.pimage;

import android.view.View;

class PImageAddClickListener implements View.OnClickListener {
    final PImageAddHolder owner;

    PImageAddClickListener(PImageAddHolder owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        if (owner.addListener != null) {
            owner.addListener.onAddClick();
        }
    }
}
