/*
 * Click handler for ordinary tags: it reads the tapped TextView's text and passes it to the flow
 * view's listener, and skips the read when no listener is set.
 */
package com.valrabex.zhekoudaquan.activity.pimage;

import android.view.View;
import android.widget.TextView;

class TagItemClickListener implements View.OnClickListener {

    final TagFlowView tagFlow;

    TagItemClickListener(TagFlowView tagFlow) {
        this.tagFlow = tagFlow;
    }

    @Override
    public void onClick(View v) {
        if (tagFlow.tagListener != null) {
            String text = ((TextView) v).getText().toString();
            tagFlow.tagListener.onTagClick(text);
        }
    }
}
