/*
 * Confirm action for subject_detail push dialogs. It passes the entity's extend string to
 * SubjectInfoAct.startFromPush, matching dispatchEntity's direct launch for this type, and then
 * dismisses the dialog.
 */
package com.valrabex.zhekoudaquan.push;

import com.valrabex.lib.dialog.BaseDialog;
import com.valrabex.lib.dialog.OnDialogActionListener;
import com.valrabex.zhekoudaquan.activity.community.SubjectInfoAct;

class MiPushSubjectListener implements OnDialogActionListener
{
    final MiPushReceiver receiver;
    final MiPushEntity entity;

    MiPushSubjectListener(MiPushReceiver miPushReceiver, MiPushEntity miPushEntity)
    {
        receiver = miPushReceiver;
        entity = miPushEntity;
    }

    @Override
    public void onAction(BaseDialog baseDialog)
    {
        SubjectInfoAct.startFromPush(entity.getContext(), entity.getExtend());
        baseDialog.dismiss();
    }
}
