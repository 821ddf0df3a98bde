/*
 * Shows tags on a list's TagFrameView items, taken from msg.obj, once the list settles.
 */
package com.valrabex.zhekoudaquan.activity.topic;

import android.os.Handler;
import android.os.Message;

import com.valrabex.zhekoudaquan.view.pimage.TagFrameView;

import java.util.List;

class TopicTagHandler extends Handler {

    final TopicInfoFra fragment;

    TopicTagHandler(TopicInfoFra fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // arg1 and arg2 hold the visible range the message was posted for. The tags show only if
        // that range still equals the fragment's current range, so a message from an older scroll
        // position is ignored.
        if (msg.arg1 == fragment.firstVisibleIndex && msg.arg2 == fragment.lastVisibleIndex) {
            List<TagFrameView> tagFrameViews = (List<TagFrameView>) msg.obj;
            for (int i = 0; i < tagFrameViews.size(); i++) {
                tagFrameViews.get(i).showTags();
            }
        }
    }
}
