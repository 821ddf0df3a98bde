package com.rentalor.util;

import com.rentalor.context.ExApplication;

import java.io.File;

/**
 * The app's cache directory: a folder of the given name under the external cache dir when the
 * SD card is mounted, else under the internal cache dir.
 */
public class CacheUtils {

    /**
     * This is read on every getCacheDir call, so setCacheName affects only later calls.
     */
    private static String cacheName = "cache";

    public static void setCacheName(String name) {
        cacheName = name;
    }

    public static File getCacheDir() {
        File base = null;
        if (SystemUtils.isExternalStorageAvailable()) {
            // getExternalCacheDir can return null, which falls through to the internal cache dir.
            base = ExApplication.getAppContext().getExternalCacheDir();
        }
        if (base == null) {
            base = ExApplication.getAppContext().getCacheDir();
        }
        File dir = new File(base, cacheName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
