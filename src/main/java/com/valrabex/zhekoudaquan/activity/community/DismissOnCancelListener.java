/*
 * Closes a dialog as soon as it is cancelled, for example by the back key, by calling dismiss on
 * the dialog that reported the cancel.
 */
package com.valrabex.zhekoudaquan.activity.community;

import android.content.DialogInterface;

class DismissOnCancelListener implements DialogInterface.OnCancelListener {
    final PostInfoAct activity;

    DismissOnCancelListener(PostInfoAct activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface paramDialogInterface) {
        paramDialogInterface.dismiss();
    }
}
