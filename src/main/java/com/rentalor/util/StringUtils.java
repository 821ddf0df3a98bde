package com.rentalor.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * String helpers; the converters never return null.
 */
public class StringUtils {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    /**
     * True for null, empty or whitespace only.
     */
    public static boolean isBlank(CharSequence text) {
        // Character.isWhitespace does not count a non-breaking space (U+00A0), so such text is not
        // blank.
        if (text == null) {
            return true;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Null becomes "".
     */
    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }

    /**
     * Null or "" becomes the given default.
     */
    public static String defaultIfEmpty(String text, String defaultText) {
        return isEmpty(text) ? defaultText : text;
    }

    /**
     * Null becomes "", other text is trimmed.
     */
    public static String trimToEmpty(String text) {
        return text == null ? "" : text.trim();
    }

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    public static boolean isPhoneNumber(String text) {
        // matches() needs the whole text, so 12 digits or a leading 0 fail.
        return text != null && text.matches("^1\\d{10}$");
    }

    /**
     * An unsigned decimal number such as "12" or "12.5".
     */
    public static boolean isNumber(String text) {
        // "-1", ".5" and "12." are all rejected.
        return text != null && text.matches("^\\d+(\\.\\d+)?$");
    }

    public static boolean containsChinese(String text) {
        // The range covers only the basic CJK ideograph block; the pattern is recompiled on each
        // call.
        return text != null && Pattern.compile("[\\u4e00-\\u9fa5]").matcher(text).find();
    }

    /**
     * The first decimal number found in the text ("¥12.50起" gives "12.50"); "" when there is none.
     */
    public static String parseNumber(String text) {
        if (text == null) {
            return "";
        }
        Matcher matcher = Pattern.compile("\\d+(\\.\\d+)?").matcher(text);
        // "-5" gives "5" and "1.2.3" gives "1.2": signs are dropped and only the first match is
        // kept.
        return matcher.find() ? matcher.group() : "";
    }
}
