/*
 * Forwards a click to the HomeFra's onSubscribeClick.
 */
package com.valrabex.zhekoudaquan.activity.main;

import android.view.View;

class RefreshClickListener implements View.OnClickListener{

    final HomeFra fragment;

    RefreshClickListener(HomeFra fra) {
        this.fragment = fra;
    }

    @Override
    public void onClick(View view) {
        fragment.onSubscribeClick();
    }
}
