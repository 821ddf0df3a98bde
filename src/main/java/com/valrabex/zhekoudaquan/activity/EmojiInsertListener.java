/*
 * Puts the tapped TextView's text into the comment box, replacing any selected range.
 */
package com.valrabex.zhekoudaquan.activity;

import android.text.Editable;
import android.view.View;
import android.widget.TextView;

/**
 * Inserts the tapped emoji of the panel into the comment at the cursor.
 */
class EmojiInsertListener implements View.OnClickListener {

    final CommentAct activity;

    EmojiInsertListener(CommentAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CharSequence emoji = ((TextView) v).getText();
        Editable text = activity.editText.getText();
        // Selection bounds are -1 when the box has no cursor, so they are clamped to 0. Min and
        // max then order them, because a selection made backwards has its start after its end.
        int start = Math.max(activity.editText.getSelectionStart(), 0);
        int end = Math.max(activity.editText.getSelectionEnd(), 0);
        text.replace(Math.min(start, end), Math.max(start, end), emoji);
    }
}
