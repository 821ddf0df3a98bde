/*
 * Text-only toast whose content is a centered label with gray 14dp text over a nearly opaque white
 * background, built by createContentView during the base constructor.
 */
package com.valrabex.zhekoudaquan.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

public class ToastView extends BaseToastView {

	public ToastView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ToastView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	/**
	 * No initializer, because the base constructor assigns it through createContentView and an
	 * initializer would null it afterward.
	 */
	private BantangFontText textView;
	

	@Override
	public View createContentView() {
		textView = new BantangFontText(context);
		textView.setBackgroundColor(Color.parseColor("#F5FFFFFF"));
		textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
		textView.setTextColor(Color.parseColor("#666666"));
		textView.setGravity(Gravity.CENTER);
		return textView;
	}

}
