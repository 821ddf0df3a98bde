/*
 * Forwards every tap, whichever view was clicked, to the post activity's toggleCollect.
 */
package com.valrabex.zhekoudaquan.activity.community;

import android.view.View;

class ReplyClickListener implements View.OnClickListener{

    final PostInfoAct activity;

    ReplyClickListener( PostInfoAct activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick( View view ) {
        activity.toggleCollect();
    }
}
