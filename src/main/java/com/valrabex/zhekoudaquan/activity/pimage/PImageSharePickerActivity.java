/*
 * Album screen used to choose one photo for a post. Its launchers optionally attach a subjectId or
 * topicId plus tags, and onPhotoPicked forwards these with the chosen path to PImageClipActivity.
 * onCreate registers a receiver for the action that sendFinishBroadcast sends, and onDestroy
 * unregisters it. The screen slides in from the bottom and slides out downward on finish.
 */
package com.valrabex.zhekoudaquan.activity.pimage;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.activity.common.AlbumActivity;

import java.util.ArrayList;

public class PImageSharePickerActivity extends AlbumActivity {

    private BroadcastReceiver finishReceiver = new SharePickerFinishReceiver(this);

    /**
     * Sets no extras, so onPhotoPicked forwards null ids and tags.
     */
    public static void startPicker(Activity activity) {
        final Intent intent = new Intent();
        intent.setClass(activity, PImageSharePickerActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.push_enter_bottom_in, R.anim.push_exit_stop);
    }

    public static void startPickerForSubject(Activity activity, String subjectId, ArrayList<String> tags) {
        final Intent intent = new Intent();
        intent.setClass(activity, PImageSharePickerActivity.class);
        intent.putExtra("subjectId", subjectId);
        intent.putExtra("tags", tags);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.push_enter_bottom_in, R.anim.push_exit_stop);
    }

    public static void startPickerForTopic(Activity activity, String topicId, ArrayList<String> tags) {
        final Intent intent = new Intent();
        intent.setClass(activity, PImageSharePickerActivity.class);
        intent.putExtra("topicId", topicId);
        intent.putExtra("tags", tags);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.push_enter_bottom_in, R.anim.push_exit_stop);
    }

    /**
     * The action string must match the filter registered in createContentView.
     */
    public static void sendFinishBroadcast(Context context) {
        final Intent intent = new Intent();
        intent.setAction("bantang.intent.action.pimagepicker.finish");
        context.sendBroadcast(intent);
    }

    private void createContentView() {
        registerReceiver(finishReceiver, new IntentFilter("bantang.intent.action.pimagepicker.finish"));
    }

    @Override
    public String getCameraPhotoPath() {
        return null;
    }

    //--------------------------------------------------------------------------
    // Override
    //--------------------------------------------------------------------------


    @Override
    public void onPhotoPicked(String photoPath) {
        onUmengEvent("click_Publish_Photo");
        // Passes on the extras this activity was started with, unchanged.
        PImageClipActivity.start(this, photoPath,
                getIntent().getStringExtra("subjectId"),
                getIntent().getStringExtra("topicId"),
                (ArrayList<String>)getIntent().getSerializableExtra("tags"));
    }

    @Override
    public void onCameraCaptured() {
        onUmengEvent("click_Publish_Photograph");
    }

    @Override
    public void finish() {
        super.finish();
        // The animation is applied after super.finish so the screen slides out downward.
        overridePendingTransition(R.anim.push_exit_stop, R.anim.push_exit_bottom_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createContentView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration made from onCreate.
        unregisterReceiver(finishReceiver);
    }
}
