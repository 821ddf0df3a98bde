/*
 * Forwards each click to the ConfirmDialog it was built with by calling its onConfirm;
 * ConfirmDialog attaches it to the confirm button.
 */
package com.valrabex.lib.dialog;

import android.view.View;

class ConfirmClickListener
    implements android.view.View.OnClickListener {

    final ConfirmDialog dialog;

    ConfirmClickListener(ConfirmDialog confirmdialog) {
        super();
        dialog = confirmdialog;
    }

    @Override
    public void onClick(View view) {
        dialog.onConfirm();
    }
}
