/*
 * Negative button of the exit dialog: it only dismisses the dialog and leaves the edit screen and
 * its text as they were.
 */
package com.valrabex.lib.zshare.activity;

import android.content.DialogInterface;

/**
 * 继续编辑
 */
class ExitDialogCancelListener implements DialogInterface.OnClickListener {
    final EditActivity activity;

    ExitDialogCancelListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dimissDialog, int which) {
        dimissDialog.dismiss();
    }

}
