/*
 * Applies a loaded PesonalMsg to MainTabFraAct: stores it, then sets or clears the badge on tab
 * index 3.
 */
package com.valrabex.zhekoudaquan.activity.main;

import com.valrabex.lib.http.RequestCallback;
import com.valrabex.zhekoudaquan.bean.pesonal.PesonalMsg;

class MessageLoadCallback extends RequestCallback {

    final MainTabFraAct activity;

    MessageLoadCallback(MainTabFraAct activity, Class t) {
        super(t);
        this.activity = activity;
    }

    public void onPersonalMsgLoaded(PesonalMsg personalMsg) {
        // The message is stored before the count check, so getPersonalMsg also returns zero counts
        // and the capped value below.
        activity.personalMsg = personalMsg;
        if (personalMsg.getNumber() > 0) {
            // Counts above 99 are written back as 99, so 150 becomes 99 in the stored object too.
            if (personalMsg.getNumber() > 99)
                personalMsg.setNumber(99);
            activity.setTabBadge(3, personalMsg.getNumber());
        } else {
            activity.clearTabBadge(3);
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        // On failure the badge is cleared, but the previously stored personalMsg is kept.
        activity.clearTabBadge(3);
    }

    @Override
    public void onSuccess(Object o) {
        onPersonalMsgLoaded((PesonalMsg) o);
    }
}
