/*
 * Handles the reply to deleting liked topics. On success it removes the deleted topics from
 * TopicLikesAct through a static helper.
 */
package com.valrabex.zhekoudaquan.activity.pesonal;

import com.rentalor.util.SystemUtils;
import com.valrabex.lib.http.RequestCallback;
import com.valrabex.zhekoudaquan.bean.common.Result;

class TopicLikesDeleteCallback extends RequestCallback
{
    final TopicLikesAct topicLikesAct2;
    /**
     * Despite its name, this holds the string passed in at construction, which is handed to
     * removeDeletedTopics.
     */
    final String topicLikesAct;

    TopicLikesDeleteCallback(TopicLikesAct topiclikesact, Class class1, String s)
    {
        super(class1);
        topicLikesAct2 = topiclikesact;
        topicLikesAct = s;
    }

    @Override
    public void onFailure(int i, String s)
    {
        // Shows a fixed toast and leaves the topic list unchanged.
        SystemUtils.showToast("\u7F51\u7EDC\u5F02\u5E38");
    }

    public void onDeleteSuccess(Result result)
    {
        TopicLikesAct.removeDeletedTopics(topicLikesAct2, topicLikesAct);
    }

    @Override
    public void onSuccess(Object obj)
    {
        onDeleteSuccess((Result)obj);
    }
}
