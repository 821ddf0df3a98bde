// Stand-in for the Qiniu Android SDK's com.qiniu.android.storage.UpCancellationSignal, under the obfuscated
// name com.b.a.c.k the app uses (not served). a() is isCancelled().
package com.b.a.c;

public interface k {

    boolean a();
}
