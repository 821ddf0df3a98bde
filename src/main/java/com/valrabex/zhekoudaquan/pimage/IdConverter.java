package com.valrabex.zhekoudaquan.pimage;

/**
 * Reads the numbers the server sends as text (ids, counts, types, sizes). Text that is not a
 * number reads as 0.
 */
public class IdConverter {

	/**
	 * Null, blank or malformed text gives 0, so a result of 0 may also be a real zero. Surrounding
	 * whitespace is trimmed first.
	 */
	public static int toInt(String text) {
		try {
			return Integer.parseInt(text.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * Same as toInt: null or unparsable text gives 0f.
	 */
	public static float toFloat(String text) {
		try {
			return Float.parseFloat(text.trim());
		} catch (Exception e) {
			return 0f;
		}
	}
}
