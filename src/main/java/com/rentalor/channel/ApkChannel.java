/*
 * Reads the APK's distribution channel from the application's manifest meta-data and keeps it in
 * one process-wide instance. The first forChannel call reads the value and fixes it; release drops
 * the instance so that the next call reads it again.
 */
package com.rentalor.channel;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.rentalor.context.ExApplication;

/**
 * The distribution channel of the installed APK: the manifest meta-data "UMENG_CHANNEL" when
 * present, else the default channel given to forChannel. Read once and kept until release().
 */
public class ApkChannel {

    private static ApkChannel instance;

    private final String channel;

    private ApkChannel(String channel) {
        this.channel = channel;
    }

    /**
     * The default matters only on the call that creates the instance; later calls return the
     * stored channel whatever default they pass.
     */
    public static synchronized ApkChannel forChannel(String defaultChannel) {
        if (instance == null) {
            instance = new ApkChannel(readChannel(defaultChannel));
        }
        return instance;
    }

    public static synchronized void release() {
        instance = null;
    }

    public String getChannel() {
        return channel;
    }

    private static String readChannel(String defaultChannel) {
        try {
            // Before ExApplication.onCreate has run the context is null, and the exception this
            // causes is caught below, so the default is returned.
            Context context = ExApplication.getAppContext();
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo.metaData != null) {
                Object value = appInfo.metaData.get("UMENG_CHANNEL");
                // A non-text meta-data value, such as a number, is returned as its toString text;
                // an empty value falls through to the default.
                if (value != null && value.toString().length() > 0) {
                    return value.toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultChannel;
    }
}
