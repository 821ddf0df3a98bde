/*
 * Adapts a RequestCallback to the StringHandler steps of a RequestSession, one call for each step.
 * Failure codes reach onFailure with an empty message, and the answer of onSaveCache decides
 * whether the response is cached.
 */
package com.rentalor.http;

import com.rentalor.http.handler.StringHandler;
import com.valrabex.lib.http.HttpResult;
import com.valrabex.lib.http.RequestCallback;

/**
 * Lets a RequestSession report to a RequestCallback (setCallback(RequestCallback)).
 */
class RequestCallbackHandler implements StringHandler<HttpResult> {

    private final RequestCallback callback;

    RequestCallbackHandler(RequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onStart() {
        callback.onStart();
    }

    @Override
    public HttpResult parse(Object response) {
        // The session passes the response text here, so the cast holds.
        return callback.parse((String) response);
    }

    @Override
    public boolean validate(HttpResult result) {
        return callback.onSaveCache(result);
    }

    @Override
    public void onResult(HttpResult result) {
        callback.onResponse(result);
    }

    @Override
    public void onProgress(int code) {
        // onProgress is the session's failure path, carrying the HTTP status or one of its
        // negative ERROR_ codes.
        callback.onFailure(code, "");
    }

    @Override
    public void onFinish() {
        callback.onFinish();
    }
}
