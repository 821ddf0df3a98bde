// Stand-in for the Alibaba Baichuan/TAE SDK entry point com.alibaba.sdk.android.AlibabaSDK (not served).
// Only the members the app calls. Init always succeeds; services are plain in-process stand-ins.
package com.alibaba.sdk.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.callback.InitResultCallback;
import com.alibaba.sdk.android.login.LoginService;
import com.alibaba.sdk.android.trade.ItemService;

import java.util.HashMap;
import java.util.Map;

public class AlibabaSDK {

    private static final Map<Class<?>, Object> SERVICES = new HashMap<Class<?>, Object>();

    static {
        SERVICES.put(LoginService.class, new LoginService());
        SERVICES.put(ItemService.class, new ItemService());
    }

    public static void turnOnDebug() {
    }

    /** Completes the init on the main thread with onSuccess(). */
    public static void asyncInit(Context context, final InitResultCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> serviceClass) {
        return (T) SERVICES.get(serviceClass);
    }
}
