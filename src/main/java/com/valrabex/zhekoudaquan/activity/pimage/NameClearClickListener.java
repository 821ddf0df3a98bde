/*
 * Click handler for the name field's clear icon; emptying nameEdit fires NameClearWatcher, which
 * then hides the icon.
 */
package com.valrabex.zhekoudaquan.activity.pimage;

import android.view.View;

class NameClearClickListener implements View.OnClickListener {
    private final PImageTagEditActivity activity;

    NameClearClickListener(PImageTagEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.nameEdit.setText("");
    }
}
