/*
 * Connects the recommended-topics flow to the publish activity: the add tag opens the topic
 * editor, and a tapped tag's text is added as a topic.
 */
package com.valrabex.zhekoudaquan.activity.pimage;

class PublishTagListener implements TagFlowListener {

    final PImagePublishActivity activity;

    PublishTagListener(PImagePublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddClick() {
        activity.openTopicEditor();
    }

    @Override
    public void onTagClick(String text) {
        activity.addRecommendedTopic(text);
    }
}
