/*
 * Handles the other button of the topic-likes delete dialog. It deletes the selected topics
 * through TopicLikesAct, then closes the dialog and reports "click_ConfirmDelete".
 */
package com.valrabex.zhekoudaquan.activity.pesonal;

import com.valrabex.lib.dialog.BaseDialog;
import com.valrabex.lib.dialog.OnDialogActionListener;

class ConfirmDeleteDialogListener
    implements OnDialogActionListener
{
    final TopicLikesEditListener editListener;

    ConfirmDeleteDialogListener(TopicLikesEditListener topiclikeseditlistener)
    {
        editListener = topiclikeseditlistener;
    }

    @Override
    public void onAction(BaseDialog basedialog)
    {
        // The delete starts before the dismiss, so the selection is read while the dialog is still
        // open.
        editListener.topicLikesAct.deleteSelectedTopics();
        basedialog.dismiss();
        editListener.topicLikesAct.onUmengEvent("click_ConfirmDelete");
    }
}
