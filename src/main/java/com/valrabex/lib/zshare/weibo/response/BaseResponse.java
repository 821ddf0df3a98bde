/*
 * Base for parsed replies. parse wraps the text in a JSONObject for the subclass's parseJson, and
 * any exception thrown there marks the response failed. success starts as true.
 */
package com.valrabex.lib.zshare.weibo.response;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseResponse {

    private boolean success = true;

    public void parse(String json) {
        try {
            parseJson(new JSONObject(json));
        } catch (Exception e) {
            setSuccess(false);
            e.printStackTrace();
        }
    }

    protected abstract void parseJson(JSONObject json) throws JSONException;

    protected void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return this.success;
    }
}
