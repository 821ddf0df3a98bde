/*
 * Broadcast receiver that closes the share picker activity on any broadcast it gets; it reads
 * neither the action nor the extras, so only its registration decides which broadcasts arrive.
 */
package com.valrabex.zhekoudaquan.activity.pimage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SharePickerFinishReceiver extends BroadcastReceiver {

    final PImageSharePickerActivity activity;

    SharePickerFinishReceiver(PImageSharePickerActivity activity) {
        this.activity = activity;
    }

    /**
     * 接收广播.
     *
     * @param context the context
     * @param intent the intent
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // An activity that is already finishing is left alone, so finish is not called twice.
        if (activity.isFinishing()) {
            return;
        }
        activity.finish();
    }
}
