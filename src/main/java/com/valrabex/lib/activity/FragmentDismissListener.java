/*
 * Dialog action listener for the fragment activity that dismisses the dialog which fired the
 * action; the stored activity is not read by onAction.
 */
package com.valrabex.lib.activity;

import com.valrabex.lib.dialog.BaseDialog;
import com.valrabex.lib.dialog.OnDialogActionListener;

class FragmentDismissListener implements OnDialogActionListener
{
    final BanTangHttpFrameFragmentActivity activity;

    FragmentDismissListener(BanTangHttpFrameFragmentActivity act)
    {
        activity = act;
    }

    @Override
    public void onAction(BaseDialog dialog)
    {
        dialog.dismiss();
    }
}
