/*
 * On each tab change, makes the tab at index 3 fully opaque if it is the selected one and dims it
 * to 120 otherwise. It then forwards the change to ExMainTab.onTabSelected.
 */
package com.rentalor.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.rentalor.resources.Ids;

/**
 * Tab监听器
 */
class MainTabChangeListener implements TabHost.OnTabChangeListener {

    final ExMainTab tab;

    MainTabChangeListener(ExMainTab mainTab) {
        this.tab = mainTab;

    }

    @Override
    public void onTabChanged(String tabId) {
        TabWidget tw = tab.tabHost.getTabWidget();
        // The index is fixed at 3, so the tab host needs at least four tabs or tabView is null.
        View tabView = tw.getChildTabViewAt(3);
        ImageView icon = (ImageView) tabView.findViewById(Ids.tabIcon);
        if (tabId.equals(tab.tabTitles[3])) {
            tab.fragmentManager.findFragmentByTag(tabId);
            icon.setAlpha(255);

        } else {
            icon.setAlpha(120);
        }

        tab.onTabSelected(tabId, tab.tabHost, tab.fragmentManager);
    }
}
