package com.rentalor.context;

import android.app.Application;
import android.content.Context;

import java.io.File;

/**
 * Application base: keeps the application context for the static helpers and hands out cache
 * subdirectories.
 */
public class ExApplication extends Application {

    /**
     * Null until onCreate runs, so static helpers called earlier get null.
     */
    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }

    /**
     * A directory under the app's cache dir, created when missing.
     */
    public File getCacheSubdir(String name) {
        // An existing directory is reused. Only a missing one is created, along with its parents.
        File dir = new File(getCacheDir(), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
