/*
 * Runnable that opens the activity's discard dialog when run; it holds no state besides the
 * activity.
 */
package com.valrabex.zhekoudaquan.activity.pimage;

class PublishDelayedTask implements Runnable {

    final PImagePublishActivity activity;

    PublishDelayedTask(PImagePublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showDiscardDialog();
    }
}
