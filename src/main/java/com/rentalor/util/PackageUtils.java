/*
 * Reads facts about this app's own package and about the device, using the package manager, the
 * activity manager and the Build class. Most methods get their context from
 * ExApplication.getAppContext(); isTopActivityOwnApp uses the context it is passed. Each package
 * query catches any exception and returns a fixed fallback instead: "1" for the version code, ""
 * for the version name, false for the boolean checks and 0 for the install time. Those failures
 * are printed only when LogUtil.isEnabled() is true.
 */
package com.rentalor.util;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.rentalor.context.ExApplication;

import java.util.List;

@SuppressLint("NewApi")
public class PackageUtils {
    public static String getVersionCode() {
        String result = "1";
        try {
            Context context = ExApplication.getAppContext();
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // A versionCode of 0 is reported as "1", the same as the failure fallback, so callers
            // never see "0".
            if (info.versionCode == 0) {
                result = "1";
            } else {
                result = String.valueOf(info.versionCode);
            }
        }
        catch (Exception e) {
            if (LogUtil.isEnabled()) {
                e.printStackTrace();
            }
        }
        return result;
    }
    public static boolean isTopActivityOwnApp(Context context) {
        boolean result = false;
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Asks for at most one task, the most recent one; its top activity's package is then
            // compared with this app's package name.
            List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(1);
            if (runningTaskInfos.size() > 0) {
                ComponentName cn = runningTaskInfos.get(0).topActivity;
                String topActivityPkgName = cn.getPackageName();
                if (!TextUtils.isEmpty(topActivityPkgName) && topActivityPkgName.equals(context.getPackageName())) {
                    result = true;
                }
            }
        }
        catch (Exception e) {
            if (LogUtil.isEnabled()) {
                e.printStackTrace();
            }
        }
        return result;
    }
    public static boolean getMetaBoolean(String key) {
        boolean result = false;
        try {
            Context context = ExApplication.getAppContext();
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Bundle.getBoolean gives false for an absent key; a null metaData bundle throws, and
            // the result falls back to false.
            result = appInfo.metaData.getBoolean(key);
        }
        catch (Exception e) {
            if (LogUtil.isEnabled()) {
                e.printStackTrace();
            }
        }
        return result;
    }
    public static String getVersionName() {
        String result = "";
        try {
            Context context = ExApplication.getAppContext();
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
            result = StringUtils.nullToEmpty(info.versionName);
        }
        catch (Exception e) {
            if (LogUtil.isEnabled()) {
                e.printStackTrace();
            }
        }
        return result;
    }
    public static long getFirstInstallTime() {
        long result = 0;
        try {
            Context cxt = ExApplication.getAppContext();
            PackageInfo info = cxt.getPackageManager().getPackageInfo(cxt.getPackageName(), 0);
            // Milliseconds since the epoch when the package was first installed.
            result = info.firstInstallTime;
        }
        catch (Exception e) {
            if (LogUtil.isEnabled()) {
                e.printStackTrace();
            }
        }
        return result;
    }
    public static String getDeviceModel() {
        Build build = new Build();
        return build.MODEL;
    }

    public static String getOsVersion() {
        // The user-visible release string, not the numeric SDK level.
        return Build.VERSION.RELEASE;
    }
}
