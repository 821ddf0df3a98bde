/*
 * Confirm action for the delete-confirmation dialog; it does not dismiss the dialog itself but
 * hands it to the activity's confirmDelete, reached through the owning DeleteClickListener.
 */
package com.valrabex.zhekoudaquan.activity.community;

import com.valrabex.lib.dialog.BaseDialog;
import com.valrabex.lib.dialog.OnDialogActionListener;

class ConfirmDeleteListener implements OnDialogActionListener {

    final DeleteClickListener listener;

    ConfirmDeleteListener( DeleteClickListener listener ) {
        this.listener = listener;
    }

    @Override
    public void onAction( BaseDialog dialog ) {
        listener.activity.confirmDelete( dialog );
    }

}
