/*
 * Opens the ranking screen's share dialog on any tap of the title-bar share icon it is attached
 * to.
 */
package com.valrabex.zhekoudaquan.activity.community;

import android.view.View;

class ShareRankClickListener implements View.OnClickListener {
    final TopicRankListActivity activity;

    ShareRankClickListener(TopicRankListActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.showShareDialog();
    }
}
