package com.valrabex.zhekoudaquan.activity.pimage;

/**
 * Tapping a topic adds it to the selected view. The add button deliberately does nothing here.
 */
class PublishTextListener implements TagFlowListener {

    final PImagePublishActivity activity;

    PublishTextListener(PImagePublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddClick() {
    }

    @Override
    public void onTagClick(String text) {
        activity.addTopicToSelectedView(text);
    }
}
