/*
 * Reads screen_name from a user reply that has no error code.
 */
package com.valrabex.lib.zshare.weibo.response;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoResponse extends ErrorResponse {

    private String screenName = "";

    @Override
    public void parseJson(JSONObject jsonObject) throws JSONException {
        super.parseJson(jsonObject);

        if (!hasError()) {
            setScreenName(jsonObject.getString("screen_name"));
        }
    }

    public void setScreenName(String screenName){
        this.screenName = (screenName == null)? "" : screenName;
    }

    /**
     * Success means a non-empty screen name, whatever the inherited flag says, so error replies
     * report false even when parsing succeeded.
     */
    @Override
    public boolean isSuccess() {
        return screenName.length() != 0;
    }

    public String getScreenName() {
        return screenName;
    }
}
