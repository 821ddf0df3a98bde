/*
 * Request callback that loads recommended topics into the publish activity. A successful result is
 * cast to the topic result type, the activity stores its topic names, and those names replace the
 * tags in the all-topics flow.
 */
package com.valrabex.zhekoudaquan.activity.pimage;

import com.rentalor.util.CollectionUtils;
import com.valrabex.lib.http.RequestCallback;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.bean.pimage.PImageTopicResult;

class TopicResultCallback extends RequestCallback {

    final PImagePublishActivity activity;

    TopicResultCallback(PImagePublishActivity activity, Class entityClass) {
        super(entityClass);
        this.activity = activity;
    }

    /**
     * Failures are ignored, which leaves the current topics unchanged.
     */
    @Override
    public void onFailure(int mTaskCode, String error) {
    }

    public void showTopics(PImageTopicResult result) {
        if (result == null || CollectionUtils.isEmpty(result.getList())) {
            return;
        }
        String[] topics = activity.saveTopicNames(result.getList());
        activity.topicAllView.setTags(topics, 0xff666666, R.drawable.shape_pimage_topic_item);
    }

    @Override
    public void onSuccess(Object data) {
        PImageTopicResult result = (PImageTopicResult) data;
        showTopics(result);
    }
}
