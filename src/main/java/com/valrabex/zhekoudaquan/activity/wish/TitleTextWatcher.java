package com.valrabex.zhekoudaquan.activity.wish;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables the confirm button only while the folder title is not empty.
 */
class TitleTextWatcher implements TextWatcher {

    final WishEditAct activity;

    TitleTextWatcher(WishEditAct activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every edit with the whole current text, so the button follows each keystroke,
        // including deleting the last character.
        activity.setConfirmEnabled(s);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
