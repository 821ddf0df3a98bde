/*
 * Passed to the share dialog built in SettingAct.initHttp; its action dismisses whichever dialog
 * it is given rather than one reached through the activity.
 */
package com.valrabex.zhekoudaquan.activity.setting;

import com.valrabex.lib.dialog.BaseDialog;
import com.valrabex.lib.dialog.OnDialogActionListener;

/**
 * 关闭分享弹层。
 */
class DismissDialogListener implements OnDialogActionListener {
    final SettingAct activity;

    DismissDialogListener(SettingAct activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(BaseDialog dialog) {
        dialog.dismiss();
    }
}
