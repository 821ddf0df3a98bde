/*
 * Click handler for the default tag: it reports an add request to the flow view's current listener
 * and does nothing when none is set.
 */
package com.valrabex.zhekoudaquan.activity.pimage;

import android.view.View;

class TagAddClickListener implements View.OnClickListener {

    final TagFlowView tagFlow;

    TagAddClickListener(TagFlowView tagFlow) {
        this.tagFlow = tagFlow;
    }

    @Override
    public void onClick(View v) {
        if (tagFlow.tagListener != null) {
            tagFlow.tagListener.onAddClick();
        }
    }
}
