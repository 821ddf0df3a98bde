/*
 * On a like tab click, calls showToast with click_LikeTab and opens PeasonalLikeAct with the
 * activity's likesList.
 */
package com.valrabex.zhekoudaquan.activity;

import android.view.View;

class LikeTabClickListener implements View.OnClickListener {
    final CommentListAct activity;

    LikeTabClickListener(CommentListAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showToast("click_LikeTab");
        PeasonalLikeAct.start(activity, activity.likesList);
    }
}
