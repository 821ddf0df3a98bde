/*
 * The rule starts the server before each test and stops it after. Tests register canned answers,
 * point code at url(), and read hits() to see how many requests reached a path. idleUntil lets
 * Robolectric tests wait for work done on background threads by running the queued main-looper
 * tasks over and over.
 */
package com.rentalor.http;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Test rule: an HTTP server on 127.0.0.1 answering "path" or "path?query" as set (404 otherwise)
 * and counting the requests per path.
 */
public class LocalHttp extends ExternalResource {

    /** A state the test waits for. */
    public interface Condition {
        boolean met();
    }

    private HttpServer server;
    /**
     * Each value is {Integer status, byte[] body}. Concurrent maps are used because the server
     * thread reads them while the test thread writes.
     */
    private final Map<String, Object[]> answers = new ConcurrentHashMap<String, Object[]>();
    private final Map<String, Integer> hits = new ConcurrentHashMap<String, Integer>();

    @Override
    protected void before() throws IOException {
        // Port 0 lets the OS pick a free port; url() reads the port that was bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String path = exchange.getRequestURI().getPath();
                // Counted by path alone, for every request, answered or not, so different queries
                // share one counter.
                hits.put(path, hits(path) + 1);
                // An exact path?query answer wins. With no query, getRawQuery is null and the key
                // becomes "path?null", which normally misses, so the path-only answer is used.
                Object[] answer = answers.get(path + "?" + exchange.getRequestURI().getRawQuery());
                answer = answer == null ? answers.get(path) : answer;
                byte[] body = answer == null ? new byte[0] : (byte[]) answer[1];
                // HttpServer takes -1 as "no body"; 0 would mean chunked, so an empty body must go
                // as -1.
                exchange.sendResponseHeaders(answer == null ? 404 : (Integer) answer[0], body.length == 0 ? -1 : body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
    }

    @Override
    protected void after() {
        // A delay of 0 stops at once, without waiting for open exchanges.
        server.stop(0);
    }

    public LocalHttp answer(String pathAndQuery, int status, byte[] body) {
        answers.put(pathAndQuery, new Object[]{status, body});
        return this;
    }

    public LocalHttp answer(String pathAndQuery, String json) {
        return answer(pathAndQuery, 200, json.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    public int hits(String path) {
        Integer count = hits.get(path);
        return count == null ? 0 : count;
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /**
     * Runs the main looper (where the pool threads post their callbacks) until the condition
     * holds; fails after 10 s.
     */
    public static void idleUntil(Condition condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            ShadowLooper.idleMainLooper();
            // The check comes right after each idle, so a condition met by tasks already queued
            // returns without sleeping.
            if (condition.met()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
