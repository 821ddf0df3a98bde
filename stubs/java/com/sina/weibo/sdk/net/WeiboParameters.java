// Stand-in for com.sina.weibo.sdk.net.WeiboParameters of the Sina Weibo SDK (not served): the parameters of a REST call.
package com.sina.weibo.sdk.net;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class WeiboParameters {

    private final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();

    /**
     * The app key is ignored in this stub, whereas the SDK's WeiboParameters keeps it.
     */
    public WeiboParameters(String appKey) {
    }

    public void put(String key, String value) {
        params.put(key, value);
    }

    public void put(String key, long value) {
        params.put(key, String.valueOf(value));
    }

    /** key=value pairs, url-encoded and joined with '&'. */
    public String encodeUrl() {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() == null) {
                    continue;
                }
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }
}
