/*
 * Saves the push toggle into the user session first, then registers for push when switched on or
 * unregisters when switched off, passing the application context rather than the activity.
 * SettingAct attaches this listener only after applying the initial state, so that setChecked call
 * does not fire it.
 */
package com.valrabex.zhekoudaquan.activity.setting;

import android.widget.CompoundButton;

import com.valrabex.zhekoudaquan.BanTangApp;
import com.valrabex.zhekoudaquan.push.MiPushReceiver;

class PushSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final SettingAct activity;

    PushSwitchListener(SettingAct activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
        BanTangApp.getUserSession().setPushStatus(checked);
        if (checked) {
            MiPushReceiver.initPush(activity.getApplicationContext());
        } else {
            MiPushReceiver.unregisterPush(activity.getApplicationContext());
        }
    }
}
