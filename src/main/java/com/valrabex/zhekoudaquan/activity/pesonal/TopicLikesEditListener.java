/*
 * Toggles TopicLikesAct between browsing and edit mode. Entering edit mode turns off refresh and
 * load-more. Leaving restores them and the header, and, when topics are selected, asks through a
 * ConfirmDialog whether to remove them. The dialog's two buttons go to CancelDeleteDialogListener
 * and ConfirmDeleteDialogListener, which share this listener's activity.
 */
package com.valrabex.zhekoudaquan.activity.pesonal;

import android.view.View;

import com.valrabex.lib.dialog.ConfirmDialog;
import com.valrabex.zhekoudaquan.R;

class TopicLikesEditListener implements View.OnClickListener
{
    final TopicLikesAct topicLikesAct;

    TopicLikesEditListener(TopicLikesAct topiclikesact)
    {
        topicLikesAct = topiclikesact;
    }

    @Override
    public void onClick(View view)
    {
        if(topicLikesAct.editMode)
        {
            topicLikesAct.adapter.setEditMode(false);
            topicLikesAct.adapter.notifyDataSetChanged();
            topicLikesAct.editMode = false;
            topicLikesAct.getListView().setRefreshEnabled(true);
            topicLikesAct.getListView().setLoadMoreEnabled(true);
            // The header is reset before the dialog, so it stays reset whichever button is
            // pressed.
            topicLikesAct.actionButton.setText("\u7F16\u8F91");
            topicLikesAct.titleText.setText("\u6211\u7684\u4E13\u9898");
            topicLikesAct.onUmengEvent("click_Cancel");
            // Leaving edit mode with a selection asks whether to remove it
            if(topicLikesAct.getSelectedCount() > 0)
            {
                topicLikesAct.onUmengEvent("click_Delete");
                ConfirmDialog dialog = new ConfirmDialog(topicLikesAct);
                dialog.setImageRes(R.drawable.ic_dialog_cancel_like);
                dialog.setTitleText("\u53D6\u6D88\u6536\u85CF");
                dialog.setMessageText("  \u662F\u5426\u771F\u7684\u53D6\u6D88\u6536\u85CF\uFF1F");
                dialog.setConfirmText("\u70B9\u9519\u4E86");
                dialog.setCancelText("\u662F\u7684\uFF01");
                // The confirm button is wired to the listener that only clears the selection.
                dialog.setConfirmListener(new CancelDeleteDialogListener(this));
                // The cancel button is wired to the listener that deletes the selected topics.
                dialog.setCancelListener(new ConfirmDeleteDialogListener(this));
                dialog.show();
                return;
            }
        } else
        {
            topicLikesAct.onUmengEvent("click_Edit");
            topicLikesAct.adapter.setEditMode(true);
            topicLikesAct.adapter.notifyDataSetChanged();
            topicLikesAct.getListView().setRefreshEnabled(false);
            topicLikesAct.getListView().setLoadMoreEnabled(false);
            topicLikesAct.editMode = true;
            // Called after editMode is set, so the title reflects the selection state.
            topicLikesAct.updateSelectionTitle();
            return;
        }
    }
}
