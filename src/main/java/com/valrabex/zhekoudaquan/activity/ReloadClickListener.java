package com.valrabex.zhekoudaquan.activity;

import android.view.View;

/**
 * Despite the name, a click toggles the collect state.
 */
class ReloadClickListener implements View.OnClickListener {
    final CommentListAct activity;

    ReloadClickListener(CommentListAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toggleCollect();
    }
}
