/*
 * On a click, collects the report form of ReportAct and sends it as request 1, with
 * ReportSubmitCallback handling the reply.
 */
package com.valrabex.zhekoudaquan.activity;

import android.view.View;

import com.valrabex.zhekoudaquan.BanTangApp;
import com.valrabex.zhekoudaquan.api.ApiRequests;
import com.valrabex.zhekoudaquan.bean.common.Result;

/**
 * Sends the report: the checked reason ("1" to "3") with the free text, for the reported object.
 */
class ReportSubmitClickListener implements View.OnClickListener {

    final ReportAct activity;

    ReportSubmitClickListener(ReportAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The radios are tested in order, and when none is checked the reason goes out as an empty
        // string instead of stopping the request.
        String option;
        if (activity.firstReasonRadio.isChecked()) {
            option = "1";
        } else if (activity.secondReasonRadio.isChecked()) {
            option = "2";
        } else if (activity.thirdReasonRadio.isChecked()) {
            option = "3";
        } else {
            option = "";
        }
        String token = BanTangApp.getUserSession().getUser().getAccess_token();
        String objectId = activity.getIntent().getStringExtra("object_id");
        // The type id is an int extra turned into text and defaults to 0 when the intent lacks it;
        // for example, type_id 2 is sent as "2".
        String typeId = "" + activity.getIntent().getIntExtra("type_id", 0);
        String content = activity.reasonEdit.getText().toString().trim();
        activity.request(1, ApiRequests.buildReportAdd(token, option, typeId, objectId, content),
                new ReportSubmitCallback(activity, Result.class));
    }
}
