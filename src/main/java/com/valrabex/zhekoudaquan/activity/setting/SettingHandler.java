/*
 * Handles message 1 by showing cacheSize divided by 1024 twice, to two decimals; for example,
 * 5242880 becomes 5.00 followed by the M suffix. Other message codes are ignored.
 */
package com.valrabex.zhekoudaquan.activity.setting;

import android.os.Handler;
import android.os.Message;

class SettingHandler extends Handler {
    final SettingAct activity;

    SettingHandler(SettingAct activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.cacheSizeText.setText(String.format("%.2f ", activity.cacheSize / (float) 1024 / 1024) + " M   ");
                break;
        }
    }
}
