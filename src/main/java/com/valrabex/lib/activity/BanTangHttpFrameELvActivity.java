/*
 * An abstract subtype of BanTangHttpFrameLvActivity that declares no members of its own.
 */
package com.valrabex.lib.activity;

public abstract class BanTangHttpFrameELvActivity<T> extends BanTangHttpFrameLvActivity<T> {
}
