/*
 * BroadcastReceiver whose onReceive takes no action on any broadcast delivered to it.
 */
package com.valrabex.zhekoudaquan.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class UserLoginReciver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
	}

}
