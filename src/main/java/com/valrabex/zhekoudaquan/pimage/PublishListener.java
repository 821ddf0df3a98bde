/*
 * Receives a publish's start, failure, progress percentage and final share URL.
 */
package com.valrabex.zhekoudaquan.pimage;

public interface PublishListener {
    
    void onPublishStart();
    
    void onPublishFailure();

    void onSuccess(String shareUrl);

    void onProgress(int progress);

}
