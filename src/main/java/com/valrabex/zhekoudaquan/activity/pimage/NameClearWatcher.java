/*
 * Text watcher that keeps the name field's clear icon in step with its content: the icon is shown
 * while the text has at least one character and hidden once it is empty.
 */
package com.valrabex.zhekoudaquan.activity.pimage;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ImageView;

import com.rentalor.util.ViewUtils;

class NameClearWatcher implements TextWatcher {
    private final PImageTagEditActivity activity;
    private final ImageView clearView;

    NameClearWatcher(PImageTagEditActivity activity,
                     ImageView clearNameView) {
        this.activity = activity;
        clearView = clearNameView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after each edit made once the watcher is attached, including later setText calls
        // from the clear button or a picked product title.
        if (s.length() > 0) {
            ViewUtils.showView(clearView);
        } else {
            ViewUtils.hideView(clearView);
        }
    }
}
