// Stand-in for the Qiniu Android SDK's com.qiniu.android.storage.UpProgressHandler, under the obfuscated
// name com.b.a.c.m the app uses (not served). a(key, percent) is progress(...).
package com.b.a.c;

public interface m {

    void a(String key, double percent);
}
