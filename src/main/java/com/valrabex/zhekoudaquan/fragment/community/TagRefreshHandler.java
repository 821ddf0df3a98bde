/*
 * Shows the tags of a batch of frame views once a delayed message arrives, but only if the list
 * has not scrolled since the message was sent.
 */
package com.valrabex.zhekoudaquan.fragment.community;

import android.os.Handler;
import android.os.Message;

import com.valrabex.zhekoudaquan.view.pimage.TagFrameView;

import java.util.List;

class TagRefreshHandler extends Handler
{
    final BasePostListFra fragment;

    TagRefreshHandler(BasePostListFra fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg)
    {
        // arg1 and arg2 carry the first and last visible positions at send time; a mismatch means
        // the list scrolled, so that batch is ignored.
        if (msg.arg1 == fragment.firstVisiblePos && msg.arg2 == fragment.lastVisiblePos)
        {
            // The message object must be the list of frame views whose tags should appear.
            List<TagFrameView> list = (List<TagFrameView>) msg.obj;
            for (int i = 0; i < list.size(); i++)
            {
                list.get(i).showTags();
            }
        }
    }
}
