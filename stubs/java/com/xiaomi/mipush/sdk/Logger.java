// Stand-in for com.xiaomi.mipush.sdk.Logger of the Xiaomi push SDK (not served): keeps the logger it is given.
package com.xiaomi.mipush.sdk;

import android.content.Context;

import com.xiaomi.channel.commonutils.logger.LoggerInterface;

public class Logger {

    private static LoggerInterface logger;

    public static void setLogger(Context context, LoggerInterface newLogger) {
        logger = newLogger;
    }

    /** Test hook: the logger last set. */
    public static LoggerInterface getLogger() {
        return logger;
    }
}
