package com.rentalor.http.params;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

/**
 * One HTTP request: url, method and parameters. GET sends the parameters in the query string,
 * POST as a urlencoded form, MULTIPART as multipart/form-data (text fields plus byte/file parts).
 * Executed by com.rentalor.http.RequestSession.
 */
public class HttpParams {

    public static final String GET = "GET";
    public static final String POST = "POST";
    public static final String MULTIPART = "MULTIPART";

    /**
     * The same fixed boundary serves every multipart body. getContentType and writeBody must agree
     * on it.
     */
    private static final String BOUNDARY = "----RequestSessionFormBoundary7MA4YWxkTrZu0gW";

    private final String url;
    private final String method;
    /**
     * Holds {name, value} pairs. Order is kept, and a repeated name is sent once per add.
     */
    private final List<String[]> params = new ArrayList<String[]>();
    /**
     * Holds {name, byte[] or File} pairs. Only multipart bodies send them.
     */
    private final List<Object[]> parts = new ArrayList<Object[]>();

    public HttpParams(String url, String method) {
        this.url = url;
        this.method = method;
    }

    /**
     * A GET request.
     */
    public static HttpParams create(String url) {
        return new HttpParams(url, GET);
    }

    public static HttpParams createGet(String url) {
        return new HttpParams(url, GET);
    }

    public static HttpParams createPost(String url) {
        return new HttpParams(url, POST);
    }

    public static HttpParams createMultipart(String url) {
        return new HttpParams(url, MULTIPART);
    }

    /**
     * A GET of the url as given (it may already hold a query string).
     */
    public static HttpParams fromUrl(String url) {
        return new HttpParams(url, GET);
    }

    /**
     * A text parameter; a null value is sent as "".
     */
    public HttpParams addParam(String name, String value) {
        params.add(new String[]{name, value == null ? "" : value});
        return this;
    }

    /**
     * A binary part (multipart requests); sent as file "name.jpg" with type image/jpeg.
     */
    public HttpParams addParam(String name, byte[] bytes) {
        // A null array is skipped, so the field is left out of the body.
        if (bytes != null) {
            parts.add(new Object[]{name, bytes});
        }
        return this;
    }

    /**
     * A file part (multipart requests), sent under the file's own name.
     */
    public HttpParams addParam(String name, File file) {
        if (file != null) {
            parts.add(new Object[]{name, file});
        }
        return this;
    }

    /**
     * The url to connect to: for GET with the parameters appended as a query string.
     */
    public String getRequestUrl() {
        // POST and multipart keep the url as given, because their parameters go in the body.
        if (!GET.equals(method) || params.isEmpty()) {
            return url;
        }
        // The separator depends on the url: "a?x=1" with y=2 becomes "a?x=1&y=2", and "a" becomes
        // "a?y=2".
        return url + (url.indexOf('?') < 0 ? "?" : "&") + encodeParams();
    }

    public boolean hasBody() {
        // Any method other than GET has a body, so an unrecognised method string is sent like
        // POST.
        return !GET.equals(method);
    }

    public String getContentType() {
        if (MULTIPART.equals(method)) {
            return "multipart/form-data; boundary=" + BOUNDARY;
        }
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }

    /**
     * Writes the POST or multipart body.
     */
    public void writeBody(OutputStream out) throws IOException {
        if (!MULTIPART.equals(method)) {
            // A non-multipart body carries only the urlencoded parameters. Added parts are not
            // sent.
            out.write(encodeParams().getBytes("UTF-8"));
            return;
        }
        for (String[] param : params) {
            out.write(("--" + BOUNDARY + "\r\n"
                    + "Content-Disposition: form-data; name=\"" + param[0] + "\"\r\n"
                    + "Content-Type: text/plain; charset=UTF-8\r\n\r\n").getBytes("UTF-8"));
            // Field values go out as raw UTF-8, not URL-encoded.
            out.write(param[1].getBytes("UTF-8"));
            out.write("\r\n".getBytes("UTF-8"));
        }
        for (Object[] part : parts) {
            String name = (String) part[0];
            // Byte parts are named after the field, so "photo" becomes "photo.jpg".
            String fileName = part[1] instanceof File ? ((File) part[1]).getName() : name + ".jpg";
            String type = part[1] instanceof File ? "application/octet-stream" : "image/jpeg";
            out.write(("--" + BOUNDARY + "\r\n"
                    + "Content-Disposition: form-data; name=\"" + name + "\"; filename=\"" + fileName + "\"\r\n"
                    + "Content-Type: " + type + "\r\n\r\n").getBytes("UTF-8"));
            if (part[1] instanceof File) {
                InputStream in = new FileInputStream((File) part[1]);
                try {
                    byte[] buffer = new byte[8192];
                    int count;
                    while ((count = in.read(buffer)) != -1) {
                        out.write(buffer, 0, count);
                    }
                } finally {
                    in.close();
                }
            } else {
                out.write((byte[]) part[1]);
            }
            out.write("\r\n".getBytes("UTF-8"));
        }
        // The closing delimiter ends with two dashes and is written even when there are no fields.
        out.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
    }

    /**
     * Names the response in the cache: md5 of method, url and text parameters.
     */
    public String getCacheKey() {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // Parts are left out of the key, so multipart requests that differ only in files share
            // a cache entry. The 16-byte digest becomes 32 hex characters.
            byte[] digest = md5.digest((method + " " + url + "?" + encodeParams()).getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // The & 0xff mask keeps a negative byte as two digits, so -1 becomes "ff".
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            // The fallback when MD5 is unavailable is a decimal hash code, which may be negative.
            return String.valueOf((method + url + encodeParams()).hashCode());
        }
    }

    private String encodeParams() {
        StringBuilder builder = new StringBuilder();
        try {
            for (String[] param : params) {
                if (builder.length() > 0) {
                    builder.append('&');
                }
                // Form encoding turns spaces into '+', so "a b" becomes "a+b".
                builder.append(URLEncoder.encode(param[0], "UTF-8")).append('=').append(URLEncoder.encode(param[1], "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // Not reached in practice, because every Java platform supports UTF-8.
            throw new IllegalStateException(e);
        }
        return builder.toString();
    }

    @Override
    public String toString() {
        // Used in logs. For GET it includes the query parameters.
        return method + " " + getRequestUrl();
    }
}
