/*
 * Opens the topic rank list when the header's rank area is tapped, first recording an analytics
 * event.
 */
package com.valrabex.zhekoudaquan.view.subject;

import android.view.View;

import com.valrabex.lib.analytics.UmengStats;
import com.valrabex.zhekoudaquan.activity.community.TopicRankListActivity;

class RankClickListener implements View.OnClickListener {
    final SubjectHeader header;

    RankClickListener(SubjectHeader subjectHeader) {
        header = subjectHeader;
    }

    public void onClick(View v) {
        // Taps are ignored if bindSubject has not yet stored a subject, or if the subject has no
        // dynamic data.
        if (header.subject == null || header.subject.getDynamic() == null) {
            return;
        }
        UmengStats.trackEvent(header.getActivity(), "click_Community_HotTopicDetail_RankList");
        TopicRankListActivity.launch(header.getActivity(), header.subject, header.subject.getDynamic()
                .getCurrent_user(), header.subject.getDynamic().getRank_list());
    }
}
