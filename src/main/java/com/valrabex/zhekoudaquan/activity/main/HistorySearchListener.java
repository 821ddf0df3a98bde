/*
 * Puts a tapped history tag into a CategeryFra's search field and reports a history-search click.
 */
package com.valrabex.zhekoudaquan.activity.main;

import com.rentalor.view.OnTagClickListener;

class HistorySearchListener implements OnTagClickListener {

    final CategeryFra fragment;

    HistorySearchListener(CategeryFra fra) {
        this.fragment = fra;
    }

    @Override
    public void onTagClick(String key) {
        fragment.onUmengEvent("click_HistorySearch");
        fragment.searchEdit.setText(key);
        // A selection at key.length() puts the cursor after the last character, for example at
        // index 5 for "shoes".
        fragment.searchEdit.setSelection(key.length());
    }
}
