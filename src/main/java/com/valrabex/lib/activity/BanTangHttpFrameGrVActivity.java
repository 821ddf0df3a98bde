/*
 * An abstract subtype of BanTangHttpFrameVActivity that declares no members of its own.
 */
package com.valrabex.lib.activity;

public abstract class BanTangHttpFrameGrVActivity<T> extends BanTangHttpFrameVActivity<T> {
}
