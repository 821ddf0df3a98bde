/*
 * Confirm action for post_detail push dialogs. It passes the entity's extend string as the id to
 * PostInfoAct.startByIdFromContext, the same call dispatchEntity makes without a dialog, and then
 * dismisses the dialog.
 */
package com.valrabex.zhekoudaquan.push;

import com.valrabex.lib.dialog.BaseDialog;
import com.valrabex.lib.dialog.OnDialogActionListener;
import com.valrabex.zhekoudaquan.activity.community.PostInfoAct;

class MiPushPostListener implements OnDialogActionListener
{
    final MiPushReceiver receiver;
    final MiPushEntity entity;

    MiPushPostListener(MiPushReceiver miPushReceiver, MiPushEntity miPushEntity)
    {
        receiver = miPushReceiver;
        entity = miPushEntity;
    }

    @Override
    public void onAction(BaseDialog baseDialog)
    {
        PostInfoAct.startByIdFromContext(entity.getContext(), entity.getExtend());
        baseDialog.dismiss();
    }
}
