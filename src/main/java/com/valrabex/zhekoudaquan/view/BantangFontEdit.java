package com.valrabex.zhekoudaquan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.valrabex.zhekoudaquan.pimage.TitleUtil;

/**
 * EditText that gets the app font from TitleUtil.applyTypeface after construction, from XML or code.
 */
public class BantangFontEdit extends EditText{

	public BantangFontEdit(Context context, AttributeSet attrs) {
		super(context, attrs);
		TitleUtil.applyTypeface(this);
	}

	public BantangFontEdit(Context context) {
		super(context);
		TitleUtil.applyTypeface(this);
	}

}
