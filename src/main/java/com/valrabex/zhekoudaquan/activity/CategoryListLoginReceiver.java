/*
 * Broadcast receiver bound to one CategoryListAct. For every broadcast it gets, whatever the
 * action, it asks that activity to request its data again and then refreshes the activity's
 * adapter.
 */
package com.valrabex.zhekoudaquan.activity;

import android.content.Context;
import android.content.Intent;

import com.valrabex.zhekoudaquan.receiver.UserLoginReciver;

class CategoryListLoginReceiver extends UserLoginReciver {
	
	final CategoryListAct categoryListAct;
	
	CategoryListLoginReceiver(CategoryListAct act) {
		categoryListAct = act;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("com.valrabex.bantang.login")) {
			
		} else if(intent.getAction().equals("com.valrabex.bantang.logout")){
			
		} 
		categoryListAct.requestData(new Object[0]);
		categoryListAct.adapter.notifyDataSetChanged();
	}
}
