/*
 * Bridges a RequestSession's StringHandler events to a RequestCallback while keeping the
 * TaskManager's task map up to date. A task is registered under its id when it starts and removed
 * when a result arrives. Parsing and the cache-saving decision are handed to the callback, and
 * each callback call is skipped when callback is null.
 */
package com.valrabex.lib.http;

import com.rentalor.http.RequestSession;
import com.rentalor.http.handler.StringHandler;

class TaskListener implements StringHandler {
    final TaskManager manager;
    final RequestSession task;
    final RequestCallback callback;

    TaskListener(TaskManager manager, RequestSession task, RequestCallback callback){
        this.manager = manager;
        this.task = task;
        this.callback = callback;
    }

    public HttpResult parse(String data) {
        return callback == null? null: callback.parse(data);
    }

    @Override
    public void onStart() {
        manager.tasks.put(task.getId(), task);
        if (callback != null)
            callback.onStart();
    }

    @Override
    public void onProgress(int process) {
        manager.tasks.remove(task.getId());
        if (callback != null)
            callback.onFailure(process, "");
    }

    public boolean saveCache(HttpResult result) {
        // With no callback, nothing is saved.
        return callback == null ? false : callback.onSaveCache(result);
    }

    @Override
    public boolean validate(Object result) {
        // The session's validate step is answered by the cache-saving decision.
        return saveCache((HttpResult) result);
    }

    @Override
    public void onFinish() {
        if (callback != null)
            callback.onFinish();
    }

    public void finish(HttpResult result) {
        manager.tasks.remove(task.getId());
        if (callback != null)
            callback.onResponse(result);
    }

    @Override
    public void onResult(Object result) {
        finish((HttpResult) result);
    }

    @Override
    public Object parse(Object data) {
        return parse((String) data);
    }

}
