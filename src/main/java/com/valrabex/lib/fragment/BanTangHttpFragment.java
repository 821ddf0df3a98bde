/*
 * Routes HTTP requests through one TaskManager per fragment, created on the first request and then
 * reused. Starting a request is refused while the hosting activity is finishing, and all running
 * requests are cancelled on pause when the activity is finishing. The cancel and query helpers
 * tolerate the executor not existing yet.
 */
package com.valrabex.lib.fragment;

import com.rentalor.http.params.HttpParams;
import com.valrabex.lib.http.RequestCallback;
import com.valrabex.lib.http.TaskManager;

public abstract class BanTangHttpFragment extends BanTangFragment {

    //--------HTTP.
    private TaskManager mHttpTaskExecuter;

    /**
     * 执行Http任务.
     */
    private <T> boolean executeHttpTask(int requestId, HttpParams request, boolean supportCache, RequestCallback<T> callback) {
        // Returns false before the executor is even created, so no request is started during
        // teardown.
        if (isActivityFinishing())
            return false;

        initHttpTaskExecuter();
        return mHttpTaskExecuter.startTask(requestId, request, supportCache, callback);
    }

    /**
     * 初始化Http任务执行器.
     */
    private void initHttpTaskExecuter() {
        // The executor is built lazily, so one that never sends a request never allocates it.
        if (mHttpTaskExecuter == null)
            mHttpTaskExecuter = new TaskManager();
    }

    /**
     * 取消所有Http任务.
     */
    protected void abortAllHttpTask() {
        // Before the first request there is no executor and nothing to cancel.
        if (mHttpTaskExecuter != null)
            mHttpTaskExecuter.cancelAll();
    }

    /**
     * 取消Http任务.
     */
    protected void abortHttpTask(int requestId) {
        if (mHttpTaskExecuter != null)
            mHttpTaskExecuter.cancel(requestId);
    }

    /**
     * 执行Http请求.
     */
    public <T> boolean executeHttpTask(int requestId, HttpParams request, RequestCallback<T> callback) {
        // Plain requests pass supportCache as false; executeHttpTaskCache passes true.
        return executeHttpTask(requestId, request, false, callback);
    }

    /**
     * 执行Http请求并缓存.
     */
    protected <T> boolean executeHttpTaskCache(int requestId, HttpParams request, RequestCallback<T> callback) {
        return executeHttpTask(requestId, request, true, callback);
    }

    /**
     * 请求是否正在执行.
     */
    protected boolean isHttpTaskRunning(int requestId) {
        // With no executor yet, no request can be running, so this reports false.
        return mHttpTaskExecuter == null ? false : mHttpTaskExecuter.isRunning(requestId);
    }


    @Override
    public void onPause() {
        super.onPause();
        // An ordinary pause leaves in-flight requests alone; only a finishing activity cancels
        // them.
        if (isActivityFinishing())
            abortAllHttpTask();
    }
}
