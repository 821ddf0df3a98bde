/*
 * Forwards every tap, whichever view was clicked, to the post activity's reportComment.
 */
package com.valrabex.zhekoudaquan.activity.community;

import android.view.View;

class AuthorClickListener implements View.OnClickListener{
    final PostInfoAct activity;

    AuthorClickListener( PostInfoAct activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick( View view ) {
        activity.reportComment();
    }
}
