/*
 * Confirm action for notice_list push dialogs. It sends a logged-out user to Login and a logged-in
 * user to MessageListAct, then dismisses the dialog. The direct branch in dispatchEntity launches
 * MessageListAct without this session check.
 */
package com.valrabex.zhekoudaquan.push;

import com.valrabex.lib.dialog.BaseDialog;
import com.valrabex.lib.dialog.OnDialogActionListener;
import com.valrabex.zhekoudaquan.BanTangApp;
import com.valrabex.zhekoudaquan.activity.Login;
import com.valrabex.zhekoudaquan.activity.pesonal.MessageListAct;

class MiPushLoginMessageListener implements OnDialogActionListener
{
    final MiPushReceiver receiver;
    final MiPushEntity entity;

    MiPushLoginMessageListener(MiPushReceiver miPushReceiver, MiPushEntity miPushEntity)
    {
        receiver = miPushReceiver;
        entity = miPushEntity;
    }

    @Override
    public void onAction(BaseDialog baseDialog)
    {
        if(!BanTangApp.getUserSession().getUser().isLogin())
        {
            Login.startNewTask(entity.getContext());
        }
        else
        {
            MessageListAct.launch(entity.getContext());
        }
        baseDialog.dismiss();
    }
}
