/*
 * Starts the Sina Weibo SSO screen for a result, passing the app key, redirect URL and onlyOauth
 * flag as extras under fixed string keys; the outcome arrives in the calling activity's
 * onActivityResult under requestCode.
 */
package com.valrabex.zhekoudaquan.weibo;

import android.app.Activity;
import android.content.Intent;

import com.valrabex.lib.zshare.activity.SinaWeiboSsoActivity;

/**
 * 新浪微博授权：以requestCode启动SinaWeiboSsoActivity，授权结果回到调用页的onActivityResult。
 */
public class BantangWeibo {

    /**
     * 与SinaWeiboSsoActivity.start相同的参数（键名同OauthActivity的EXTRA_*），但等待返回结果。
     */
    public static void authorize(Activity activity, String appKey, String redirectUrl, boolean onlyOauth, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(activity, SinaWeiboSsoActivity.class);
        intent.putExtra("appKey", appKey);
        intent.putExtra("redirectUrl", redirectUrl);
        intent.putExtra("onlyOauth", onlyOauth);
        activity.startActivityForResult(intent, requestCode);
    }
}
