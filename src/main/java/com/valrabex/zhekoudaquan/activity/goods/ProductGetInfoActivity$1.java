package com.valrabex.zhekoudaquan.activity.goods;

import android.view.View;

/**
 * Title bar back button: hides the keyboard before finishing, rather than finishing at once.
 */
class ProductGetInfoActivity$1 implements View.OnClickListener {

    final ProductGetInfoActivity activity;

    ProductGetInfoActivity$1(ProductGetInfoActivity host) {
        super();
        activity = host;
    }

    public void onClick(View view) {
        activity.mInputHandler.hideSoftInputAndRun(activity.mEtSearch, new ProductGetInfoActivity$1$1(this));
    }
}
