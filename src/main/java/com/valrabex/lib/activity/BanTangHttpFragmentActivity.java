/*
 * Gives BanTangFragmentActivity the same request handling as BanTangHttpActivity. A TaskManager
 * created on the first request starts tasks by id, and all of them are cancelled when the activity
 * pauses while finishing. Unlike BanTangHttpActivity, it offers no way to cancel a single task.
 */
package com.valrabex.lib.activity;

import com.rentalor.http.params.HttpParams;
import com.valrabex.lib.http.RequestCallback;
import com.valrabex.lib.http.TaskManager;

/**
 * 请求网络的基类，主要负责构建单元请求,支持activity的生命周期
 * 自动将请求太加入到管理中,当activity结束的时候,如果在请求中,自动将其取消
 * 
 */
public abstract class BanTangHttpFragmentActivity extends BanTangFragmentActivity {

    private TaskManager httpHelper;

    /**
     * 执行请求
     */
    private <T> boolean doRequest(int taskId, HttpParams requestInfo, boolean cache, RequestCallback<T> callback) {
        boolean isstartTasked = false;
        // Requests from a finishing activity are refused with false before the manager is created.
        if (isFinishing()) {
            return isstartTasked;
        }
        initHttp();
        isstartTasked = httpHelper.startTask(taskId, requestInfo, cache, callback);
        return isstartTasked;
    }

    private void initHttp() {
        if (httpHelper == null) {
            httpHelper = new TaskManager();
        }
    }

    /**
     * 执行网络请求
     * 
     * @param taskId 用于接收响应时判断,如果业务中需要启动多个线程时,需要给各个请求网络请求设置不同的taskId,其他情况可以随意设置
     * @param requestInfo 请求体
     * @param callback 回调
     * @param <T> 封装实体类型
     * @return true表示发起请求成功,false表示发起失败
     */
    public <T> boolean request(int taskId, HttpParams requestInfo, RequestCallback<T> callback) {
        return doRequest(taskId, requestInfo, false, callback);
    }

    /**
     * 取消所有请求
     */
    protected void cancelAllRequests() {
        if (httpHelper != null) {
            httpHelper.cancelAll();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only a pause on the way out cancels; backgrounding keeps requests running.
        if (isFinishing()) {
            cancelAllRequests();
        }
    }

}
