/*
 * Builds a spannable rank label: the number at size 28 sits between two size-14 pieces, all in the
 * same colour and appended in order.
 */
package com.valrabex.zhekoudaquan.pimage;

import android.text.Spannable;
import android.text.SpannableStringBuilder;

import com.rentalor.util.SpanUtil;

public class RankTextUtil {

	public static Spannable buildDecoratedText(String num) {
		
		SpannableStringBuilder builder = new SpannableStringBuilder();
		builder.append(SpanUtil.buildStyledText("", 14, 0xFFFF5959, false));
		builder.append(SpanUtil.buildStyledText(num, 28, 0xFFFF5959, false));
		builder.append(SpanUtil.buildStyledText("", 14, 0xFFFF5959, false));
		
		return builder;
	}
}
