package com.valrabex.zhekoudaquan.activity.goods;

import android.view.View;

/**
 * Title back button: hides the keyboard and then finishes. Unlike onBackPressed, it skips the web
 * history.
 */
class ProductGetInfoWebActivity$1 implements android.view.View.OnClickListener {

    final ProductGetInfoWebActivity activity;

    ProductGetInfoWebActivity$1(ProductGetInfoWebActivity host) {
        super();
        activity = host;
    }

    public void onClick(View view) {
        activity.mInputHandler.hideSoftInputAndRun(activity.mWebView, new ProductGetInfoWebActivity$1$1(this));
    }
}
