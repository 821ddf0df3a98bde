package com.valrabex.lib.util;

import com.valrabex.lib.dialog.BaseDialog;
import com.valrabex.lib.dialog.OnDialogActionListener;

/**
 * Cancel action that only closes the dialog.
 */
final class DismissListener implements OnDialogActionListener {

    @Override
    public void onAction(BaseDialog dialog) {
        dialog.dismiss();
    }
}
