/*
 * Focus listener for the price row that applies the selected border style while the price field
 * has focus and the unselected style otherwise, leaving the hint alone.
 */
package com.valrabex.zhekoudaquan.activity.pimage;

import android.view.View;
import android.widget.LinearLayout;

class PriceFocusListener implements View.OnFocusChangeListener {
    private final PImageTagEditActivity activity;
    private final LinearLayout layout;

    PriceFocusListener(PImageTagEditActivity activity,
                       LinearLayout priceLayout) {
        this.activity = activity;
        this.layout = priceLayout;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.setSelectedStyle(layout, true);
        } else {
            activity.setSelectedStyle(layout, false);
        }
    }
}
