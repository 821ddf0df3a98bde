/*
 * Dialog action that closes the discard dialog and then finishes the publish activity, so the
 * dialog is dismissed before its activity goes away.
 */
package com.valrabex.zhekoudaquan.activity.pimage;

import com.valrabex.lib.dialog.BaseDialog;
import com.valrabex.lib.dialog.OnDialogActionListener;

class PublishFinishListener implements OnDialogActionListener {

    final PImagePublishActivity activity;

    PublishFinishListener(PImagePublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(BaseDialog dialog) {
        activity.dismissDiscardDialog();
        activity.finish();
    }
}
