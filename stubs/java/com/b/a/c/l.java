// Stand-in for the Qiniu Android SDK's com.qiniu.android.storage.UpCompletionHandler, under the obfuscated
// name com.b.a.c.l the app uses (not served). a(key, info, response) is complete(...).
package com.b.a.c;

import org.json.JSONObject;

public interface l {

    void a(String key, com.b.a.b.m info, JSONObject response);
}
