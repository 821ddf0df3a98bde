/*
 * Shows the subject's share dialog and then logs an analytics event. Any exception from either
 * step is caught and dropped, so a tap never crashes the screen.
 */
package com.valrabex.zhekoudaquan.fragment.community;

import android.view.View;

class ShareClickListener implements View.OnClickListener
{
    final SubjectInfoFra fragment;

    ShareClickListener(SubjectInfoFra fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        try
        {
            fragment.showShareDialog();
            // Logged only after the dialog call returns without throwing.
            fragment.onUmengEvent("click_Community_HotTopicDetail_Share");
        }
        catch (Exception e)
        {
        }
    }
}
