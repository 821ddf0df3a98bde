/*
 * Records error_code and error from a reply when error_code is present; otherwise errorCode stays
 * 0. hasError treats 0 as no error, so the subclasses shown read their own fields only when the
 * code is 0.
 */
package com.valrabex.lib.zshare.weibo.response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分享错误响应
 */
public class ErrorResponse extends BaseResponse {

    private int errorCode;

    private String errorMessage = "";

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public void parseJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject.has("error_code")) {
            setErrorCode(jsonObject.getInt("error_code"));
            // If error is missing, this throws after the code is already set, and
            // BaseResponse.parse turns that into a failed response.
            setErrorMessage(jsonObject.getString("error"));
        }
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = (errorMessage == null) ? "" : errorMessage;
    }

    protected boolean hasError() {
        return errorCode != 0;
    }
}
