// Stand-in for com.xiaomi.mipush.sdk.MiPushMessage of the Xiaomi push SDK (not served): a pushed message and its payload.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

public class MiPushMessage implements Serializable {

    private static final long serialVersionUID = 1L;

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "content: " + content;
    }
}
