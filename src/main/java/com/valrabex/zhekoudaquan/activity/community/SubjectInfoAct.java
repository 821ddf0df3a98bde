/*
 * Opens a subject screen from an id, a push message or a uri. Each path leaves a Subject in the
 * "subject" extra; the uri path does this by rewriting the intent in initData from the "id" query
 * parameter. The title bar is hidden and the content comes from act_subject_info. Push launches
 * use a new task and open the main tab screen once this screen finishes.
 */
package com.valrabex.zhekoudaquan.activity.community;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.valrabex.lib.activity.BanTangHttpFragmentActivity;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.activity.main.MainTabFraAct;
import com.valrabex.zhekoudaquan.bean.community.Subject;

public class SubjectInfoAct extends BanTangHttpFragmentActivity {
    public static void startById(Activity context, String subjectId) {
        Subject subject = new Subject();
        subject.setId(subjectId);
        startWithSubject(context, subject, false);
    }

    public static void startFromPush(Context context, String subjectId) {
        Subject subject = new Subject();
        subject.setId(subjectId);
        startWithSubject(context, subject, true);
    }

    /**
     * Stores fromPush in the intent so onStop can read it; only push launches add
     * FLAG_ACTIVITY_NEW_TASK.
     */
    private static void startWithSubject(Context context, Subject subject, boolean fromPush) {
        Intent intent = new Intent();
        intent.setClass(context, SubjectInfoAct.class);
        intent.putExtra("subject", subject);
        intent.putExtra("fromPush", fromPush);
        if (fromPush) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startFromUri(Activity activity, String uri) {
        Intent intent = new Intent();
        intent.setClass(activity, SubjectInfoAct.class);
        intent.setData(Uri.parse(uri));
        activity.startActivity(intent);
    }

    @Override
    protected void initData() {
        Uri data = getIntent().getData();
        if (data != null && data.getQueryParameter("id") != null) {
            Subject subject = new Subject();
            subject.setId(data.getQueryParameter("id"));
            getIntent().putExtra("subject", subject);
        }
    }

    @Override
    protected void initTitleView() {
        getTitleBar().setVisibility(View.GONE);
    }

    @Override
    protected void initContentView() {
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.act_subject_info);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // isFinishing is true only when the screen is closing, not when it is merely sent to the
        // background, so MainTabFraAct launches once, on leaving a push-opened subject.
        if (isFinishing() && getIntent().getBooleanExtra("fromPush", false)) {
            MainTabFraAct.launch(this);
        }
    }
}
