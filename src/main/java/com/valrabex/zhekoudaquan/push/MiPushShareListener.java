/*
 * Confirm action for appview_share push dialogs. It opens BrowserActivity with the entity's extend
 * string and title, as dispatchEntity's non-dialog branch for this type does, and then dismisses
 * the dialog.
 */
package com.valrabex.zhekoudaquan.push;

import com.valrabex.lib.dialog.BaseDialog;
import com.valrabex.lib.dialog.OnDialogActionListener;
import com.valrabex.zhekoudaquan.activity.web.BrowserActivity;

class MiPushShareListener implements OnDialogActionListener
{
    final MiPushReceiver receiver;
    final MiPushEntity entity;

    MiPushShareListener(MiPushReceiver miPushReceiver, MiPushEntity miPushEntity)
    {
        receiver = miPushReceiver;
        entity = miPushEntity;
    }

    @Override
    public void onAction(BaseDialog baseDialog)
    {
        BrowserActivity.startActivityForPush(entity.getContext(), entity.getExtend(), entity.getTitle());
        baseDialog.dismiss();
    }
}
