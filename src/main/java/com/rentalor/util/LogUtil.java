/*
 * Routes messages to android.util.Log behind one static switch that starts off, so every call is
 * silent until enable() runs. The shared tag applies to the single-argument calls, while debug,
 * info and error also accept their own tag.
 */
package com.rentalor.util;

import android.util.Log;

/**
 * Log switch and wrappers around android.util.Log; nothing is written until enable() is called.
 */
public class LogUtil {

    private static boolean enabled = false;

    /**
     * Used by verbose, warn and the one-argument forms of debug, info and error.
     */
    private static String tag = "LogUtil";

    public static void enable() {
        enabled = true;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setTag(String logTag) {
        tag = logTag;
    }

    public static void verbose(String msg) {
        if (enabled) {
            // String.valueOf turns a null message into the text "null" before it reaches Log.
            Log.v(tag, String.valueOf(msg));
        }
    }

    public static void debug(String msg) {
        debug(tag, msg);
    }

    public static void debug(String logTag, String msg) {
        if (enabled) {
            Log.d(logTag, String.valueOf(msg));
        }
    }

    public static void info(String msg) {
        info(tag, msg);
    }

    public static void info(String logTag, String msg) {
        if (enabled) {
            Log.i(logTag, String.valueOf(msg));
        }
    }

    public static void warn(String msg) {
        if (enabled) {
            Log.w(tag, String.valueOf(msg));
        }
    }

    public static void error(String msg) {
        error(tag, msg);
    }

    public static void error(String logTag, String msg) {
        if (enabled) {
            Log.e(logTag, String.valueOf(msg));
        }
    }
}
