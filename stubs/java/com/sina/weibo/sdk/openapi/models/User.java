// Stand-in for com.sina.weibo.sdk.openapi.models.User of the Sina Weibo SDK (not served): a Weibo user read from users/show JSON.
package com.sina.weibo.sdk.openapi.models;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class User {

    public String id;
    public String idstr;
    public String screen_name;
    public String name;
    public String province;
    public String city;
    public String location;
    public String description;
    public String url;
    public String profile_image_url;
    public String gender;
    public int followers_count;
    public int friends_count;
    public int statuses_count;
    public String avatar_large;
    public String avatar_hd;

    /** Null for empty or malformed JSON. */
    public static User parse(String jsonString) {
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }
        try {
            return parse(new JSONObject(jsonString));
        } catch (JSONException e) {
            return null;
        }
    }

    public static User parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        User user = new User();
        user.id = json.optString("id", "");
        user.idstr = json.optString("idstr", "");
        user.screen_name = json.optString("screen_name", "");
        user.name = json.optString("name", "");
        user.province = json.optString("province", "");
        user.city = json.optString("city", "");
        user.location = json.optString("location", "");
        user.description = json.optString("description", "");
        user.url = json.optString("url", "");
        user.profile_image_url = json.optString("profile_image_url", "");
        user.gender = json.optString("gender", "");
        user.followers_count = json.optInt("followers_count", 0);
        user.friends_count = json.optInt("friends_count", 0);
        user.statuses_count = json.optInt("statuses_count", 0);
        user.avatar_large = json.optString("avatar_large", "");
        user.avatar_hd = json.optString("avatar_hd", "");
        return user;
    }
}
