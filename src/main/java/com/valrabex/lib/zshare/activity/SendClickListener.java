/*
 * Send button listener added to EditActivity's title bar; a click runs onSendClick, which checks
 * the network before posting.
 */
package com.valrabex.lib.zshare.activity;

import android.view.View;

/**
 * 分享按钮点击监听
 */
class SendClickListener implements View.OnClickListener {

    final EditActivity activity;

    SendClickListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onSendClick();
    }
}
