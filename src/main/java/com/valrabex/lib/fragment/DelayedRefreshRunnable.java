/*
 * Applies the fragment's stored footer visibility to its list view when run, and does nothing once
 * the hosting activity is finishing.
 */
package com.valrabex.lib.fragment;

/**
 * 页面未结束时，更新列表 footView 的显示状态。
 */
class DelayedRefreshRunnable implements Runnable {

    final BanTangHttpFrameXlvFragment frame;

    DelayedRefreshRunnable(BanTangHttpFrameXlvFragment frame) {
        this.frame = frame;
    }

    @Override
    public void run() {
        if (!frame.isActivityFinishing()) {
            frame.listView.setFooterVisible(frame.footerVisible);
        }
    }
}
