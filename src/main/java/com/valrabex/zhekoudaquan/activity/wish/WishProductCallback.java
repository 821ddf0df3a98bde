/*
 * Receives the default folder's product list requested in WishEditAct.onCreate and relabels the
 * confirm button. A non-empty list sets productsLoaded and the next-step label, and an empty list
 * changes nothing. A failed request sets a different label.
 */
package com.valrabex.zhekoudaquan.activity.wish;

import com.valrabex.lib.http.RequestCallback;
import com.valrabex.zhekoudaquan.bean.pesonal.Product;

import java.util.List;

class WishProductCallback extends RequestCallback {

    final WishEditAct activity;

    WishProductCallback(WishEditAct activity, Class clazz) {
        super(clazz);
        this.activity = activity;
    }

    public void onProductsLoaded(List<Product> products) {
        if (products.size() > 0) {
            activity.productsLoaded = true;
            activity.confirmButton.setText("下一步");
        }
    }

    @Override
    public void onFailure(int stCode, String stMessage) {
        activity.confirmButton.setText("完成");
    }

    @Override
    public void onSuccess(Object data) {
        onProductsLoaded((List<Product>) data);
    }

}
