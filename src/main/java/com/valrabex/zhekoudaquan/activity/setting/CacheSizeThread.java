/*
 * Measures the cache directory off the main thread via updateCacheSize, then posts message 1 so
 * SettingHandler shows the new size.
 */
package com.valrabex.zhekoudaquan.activity.setting;

class CacheSizeThread extends Thread {
    final SettingAct activity;

    CacheSizeThread(SettingAct activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.updateCacheSize();
        activity.handler.sendEmptyMessage(1);
    }
}
