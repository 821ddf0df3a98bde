/*
 * Lazily loads a custom title typeface from app assets and keeps it in one static field shared by
 * all callers. A failed load leaves the field null, so the next call tries again. resetTypeface
 * forces a reload on next use.
 */
package com.valrabex.zhekoudaquan.pimage;

import android.graphics.Typeface;
import android.widget.TextView;

import com.rentalor.util.LogUtil;
import com.valrabex.zhekoudaquan.BanTangApp;
import com.valrabex.zhekoudaquan.R;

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
			// When loading fails, the view keeps its current typeface.
			if (cachedTypeface != null) {
				textView.setTypeface(cachedTypeface);
			}
		} else {
			textView.setTypeface(cachedTypeface);
		}
	}
	
	/**
	 * Colour of the tab indicator under titles: the app's red.
	 */
	public static int getIndicatorColor() {
		return BanTangApp.getAppContext().getResources().getColor(R.color.bg_common_btn_red);
	}

	public static void resetTypeface() {
		cachedTypeface = null;
	}
	
	private static Typeface loadTypeface() {
		// Returns null on failure, and getTypeface passes that null on to its callers.
		Typeface typeface = null;

		try {
			typeface = Typeface.createFromAsset(BanTangApp.getAppContext().getAssets(), "");
		} catch (Exception e) {
			if (LogUtil.isEnabled()) {
				LogUtil.error(TitleUtil.class.getSimpleName(), "initFZLTFont error msg = " + e.getMessage());
			}
		}
		
		return typeface;
	}
}
