/*
 * Fills the token, uid and expiry from a JSON token reply; a missing key throws, and
 * BaseResponse.parse turns that into failure.
 */
package com.valrabex.lib.zshare.weibo.response;

import org.json.JSONException;
import org.json.JSONObject;

public class AccessTokenResponse extends TokenResponse {

    @Override
    protected void parseJson(JSONObject json) throws JSONException {
        setAccessToken(json.getString("access_token"));
        setUid(json.getString("uid"));
        setExpiresIn(json.getLong("expires_in"));
    }

}
