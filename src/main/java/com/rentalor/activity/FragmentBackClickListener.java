package com.rentalor.activity;

import android.support.v4.app.FragmentActivity;

/**
 * Title-bar back action of fragment activities: finishes the activity.
 */
public class FragmentBackClickListener extends BackClickListener {

    /**
     * Only narrows the constructor's parameter type; the click behaviour is inherited unchanged.
     */
    public FragmentBackClickListener(FragmentActivity activity) {
        super(activity);
    }
}
