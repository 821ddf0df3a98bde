package com.rentalor.activity1;

import com.valrabex.lib.fragment.BanTangHttpFragment;

/**
 * The fragment base of the activity1 screens. It is the lib's http fragment (ExFragment with
 * request tasks); nothing is added here.
 */
public abstract class ExFragment1 extends BanTangHttpFragment {
}
