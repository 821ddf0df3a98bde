/*
 * Confirm action for topic_detail push dialogs. It parses extend as an int for
 * TopicInfoAct.startPush, with a fixed "1" argument. An empty or non-numeric extend makes parseInt
 * throw NumberFormatException before dismiss runs.
 */
package com.valrabex.zhekoudaquan.push;

import com.valrabex.lib.dialog.BaseDialog;
import com.valrabex.lib.dialog.OnDialogActionListener;
import com.valrabex.zhekoudaquan.activity.topic.TopicInfoAct;

class MiPushTopicListener implements OnDialogActionListener
{
    final MiPushReceiver receiver;
    final MiPushEntity entity;

    MiPushTopicListener(MiPushReceiver miPushReceiver, MiPushEntity miPushEntity)
    {
        receiver = miPushReceiver;
        entity = miPushEntity;
    }

    @Override
    public void onAction(BaseDialog baseDialog)
    {
        TopicInfoAct.startPush(entity.getContext(), Integer.parseInt(entity.getExtend()), "1");
        baseDialog.dismiss();
    }
}
