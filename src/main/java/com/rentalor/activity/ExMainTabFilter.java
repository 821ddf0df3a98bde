/*
 * Forwards tab-index checks to the owning ExMainTab's shouldSelectTab and refuses every tag-based
 * check.
 */
package com.rentalor.activity;

import com.rentalor.fragment.TabChangeInterceptor;

/**
 * 点击tab的拦截器
 *
 */
class ExMainTabFilter implements TabChangeInterceptor {

    final ExMainTab tab;

    ExMainTabFilter(ExMainTab mainTab) {
        this.tab = mainTab;
    }

    @Override
    public boolean canSelectTab(int index) {
        return tab.shouldSelectTab(index);
    }

    @Override
    public boolean canSelectTag(String tag) {
        return false;
    }

}
