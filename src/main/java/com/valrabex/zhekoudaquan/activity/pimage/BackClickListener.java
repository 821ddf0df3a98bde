/*
 * Back-icon click handler for the topic editor; it passes the topic field to the editor's keyboard
 * helper through hideSoftInputAndFinish.
 */
package com.valrabex.zhekoudaquan.activity.pimage;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    private final PImageTopicEditActivity activity;

    BackClickListener(PImageTopicEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.keyboardHelper.hideSoftInputAndFinish(activity.topicEdit);
    }
}
