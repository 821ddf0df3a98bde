package com.valrabex.zhekoudaquan.activity.pimage;

import android.content.Context;
import android.content.Intent;

import com.valrabex.zhekoudaquan.receiver.UserLoginReciver;

/**
 * Login broadcast on the publish screen: a publish that asked for login goes on once the user is
 * logged in. Logout changes nothing here.
 */
class PublishLoginReceiver extends UserLoginReciver {

    final PImagePublishActivity activity;

    PublishLoginReceiver(PImagePublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the login action resumes publishing; every other action, logout included, is
        // ignored.
        if ("com.valrabex.bantang.login".equals(intent.getAction())) {
            activity.publish();
        }
    }
}
