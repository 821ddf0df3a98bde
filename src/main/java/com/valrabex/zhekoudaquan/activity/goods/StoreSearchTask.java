/*
 * Opens the web screen for the clicked button once the keyboard is hidden. Each store button gets
 * its search URL for the keyword from the settings store and a fixed title. The search button uses
 * the default search URL and title instead. Every launch uses REQUEST_CODE_WEB, so
 * ProductGetInfoActivity picks up the result.
 */
package com.valrabex.zhekoudaquan.activity.goods;

import android.view.View;

import com.valrabex.zhekoudaquan.BanTangApp;
import com.valrabex.zhekoudaquan.R;

class StoreSearchTask implements Runnable {

    final ProductGetInfoActivity activity;
    final String searchKey;
    final View view;

    StoreSearchTask(ProductGetInfoActivity host, View clickedView, String key) {
        super();
        activity = host;
        view = clickedView;
        searchKey = key;
    }

    public void run() {
        String taobao;
        String tmall;
        String jingdong;
        switch (view.getId()) {
        // An unknown view id launches nothing, but the keyword event below still fires.
        default:
            break;

        case R.id.tvTaobao:
            taobao = BanTangApp.getSettingsStore().getTaobaoSearchUrl(searchKey);
            ProductGetInfoWebActivity.startActivityByTaobao(activity, taobao, searchKey, "\u6DD8\u5B9D", ProductGetInfoActivity.REQUEST_CODE_WEB);
            activity.onUmengEvent("CLICK_PRODUCT_ADD_TAOBAO");
            break;

        case R.id.tvTmall:
            tmall = BanTangApp.getSettingsStore().getTmallSearchUrl(searchKey);
            ProductGetInfoWebActivity.startActivityByTmall(activity, tmall, searchKey, "\u5929\u732B", ProductGetInfoActivity.REQUEST_CODE_WEB);
            activity.onUmengEvent("CLICK_PRODUCT_ADD_TMAL");
            break;

        case R.id.tvJingdong:
            jingdong = BanTangApp.getSettingsStore().getJdSearchUrl(searchKey);
            ProductGetInfoWebActivity.startActivityByJingdong(activity, jingdong, searchKey, "\u4EAC\u4E1C", ProductGetInfoActivity.REQUEST_CODE_WEB);
            activity.onUmengEvent("CLICK_PRODUCT_ADD_JD");
            break;

        case R.id.tvSearch:
            String search = BanTangApp.getSettingsStore().getDefaultSearchUrl(searchKey);
            // startActivityByTaobao does the same launch as the other starters, so the default
            // search reuses it.
            ProductGetInfoWebActivity.startActivityByTaobao(activity, search, searchKey, BanTangApp.getSettingsStore().getDefaultSearchTitle(), ProductGetInfoActivity.REQUEST_CODE_WEB);
            activity.onUmengEvent("CLICK_PRODUCT_ADD_SEARCH");
            break;
        }
        // Sent for every click that reaches here, including an empty keyword from a store button.
        activity.onUmengEvent("CLICK_PRODUCT_ADD_SEARCH_KEY", searchKey);
    }
}
