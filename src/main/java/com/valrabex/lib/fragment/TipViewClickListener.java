/*
 * Forwards any click on the tip or status view to the fragment's onTipViewClick.
 */
package com.valrabex.lib.fragment;

import android.view.View;

/**
 * 空白提示、状态 点击事件。
 */
class TipViewClickListener implements View.OnClickListener {

    final BanTangHttpFrameVFragment frame;

    TipViewClickListener(BanTangHttpFrameVFragment frame) {
        this.frame = frame;
    }

    @Override
    public void onClick(View view) {
        frame.onTipViewClick();
    }

}
