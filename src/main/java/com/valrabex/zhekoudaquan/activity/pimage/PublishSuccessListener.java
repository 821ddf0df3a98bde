/*
 * Dialog action that only closes the discard dialog and leaves the publish activity open, unlike
 * the listener that also finishes it.
 */
package com.valrabex.zhekoudaquan.activity.pimage;

import com.valrabex.lib.dialog.BaseDialog;
import com.valrabex.lib.dialog.OnDialogActionListener;

class PublishSuccessListener implements OnDialogActionListener {

    final PImagePublishActivity activity;

    PublishSuccessListener(PImagePublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(BaseDialog dialog) {
        activity.dismissDiscardDialog();
    }
}
