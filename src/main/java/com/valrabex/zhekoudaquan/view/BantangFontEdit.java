package com.valrabex.zhekoudaquan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.valrabex.zhekoudaquan.pimage.TitleUtil;

/**
 * EditText that gets the app font from TitleUtil.applyFont after construction, from XML or code.
 */
public class BantangFontEdit extends EditText{

	public BantangFontEdit(Context context, AttributeSet attrs) {
		super(context, attrs);
		TitleUtil.applyFont(this);
	}

	public BantangFontEdit(Context context) {
		super(context);
		TitleUtil.applyFont(this);
	}

}
