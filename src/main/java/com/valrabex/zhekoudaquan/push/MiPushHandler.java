/*
 * Casts each message's obj to MiPushEntity, which may be null, and passes it to
 * MiPushReceiver.dispatchEntity.
 */
package com.valrabex.zhekoudaquan.push;

import android.os.Handler;
import android.os.Message;

class MiPushHandler extends Handler
{
    final MiPushReceiver receiver;

    MiPushHandler(MiPushReceiver miPushReceiver)
    {
        receiver = miPushReceiver;
    }

    @Override
    public void handleMessage(Message msg)
    {
        receiver.dispatchEntity((MiPushEntity) msg.obj);
    }
}
