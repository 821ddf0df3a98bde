/*
 * Clears the stored search keywords, empties the history tag group and hides the history layout of
 * a CategeryFra on one click.
 */
package com.valrabex.zhekoudaquan.activity.main;

import android.view.View;

import com.valrabex.zhekoudaquan.BanTangApp;

import java.util.ArrayList;

class ClearHistoryClickListener implements View.OnClickListener{

    final CategeryFra fragment;

    ClearHistoryClickListener(CategeryFra fra) {
        this.fragment = fra;
    }

    @Override
    public void onClick(View view) {
        BanTangApp.getShareManager().clearSearch();
        // The tag group gets an empty list, so it shows no old tags if the layout becomes visible
        // again.
        fragment.historyTagGroup.setTags(new ArrayList<String>());
        fragment.historyLayout.setVisibility(View.GONE);
    }
}
