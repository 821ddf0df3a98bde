// Stand-in for com.sina.weibo.sdk.openapi.models.ErrorInfo of the Sina Weibo SDK (not served): a Weibo API error body.
package com.sina.weibo.sdk.openapi.models;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorInfo {

    public String error;
    public String error_code;
    public String request;

    /** Reads error, error_code and request; text that is not JSON is kept as the error. */
    public static ErrorInfo parse(String jsonString) {
        ErrorInfo info = new ErrorInfo();
        try {
            JSONObject json = new JSONObject(jsonString);
            info.error = json.optString("error");
            info.error_code = json.optString("error_code");
            info.request = json.optString("request");
        } catch (JSONException e) {
            info.error = jsonString;
        } catch (NullPointerException e) {
            info.error = jsonString;
        }
        return info;
    }

    @Override
    public String toString() {
        return "error: " + error + ", error_code: " + error_code + ", request: " + request;
    }
}
