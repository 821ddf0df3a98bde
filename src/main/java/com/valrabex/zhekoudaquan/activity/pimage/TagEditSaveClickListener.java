/*
 * Save click handler that has the activity's keyboard helper hide the soft keyboard for the name
 * field and then finish the screen.
 */
package com.valrabex.zhekoudaquan.activity.pimage;

import android.view.View;

class TagEditSaveClickListener implements View.OnClickListener {

    final PImageTagEditActivity activity;

    TagEditSaveClickListener(PImageTagEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.keyboardHelper.hideSoftInputAndFinish(activity.nameEdit);
    }
}
