// Stand-in for com.umeng.analytics.AnalyticsConfig of the Umeng analytics SDK (not served): plain no-op.
package com.umeng.analytics;

public class AnalyticsConfig {

    public static void setChannel(String channel) {
    }
}
