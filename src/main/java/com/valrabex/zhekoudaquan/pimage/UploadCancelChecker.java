/*
 * Reports the task's cancelled flag, read fresh through com.b.a.c.k on each call.
 */
package com.valrabex.zhekoudaquan.pimage;

class UploadCancelChecker implements com.b.a.c.k {
    
    final QiniuUploadTask task;

    UploadCancelChecker(QiniuUploadTask task) {
        this.task = task;
    }

    @Override
    public boolean a() {
        return task.cancelled;
    }

}
