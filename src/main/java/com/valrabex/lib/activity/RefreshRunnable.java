/*
 * Delayed task posted by the paged list activity that starts the list's refresh with
 * autoRefreshEnabled, unless the activity is already finishing.
 */
package com.valrabex.lib.activity;

class RefreshRunnable implements Runnable
{

    final BanTangHttpFrameXlvActivity activity;

    RefreshRunnable(BanTangHttpFrameXlvActivity act)
    {
        activity = act;
    }

    @Override
    public void run()
    {
        if (!activity.isFinishing())
        {
            activity.listView.startRefresh(activity.autoRefreshEnabled);
        }
    }
}
