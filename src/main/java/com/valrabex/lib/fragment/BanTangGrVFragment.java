/*
 * Abstract generic fragment adding nothing to BanTangFragment.
 */
package com.valrabex.lib.fragment;

public abstract class BanTangGrVFragment<T> extends BanTangFragment {
}
