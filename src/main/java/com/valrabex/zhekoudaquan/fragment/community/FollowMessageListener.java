/*
 * Handles a selection from a dialog by asking the follow fragment to follow the selected value.
 */
package com.valrabex.zhekoudaquan.fragment.community;

import com.valrabex.zhekoudaquan.dialog.OnSelectListener;

class FollowMessageListener implements OnSelectListener
{
    final FollowFra fragment;

    FollowMessageListener(FollowFra fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onSelected(String data)
    {
        fragment.addFollow(data);
    }
}
