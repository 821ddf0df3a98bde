/*
 * Receives the downloaded product-page script for SearchConfig. The parse hooks log the raw string
 * when logging is on and pass it through unchanged. onResult then stores a non-empty result and
 * clears the owner's task references.
 */
package com.valrabex.zhekoudaquan.config;

import com.rentalor.http.handler.DefaultStringHandler;
import com.rentalor.util.LogUtil;
import com.rentalor.util.StringUtils;

class JsContentCallback extends DefaultStringHandler {

    final SearchConfig owner;

    JsContentCallback(SearchConfig owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Object response) {
        applyJsContent((String) response);
    }

    @Override
    public void onProgress(int percent) {
        // Each progress report drops both of the owner's task references.
        owner.clearTasks();
    }

    @Override
    public Object parse(Object originRes) {
        return logJsContent((String)originRes);
    }

    @Override
    public Object parseString(String responeStr) {
        return logJsContent(responeStr);
    }

    public String logJsContent(String content) {
        if (LogUtil.isEnabled()) {
            LogUtil.debug(SearchConfig.class.getName(), " update js content = " + content);
        }
        return content;
    }

    public void applyJsContent(String jsContent) {
        // An empty or null body keeps the previously stored script; the tasks are cleared either
        // way so a later load can start.
        if (!StringUtils.isEmpty(jsContent)) {
            owner.saveGoodsPageJs(jsContent);
        }
        owner.clearTasks();
    }


}
