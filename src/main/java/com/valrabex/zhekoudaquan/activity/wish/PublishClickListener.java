/*
 * Handles taps on the confirm button. It checks the title and description typed on the edit
 * screen, swaps the button for the progress bar and sends one request that creates a folder or
 * edits the current one. The reply goes to CreateBoxCallback, which either closes the screen or
 * swaps the button back.
 */
package com.valrabex.zhekoudaquan.activity.wish;

import android.view.View;

import com.rentalor.http.RequestSession;
import com.rentalor.util.StringUtils;
import com.rentalor.util.SystemUtils;
import com.valrabex.lib.analytics.UmengStats;
import com.valrabex.zhekoudaquan.BanTangApp;
import com.valrabex.zhekoudaquan.api.ApiRequests;
import com.valrabex.zhekoudaquan.bean.EditBoxId;

class PublishClickListener implements View.OnClickListener {

    final WishEditAct activity;

    PublishClickListener(WishEditAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BanTangApp.getUserSession().getUser();
        String title = activity.titleEdit.getText().toString();
        String des = activity.descEdit.getText().toString();
        // The checks stop at the first failure, so a 20-character title with a 30-character
        // description only reports the title. Lengths count UTF-16 chars, so a title of 15 Chinese
        // characters passes.
        if (StringUtils.isEmpty(title)) {
            SystemUtils.showToast("标题不能为空");
        } else if (title.length() > 15) {
            SystemUtils.showToast("标题不能超过15字符");
        } else if (des.length() > 25) {
            SystemUtils.showToast("简介不能超过25字符");
        } else {
            // The button stays hidden until the reply arrives, and a hidden view takes no clicks,
            // so a second tap cannot send a duplicate request.
            activity.progressBar.setVisibility(View.VISIBLE);
            activity.confirmButton.setVisibility(View.INVISIBLE);
            createBox(title, des);
            UmengStats.trackEvent(activity,"click_Publish");
        }
    }

    /**
     * 创建或修改收藏夹接口调用，向服务器传输数据
     */
    private void createBox(final String title, final String des) {
        // A folder that has no box id yet sends an empty string in its place.
        String boxId = activity.folder.getBox_id() == null ? "" : activity.folder.getBox_id();
        RequestSession req = new RequestSession(ApiRequests.buildEditLikeBox(title, des, boxId));
        req.setCallback(new CreateBoxCallback(this, EditBoxId.class, title, des));
        req.execute();
    }

}
