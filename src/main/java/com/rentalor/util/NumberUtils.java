package com.rentalor.util;

public class NumberUtils {

    /**
     * The int value of the text (surrounding spaces allowed), or the default when it is null or
     * not an int.
     */
    public static int parseInt(String text, int defaultValue) {
        if (text == null) {
            return defaultValue;
        }
        try {
            // " 42 " gives 42; "4.2" and "3000000000", which is beyond int, give the default.
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
