/*
 * Focus listener for the review row. On gaining focus it swaps the hint to the longer prompt and
 * applies the selected border style. On losing focus it restores the short hint and the unselected
 * style.
 */
package com.valrabex.zhekoudaquan.activity.pimage;

import android.view.View;
import android.widget.LinearLayout;

class DescFocusListener implements View.OnFocusChangeListener {
    private final PImageTagEditActivity activity;
    private final LinearLayout layout;

    DescFocusListener(PImageTagEditActivity activity,
                      LinearLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.descEdit.setHint("一句话点评");
            activity.setSelectedStyle(layout, true);
        } else {
            activity.descEdit.setHint("点评");
            activity.setSelectedStyle(layout, false);
        }
    }
}
