/*
 * Logs the category icon's current width and height at debug level. CategoryHolder posts it with a
 * one-second delay, so the size is read after binding has finished rather than during it.
 */
package com.valrabex.zhekoudaquan.adapter;

import com.rentalor.util.LogUtil;

class SizeLogRunnable implements Runnable {
    final CategoryHolder holder;

    SizeLogRunnable(CategoryHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        LogUtil.debug( "category adapter", "iv w=" + holder.iconView.getWidth() + ", h=" +holder.iconView.getHeight());
    }
}
