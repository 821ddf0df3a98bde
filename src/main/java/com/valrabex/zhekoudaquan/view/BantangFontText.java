package com.valrabex.zhekoudaquan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.valrabex.zhekoudaquan.pimage.TitleUtil;

/**
 * TextView that gets the app font from TitleUtil.applyTypeface after construction, from XML or code.
 */
public class BantangFontText extends TextView{

	public BantangFontText(Context context, AttributeSet attrs) {
		super(context, attrs);
		TitleUtil.applyTypeface(this);
	}
	
	public BantangFontText(Context context) {
		super(context);
		TitleUtil.applyTypeface(this);
	}
	
}
