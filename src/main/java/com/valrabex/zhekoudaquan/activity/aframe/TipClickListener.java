/*
 * Sends clicks on the fragment's tip image to onTipViewClick, which retries the request while the
 * failure image is shown.
 */
package com.valrabex.zhekoudaquan.activity.aframe;

import android.view.View;

class TipClickListener implements View.OnClickListener
{
    final BtHttpFrameVFragment fragment;

    TipClickListener(BtHttpFrameVFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        fragment.onTipViewClick();
    }
}
