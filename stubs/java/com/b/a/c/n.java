// Stand-in for the Qiniu Android SDK's com.qiniu.android.storage.UploadManager, under the obfuscated name
// com.b.a.c.n the app uses (not served). A small working form upload: a(filePath, key, token, handler, options)
// is put(...): it POSTs the file's bytes as multipart/form-data (fields key, token, the "x:" params, file) to
// UPLOAD_URL on a worker thread (the server replacement answers it through the proxy setting, storing the
// bytes), then answers progress and completion on the main thread with the key, a ResponseInfo whose isOK
// reflects the HTTP status, and the JSON body.
package com.b.a.c;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public final class n {

    /** Where uploads go. */
    private static final String UPLOAD_URL = "http://upload.qiniu.example/";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** put(filePath, key, token, completionHandler, options). */
    public void a(final String filePath, final String key, final String token, final l completionHandler,
            final p options) {
        final p opts = options != null ? options : new p(null, null, false, null, null);
        new Thread(new Runnable() {
            @Override
            public void run() {
                upload(filePath, key, token, completionHandler, opts);
            }
        }, "qiniu-upload").start();
    }

    private void upload(String filePath, final String key, String token, l completionHandler, p opts) {
        // Cancellation is checked only here, before the file is read; the SDK also checks it while
        // sending.
        if (opts.cancellationSignal != null && opts.cancellationSignal.a()) {
            complete(completionHandler, key, new com.b.a.b.m(com.b.a.b.m.NO_ANSWER, "cancelled by user"), null);
            return;
        }
        byte[] data;
        try {
            data = readFile(new File(filePath));
        } catch (IOException e) {
            complete(completionHandler, key, new com.b.a.b.m(com.b.a.b.m.NO_ANSWER, "file not readable: " + filePath), null);
            return;
        }
        HttpURLConnection connection = null;
        try {
            String boundary = "----QiniuStub" + System.nanoTime();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (key != null) {
                writeField(body, boundary, "key", key);
            }
            // A null token goes out as an empty field; the Qiniu SDK instead completes at once
            // with an invalid-argument info, uploading nothing.
            writeField(body, boundary, "token", token);
            for (Map.Entry<String, String> entry : opts.params.entrySet()) {
                if (entry.getKey() != null && entry.getKey().startsWith("x:") && entry.getValue() != null) {
                    writeField(body, boundary, entry.getKey(), entry.getValue());
                }
            }
            String fileName = key != null ? key : new File(filePath).getName();
            body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\""
                    + fileName + "\"\r\nContent-Type: " + opts.mimeType + "\r\n\r\n").getBytes("UTF-8"));
            body.write(data);
            body.write(("\r\n--" + boundary + "--\r\n").getBytes("UTF-8"));
            byte[] payload = body.toByteArray();

            connection = (HttpURLConnection) new URL(UPLOAD_URL).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            connection.setFixedLengthStreamingMode(payload.length);
            OutputStream out = connection.getOutputStream();
            out.write(payload);
            out.close();
            // Progress comes once, at 1.0, after the whole body is sent; the SDK reports it step
            // by step.
            progress(opts.progressHandler, key, 1.0);

            int status = connection.getResponseCode();
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            String text = in == null ? "" : new String(readAll(in), "UTF-8");
            JSONObject json = null;
            try {
                json = new JSONObject(text);
            } catch (Exception e) {
                json = null;
            }
            String error = null;
            if (status != 200) {
                error = json != null && json.has("error") ? json.optString("error") : ("http status " + status);
            }
            complete(completionHandler, key, new com.b.a.b.m(status, error), json);
        } catch (IOException e) {
            complete(completionHandler, key, new com.b.a.b.m(com.b.a.b.m.NO_ANSWER, String.valueOf(e.getMessage())), null);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void progress(final m handler, final String key, final double percent) {
        if (handler == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                handler.a(key, percent);
            }
        });
    }

    private void complete(final l handler, final String key, final com.b.a.b.m info, final JSONObject response) {
        if (handler == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                handler.a(key, info, response);
            }
        });
    }

    private static void writeField(ByteArrayOutputStream body, String boundary, String name, String value)
            throws IOException {
        body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + name + "\"\r\n\r\n"
                + (value == null ? "" : value) + "\r\n").getBytes("UTF-8"));
    }

    private static byte[] readFile(File file) throws IOException {
        return readAll(new FileInputStream(file));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        try {
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            in.close();
        }
        return out.toByteArray();
    }
}
