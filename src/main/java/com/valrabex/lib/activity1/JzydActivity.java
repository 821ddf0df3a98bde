/*
 * Base activity that trims the AsyncImageView cache when the activity is created or restarted, and
 * reports page pause, page resume and custom events through UmengStats.
 */
package com.valrabex.lib.activity1;

import android.os.Bundle;

import com.rentalor.activity1.ExActivity1;
import com.rentalor.asyncimage.AsyncImageView;
import com.valrabex.lib.analytics.UmengStats;

public abstract class JzydActivity extends ExActivity1 {

    @Override
    protected void onCreate(Bundle bundle) {
        // Trimming goes through an overridable hook before super.onCreate, so a subclass can
        // override it with an empty body to skip trimming.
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
        onRestartClearImageCache();
        super.onRestart();
    }

    protected void onRestartClearImageCache() {
        // Uses the same trim limit as on creation.
        AsyncImageView.trimCache(2073600);
    }

    @Override
    protected void onResume() {
        super.onResume();
        UmengStats.resumePage(this);
    }

    public void onUmengEvent( String eventName ) {
        UmengStats.trackEvent( this, eventName );
    }

    public void onUmengEvent( String eventName, String actionName ) {
        UmengStats.trackEventLabel( this, eventName, actionName );
    }

}
