/*
 * Finishes the topic editor with RESULT_OK and the trimmed topic text under the topicName extra.
 * submitTopic hands it to the keyboard helper only when the field is not empty.
 */
package com.valrabex.zhekoudaquan.activity.pimage;

import android.app.Activity;
import android.content.Intent;

class TopicResultRunnable implements Runnable {
    private final PImageTopicEditActivity activity;

    TopicResultRunnable(PImageTopicEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = new Intent();
        intent.putExtra("topicName", activity.topicEdit.getEditableText()
                .toString().trim());
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
