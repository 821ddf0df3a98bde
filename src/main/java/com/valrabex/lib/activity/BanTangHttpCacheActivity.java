/*
 * Adds a RequestSession slot to BanTangHttpActivity, and that session is cancelled after onDestroy
 * if it is still running.
 */
package com.valrabex.lib.activity;

import com.rentalor.http.RequestSession;

/**
 * 支持BanTangHttpActivity的功能
 * 
 * @param <T> 网络解析结果实体类
 */
public abstract class BanTangHttpCacheActivity<T> extends BanTangHttpActivity {

    private RequestSession cacheTask;

    protected void cancelCacheTask() {
        if (cacheTask != null) {
            // A session that has already finished is neither cancelled nor cleared.
            if (cacheTask.isRunning()) {
                cacheTask.cancel();
                cacheTask = null;
            }
        }
    }

    @Override
    protected void onDestroy() {
        //取消正在进行的请求
        super.onDestroy();
        cancelCacheTask();
    }
}
