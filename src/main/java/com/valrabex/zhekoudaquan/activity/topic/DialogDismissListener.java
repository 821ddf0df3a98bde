/*
 * Dialog action handler for TopicInfoAct whose only effect is to dismiss the dialog that fired it.
 */
package com.valrabex.zhekoudaquan.activity.topic;

import com.valrabex.lib.dialog.BaseDialog;
import com.valrabex.lib.dialog.OnDialogActionListener;

class DialogDismissListener implements OnDialogActionListener
{
    final TopicInfoAct act;


    DialogDismissListener(TopicInfoAct act)
    {
        this.act = act;
    }


    @Override
    public void onAction(BaseDialog dlg)
    {
        dlg.dismiss();
    }
}
