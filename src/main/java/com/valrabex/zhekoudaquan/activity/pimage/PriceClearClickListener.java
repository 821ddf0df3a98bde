/*
 * Click handler for the price field's clear icon; emptying priceEdit fires PriceClearWatcher,
 * which then hides the icon.
 */
package com.valrabex.zhekoudaquan.activity.pimage;

import android.view.View;

class PriceClearClickListener implements View.OnClickListener {
    private final PImageTagEditActivity activity;

    PriceClearClickListener(PImageTagEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.priceEdit.setText("");
    }
}
