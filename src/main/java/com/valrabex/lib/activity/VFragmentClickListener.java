/*
 * Click listener set on the error image that forwards each tap to the fragment activity's
 * onRetryClick.
 */
package com.valrabex.lib.activity;

import android.view.View;

class VFragmentClickListener implements View.OnClickListener
{

    final BanTangHttpFrameVFragmentActivity activity;

    VFragmentClickListener(BanTangHttpFrameVFragmentActivity act)
    {
        activity = act;
    }

    @Override
    public void onClick(View view)
    {
        activity.onRetryClick();
    }

}
