/*
 * Takes the code from a redirect URL instead of JSON, as everything after its last '='.
 */
package com.valrabex.lib.zshare.weibo.response;

import org.json.JSONObject;

public class AuthCodeResponse extends BaseResponse {

    private String code = "";

    private void setCode(String code) {
        this.code = (code == null) ? "" : code;
    }

    public String getCode() {
        return code;
    }

    @Override
    public void parse(String url) {
        try {
            // For "cb?code=abc" this yields "abc". Without any '=', the index becomes 0 and the
            // whole URL is kept.
            String code = url.substring(url.lastIndexOf('=') + 1, url.length());
            setCode(code);
        } catch (Exception e) {
            setSuccess(false);
        }
    }

    @Override
    protected void parseJson(JSONObject json) {
        ;
    }
}
