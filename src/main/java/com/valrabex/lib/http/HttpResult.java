/*
 * Holds a request's outcome as a status code, typed data and a message.
 */
package com.valrabex.lib.http;

public class HttpResult<T> {
    // 1:success; -1:failed
    private int status;
    // result data
    private T data;
    // message
    private String message = "";

    public String getMessage() {
        return message;
    }

    public void setStatus(int statu) {
        status = statu;
    }

    public void setData(T result) {
        data = result;
    }

    public void setMessage(String info) {
        // Null becomes empty and any other text is trimmed, so getMessage never returns null.
        message = info == null? "" : info.trim();
    }

    public void markFailed(){
        status = -1;
    }

    public int getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return status == 1;
    }

    public boolean isFailed(){
        return status == -1;
    }

}
