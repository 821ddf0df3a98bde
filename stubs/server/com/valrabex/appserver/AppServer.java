/*
 * Runs one daemon thread that accepts loopback connections and one daemon thread per connection,
 * which parses each request into a Request, passes it to the current Backend and writes the
 * Response back on the same connection. start is idempotent apart from setting the JVM proxy and
 * trust properties again, stop clears and reset replaces the shared backend field, and a
 * connection that then finds it null answers 503. Unlike a real HTTP proxy, nothing is forwarded:
 * absolute-URI requests and the traffic inside a CONNECT tunnel are all answered here.
 */
package com.valrabex.appserver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

/**
 * Test support: the replacement of the app's server (api.appserver.example), of the Weixin and
 * Weibo REST calls, of the Qiniu upload host and of the picture host. It is an HTTP proxy on
 * 127.0.0.1: absolute-URI requests are answered directly, CONNECT is answered by TLS with the
 * certificate in appserver-keystore.p12 (api.weixin.qq.com, api.weibo.com, upload.api.weibo.com).
 * {@link #start()} points this JVM at it (http(s).proxyHost/Port, trust store), so the app's
 * HttpURLConnection calls reach it with no URL changed. State lives in {@link Backend}.
 * Alone: java -cp fastjson.jar:test-classes com.valrabex.appserver.AppServer [port]
 */
public class AppServer {

    static final String PASS = "changeit";
    private static ServerSocket serverSocket;
    private static Backend backend;
    private static SSLContext sslContext;

    /** Starts the server on a free port (if not running) and sets this JVM's proxy/trust settings. */
    public static synchronized int start() {
        return start(0);
    }

    public static synchronized int start(int port) {
        try {
            if (serverSocket == null) {
                backend = new Backend();
                sslContext = sslContext();
                serverSocket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
                Thread t = new Thread(new Runnable() {
                    public void run() {
                        acceptLoop(serverSocket);
                    }
                }, "appserver-accept");
                t.setDaemon(true);
                t.start();
            }
            int p = serverSocket.getLocalPort();
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", "" + p);
            System.setProperty("https.proxyHost", "127.0.0.1");
            System.setProperty("https.proxyPort", "" + p);
            System.setProperty("javax.net.ssl.trustStore", trustStoreFile().getAbsolutePath());
            System.setProperty("javax.net.ssl.trustStorePassword", PASS);
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
            HttpsURLConnection.setDefaultSSLSocketFactory(clientContext().getSocketFactory());
            return p;
        } catch (Exception e) {
            throw new RuntimeException("appserver start failed", e);
        }
    }

    /** Stops the server; its state is dropped (the next start seeds it again). */
    public static synchronized void stop() {
        try {
            if (serverSocket != null) serverSocket.close();
        } catch (IOException ignored) {
        }
        serverSocket = null;
        backend = null;
    }

    /** Drops every write: the state is seeded again from the data file. */
    public static synchronized void reset() {
        if (serverSocket != null) backend = new Backend();
    }

    /** The state, for tests that check what the server now holds. */
    public static Backend backend() {
        return backend;
    }

    public static void main(String[] args) throws Exception {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("appserver proxy on 127.0.0.1:" + port);
        Thread.currentThread().join();
    }

    // ---- TLS (pinned to SunJSSE: Robolectric may put Conscrypt first among the providers) ----

    static InputStream resource(String name) throws IOException {
        InputStream in = AppServer.class.getResourceAsStream("/" + name);
        if (in == null) in = new java.io.FileInputStream(new File("stubs/data", name));
        return in;
    }

    private static SSLContext sslContext() throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        InputStream in = resource("appserver-keystore.p12");
        ks.load(in, PASS.toCharArray());
        in.close();
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(ks, PASS.toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS", "SunJSSE");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    private static SSLContext clientContext() throws Exception {
        KeyStore ts = KeyStore.getInstance("PKCS12");
        InputStream in = resource("appserver-truststore.p12");
        ts.load(in, PASS.toCharArray());
        in.close();
        TrustManagerFactory tmf = TrustManagerFactory.getInstance("PKIX", "SunJSSE");
        tmf.init(ts);
        SSLContext ctx = SSLContext.getInstance("TLS", "SunJSSE");
        ctx.init(null, tmf.getTrustManagers(), null);
        return ctx;
    }

    /** The trust store as a file (javax.net.ssl.trustStore needs a path). */
    private static File trustStoreFile() throws IOException {
        File f = new File("stubs/data/appserver-truststore.p12");
        if (f.isFile()) return f;
        f = File.createTempFile("appserver-trust", ".p12");
        f.deleteOnExit();
        InputStream in = resource("appserver-truststore.p12");
        OutputStream out = new FileOutputStream(f);
        copy(in, out);
        in.close();
        out.close();
        return f;
    }

    // ---- proxy front ----

    private static void acceptLoop(ServerSocket ss) {
        while (!ss.isClosed()) {
            try {
                final Socket s = ss.accept();
                Thread t = new Thread(new Runnable() {
                    public void run() {
                        serve(s, null);
                    }
                }, "appserver-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /** Serves the requests of one connection; tlsHost is the CONNECT host once inside TLS. */
    private static void serve(Socket s, String tlsHost) {
        try {
            InputStream in = s.getInputStream();
            OutputStream out = s.getOutputStream();
            while (true) {
                String line = readLine(in);
                if (line == null) break;
                if (line.isEmpty()) continue;
                String[] parts = line.split(" ");
                Map<String, String> headers = new LinkedHashMap<String, String>();
                String h;
                while ((h = readLine(in)) != null && !h.isEmpty()) {
                    int i = h.indexOf(':');
                    if (i > 0) headers.put(h.substring(0, i).trim().toLowerCase(), h.substring(i + 1).trim());
                }
                if ("CONNECT".equals(parts[0])) {
                    out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                    out.flush();
                    String host = parts[1].split(":")[0];
                    // Unlike a real CONNECT proxy, no tunnel is opened to the named host: the
                    // client's TLS session ends here with the keystore's certificate, and the
                    // decrypted requests go through this same loop with the CONNECT host as their
                    // host.
                    SSLSocket ssl = (SSLSocket) sslContext.getSocketFactory().createSocket(s, host, 443, true);
                    ssl.setUseClientMode(false);
                    ssl.startHandshake();
                    serve(ssl, host);
                    return;
                }
                byte[] body = readBody(in, headers);
                Request req = new Request(parts[0], parts[1], tlsHost, headers, body);
                Response res;
                Backend b = backend;
                try {
                    res = b == null ? Response.text(503, "stopped") : b.handle(req);
                } catch (Exception e) {
                    e.printStackTrace();
                    res = Response.text(500, String.valueOf(e));
                }
                write(out, res);
                if ("close".equalsIgnoreCase(headers.get("connection"))) break;
            }
        } catch (IOException ignored) {
        } finally {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static void write(OutputStream out, Response res) throws IOException {
        StringBuilder sb = new StringBuilder();
        // The reason phrase is only OK or Error, chosen by whether the code is below 300, unlike
        // the standard phrases, so a 404 goes out as "404 Error".
        sb.append("HTTP/1.1 ").append(res.code).append(res.code < 300 ? " OK" : " Error").append("\r\n");
        sb.append("Content-Type: ").append(res.type).append("\r\n");
        sb.append("Content-Length: ").append(res.body.length).append("\r\n\r\n");
        out.write(sb.toString().getBytes(StandardCharsets.ISO_8859_1));
        out.write(res.body);
        out.flush();
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1) {
            if (c == '\n') break;
            if (c != '\r') b.write(c);
        }
        if (c == -1 && b.size() == 0) return null;
        return new String(b.toByteArray(), StandardCharsets.UTF_8);
    }

    private static byte[] readBody(InputStream in, Map<String, String> headers) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
            while (true) {
                String size = readLine(in);
                if (size == null) break;
                int n = Integer.parseInt(size.split(";")[0].trim(), 16);
                if (n == 0) {
                    readLine(in);
                    break;
                }
                readFully(in, b, n);
                readLine(in);
            }
        } else if (headers.containsKey("content-length")) {
            readFully(in, b, Integer.parseInt(headers.get("content-length")));
        }
        return b.toByteArray();
    }

    private static void readFully(InputStream in, ByteArrayOutputStream b, int n) throws IOException {
        byte[] buf = new byte[8192];
        while (n > 0) {
            int r = in.read(buf, 0, Math.min(buf.length, n));
            if (r < 0) break;
            b.write(buf, 0, r);
            n -= r;
        }
    }

    static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        int r;
        while ((r = in.read(buf)) > 0) out.write(buf, 0, r);
    }

    // ---- request / response ----

    /** One request: host and path, and its parameters (query + urlencoded or multipart body). */
    public static class Request {
        public final String method;
        public final String host;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<String, String>();
        public final Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();

        Request(String method, String target, String tlsHost, Map<String, String> headers, byte[] body) {
            this.method = method;
            String url = target;
            if (url.startsWith("http://") || url.startsWith("https://")) {
                url = url.substring(url.indexOf("//") + 2);
                int i = url.indexOf('/');
                host = (i < 0 ? url : url.substring(0, i)).split(":")[0];
                url = i < 0 ? "/" : url.substring(i);
            } else {
                String hh = tlsHost != null ? tlsHost : headers.get("host");
                host = hh == null ? "" : hh.split(":")[0];
            }
            int q = url.indexOf('?');
            path = q < 0 ? url : url.substring(0, q);
            if (q >= 0) parseForm(url.substring(q + 1));
            String type = headers.get("content-type");
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
            } else if (body.length > 0) {
                parseForm(new String(body, StandardCharsets.UTF_8));
            }
        }

        private void put(String k, String v) {
            // A repeated name keeps its last non-empty value.
            if (!v.isEmpty() || !params.containsKey(k)) params.put(k, v);
        }

        private void parseForm(String s) {
            for (String kv : s.split("&")) {
                if (kv.isEmpty()) continue;
                int i = kv.indexOf('=');
                try {
                    put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"),
                            i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
                } catch (Exception ignored) {
                }
            }
        }

        private void parseMultipart(byte[] body, String boundary) {
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
                int i = part.indexOf("\r\n\r\n");
                if (i < 0) continue;
                String head = part.substring(0, i);
                String content = part.substring(i + 4);
                if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
                java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                if (!m.find()) continue;
                byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                if (head.contains("filename=")) files.put(m.group(1), bytes);
                else put(m.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }

        public String get(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        public int getInt(String name, int def) {
            try {
                return Integer.parseInt(get(name).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    public static class Response {
        final int code;
        final String type;
        final byte[] body;

        Response(int code, String type, byte[] body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }

        static Response json(String s) {
            return new Response(200, "application/json; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
        }

        static Response text(int code, String s) {
            return new Response(code, "text/plain; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
        }
    }
}
