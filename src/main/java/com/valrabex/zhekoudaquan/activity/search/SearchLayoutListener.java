/*
 * Detects the soft keyboard on each global layout pass by comparing the window root's height with
 * the activity root's height. It expands the search bar while the keyboard is up and otherwise
 * delegates to SearchAct.initHttp to collapse it.
 */
package com.valrabex.zhekoudaquan.activity.search;

import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.OvershootInterpolator;

import com.rentalor.util.DensityUtils;

class SearchLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final SearchAct activity;

    final View rootView;

    SearchLayoutListener(SearchAct activity, View rootView) {
        this.activity = activity;
        this.rootView = rootView;
    }

    @Override
    public void onGlobalLayout() {
        // Example: a 1920 px window over 1100 px of content gives 820, so the bar expands to 12dp
        // and the cancel text fades in; equal heights give 0 and collapse the bar.
        int heightDiff = rootView.getRootView().getHeight() - rootView.getHeight();
        // a height difference above 100 means the soft keyboard is shown
        if (heightDiff > 100) {
            activity.searchLayout.animate()
                    .setDuration(300)
                    .setInterpolator(new OvershootInterpolator(1.5f))
                    .x(DensityUtils.dpToPx(12))
                    .rotation(0);
            activity.cancelText.animate()
                    .setDuration(300)
                    .alpha(1);
            activity.searchEdit.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        } else {
            activity.initHttp();
        }
    }
}
