/*
 * Holds two drawable ids: the retry image for the error overlay and the image used in upgrade
 * dialogs.
 */
package com.valrabex.lib;

public final class LibDrawableIds {

    public static final int iconRetry = 2130837732;
    public static final int iconDialog = 2130837833;
}
