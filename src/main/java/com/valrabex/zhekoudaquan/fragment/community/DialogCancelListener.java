/*
 * Dismisses a dialog when it is cancelled.
 */
package com.valrabex.zhekoudaquan.fragment.community;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener
{
    final BasePostListFra fragment;

    DialogCancelListener(BasePostListFra fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog)
    {
        // Dismissing on cancel closes the dialog whether the cancel came from the back key or from
        // an outside touch.
        dialog.dismiss();
    }
}
