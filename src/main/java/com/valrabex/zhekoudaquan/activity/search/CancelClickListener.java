/*
 * Forwards a tap on the search screen's cancel text to SearchAct.initHttp, which collapses the
 * search bar.
 */
package com.valrabex.zhekoudaquan.activity.search;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final SearchAct activity;

    CancelClickListener(SearchAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.initHttp();
    }
}
