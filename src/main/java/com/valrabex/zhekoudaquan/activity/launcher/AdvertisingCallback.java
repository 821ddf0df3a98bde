/*
 * Receives the splash advert response, stores it on the owning SplashActivity and, when the advert
 * is marked as shown, loads its picture into the advert view. Failures are ignored, so the
 * activity keeps whatever advert it already had, which starts as null.
 */
package com.valrabex.zhekoudaquan.activity.launcher;

import com.valrabex.lib.http.RequestCallback;
import com.valrabex.zhekoudaquan.bean.launcher.Advertising;

class AdvertisingCallback extends RequestCallback
{
    final SplashActivity splashActivity;

    AdvertisingCallback(SplashActivity splashActivity, Class clazz)
    {
        super(clazz);
        this.splashActivity = splashActivity;
    }

    @Override
    public void onFailure(int code, String msg)
    {

    }

    @Override
    public void onSuccess(Object o)
    {
        Advertising advertising = (Advertising) o;
        onAdvertisingLoaded(advertising);
    }

    public void onAdvertisingLoaded(Advertising data)
    {
        // Stored before the check so that SplashHandler can read it when its delayed message 2
        // fires, even if the picture is not loaded.
        splashActivity.advertising = data;
        if (splashActivity.advertising != null && splashActivity.advertising.is_show())
        {
            splashActivity.advertImageView.loadAsBackground(splashActivity.advertising.getPic());
        }
    }
}
