/*
 * Abstract subclass adding nothing to the list-view frame fragment.
 */
package com.valrabex.lib.fragment;

public abstract class BanTangHttpFrameELvFragment<T> extends BanTangHttpFrameLvFragment<T> {
}
