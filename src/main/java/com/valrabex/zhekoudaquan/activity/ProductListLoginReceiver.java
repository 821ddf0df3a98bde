/*
 * Broadcast receiver that reloads ProductListAct's data whenever it receives an intent. The login
 * and logout checks lead to the same reload.
 */
package com.valrabex.zhekoudaquan.activity;

import android.content.Context;
import android.content.Intent;

import com.valrabex.zhekoudaquan.receiver.UserLoginReciver;

class ProductListLoginReceiver extends UserLoginReciver {
	private final ProductListAct activity;

	public ProductListLoginReceiver(ProductListAct activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
         if (intent.getAction().equals("com.valrabex.bantang.login")) {
        	 
         } else if (intent.getAction().equals("com.valrabex.bantang.logout")) {
			
		}
        // requestData gets an empty argument array, then the adapter is told to redraw the items
        // it already holds.
        activity.requestData(new Object[0]);
        activity.productAdapter.notifyDataSetChanged();
	}
}
