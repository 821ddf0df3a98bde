/*
 * Receives the server's Result for a report sent by ReportSubmitClickListener. Only a Result with
 * isSucess true shows the success toast and finishes ReportAct; a false result or a failed request
 * shows the failure toast and leaves the screen open, so the report can be sent again.
 */
package com.valrabex.zhekoudaquan.activity;

import com.rentalor.util.SystemUtils;
import com.valrabex.lib.http.RequestCallback;
import com.valrabex.zhekoudaquan.bean.common.Result;

/**
 * Closes the report screen once the server has taken the report.
 */
class ReportSubmitCallback extends RequestCallback {

    final ReportAct activity;

    ReportSubmitCallback(ReportAct activity, Class<Result> cls) {
        super(cls);
        this.activity = activity;
    }

    @Override
    public void onFailure(int i, String errMsg) {
        SystemUtils.showToast("举报失败");
    }

    @Override
    public void onSuccess(Object t) {
        if (((Result) t).isSucess()) {
            SystemUtils.showToast("举报成功");
            activity.finish();
        } else {
            SystemUtils.showToast("举报失败");
        }
    }
}
