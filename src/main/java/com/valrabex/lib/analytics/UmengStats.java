/*
 * Forwards page, event and error reports to MobclickAgent only after enable() has been called;
 * before that every reporting method does nothing. setChannel is the exception and passes straight
 * to AnalyticsConfig whatever the flag says.
 */
package com.valrabex.lib.analytics;

import android.app.Activity;
import android.content.Context;

import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;

public class UmengStats {

    /**
     * Starts false and only enable sets it, so nothing in this class switches reporting off again
     * once it is on.
     */
    private static boolean enabled = false;

    public static void enable() {
        enabled = true;
    }

    public static void resumePage(Activity act) {
        if (enabled) {
            MobclickAgent.onResume(act);
        }
    }

    public static void pausePage(Activity act) {
        if (enabled) {
            MobclickAgent.onPause(act);
        }
    }

    public static void trackEvent(Context cxt, String eventId) {
        if (enabled) {
            MobclickAgent.onEvent(cxt, eventId);
        }
    }

    public static void trackEventLabel(Context cxt, String eventId, String label) {
        if (enabled) {
            MobclickAgent.onEvent(cxt, eventId, label);
        }
    }

    public static void reportError(Context context, Throwable e) {
        if (enabled) {
            MobclickAgent.reportError(context, e);
        }
    }

    /**
     * This is the only method not gated by the enabled flag.
     */
    public static void setChannel(String channel) {
        AnalyticsConfig.setChannel(channel);
    }

}
