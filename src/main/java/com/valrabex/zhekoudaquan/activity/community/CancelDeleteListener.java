/*
 * Cancel action for the delete-confirmation dialog: it dismisses the dialog, then shows a toast
 * through the activity reached via the owning DeleteClickListener.
 */
package com.valrabex.zhekoudaquan.activity.community;

import com.valrabex.lib.dialog.BaseDialog;
import com.valrabex.lib.dialog.OnDialogActionListener;

class CancelDeleteListener implements OnDialogActionListener {

    final DeleteClickListener listener;

    CancelDeleteListener( DeleteClickListener listener ) {
        this.listener = listener;
    }

    @Override
    public void onAction( BaseDialog dialog ) {
        dialog.dismiss();
        listener.activity.showToast( "click_CancelDelete" );
    }

}
