/*
 * Back button in the search screen's title bar: hides the keyboard from the search field, then
 * SearchFinishTask closes the screen.
 */
package com.valrabex.zhekoudaquan.activity.goods;

import android.view.View;

class SearchBackClickListener implements View.OnClickListener {

    final ProductGetInfoActivity activity;

    SearchBackClickListener(ProductGetInfoActivity host) {
        super();
        activity = host;
    }

    public void onClick(View view) {
        activity.mInputHandler.hideSoftInputAndRun(activity.mEtSearch, new SearchFinishTask(this));
    }
}
