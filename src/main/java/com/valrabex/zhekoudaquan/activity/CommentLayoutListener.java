package com.valrabex.zhekoudaquan.activity;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.rentalor.util.DensityUtils;

/**
 * Hides the emoji panel when the soft keyboard opens (the visible window shrinks), so the two never
 * show together.
 */
class CommentLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final CommentAct activity;
    final View root;
    /**
     * Stays 0 until the first layout, so the first pass only records the height.
     */
    private int lastVisibleHeight = 0;

    CommentLayoutListener(CommentAct activity, View root) {
        this.activity = activity;
        this.root = root;
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        int height = visible.height();
        // A drop of more than 100dp in the visible height means the keyboard came up.
        if (lastVisibleHeight > 0 && lastVisibleHeight - height > DensityUtils.dpToPx(100)
                && activity.emojiLayout.getVisibility() == View.VISIBLE) {
            activity.emojiLayout.setVisibility(View.GONE);
        }
        // Updated on every pass, so the drop is measured against the previous layout. A shrink
        // spread over passes, each below 100dp, never hides the panel.
        lastVisibleHeight = height;
    }
}
