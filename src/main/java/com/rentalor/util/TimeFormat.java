/*
 * Zero-pads single digits 0 to 9; other values, negatives included, stay unchanged.
 */
package com.rentalor.util;

public class TimeFormat {

    /**
     * 5 gives "05", 12 gives "12".
     */
    public static String formatTwoDigits(int value) {
        return value >= 0 && value < 10 ? "0" + value : String.valueOf(value);
    }
}
