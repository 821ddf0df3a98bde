/*
 * Handles the retry button of the follow fragment: if a recommendation dialog exists it is shown
 * again, otherwise the fragment's content is reloaded.
 */
package com.valrabex.zhekoudaquan.fragment.community;

import android.view.View;

class RetryClickListener implements View.OnClickListener
{
    final FollowFra fragment;

    RetryClickListener(FollowFra fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        if (fragment.recommendDialog != null)
        {
            fragment.recommendDialog.show();
        }
        else
        {
            fragment.executeFrameRefresh();
        }
    }
}
