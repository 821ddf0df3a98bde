/*
 * Positive button of the exit dialog: it dismisses the dialog and then finishes EditActivity,
 * which also clears the share listener.
 */
package com.valrabex.lib.zshare.activity;

import android.content.DialogInterface;

/**
 * 关闭提示对话框
 */
class ExitDialogOkListener implements DialogInterface.OnClickListener {
    final EditActivity activity;

    ExitDialogOkListener(EditActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(DialogInterface dimissDialog, int which) {
        dimissDialog.dismiss();
        activity.finish();
    }

}
