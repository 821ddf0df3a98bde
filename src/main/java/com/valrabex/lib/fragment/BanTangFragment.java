/*
 * Abstract base fragment that adds an empty selection-change hook and shortcuts sending analytics
 * events through UmengStats, using the hosting activity as context.
 */
package com.valrabex.lib.fragment;

import com.rentalor.fragment.ExFragment;
import com.valrabex.lib.analytics.UmengStats;

public abstract class BanTangFragment extends ExFragment {


    public void onFragmentSelectChanged(boolean fragmentUserVisible) {
    }

    protected void onUmengEvent(String eventId, String label) {
        UmengStats.trackEventLabel(getActivity(), eventId, label);
    }

    public void onUmengEvent(String eventId) {
        UmengStats.trackEvent(getActivity(), eventId);
    }
}
