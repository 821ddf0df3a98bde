// Stand-in for com.xiaomi.mipush.sdk.Logger of the Xiaomi push SDK (not served): nothing logs to the logger it is given.
package com.xiaomi.mipush.sdk;

import android.content.Context;

import com.xiaomi.channel.commonutils.logger.LoggerInterface;

public class Logger {

    public static void setLogger(Context context, LoggerInterface newLogger) {
    }
}
