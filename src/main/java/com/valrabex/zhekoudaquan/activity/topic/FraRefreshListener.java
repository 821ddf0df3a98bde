/*
 * Adapts RefreshListener to TopicInfoFra, so a refresh request runs the fragment's
 * onPublishClicked.
 */
package com.valrabex.zhekoudaquan.activity.topic;

class FraRefreshListener implements RefreshListener
{
    final TopicInfoFra fragment;

    FraRefreshListener(TopicInfoFra fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh()
    {
        fragment.onPublishClicked();
    }
}
