/*
 * Opens the activity's share dialog and then shows a toast; any exception is swallowed, and if the
 * dialog call throws, no toast appears.
 */
package com.valrabex.zhekoudaquan.activity.community;

import android.view.View;

class ShareClickListener implements View.OnClickListener {

    final PostInfoAct activity;

    ShareClickListener( PostInfoAct activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick( View view ) {
        try {
            activity.showShareDialog();
            activity.showToast( "click_SingleShare" );
        } catch( Exception e ) {
        }
    }
}
