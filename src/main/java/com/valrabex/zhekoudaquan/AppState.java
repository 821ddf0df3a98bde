/*
 * Process-wide mutable values and flags held in static fields, which any class can read and write
 * with no synchronization; each new process starts from these defaults.
 */
package com.valrabex.zhekoudaquan;

import com.valrabex.zhekoudaquan.bean.WeiboBean;

import java.util.ArrayList;
import java.util.List;

public class AppState {
    public static int pageIndex = 1;
    public static String pendingUrl = "";
    /**
     * One shared list instance, created when the class is loaded.
     */
    public static List<WeiboBean> weiboList = new ArrayList<WeiboBean>();
    public static String shareText = "";

    public static boolean isSyncing = false;
    public static boolean isUploading = false;
    public static boolean isLoaded = false;

    public static boolean isEnabled = true;
}
