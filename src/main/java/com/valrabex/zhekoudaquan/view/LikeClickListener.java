/*
 * Click listener that LikeView installs on itself; it keeps the view, but its onClick takes no
 * action.
 */
package com.valrabex.zhekoudaquan.view;

import android.view.View;

class LikeClickListener implements View.OnClickListener {
	final LikeView view;

	LikeClickListener(LikeView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
	}
}
