package com.rentalor.http.handler;

/**
 * A StringHandler with empty hooks: the result is the response text (parseString), and nothing is
 * cached.
 */
public abstract class DefaultStringHandler implements StringHandler<Object> {

    @Override
    public void onStart() {
    }

    @Override
    public Object parse(Object response) {
        // The session passes the response as a String.
        return parseString((String) response);
    }

    public Object parseString(String response) {
        return response;
    }

    @Override
    public boolean validate(Object result) {
        // Never caches. Override validate to store network responses.
        return false;
    }

    @Override
    public void onResult(Object result) {
    }

    @Override
    public void onProgress(int code) {
    }

    @Override
    public void onFinish() {
    }
}
