package com.rentalor.activity;

import android.support.v4.app.FragmentActivity;
import android.view.View;

/**
 * Title-bar back action of fragment activities: finishes the activity.
 */
public class FragmentBackClickListener implements View.OnClickListener {

    private final FragmentActivity activity;

    public FragmentBackClickListener(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
