// Stand-in for the Qiniu Android SDK's com.qiniu.android.http.ResponseInfo, under the obfuscated name
// com.b.a.b.m the app uses (not served). b() is isOK(): HTTP 200 and no error.
package com.b.a.b;

public final class m {

    /** statusCode for a failure before any HTTP answer (cancelled, file not readable, network error). */
    public static final int NO_ANSWER = -1;

    public final int statusCode;
    public final String error;

    public m(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }

    /** isOK. */
    public boolean b() {
        return statusCode == 200 && error == null;
    }

    @Override
    public String toString() {
        return "status: " + statusCode + ", error: " + error;
    }
}
