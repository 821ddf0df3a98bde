/*
 * Confirm action for activity-type push dialogs. A logged-out user is sent to Login. Otherwise
 * BrowserActivity opens the extend string with session query parameters appended, as in
 * dispatchEntity's direct branch.
 */
package com.valrabex.zhekoudaquan.push;

import com.valrabex.lib.dialog.BaseDialog;
import com.valrabex.lib.dialog.OnDialogActionListener;
import com.valrabex.zhekoudaquan.BanTangApp;
import com.valrabex.zhekoudaquan.activity.Login;
import com.valrabex.zhekoudaquan.activity.web.BrowserActivity;

class MiPushLoginBrowserListener implements OnDialogActionListener
{
    final MiPushReceiver receiver;
    final MiPushEntity entity;

    MiPushLoginBrowserListener(MiPushReceiver miPushReceiver, MiPushEntity miPushEntity)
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
            // Builds "?random=<access token>&user_id=<user id>&type=2" and appends it to extend.
            // With extend "page", token "t1" and id "7", the browser receives
            // "page?random=t1&user_id=7&type=2".
            String str1 = "?random=" + BanTangApp.getUserSession().getUser().getAccess_token();
            String str2 = str1 + "&user_id=" + BanTangApp.getUserSession().getUser().getUser_id();
            str2 = str2 + "&type=2";
            BrowserActivity.startActivityForPush(entity.getContext(), entity.getExtend() + str2, entity.getTitle());
        }
        baseDialog.dismiss();
    }

}
