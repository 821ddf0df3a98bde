/*
 * Entry point and result hub for sharing. One static listener receives the success and error
 * notices from the activities. share starts a flow only when no listener is held, which blocks a
 * second start from repeated taps. OauthActivity, EditActivity and SinaWeiboSsoActivity clear the
 * listener in their finish, which ends the flow and allows the next share.
 */
package com.valrabex.lib.zshare.activity;

import android.app.Activity;

import com.rentalor.util.SystemUtils;
import com.valrabex.lib.zshare.c.SinaTokenStore;
import com.valrabex.lib.zshare.b.ShareCallback;
import com.valrabex.lib.zshare.b.ShareCompletionCallback;

/**
 * 分享总控。
 *
 */
public class ShareLauncher {
    
    /** 分享结果监听器 */
    private static ShareCallback listener;
    
    /**
     * 清除分享结果监听器。
     */
    protected static void clearListener() {
        listener = null;
    }
    
    private static void setListener(ShareCallback listener) {
        ShareLauncher.listener = listener;
    }
    
    /**
     * 是否有回调，用来防止用户多次点击分享,重复start activity。
     * @return
     */
    private static boolean hasListener() {
        return listener != null;
    }
    
    protected static void notifySuccess() {
        if (listener != null) {
            // Success reaches the listener through onShareStart; when no listener is set, the
            // notice is dropped.
            listener.onShareStart();
        }
    }
    
    protected static void notifyError(int errorCode) {
        if (listener != null) {
            listener.onShareFailed(errorCode);
        }
    }


    /**
     * 分享阅读。
     *
     * @param activity 分享界面的启动来源页
     * @param weiboKey 新浪微博appKey
     * @param weiboSecret 新浪微博appSecret
     * @param weiboRedirectUrl 新浪微博回调页
     * @param shareText 要分享的文字
     * @param imageUri 要分享的图片
     * @param listener 分享结果监听器
     */
    public static void share(Activity activity, String weiboKey,
                             String weiboSecret, String weiboRedirectUrl, String shareText,String imageUri, ShareCompletionCallback listener) {

        if (!hasListener()) {
            // 只启动一次
            setListener(listener);
            // The listener is set first so that it receives -1, then cleared so that a later share
            // can start.
            if (!SystemUtils.isNetworkAvailable()) {
                notifyError(-1);
                clearListener();
                return;
            }

            // 微博默认分享逻辑
            SinaTokenStore weiboAccount = SinaTokenStore.create(activity);
            weiboAccount.setShareText(shareText);
            weiboAccount.setImageUri(imageUri);
            // The share text and image are kept in SinaTokenStore for EditActivity to read. A
            // valid session goes straight to editing; otherwise login runs with onlyOauth false,
            // so it continues into EditActivity.
            if (weiboAccount.isSessionValid()) {
                // 已经登录过。
                EditActivity.start(activity);
            } else if(SystemUtils.isWeiboNewVersion()){

                //使用新浪微博sdk授权
                SinaWeiboSsoActivity.start(activity, weiboKey, weiboRedirectUrl, false);

            }else {
                // 首次授权
                OauthActivity.start(activity, weiboKey, weiboSecret, weiboRedirectUrl, false);
            }

        }
    }


}
