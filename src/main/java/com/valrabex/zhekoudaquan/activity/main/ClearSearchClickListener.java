/*
 * Empties a CategeryFra's search field and hides its search result layout when the clear control
 * is clicked.
 */
package com.valrabex.zhekoudaquan.activity.main;

import android.view.View;

class ClearSearchClickListener implements View.OnClickListener{

    final CategeryFra fragment;

    ClearSearchClickListener(CategeryFra fra) {
        this.fragment = fra;
    }

    @Override
    public void onClick(View view) {
        fragment.searchEdit.setText("");
        fragment.searchResultLayout.setVisibility(View.GONE);
    }
}
