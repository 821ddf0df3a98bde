/*
 * Opens the contribution web page in BrowserActivity with its title, then shows the click label
 * toast; attached as the text link added in SettingAct.initData.
 */
package com.valrabex.zhekoudaquan.activity.setting;

import android.view.View;

import com.valrabex.zhekoudaquan.activity.web.BrowserActivity;

class ContributeClickListener implements View.OnClickListener {
    final SettingAct activity;

    ContributeClickListener(SettingAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BrowserActivity.startActivity(activity, "http://web.app.example/tougao.html", "投稿");
        activity.showToast("click_TOUGAO");
    }
}
