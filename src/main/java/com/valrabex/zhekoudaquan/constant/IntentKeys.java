package com.valrabex.zhekoudaquan.constant;

import com.valrabex.zhekoudaquan.a.LayoutConstants;

/**
 * Constants shared by screens that implement it; it adds none of its own to the layout constants.
 */
public interface IntentKeys extends LayoutConstants {
}
