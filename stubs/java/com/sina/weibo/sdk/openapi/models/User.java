// Stand-in for com.sina.weibo.sdk.openapi.models.User of the Sina Weibo SDK (not served): a Weibo user read from users/show JSON.
package com.sina.weibo.sdk.openapi.models;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This stub keeps only ten profile fields, whereas the SDK's User also holds others, such as id
 * and name.
 */
public class User {

    public String screen_name;
    public String province;
    public String city;
    public String location;
    public String description;
    public String url;
    public String gender;
    public int followers_count;
    public int friends_count;
    public String avatar_large;

    /** Null for empty or malformed JSON. */
    public static User parse(String jsonString) {
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }
        JSONObject json;
        try {
            json = new JSONObject(jsonString);
        } catch (JSONException e) {
            return null;
        }
        User user = new User();
        user.screen_name = json.optString("screen_name", "");
        user.province = json.optString("province", "");
        user.city = json.optString("city", "");
        user.location = json.optString("location", "");
        user.description = json.optString("description", "");
        user.url = json.optString("url", "");
        user.gender = json.optString("gender", "");
        user.followers_count = json.optInt("followers_count", 0);
        user.friends_count = json.optInt("friends_count", 0);
        user.avatar_large = json.optString("avatar_large", "");
        return user;
    }
}
