/*
 * Forwards the full current text of the comment box to the activity's updateSendState on every
 * change.
 */
package com.valrabex.zhekoudaquan.activity;

import com.valrabex.zhekoudaquan.view.SimpleTextWatcher;

class CommentTextWatcher extends SimpleTextWatcher {
    final CommentAct activity;

    CommentTextWatcher(CommentAct activity) {
        this.activity = activity;
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        this.activity.updateSendState(s);
    }
}
