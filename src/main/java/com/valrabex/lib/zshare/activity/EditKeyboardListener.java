/*
 * Click listener set as the edit screen's right title-bar listener; it passes the content field to
 * the keyboard helper's hideSoftInputAndFinish.
 */
package com.valrabex.lib.zshare.activity;

import android.view.View;

/**
 * 软键盘点击隐藏
 */
class EditKeyboardListener implements View.OnClickListener {
    final EditActivity activity;

    EditKeyboardListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.keyboardHelper.hideSoftInputAndFinish(activity.contentEdit);
    }
}
