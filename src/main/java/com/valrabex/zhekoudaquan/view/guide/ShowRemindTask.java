/*
 * Runnable that showRemind posts with a 500ms delay; it advances the guide using the anchor view
 * given to showRemind.
 */
package com.valrabex.zhekoudaquan.view.guide;

import android.view.View;

class ShowRemindTask implements Runnable {
    final GuidePopupManager guide;
    final View anchorView;

    ShowRemindTask(GuidePopupManager guidePopupManager, View view) {
        guide = guidePopupManager;
        anchorView = view;
    }

    public void run() {
        guide.showNextGuide(anchorView);
    }
}
