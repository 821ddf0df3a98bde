/*
 * Reacts to each finished change in a CategeryFra's search field. Non-empty text loads results,
 * left-aligns the field and shows the clear button. Empty text hides the results, centres the
 * field and hides the button.
 */
package com.valrabex.zhekoudaquan.activity.main;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;

import com.rentalor.util.StringUtils;

class SearchTextWatcher implements TextWatcher{

    final CategeryFra fragment;

    SearchTextWatcher(CategeryFra fra) {
        this.fragment = fra;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        String keyword = editable.toString();
        if (!StringUtils.isEmpty(keyword)) {
            // This runs after every edit, so typing "ab" one letter at a time triggers two loads.
            fragment.loadSearchResults();

            fragment.setSearchGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            fragment.cleanKeywordButton.setVisibility(View.VISIBLE);
        } else {
            fragment.searchResultLayout.setVisibility(View.GONE);

            fragment.setSearchGravity(Gravity.CENTER);
            fragment.cleanKeywordButton.setVisibility(View.GONE);
        }
    }
}
