// Stand-in for the Qiniu Android SDK's com.qiniu.android.storage.UploadOptions, under the obfuscated name
// com.b.a.c.p the app uses (not served): custom "x:" params, mime type, progress and cancel hooks (the crc flag is not kept).
package com.b.a.c;

import java.util.HashMap;
import java.util.Map;

public final class p {

    final Map<String, String> params;
    final String mimeType;
    final m progressHandler;
    final k cancellationSignal;

    public p(Map<String, String> params, String mimeType, boolean checkCrc, m progressHandler,
            k cancellationSignal) {
        this.params = params == null ? new HashMap<String, String>() : params;
        this.mimeType = mimeType == null || mimeType.length() == 0 ? "application/octet-stream" : mimeType;
        this.progressHandler = progressHandler;
        this.cancellationSignal = cancellationSignal;
    }
}
