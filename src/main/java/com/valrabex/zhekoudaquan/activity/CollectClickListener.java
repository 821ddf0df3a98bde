/*
 * Holds only the owning list activity and hands each click to its toggleCollect method, keeping no
 * state of its own.
 */
package com.valrabex.zhekoudaquan.activity;

import android.view.View;

/**
 * A click toggles the collect state.
 */
class CollectClickListener implements View.OnClickListener {
    final CommentListAct activity;

    CollectClickListener(CommentListAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toggleCollect();
    }
}
