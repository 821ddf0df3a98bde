// Stand-in for com.sina.weibo.sdk.net.AsyncWeiboRunner of the Sina Weibo SDK (not served).
// Really calls the Weibo REST API (https://api.weibo.com/...) over HttpURLConnection on a worker thread and
// answers the listener on the main thread: onComplete(body) for HTTP 200, else onWeiboException(body).
package com.sina.weibo.sdk.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.exception.WeiboException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class AsyncWeiboRunner {

    public AsyncWeiboRunner(Context context) {
    }

    public void requestAsync(final String url, final WeiboParameters params, final String httpMethod,
            final RequestListener listener) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                String body = null;
                WeiboException error = null;
                try {
                    body = request(url, params, httpMethod);
                } catch (WeiboException e) {
                    error = e;
                }
                final String result = body;
                final WeiboException exception = error;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener == null) {
                            return;
                        }
                        if (exception != null) {
                            listener.onWeiboException(exception);
                        } else {
                            listener.onComplete(result);
                        }
                    }
                });
            }
        }, "weibo-request").start();
    }

    /** Runs the call on the calling thread; a non-200 answer throws a WeiboException holding the body. */
    private String request(String url, WeiboParameters params, String httpMethod) {
        HttpURLConnection connection = null;
        try {
            String query = params == null ? "" : params.encodeUrl();
            boolean post = "POST".equalsIgnoreCase(httpMethod);
            String target = post || query.length() == 0 ? url : url + (url.contains("?") ? "&" : "?") + query;
            connection = (HttpURLConnection) new URL(target).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(20000);
            connection.setRequestMethod(post ? "POST" : "GET");
            if (post) {
                byte[] data = query.getBytes("UTF-8");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                connection.setFixedLengthStreamingMode(data.length);
                OutputStream out = connection.getOutputStream();
                out.write(data);
                out.close();
            }
            int code = connection.getResponseCode();
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            String body = readAll(in);
            if (code != HttpURLConnection.HTTP_OK) {
                // The exception holds only the body; the SDK throws a WeiboHttpException, which
                // also keeps the status code.
                throw new WeiboException(body);
            }
            return body;
        } catch (IOException e) {
            throw new WeiboException(e.getMessage(), e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String readAll(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }
}
