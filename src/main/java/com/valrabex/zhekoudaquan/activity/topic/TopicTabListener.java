/*
 * Receives which of the two topic tabs the user picked: new posts or choice posts.
 */
package com.valrabex.zhekoudaquan.activity.topic;

public interface TopicTabListener
{
    void onNewPostSelected();
    void onChoicePostSelected();
}
