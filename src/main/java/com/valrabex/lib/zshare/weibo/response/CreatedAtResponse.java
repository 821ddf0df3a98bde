/*
 * Reads created_at from a reply that carries no error code.
 */
package com.valrabex.lib.zshare.weibo.response;

import org.json.JSONException;
import org.json.JSONObject;

public class CreatedAtResponse extends ErrorResponse {

    private String createdAt = "";

    @Override
    public void parseJson(JSONObject jsonObject) throws JSONException {
        super.parseJson(jsonObject);

        if (!hasError()) {
            setCreatedAt(jsonObject.getString("created_at"));
        }
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = (createdAt == null) ? "" : createdAt;
    }

    /**
     * Ignores the inherited success flag. Success here means a non-empty created_at, so error
     * replies and parses that fail before this field report false.
     */
    @Override
    public boolean isSuccess() {
        return createdAt.length() != 0;
    }
}
