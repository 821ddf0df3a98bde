/*
 * Confirm action for the dialog that dispatchEntity shows for webview pushes. It starts
 * BrowserActivity with the entity's extend string and title, which is the same call dispatchEntity
 * makes directly when it shows no dialog.
 */
package com.valrabex.zhekoudaquan.push;

import com.valrabex.lib.dialog.BaseDialog;
import com.valrabex.lib.dialog.OnDialogActionListener;
import com.valrabex.zhekoudaquan.activity.web.BrowserActivity;

class MiPushBrowserListener implements OnDialogActionListener
{
    final MiPushReceiver receiver;
    final MiPushEntity entity;

    MiPushBrowserListener(MiPushReceiver miPushReceiver, MiPushEntity miPushEntity)
    {
        receiver = miPushReceiver;
        entity = miPushEntity;
    }

    @Override
    public void onAction(BaseDialog baseDialog)
    {
        BrowserActivity.startActivityForPush(entity.getContext(), entity.getExtend(), entity.getTitle());
        // Dismisses only after the launch call returns, so the dialog stays open if starting the
        // activity throws.
        baseDialog.dismiss();
    }
}
