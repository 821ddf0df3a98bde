/*
 * Opens the tapped recommendation's link in BrowserActivity, titled with its app name; a position
 * whose adapter item is null is ignored.
 */
package com.valrabex.zhekoudaquan.activity.setting;

import android.view.View;

import com.rentalor.adapter.OnItemViewClickListener;
import com.valrabex.zhekoudaquan.activity.web.BrowserActivity;
import com.valrabex.zhekoudaquan.bean.setting.Recommend;

/**
 * 点击推荐项。
 */
class RecAppItemListener implements OnItemViewClickListener {
    final RecAppAct activity;

    RecAppItemListener(RecAppAct activity) {
        this.activity = activity;
    }

    @Override
    public void onItemViewClick(int itemPosition, View itemView) {
        // The adapter item is cast to Recommend, so the list from the recommends extra must hold
        // Recommend objects.
        Recommend recommend = (Recommend) activity.appAdapter.getItem(itemPosition);
        if (recommend != null) {
            BrowserActivity.startActivity(activity, recommend.getLink(), recommend.getAppname());
        }
    }
}
