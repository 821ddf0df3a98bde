// Stand-in for com.alibaba.sdk.android.ResultCode of the Alibaba Baichuan/TAE SDK (not served): the result codes the app compares.
package com.alibaba.sdk.android;

public class ResultCode {

    public static final ResultCode USER_CANCEL = new ResultCode(1, "用户取消");
    public static final ResultCode QUERY_ORDER_RESULT_EXCEPTION = new ResultCode(2, "查询订单结果异常");

    public final int code;
    public final String message;

    public ResultCode(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
