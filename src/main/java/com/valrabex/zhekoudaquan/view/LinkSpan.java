/*
 * ClickableSpan that stores a URL and draws its text in the paint's link color without an
 * underline; onClick takes no action.
 */
package com.valrabex.zhekoudaquan.view;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class LinkSpan extends ClickableSpan{
	public LinkSpan(String url) {
		this.url = url;
	}
	String url;
	@Override
	public void onClick(View widget) {
	}

	@Override
	public void updateDrawState(TextPaint ds){
		ds.setColor(ds.linkColor);
		ds.setUnderlineText(false);
	}
}
