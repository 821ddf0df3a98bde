// Stand-in for com.tendcloud.tenddata.TCAgent of the TalkingData analytics SDK (not served): plain no-ops.
package com.tendcloud.tenddata;

import android.content.Context;

public class TCAgent {

    public static void onEvent(Context context, String eventId) {
    }

    public static void onEvent(Context context, String eventId, String label) {
    }
}
