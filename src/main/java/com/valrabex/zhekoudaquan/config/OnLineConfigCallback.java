/*
 * First stage of SearchConfig's load. On success it stores the parsed config and starts
 * downloading the product-page script the config names; on failure it clears the owner's task
 * references so loading can be retried.
 */
package com.valrabex.zhekoudaquan.config;

import com.valrabex.lib.http.RequestCallback;
import com.valrabex.zhekoudaquan.bean.launcher.OnLineConfig;

class OnLineConfigCallback extends RequestCallback {

    final SearchConfig owner;

    OnLineConfigCallback(SearchConfig owner, Class classOfT) {
        super(classOfT);
        this.owner = owner;
    }

    @Override
    public void onFailure(int statusCode, String errMsg) {
        owner.clearTasks();
    }

    @Override
    public void onSuccess(Object response) {
        handleConfig((OnLineConfig) response);
    }

    public void handleConfig(OnLineConfig onLineConfig) {
        owner.saveOnLineConfig(onLineConfig);
        owner.fetchGoodsPageJs(onLineConfig.getWeb_search_js());
    }

}
