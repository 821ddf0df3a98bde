/*
 * Base activity for a tabbed main screen built on ExFragmentTabHost. onCreate loads the main tab
 * layout and asks the subclass for three parallel arrays: fragment classes, icon resources and
 * titles. It builds one tab per class and uses each title as the tab tag. ExMainTabFilter can veto
 * a selection by calling shouldSelectTab, and MainTabChangeListener reports changes by calling
 * onTabSelected. The remaining methods look up a tab's indicator view by index to change its icon,
 * red dot or numeric badge.
 */
package com.rentalor.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.rentalor.fragment.ExFragmentTabHost;
import com.rentalor.resources.Ids;
import com.rentalor.resources.LayoutIds;
import com.rentalor.util.StringUtils;

public abstract class ExMainTab extends FragmentActivity {


    private Context context;
    public ExFragmentTabHost tabHost;
    private FrameLayout contentLayout;
    public FragmentManager fragmentManager;
    private LayoutInflater inflater;
    private Class[] tabClasses;
    private int[] tabIcons;
    /**
     * Indexed in step with tabClasses and tabIcons; each title is also the tab tag that
     * getFragment and MainTabChangeListener compare against.
     */
    String[] tabTitles;


    private View createTabView(int index) {
        View view;
        // An empty title picks the icon-only layout; otherwise the titled layout is used and its
        // text is set.
        if (StringUtils.isEmpty(tabTitles[index])) {
            view = inflater.inflate(LayoutIds.tabItem, null);
        } else {
            view = inflater.inflate(LayoutIds.tabItemWithTitle, null);
            TextView tv = (TextView) view.findViewById(Ids.tabTitle);
            tv.setText(tabTitles[index]);
        }
        ImageView icon = (ImageView) view.findViewById(Ids.tabIcon);
        icon.setImageResource(tabIcons[index]);
        return view;
    }

    private void initTabs() {
        inflater = LayoutInflater.from(this);
        tabHost = (ExFragmentTabHost) findViewById(android.R.id.tabhost);
        contentLayout = (FrameLayout) findViewById(Ids.tabContent);
        fragmentManager = getSupportFragmentManager();

        tabHost.setup(this, fragmentManager, Ids.tabContent);
        tabHost.getTabWidget().setStripEnabled(true);
        tabHost.getTabWidget().setDividerDrawable(new
                ColorDrawable(0x15FFFFFF));
        tabHost.getTabWidget().setBackgroundDrawable(new
                ColorDrawable(0x15FFFFFF));

        tabHost.setInterceptor(new ExMainTabFilter(this));

        // The loop length comes from tabClasses, so tabIcons and tabTitles need at least as many
        // entries or createTabView throws an ArrayIndexOutOfBoundsException.
        int length = tabClasses.length;
        for (int i = 0; i < length; i++) {
            TabHost.TabSpec tabSpec = tabHost
                    .newTabSpec(tabTitles[i])
                    .setIndicator(createTabView(i));

            tabHost.addTab(tabSpec, tabClasses[i], null);
        }

        // showSecondTab is 0 unless set before onCreate runs initTabs; any nonzero value starts on
        // index 1 instead of 0.
        if (showSecondTab != 0) {
            tabHost.setCurrentTab(1);
        } else {
            tabHost.setCurrentTab(0);
        }

        // Registered last, once all tabs exist, since the listener reads the tab at index 3.
        tabHost.setOnTabChangedListener(new MainTabChangeListener(this));
    }

    public Fragment getFragment(int index) {
        return fragmentManager.findFragmentByTag(tabTitles[index]);
    }

    /**
     * 返回tab的方法
     */
    public abstract Class[] getTabClasses();

    public abstract int[] getTabIcons();

    public abstract String[] getTabTitles();


    /**
     * 显示tab上的 小红圈
     *
     * @param tabIndex tab下标
     */
    public void showTabRedDot(int tabIndex) {
        // Any exception, such as an out-of-range index leaving tabView null, is swallowed and the
        // dot stays as it was.
        try {
            TabWidget tw = tabHost.getTabWidget();
            View tabView = tw.getChildTabViewAt(tabIndex);
            ImageView dot = (ImageView) tabView.findViewById(Ids.tabDot);
            dot.setVisibility(View.VISIBLE);
        } catch (Exception e) {

        }
    }

    /**
     * Has no try block, so a bad index or a missing dot view throws to the caller.
     */
    public void hideTabRedDot(int tabIndex) {
        TabWidget tw = tabHost.getTabWidget();
        View tabView = tw.getChildTabViewAt(tabIndex);
        ImageView dot = (ImageView) tabView.findViewById(Ids.tabDot);
        dot.setVisibility(View.GONE);
    }

    /**
     * 设置 tabIndex 角标
     *
     * @param tabIndex tab下标
     * @param dotNum   角标数字
     */
    public void setTabBadge(int tabIndex, int dotNum) {
        try {
            TabWidget tw = tabHost.getTabWidget();
            View tabView = tw.getChildTabViewAt(tabIndex);
            TextView dot = (TextView) tabView.findViewById(Ids.tabBadge);
            dot.setVisibility(View.VISIBLE);
            // The count is shown as its decimal text, so 12 becomes "12"; no upper limit is
            // applied.
            dot.setText("" + dotNum);
        } catch (Exception e) {

        }
    }

    public void clearTabBadge(int tabIndex) {
        try {
            TabWidget tw = tabHost.getTabWidget();
            View tabView = tw.getChildTabViewAt(tabIndex);
            TextView dot = (TextView) tabView.findViewById(Ids.tabBadge);
            dot.setVisibility(View.GONE);
            dot.setText("");
        } catch (Exception e) {

        }
    }

    public int getCurrentTab2() {
        return this.tabHost.getCurrentTab();
    }

    int showSecondTab = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must provide the tab host, tab content and tab widget ids that initTabs looks
        // up.
        setContentView(LayoutIds.mainTab);
        context = this;

        // The subclass arrays are read once here, before initTabs, which depends on them; later
        // changes in the subclass are not picked up.
        tabClasses = getTabClasses();
        tabIcons = getTabIcons();
        tabTitles = getTabTitles();

        initTabs();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    protected abstract boolean shouldSelectTab(int index);


    public abstract void onTabSelected(String tabId, ExFragmentTabHost host, FragmentManager manager);


    public void setTabIcon(int tabIndex, Bitmap bitmap, boolean normalOrSelected) {
        TabWidget tw = tabHost.getTabWidget();
        View tabView = tw.getChildTabViewAt(tabIndex);
        ImageView icon = (ImageView) tabView.findViewById(Ids.tabIcon);
        // A true flag draws the icon fully opaque (255); false dims it to 120 out of 255.
        if (normalOrSelected) {
            icon.setAlpha(255);
        } else {
            icon.setAlpha(120);
        }
        icon.setImageBitmap(bitmap);
    }


    public void selectTab(int tabIndex) {
        this.tabHost.setCurrentTab(tabIndex);
    }

    public void setTabIconRes(int tabIndex, int imgResId) {
        TabWidget tw = tabHost.getTabWidget();
        View tabView = tw.getChildTabViewAt(tabIndex);
        ImageView icon = (ImageView) tabView.findViewById(Ids.tabIcon);
        // Always dims the icon to alpha 120, matching the unselected look from setTabIcon.
        icon.setAlpha(120);
        icon.setImageResource(imgResId);
    }

    public ExFragmentTabHost getTabHost() {
        return tabHost;
    }

    public FragmentManager getTabFragmentManager() {
        return fragmentManager;
    }
}
