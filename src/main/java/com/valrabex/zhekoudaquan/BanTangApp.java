/*
 * Application subclass that sets up logging, cache locations, ViewIds values, push registration
 * and the Alibaba SDK once per process from onCreate. It also offers static accessors for
 * settings, config and DAO objects built on the application context. The settings and config
 * accessors go through getInstance, while each DAO accessor builds a new object on every call.
 * clearCaches releases the shared singletons and the image cache, and onLowMemory drops only the
 * image cache.
 */
package com.valrabex.zhekoudaquan;

import com.alibaba.sdk.android.AlibabaSDK;
import com.rentalor.activity.ViewIds;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.channel.ApkChannel;
import com.rentalor.context.ExApplication;
import com.rentalor.http.RequestSession;
import com.rentalor.util.CacheUtils;
import com.rentalor.util.DensityUtils;
import com.rentalor.util.LogUtil;
import com.rentalor.util.PackageUtils;
import com.rentalor.util.SystemUtils;
import com.valrabex.lib.analytics.UmengStats;
import com.valrabex.zhekoudaquan.activity.pimage.BitmapCache;
import com.valrabex.zhekoudaquan.cache.LikeDao;
import com.valrabex.zhekoudaquan.cache.ProductDao;
import com.valrabex.zhekoudaquan.cache.SearchDao;
import com.valrabex.zhekoudaquan.cache.TopicDao;
import com.valrabex.zhekoudaquan.config.LoginCookieStore;
import com.valrabex.zhekoudaquan.config.SearchConfig;
import com.valrabex.zhekoudaquan.preferences.AppSettings;
import com.valrabex.zhekoudaquan.pimage.TitleUtil;
import com.valrabex.zhekoudaquan.push.MiPushReceiver;
import com.umeng.update.UmengUpdateAgent;

public class BanTangApp extends ExApplication {
    public static String getCacheKey() {
        // The channel string of the "bantang" APK channel is used as the cache key.
        String channel = ApkChannel.forChannel("bantang").getChannel();
        return channel;
    }

    public static AppSettings getUserSession() {
        return AppSettings.getInstance(getAppContext());
    }

    public static SearchConfig getSettingsStore() {
        return SearchConfig.getInstance(getAppContext());
    }

    public static LoginCookieStore getSettingsCache() {
        return LoginCookieStore.getInstance();
    }

    public static TopicDao getPushManager() {
        // A new DAO is built on each call; the other DAO accessors below work the same way.
        return new TopicDao(getAppContext());
    }

    public static ProductDao getAccountManager() {
        return new ProductDao(getAppContext());
    }

    public static LikeDao getCategoryManager() {
        return new LikeDao(getAppContext());
    }

    public static SearchDao getShareManager() {
        return new SearchDao(getAppContext());
    }

    public static void clearCaches() {
        // Empties the image cache, then releases each listed singleton and cached resource. The
        // DAO objects are not affected, since they are created per call anyway.
        AsyncImageView.clearCache();
        AppSettings.destroy();
        SearchConfig.release();
        ApkChannel.release();
        BitmapCache.release();
        LoginCookieStore.release();
        TitleUtil.resetTypeface();
    }

    private void initApp() {
        // Logging is set up first, so that initAlibabaSdk, which runs last, sees whether LogUtil
        // is enabled when it decides whether to turn on SDK debug output.
        initLogging();
        // The cache name is set before CacheUtils.getCacheDir() is read for the image cache below.
        CacheUtils.setCacheName("bantang");
        RequestSession.setCacheDir(getCacheSubdir("httptask"));
        // The image cache size is one sixth of SystemUtils.getMaxMemory(), cast to int; a value of
        // 96,000,000 gives 16,000,000.
        AsyncImageView.setCacheConfig((int) (SystemUtils.getMaxMemory() / 6L), CacheUtils.getCacheDir());
        initTitleBar();
        initPush();
        initAlibabaSdk();
    }

    private void initLogging() {
        // When the IS_DEBUG meta-data is true, LogUtil is enabled with the tag "bantang".
        // Otherwise, Umeng statistics are enabled and the update agent's check config is set to
        // false.
        if (PackageUtils.getMetaBoolean("IS_DEBUG")) {
            LogUtil.enable();
            LogUtil.setTag("bantang");
        } else {
            UmengStats.enable();
            UmengUpdateAgent.setUpdateCheckConfig(false);
        }
    }

    private void initAlibabaSdk() {
        if (LogUtil.isEnabled()) {
            AlibabaSDK.turnOnDebug();
        }
        // Initialization runs asynchronously, and its outcome arrives in AlibabaInitCallback,
        // which logs it with getLogTag.
        AlibabaSDK.asyncInit(this, new AlibabaInitCallback(this));
    }

    private void initPush() {
        // The stored push setting decides at each process start whether this app registers with
        // push or unregisters from it.
        if (getUserSession().isPushStatus()) {
            MiPushReceiver.initPush(getApplicationContext());
        } else {
            MiPushReceiver.unregisterPush(getApplicationContext());
        }
    }

    private void initTitleBar() {
        ViewIds.setTitleBarId(R.color.app_bg_gray);
        ViewIds.setRightButtonId(R.color.app_bg_title);
        // The pixel values come from dpToPx, so they match the density of the current screen.
        ViewIds.setLeftButtonId(DensityUtils.dpToPx(48.0F));
        ViewIds.setActionButtonId(R.drawable.ic_back);
        ViewIds.setBackButtonId(DensityUtils.dpToPx(10.0F));
        ViewIds.setContentId(18);
        ViewIds.setTabHostId(16);
        ViewIds.setNoValue(-1);
        ViewIds.setIconId(16);
        ViewIds.setBadgeId(12);
    }

    final String getLogTag() {
        // AlibabaInitCallback uses this as its log tag; a subclass would report its own simple
        // name.
        return this.getClass().getSimpleName();
    }

    @Override
    public void onCreate() {
        // The base onCreate runs before initApp, so the base application setup is complete before
        // any setup here.
        super.onCreate();
        initApp();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Only the image cache is dropped; the settings singletons are kept under low memory.
        AsyncImageView.clearCache();
    }
}
