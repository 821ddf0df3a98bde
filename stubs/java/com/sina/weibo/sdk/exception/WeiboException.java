// Stand-in for com.sina.weibo.sdk.exception.WeiboException of the Sina Weibo SDK (not served).
package com.sina.weibo.sdk.exception;

public class WeiboException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public WeiboException(String message) {
        super(message);
    }

    public WeiboException(String message, Throwable cause) {
        super(message, cause);
    }
}
