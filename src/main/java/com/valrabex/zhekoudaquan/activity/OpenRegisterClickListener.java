/*
 * Click handler on the login screen that opens registration through RegisterAct.startRegister with
 * request code 1.
 */
package com.valrabex.zhekoudaquan.activity;

import android.view.View;

class OpenRegisterClickListener implements View.OnClickListener {
	private final LoginAct activity;

	public OpenRegisterClickListener(LoginAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		RegisterAct.startRegister(activity, 1);
	}

}
