/*
 * Focus listener for the name row that applies the selected border style while the name field has
 * focus and the unselected style otherwise. Unlike the review row, it leaves the hint alone.
 */
package com.valrabex.zhekoudaquan.activity.pimage;

import android.view.View;
import android.widget.LinearLayout;

class NameFocusListener implements View.OnFocusChangeListener {
    private final PImageTagEditActivity activity;
    private final LinearLayout layout;

    NameFocusListener(PImageTagEditActivity activity,
                      LinearLayout nameLayout) {
        this.activity = activity;
        this.layout = nameLayout;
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
