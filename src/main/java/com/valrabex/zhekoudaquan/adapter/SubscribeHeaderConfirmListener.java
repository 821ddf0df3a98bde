/*
 * Reports a tap on the header's confirm button as an item click for the section it was built with,
 * and passes the tapped view along.
 */
package com.valrabex.zhekoudaquan.adapter;

import android.view.View;

/**
 * 确定事件侦听器。
 */
class SubscribeHeaderConfirmListener implements View.OnClickListener {

    final SubscribeAdapter adapter;
    final int sectionPosition;

    SubscribeHeaderConfirmListener(SubscribeAdapter adapter, int sectionPosition) {
        this.adapter = adapter;
        this.sectionPosition = sectionPosition;
    }

    @Override
    public void onClick(View v) {
        adapter.dispatchItemClick(sectionPosition, v);
    }
}
