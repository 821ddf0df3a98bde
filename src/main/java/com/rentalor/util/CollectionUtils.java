package com.rentalor.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CollectionUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * 0 for null.
     */
    public static int size(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }

    public static boolean isValidIndex(List<?> list, int index) {
        return list != null && index >= 0 && index < list.size();
    }

    /**
     * Splits the text by the separator (a plain string, not a pattern) and drops empty parts; an
     * empty list for null or empty text.
     */
    public static ArrayList<String> split(String text, String separator) {
        // With separator ",", "a,,b," gives [a, b]; an empty separator keeps the whole text as one
        // part; a null separator throws.
        ArrayList<String> result = new ArrayList<String>();
        if (text == null || text.length() == 0) {
            return result;
        }
        int start = 0;
        while (start <= text.length()) {
            int end = text.indexOf(separator, start);
            if (end < 0 || separator.length() == 0) {
                end = text.length();
            }
            String part = text.substring(start, end);
            if (part.length() > 0) {
                result.add(part);
            }
            // Advancing by at least one char moves start past the length, so the loop ends.
            start = end + Math.max(separator.length(), 1);
        }
        return result;
    }
}
