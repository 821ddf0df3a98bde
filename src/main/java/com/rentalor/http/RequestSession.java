/*
 * Runs one request per execute on a shared pool of four daemon threads, reading either the network
 * or a cache file named by the request, and posts each handler call to the main thread through
 * post, which drops it once cancel has run. execute posts onStart and submits perform; perform
 * reads and parses on the worker, then succeed or fail posts the result or failure, the cache
 * write and onFinish. running and cancelled are read by the caller, the worker and the main
 * thread, so they are volatile. The cache directory is static and shared by every session.
 */
package com.rentalor.http;

import android.os.Handler;
import android.os.Looper;

import com.rentalor.http.handler.StringHandler;
import com.rentalor.http.params.HttpParams;
import com.rentalor.util.LogUtil;
import com.valrabex.lib.http.RequestCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs one HttpParams request over HttpURLConnection on a shared thread pool and reports to its
 * StringHandler on the main thread (see StringHandler for the order of the calls). With
 * setUseCache(true) the response is read from the cache instead of the network (a miss fails with
 * ERROR_NO_CACHE); a network response is written to the cache when the handler's validate says so.
 * After cancel() nothing more is reported.
 */
public class RequestSession {

    /** Connection or read failure. */
    public static final int ERROR_IO = -1;
    /** setUseCache(true) and nothing cached for the request. */
    public static final int ERROR_NO_CACHE = -2;
    /** The handler's parse threw. */
    public static final int ERROR_PARSE = -3;

    /**
     * Used for the connect and for each read separately, in milliseconds.
     */
    private static final int TIMEOUT = 15000;

    /**
     * At most four requests run at once and the rest wait in the pool's queue; daemon threads do
     * not hold up the exit of the process.
     */
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(4, new ThreadFactory() {
        private final AtomicInteger count = new AtomicInteger();

        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "RequestSession-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        }
    });

    /**
     * When null, readCache returns null (so setUseCache(true) fails with ERROR_NO_CACHE) and
     * writeCache does nothing.
     */
    private static File cacheDir;

    private HttpParams request;
    private StringHandler handler;
    private boolean useCache;
    private int id;

    private volatile boolean running;
    private volatile boolean cancelled;
    /**
     * Set only while load runs, so that cancel on another thread can disconnect a request in
     * flight.
     */
    private volatile HttpURLConnection connection;
    private Future<?> future;

    public RequestSession() {
    }

    public RequestSession(HttpParams request) {
        this.request = request;
    }

    /**
     * Where responses are cached; without it nothing is cached.
     */
    public static void setCacheDir(File dir) {
        cacheDir = dir;
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
    }

    public void setRequest(HttpParams request) {
        this.request = request;
    }

    public void setCallback(StringHandler handler) {
        this.handler = handler;
    }

    public void setCallback(RequestCallback callback) {
        // With a null callback there is no handler: the request still runs, but nothing is
        // reported.
        this.handler = callback == null ? null : new RequestCallbackHandler(callback);
    }

    public void setUseCache(boolean useCache) {
        this.useCache = useCache;
    }

    /**
     * The task id given to execute(int); 0 otherwise.
     */
    public int getId() {
        return id;
    }

    /**
     * True from execute until the last callback, or until cancel.
     */
    public boolean isRunning() {
        return running;
    }

    public void execute(int id) {
        this.id = id;
        execute();
    }

    public void execute() {
        // A second execute while one is running is ignored; after it has ended or been cancelled
        // the session can run again.
        if (running) {
            return;
        }
        running = true;
        // Cleared so that a session cancelled before can be used again.
        cancelled = false;
        // onStart is queued on the main looper before the worker starts, so it runs ahead of any
        // result posted later.
        post(new Runnable() {
            @Override
            public void run() {
                if (handler != null) {
                    handler.onStart();
                }
            }
        });
        future = EXECUTOR.submit(new Runnable() {
            @Override
            public void run() {
                perform();
            }
        });
    }

    public void cancel() {
        // cancelled is set first so queued posts drop their actions; the disconnect makes a
        // blocked read throw on the worker, and cancel(true) interrupts the task or stops it from
        // starting.
        cancelled = true;
        running = false;
        HttpURLConnection conn = connection;
        if (conn != null) {
            conn.disconnect();
        }
        if (future != null) {
            future.cancel(true);
        }
    }

    private void perform() {
        // Catches a cancel that came before the pool picked the task up.
        if (cancelled) {
            return;
        }
        if (request == null) {
            fail(ERROR_IO);
            return;
        }
        String body;
        try {
            if (useCache) {
                body = readCache();
                if (body == null) {
                    fail(ERROR_NO_CACHE);
                    return;
                }
            } else {
                body = load();
            }
        } catch (HttpStatusException e) {
            fail(e.status);
            return;
        } catch (Exception e) {
            if (LogUtil.isEnabled()) {
                LogUtil.error("RequestSession", request + " failed: " + e);
            }
            fail(ERROR_IO);
            return;
        }
        // A cancel during the read also makes load throw, but the fail post is then dropped; this
        // check skips the parse when the read finished anyway.
        if (cancelled) {
            return;
        }
        Object parsed = null;
        try {
            if (handler != null) {
                parsed = handler.parse(body);
            }
        } catch (Throwable t) {
            if (LogUtil.isEnabled()) {
                LogUtil.error("RequestSession", request + " parse failed: " + t);
            }
            fail(ERROR_PARSE);
            return;
        }
        // fromNetwork is false for cache reads, so a cached body is never written back.
        succeed(body, parsed, !useCache);
    }

    private String load() throws IOException {
        if (LogUtil.isEnabled()) {
            LogUtil.debug("RequestSession", request.toString());
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(request.getRequestUrl()).openConnection();
        connection = conn;
        try {
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            conn.setUseCaches(false);
            // POST and MULTIPART both send a body; the stream is closed before the response code
            // is read.
            if (request.hasBody()) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", request.getContentType());
                OutputStream out = conn.getOutputStream();
                try {
                    request.writeBody(out);
                } finally {
                    out.close();
                }
            } else {
                conn.setRequestMethod("GET");
            }
            int status = conn.getResponseCode();
            // Any 2xx, for example 204, is read as a success; for example 304 or 500 throws and is
            // reported with that code.
            if (status < 200 || status >= 300) {
                throw new HttpStatusException(status);
            }
            return readText(conn.getInputStream());
        } finally {
            // Runs on success and on failure; clearing the field keeps cancel from disconnecting a
            // connection that is already done.
            conn.disconnect();
            connection = null;
        }
    }

    private void succeed(final String body, final Object parsed, final boolean fromNetwork) {
        post(new Runnable() {
            @Override
            public void run() {
                // running is already false inside onResult, so the handler may execute the session
                // again from there.
                running = false;
                if (handler != null) {
                    // validate is asked only for network responses, and the cache gets the raw
                    // body, not the parsed result, written on the main thread.
                    if (fromNetwork && handler.validate(parsed)) {
                        writeCache(body);
                    }
                    handler.onResult(parsed);
                }
                // A cancel from inside onResult suppresses onFinish.
                if (!cancelled && handler != null) {
                    handler.onFinish();
                }
            }
        });
    }

    private void fail(final int code) {
        post(new Runnable() {
            @Override
            public void run() {
                running = false;
                if (handler != null) {
                    handler.onProgress(code);
                }
                if (!cancelled && handler != null) {
                    handler.onFinish();
                }
            }
        });
    }

    /**
     * Runs the action on the main thread unless the session has been cancelled by then.
     */
    private void post(final Runnable action) {
        // The cancelled check happens when the action runs, not when it is posted, so a cancel in
        // between still drops it.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!cancelled) {
                    action.run();
                }
            }
        });
    }

    private File cacheFile() {
        // The name is the request's cache key: requests with the same method, url and text
        // parameters share one entry, and byte or file parts do not change it.
        return cacheDir == null ? null : new File(cacheDir, request.getCacheKey());
    }

    private String readCache() throws IOException {
        File file = cacheFile();
        if (file == null || !file.exists()) {
            return null;
        }
        // A missing file gives null above, which perform reports as ERROR_NO_CACHE.
        return readText(new FileInputStream(file));
    }

    private void writeCache(String body) {
        File file = cacheFile();
        if (file == null) {
            return;
        }
        try {
            // The body goes to a .tmp file first, so the cache name only ever gets a fully written
            // body; if the rename fails, the temp file is deleted.
            File temp = new File(file.getPath() + ".tmp");
            OutputStream out = new FileOutputStream(temp);
            try {
                out.write(body.getBytes("UTF-8"));
            } finally {
                out.close();
            }
            if (!temp.renameTo(file)) {
                temp.delete();
            }
        } catch (IOException e) {
            if (LogUtil.isEnabled()) {
                LogUtil.error("RequestSession", "cache write failed: " + e);
            }
        }
    }

    private static String readText(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            // The bytes are gathered whole and then decoded, so a multibyte UTF-8 character split
            // across two reads still decodes correctly.
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    /**
     * Carries the HTTP status out of load through its IOException signature, so perform can tell
     * it apart from a plain I/O failure.
     */
    private static class HttpStatusException extends IOException {
        final int status;

        HttpStatusException(int status) {
            super("HTTP " + status);
            this.status = status;
        }
    }
}
