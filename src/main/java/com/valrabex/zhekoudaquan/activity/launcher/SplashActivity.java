/*
 * Shows the launch screen, requests the start-up advert and schedules two delayed handler messages
 * that decide when to leave. onCreate sets the layout, starts the timers and asks the settings
 * store to load online config. initData cancels the push subscription only when the user session
 * needs an update, then sends the advert request. AdvertisingCallback fills the advertising field,
 * and SplashHandler reads it: message 2 at 800 ms checks for a shown advert, and message 0 at 1500
 * ms opens the main tabs.
 */
package com.valrabex.zhekoudaquan.activity.launcher;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.PackageUtils;
import com.valrabex.lib.activity1.JzydActivity;
import com.valrabex.lib.analytics.UmengStats;
import com.valrabex.zhekoudaquan.BanTangApp;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.api.AppApi;
import com.valrabex.zhekoudaquan.bean.launcher.Advertising;
import com.xiaomi.mipush.sdk.MiPushClient;

public class SplashActivity extends JzydActivity
{
    /**
     * Package-private because AdvertisingCallback and SplashHandler read or write these three
     * fields directly.
     */
    AsyncImageView advertImageView;
    Handler handler;
    Advertising advertising;

    private final int splashDurationMillis = 1500;

    /**
     * Request code passed with the advert request to executeHttpTask.
     */
    private final int adMessageCode = 1;

    @Override
    protected void initTitleView()
    {
        setStatusBarTranslucent(true, true);
    }

    @Override
    protected void initContentView()
    {
        advertImageView = (AsyncImageView) findViewById(R.id.aivAdvert);
        ImageView ivChannel = (ImageView) findViewById(R.id.ivChannel);
        ivChannel.setImageResource(R.drawable.ic_splash_channel_bt);
    }

    @Override
    protected void initData()
    {
        unsubscribePush();                                          //取消推送通知消息订阅
        requestAdvertising();                                       //请求开屏广告信息
    }

    private void unsubscribePush()
    {
        // Acts only when the session reports it needs an update; otherwise it leaves both the push
        // subscription and the launch record untouched.
        if(!BanTangApp.getUserSession().needsUpdate())
        {
            return;
        }

        // Unsubscribe failures are only printed, so recordFirstLaunch still runs afterwards.
        try
        {
            //关闭推送通知消息订阅
            MiPushClient.unsubscribe(getApplicationContext(), PackageUtils.getVersionName(), null);
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        BanTangApp.getUserSession().recordFirstLaunch();
    }

    private void requestAdvertising()
    {
        executeHttpTask(adMessageCode, AppApi.startAdRequest(), new AdvertisingCallback(SplashActivity.this, Advertising.class));
    }

    /**
     * 广告是否显示定时器Handler
     */
    @SuppressLint("HandlerLeak")
    private void scheduleSplashTimers()
    {
        handler = new SplashHandler(this);
        // Worked timeline: at 800 ms message 2 finds a shown advert and replaces the pending 1500
        // ms exit with one at 800 + 1200 = 2000 ms. Without a shown advert, the exit fires at 1500
        // ms.
        handler.sendEmptyMessageDelayed(2, 800L);    //2: 检查广告是否显示
        handler.sendEmptyMessageDelayed(0, splashDurationMillis);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        UmengStats.setChannel(BanTangApp.getCacheKey());

        setContentView(R.layout.act_launcher_splash);

        // The timers start here, so the 800 ms check can run before the advert reply arrives. An
        // advert that arrives later does not extend the splash.
        scheduleSplashTimers();

        BanTangApp.getSettingsStore().loadOnLineConfigIfNeeded();
    }
}
