package com.valrabex.lib.util;

import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;

import com.valrabex.lib.StringIds;
import com.valrabex.lib.dialog.ConfirmDialog;
import com.valrabex.lib.dialog.LoadingDialog;
import com.valrabex.lib.dialog.OnDialogActionListener;

public class DialogUtil {

    /**
     * Builds a loading dialog. The cancelable flag controls both the back key and outside touches.
     */
    public static Dialog createDialog(Context activity, boolean cancelable) {
        Dialog dialog = new LoadingDialog(activity);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        return dialog;
    }

    /**
     * Builds a confirm dialog. Confirm runs the caller's listener, and cancel only dismisses it.
     * When global is true, the window becomes a system alert so it can show without an activity
     * window.
     */
    public static ConfirmDialog createCallbackDialog(Context activity, String msg, OnDialogActionListener listener, boolean global) {
        ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.setCanceledOnTouchOutside(true);
        // Makes sure a cancel, such as an outside touch, closes the dialog.
        dialog.setOnCancelListener(new DismissOnCancelListener());
        dialog.setTitleText(StringIds.dialogTitle);
        dialog.setMessageText(msg);
        dialog.setConfirmText(StringIds.confirm);
        dialog.setConfirmListener(listener);
        if (global) dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        dialog.setCancelText(StringIds.cancel);
        dialog.setCancelListener(new DismissListener());
        return dialog;
    }

}
