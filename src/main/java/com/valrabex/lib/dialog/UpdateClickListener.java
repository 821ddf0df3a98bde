/*
 * Forwards each click to its UpdateDialog's onAction; UpdateDialog attaches it to the dialog's
 * only button.
 */
package com.valrabex.lib.dialog;

import android.view.View;

class UpdateClickListener
    implements android.view.View.OnClickListener {

    final UpdateDialog dialog;

    UpdateClickListener(UpdateDialog updatedialog) {
        super();
        dialog = updatedialog;
    }

    @Override
    public void onClick(View view) {
        dialog.onAction();
    }
}
