/*
 * Builds a SpannableString whose whole text carries one size, one colour and optionally bold,
 * ready to set on a TextView.
 */
package com.rentalor.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

public class SpanUtil {

    /**
     * The text with a size in dp, a colour and optionally bold over its whole length.
     */
    public static SpannableString buildStyledText(String text, int sizeDp, int color, boolean bold) {
        // Null becomes empty text, and the spans then cover 0 to 0.
        SpannableString span = new SpannableString(text == null ? "" : text);
        int length = span.length();
        // true makes the size dip rather than pixels. EXCLUSIVE_EXCLUSIVE leaves text inserted at
        // either end unstyled.
        span.setSpan(new AbsoluteSizeSpan(sizeDp, true), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(color), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (bold) {
            span.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }
}
