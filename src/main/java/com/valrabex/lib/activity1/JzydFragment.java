/*
 * Base fragment whose event methods report each event twice, to UmengStats and to TCAgent, with
 * the host activity from getActivity() as the context.
 */
package com.valrabex.lib.activity1;

import com.rentalor.activity1.ExFragment1;
import com.valrabex.lib.analytics.UmengStats;
import com.tendcloud.tenddata.TCAgent;

public abstract class JzydFragment extends ExFragment1 {

    public void onUmengEvent( String eventName ) {
        UmengStats.trackEvent( getActivity(), eventName );
        TCAgent.onEvent(getActivity(), eventName);
    }

    protected void onUmengEvent( String eventName, String actionName ) {
        // actionName serves as the label for both trackers.
        UmengStats.trackEventLabel( getActivity(), eventName, actionName );
        TCAgent.onEvent( getActivity(), eventName, actionName );
    }

}
