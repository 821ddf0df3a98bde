package com.valrabex.zhekoudaquan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.valrabex.zhekoudaquan.pimage.TitleUtil;

/**
 * RadioButton whose font is set by TitleUtil.applyTypeface once the superclass is built, from both XML
 * and code.
 */
public class BanTangFontRadioButton extends RadioButton{

	public BanTangFontRadioButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		TitleUtil.applyTypeface(this);
	}
	
	public BanTangFontRadioButton(Context context) {
		super(context);
		TitleUtil.applyTypeface(this);
	}
}
