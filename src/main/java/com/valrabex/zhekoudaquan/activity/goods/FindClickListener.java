/*
 * Forwards taps on the web screen's bottom bar to onFindiewClick, which opens the product dialog
 * once product info has arrived.
 */
package com.valrabex.zhekoudaquan.activity.goods;

import android.view.View;

class FindClickListener implements android.view.View.OnClickListener {

    final ProductGetInfoWebActivity activity;

    FindClickListener(ProductGetInfoWebActivity host) {
        super();
        activity = host;
    }

    public void onClick(View view) {
        activity.onFindiewClick();
    }
}
