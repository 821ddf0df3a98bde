/*
 * Login broadcast receiver for PostInfoAct. On any broadcast it receives, it refreshes the avatar
 * in the activity's bottom bar without reading the intent.
 */
package com.valrabex.zhekoudaquan.activity.community;

import android.content.Context;
import android.content.Intent;

import com.valrabex.zhekoudaquan.receiver.UserLoginReciver;

class LoginStateReceiver extends UserLoginReciver {
    final PostInfoAct activity;

    LoginStateReceiver(PostInfoAct activity) {
        this.activity = activity;
    }

    public void onReceive(Context paramContext, Intent paramIntent) {
        this.activity.refreshBottomAvatar();
    }
}
