// Stand-in for com.xiaomi.mipush.sdk.PushMessageReceiver of the Xiaomi push SDK (not served).
// A BroadcastReceiver: an intent made by MiPushClient.newMessageIntent / newCommandIntent (what the push
// service would deliver) is handed to onReceiveMessage / onCommandResult.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.hasExtra(MiPushClient.EXTRA_MESSAGE)) {
            onReceiveMessage(context, (MiPushMessage) intent.getSerializableExtra(MiPushClient.EXTRA_MESSAGE));
        } else if (intent.hasExtra(MiPushClient.EXTRA_COMMAND)) {
            onCommandResult(context, (MiPushCommandMessage) intent.getSerializableExtra(MiPushClient.EXTRA_COMMAND));
        }
    }

    public void onReceiveMessage(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }
}
