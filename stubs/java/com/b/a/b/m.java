// Stand-in for the Qiniu Android SDK's com.qiniu.android.http.ResponseInfo, under the obfuscated name
// com.b.a.b.m the app uses (not served). b() is isOK(): HTTP 200 and no error.
package com.b.a.b;

public final class m {

    /** statusCode for a failure before any HTTP answer (network error). */
    public static final int NETWORK_ERROR = -1;
    /** statusCode for an upload cancelled through the cancellation signal. */
    public static final int CANCELLED = -2;
    /** statusCode for a file that cannot be read. */
    public static final int INVALID_FILE = -4;

    public final int statusCode;
    public final String error;
    public final String host;

    public m(int statusCode, String error, String host) {
        this.statusCode = statusCode;
        this.error = error;
        this.host = host;
    }

    /** isOK. */
    public boolean b() {
        return statusCode == 200 && error == null;
    }

    @Override
    public String toString() {
        return "{ResponseInfo: status:" + statusCode + ", host:" + host + ", error:" + error + "}";
    }
}
