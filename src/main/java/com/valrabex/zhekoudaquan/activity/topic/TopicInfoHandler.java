/*
 * Handler for TopicInfoAct that paces its loading dialog through messages 1 and 2. It reads and
 * writes the activity's handler, loadingDialog, loadingEnabled and delayMillis fields.
 */
package com.valrabex.zhekoudaquan.activity.topic;

import android.os.Handler;
import android.os.Message;

/**
 * Message 1 hides the loading dialog and blocks further loading until message 2 arrives after
 * delayMillis. That stops the dialog flickering.
 */
class TopicInfoHandler extends Handler
{
    final TopicInfoAct act;

    TopicInfoHandler(TopicInfoAct topicInfoAct)
    {
        super();
        act = topicInfoAct;
    }

    @Override
    public void handleMessage(Message msg)
    {
        // Any exception from the dialog or handler calls is caught and ignored.
        try
        {
            switch (msg.what)
            {

                case 1: // Loading中msg.what == 1进行隐藏并且阻止后续处理
                    // Drops queued copies of message 1, so several hide requests collapse into
                    // one.
                    act.handler.removeMessages(1);
                    // If the dialog is not showing, nothing is scheduled and loadingEnabled keeps
                    // its current value.
                    if (act.loadingDialog != null && act.loadingDialog.isShowing())
                    {
                        act.loadingEnabled = false;
                        act.loadingDialog.dismiss();
                        act.handler.sendEmptyMessageDelayed(2, act.delayMillis);
                    }
                    break;
                case 2:
                    act.loadingEnabled = true;
                    break;
            }
        }
        catch (Exception e)
        {

        }
    }
}
