package com.valrabex.zhekoudaquan.callback;

/**
 * Marker for fragments hosted by a screen that talks back to them; it declares no members.
 */
public interface FragmentCallback {
}
