/*
 * Holds the dialog theme id that BaseDialog's one-argument constructor passes to Dialog.
 */
package com.valrabex.lib;

public final class LibStyleIds {

    public static final int themeDialog = 2131230909;
}
