/*
 * Click handler for the review field's clear icon; emptying descEdit fires DescClearWatcher, which
 * then hides the icon.
 */
package com.valrabex.zhekoudaquan.activity.pimage;

import android.view.View;

class DescClearClickListener implements View.OnClickListener {
    private final PImageTagEditActivity activity;

    DescClearClickListener(PImageTagEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.descEdit.setText("");
    }
}
