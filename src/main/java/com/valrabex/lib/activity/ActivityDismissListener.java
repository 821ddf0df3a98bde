/*
 * Dialog action listener that simply dismisses the dialog which fired the action; the activity it
 * holds is stored but not read by onAction.
 */
package com.valrabex.lib.activity;

import com.valrabex.lib.dialog.BaseDialog;
import com.valrabex.lib.dialog.OnDialogActionListener;

class ActivityDismissListener implements OnDialogActionListener
{

    final BanTangHttpFrameActivity activity;

    ActivityDismissListener(BanTangHttpFrameActivity act)
    {
        activity = act;
    }

    @Override
    public void onAction(BaseDialog dialog)
    {
        dialog.dismiss();
    }
}
