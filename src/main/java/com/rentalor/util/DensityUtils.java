/*
 * Converts dp to pixels by the app's display density, rounding to the nearest pixel.
 */
package com.rentalor.util;

import com.rentalor.context.ExApplication;

public class DensityUtils {
    public static int dpToPx(float dp) {
        final float scale = ExApplication.getAppContext().getResources().getDisplayMetrics().density;
        return (int)(dp * scale + 0.5f);
    }
}
