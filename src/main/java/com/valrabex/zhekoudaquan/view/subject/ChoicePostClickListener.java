/*
 * Handles a tap on the choice-post tab. It notifies the tab listener first and then moves the
 * indicator line; with no listener set the tap does nothing.
 */
package com.valrabex.zhekoudaquan.view.subject;

import android.view.View;

class ChoicePostClickListener implements View.OnClickListener {
    final SubjectTabView tabView;

    ChoicePostClickListener(SubjectTabView tabView1) {
        tabView = tabView1;
    }

    public void onClick(View v) {
        if (tabView.tabListener != null) {
            tabView.tabListener.onChoicePostSelected();
            tabView.selectChoicePost();
        }
    }
}
