/*
 * Holds two colour resource ids that BanTangHttpFrameVActivity reads for its error title and
 * message text.
 */
package com.valrabex.lib;

public final class LibColorIds {

    public static final int colorTitle = 2131427342;
    public static final int colorMessage = 2131427343;
}
