/*
 * Forwards each click to the ConfirmDialog it was built with by calling its onCancel;
 * ConfirmDialog attaches it to the cancel button.
 */
package com.valrabex.lib.dialog;

import android.view.View;

class CancelClickListener
    implements android.view.View.OnClickListener {

    final ConfirmDialog dialog;

    CancelClickListener(ConfirmDialog confirmdialog) {
        super();
        dialog = confirmdialog;
    }

    @Override
    public void onClick(View view) {
        dialog.onCancel();
    }
}
