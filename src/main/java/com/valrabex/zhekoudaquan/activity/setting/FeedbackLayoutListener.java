/*
 * Gives the feedback field the full height of its scroll view once, on the first layout pass where
 * that height is known, then unregisters itself.
 */
package com.valrabex.zhekoudaquan.activity.setting;

import android.view.ViewTreeObserver;
import android.widget.ScrollView;

class FeedbackLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final FeedbackActivity activity;

    final ScrollView scrollView;

    FeedbackLayoutListener(FeedbackActivity activity, ScrollView scrollView) {
        this.activity = activity;
        this.scrollView = scrollView;
    }

    @Override
    public void onGlobalLayout() {
        int height = scrollView.getHeight();
        // Early passes can report 0 before measurement; returning here keeps the listener attached
        // for a later pass.
        if (height == 0) {
            return;
        }

        activity.feedbackEdit.getLayoutParams().height = height;
        activity.feedbackEdit.requestLayout();

        scrollView.getViewTreeObserver().removeGlobalOnLayoutListener(FeedbackLayoutListener.this);
    }
}
