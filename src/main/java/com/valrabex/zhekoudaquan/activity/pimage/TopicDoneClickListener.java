/*
 * Confirm-button click handler for the topic editor; it calls submitTopic, which checks for an
 * empty topic before returning anything.
 */
package com.valrabex.zhekoudaquan.activity.pimage;

import android.view.View;

class TopicDoneClickListener implements View.OnClickListener {
    private final PImageTopicEditActivity activity;

    TopicDoneClickListener(PImageTopicEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitTopic();
    }
}
