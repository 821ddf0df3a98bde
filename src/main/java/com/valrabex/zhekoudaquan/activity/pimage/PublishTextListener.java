package com.valrabex.zhekoudaquan.activity.pimage;

/**
 * Tapping a selected topic moves it back to the recommended topics; the selected row has no add tag.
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
        activity.selectTopic(text);
    }
}
