/*
 * Opens the image picker to publish a post into the current subject, after logging an analytics
 * event.
 */
package com.valrabex.zhekoudaquan.fragment.community;

import android.view.View;

import com.rentalor.util.CollectionUtils;
import com.valrabex.zhekoudaquan.activity.pimage.PImageSharePickerActivity;

class PublishClickListener implements View.OnClickListener
{
    final SubjectInfoFra fragment;

    PublishClickListener(SubjectInfoFra fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        fragment.onUmengEvent("click_Community_HotTopicDetail_PublishButton");
        String tagJsonStr = fragment.subject.getTags();
        // The subject's tag string is split on commas, and each part is passed as a preset tag
        // together with the subject id.
        PImageSharePickerActivity.startPickerForSubject(fragment.getActivity(), fragment.subject.getId(), CollectionUtils.split(tagJsonStr, ","));
    }
}
