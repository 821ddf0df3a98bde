/*
 * Click listener that forwards every click on its view to the activity's onRetryClick.
 */
package com.valrabex.lib.activity;

import android.view.View;

class VActivityClickListener implements View.OnClickListener
{

    final BanTangHttpFrameVActivity activity;

    VActivityClickListener(BanTangHttpFrameVActivity act)
    {
        activity = act;
    }

    @Override
    public void onClick(View view)
    {
        activity.onRetryClick();
    }
}
