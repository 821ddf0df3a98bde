/*
 * Forwards a click to the host activity's back handling; OtherPesonalFra uses it as its back
 * button.
 */
package com.valrabex.zhekoudaquan.fragment;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final OtherPesonalFra fragment;

	BackClickListener(OtherPesonalFra fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.getActivity().onBackPressed();
	}
}
