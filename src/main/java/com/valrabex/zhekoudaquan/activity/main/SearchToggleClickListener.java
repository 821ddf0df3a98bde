/*
 * Forwards a click to the HomeFra's onSignInClick, always passing true.
 */
package com.valrabex.zhekoudaquan.activity.main;

import android.view.View;

class SearchToggleClickListener implements View.OnClickListener{

    final HomeFra fragment;

    SearchToggleClickListener(HomeFra fra) {
        this.fragment = fra;
    }

    @Override
    public void onClick(View v) {
        fragment.onSignInClick(true);
    }
}
