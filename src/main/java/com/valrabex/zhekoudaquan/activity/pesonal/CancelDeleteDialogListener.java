/*
 * Handles one button of the delete-confirmation dialog that TopicLikesEditListener builds for
 * topic likes. It closes the dialog, clears the topic selection and reports "click_CancelDelete",
 * so no topic is removed.
 */
package com.valrabex.zhekoudaquan.activity.pesonal;

import com.valrabex.lib.dialog.BaseDialog;
import com.valrabex.lib.dialog.OnDialogActionListener;

class CancelDeleteDialogListener
    implements OnDialogActionListener
{
    final TopicLikesEditListener editListener;

    CancelDeleteDialogListener(TopicLikesEditListener topiclikeseditlistener)
    {
        editListener = topiclikeseditlistener;
    }

    @Override
    public void onAction(BaseDialog basedialog)
    {
        // The dialog is dismissed before the selection is cleared, so the dialog is gone even if
        // unselectAll fails.
        basedialog.dismiss();
        editListener.topicLikesAct.unselectAll();
        editListener.topicLikesAct.onUmengEvent("click_CancelDelete");
    }
}
