/*
 * Sends the header back button through SettingAct.onBackPressed, so it behaves exactly like the
 * system back key.
 */
package com.valrabex.zhekoudaquan.activity.setting;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final SettingAct activity;

    BackClickListener(SettingAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
