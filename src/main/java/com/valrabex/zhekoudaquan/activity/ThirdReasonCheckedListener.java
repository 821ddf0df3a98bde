package com.valrabex.zhekoudaquan.activity;

import android.widget.CompoundButton;

/**
 * Keeps the report reasons exclusive: checking this one unchecks the other two.
 */
class ThirdReasonCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final ReportAct activity;

    ThirdReasonCheckedListener(ReportAct activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking does nothing, so all three can end up unchecked. The setChecked(false) calls
        // come back here with false and stop.
        if (isChecked) {
            activity.firstReasonRadio.setChecked(false);
            activity.secondReasonRadio.setChecked(false);
        }
    }
}
