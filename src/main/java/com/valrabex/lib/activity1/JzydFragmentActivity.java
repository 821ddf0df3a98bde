/*
 * Fragment-hosting counterpart of JzydActivity with the same behaviour: image cache trimming on
 * create and restart, plus UmengStats page and event reporting. Here the event methods are
 * protected rather than public.
 */
package com.valrabex.lib.activity1;

import android.os.Bundle;

import com.rentalor.activity1.ExFragmentActivity1;
import com.rentalor.asyncimage.AsyncImageView;
import com.valrabex.lib.analytics.UmengStats;

public abstract class JzydFragmentActivity extends ExFragmentActivity1 {

    @Override
    protected void onCreate(Bundle bundle) {
        onCreateClearImageCache();
        super.onCreate(bundle);
    }

    protected void onCreateClearImageCache() {
        AsyncImageView.trimCache(2073600);
    }

    @Override
    protected void onPause() {
        super.onPause();
        UmengStats.pausePage(this);
    }

    @Override
    protected void onRestart() {
        // As in onCreate, the hook runs before the superclass call and can be overridden to change
        // or skip the trim.
        onRestartClearImageCache();
        super.onRestart();
    }

    protected void onRestartClearImageCache() {
        AsyncImageView.trimCache(2073600);
    }

    @Override
    protected void onResume() {
        super.onResume();
        UmengStats.resumePage(this);
    }

    protected void onUmengEvent( String eventName ) {
        UmengStats.trackEvent( this, eventName );
    }

    protected void onUmengEvent( String eventName, String actionName ) {
        UmengStats.trackEventLabel( this, eventName, actionName );
    }

}
