/*
 * Dialog action handler that closes the dialog the action came from, without any further effect.
 */
package com.valrabex.zhekoudaquan.fragment.community;

import com.valrabex.lib.dialog.BaseDialog;
import com.valrabex.lib.dialog.OnDialogActionListener;

class DismissListener implements OnDialogActionListener
{
    final SubjectInfoFra fragment;

    DismissListener(SubjectInfoFra fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onAction(BaseDialog dialog)
    {
        dialog.dismiss();
    }
}
