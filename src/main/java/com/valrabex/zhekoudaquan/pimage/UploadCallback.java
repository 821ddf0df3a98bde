/*
 * Receives one upload's start, its stored key on success, failure, or cancellation.
 */
package com.valrabex.zhekoudaquan.pimage;

public interface UploadCallback {

    void onStart();

    void onSuccess(String result);

    void onFailure();

    void onCancel();

}
