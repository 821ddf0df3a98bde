/*
 * Reads the token and expiry from a URL fragment rather than from JSON.
 */
package com.valrabex.lib.zshare.weibo.response;

import org.json.JSONObject;

public class UrlTokenResponse extends TokenResponse {

    @Override
    public void parse(String url) {
        try {
            // Splits on '#', ',', '=' and '&', so "cb#access_token=abc&expires_in=60" gives abc at
            // index 2 and 60 at index 4.
            String[] vars = url.split("[#,=,&]");
            setAccessToken(vars[2]);
            setExpiresIn(Long.parseLong(vars[4]));
        } catch (Exception e) {
            e.printStackTrace();
            setSuccess(false);
        }
    }

    @Override
    protected void parseJson(JSONObject json) {
        ;
    }
}
