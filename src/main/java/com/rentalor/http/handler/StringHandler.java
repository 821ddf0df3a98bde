package com.rentalor.http.handler;

/**
 * Listener of a RequestSession, called on the main thread: onStart, then either validate +
 * onResult (the response text was read and parsed) or onProgress (failure, with its code), then
 * onFinish. parse runs on the request thread.
 *
 * @param <T> what parse makes of the response text
 */
public interface StringHandler<T> {

    /** The request is about to run. */
    void onStart();

    /** Turns the response text (a String) into the result handed to validate and onResult. */
    T parse(Object response);

    /** True when the response should be written to the session's cache. */
    boolean validate(T result);

    /** The parsed result. */
    void onResult(T result);

    /**
     * The request failed: the HTTP status code, or RequestSession.ERROR_IO, ERROR_NO_CACHE,
     * ERROR_PARSE.
     */
    void onProgress(int code);

    /** Last call, after onResult or onProgress. */
    void onFinish();
}
