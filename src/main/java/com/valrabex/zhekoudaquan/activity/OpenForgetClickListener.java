/*
 * Click handler on the login screen that opens ForgetAct with request code 1.
 */
package com.valrabex.zhekoudaquan.activity;

import android.view.View;

class OpenForgetClickListener implements View.OnClickListener {
	private final LoginAct activity;

	public OpenForgetClickListener(LoginAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ForgetAct.start(activity, 1);
	}

}
