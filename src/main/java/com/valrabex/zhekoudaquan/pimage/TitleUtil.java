package com.valrabex.zhekoudaquan.pimage;

import android.graphics.Typeface;
import android.widget.TextView;

import com.rentalor.util.LogUtil;
import com.valrabex.zhekoudaquan.BanTangApp;

public class TitleUtil {

	private static Typeface cachedTypeface;
	
	public static Typeface getTypeface() {
		if (cachedTypeface == null) {
			cachedTypeface = loadTypeface();
		}
		
		return cachedTypeface;
	}
	
	public static void applyTypeface(TextView textView) {
		if (cachedTypeface == null) {
			cachedTypeface = loadTypeface();
			if (cachedTypeface != null) {
				textView.setTypeface(cachedTypeface);
			}
		} else {
			textView.setTypeface(cachedTypeface);
		}
	}
	
	public static void resetTypeface() {
		cachedTypeface = null;
	}
	
	private static Typeface loadTypeface() {
		Typeface typeface = null;

		try {
			typeface = Typeface.createFromAsset(BanTangApp.getInstance().getAssets(), "");
		} catch (Exception e) {
			if (LogUtil.isEnabled()) {
				LogUtil.error(TitleUtil.class.getSimpleName(), "initFZLTFont error msg = " + e.getMessage());
			}
		}
		
		return typeface;
	}
}
