/*
 * Advances the guide when the remind popup's content is tapped, using the anchor view captured in
 * showRemind.
 */
package com.valrabex.zhekoudaquan.view.guide;

import android.view.View;

class RemindClickListener implements View.OnClickListener {
    final GuidePopupManager guide;
    final View anchorView;

    RemindClickListener(GuidePopupManager guidePopupManager, View view) {
        guide = guidePopupManager;
        anchorView = view;
    }

    public void onClick(View view) {
        guide.showNextGuide(anchorView);
    }
}
