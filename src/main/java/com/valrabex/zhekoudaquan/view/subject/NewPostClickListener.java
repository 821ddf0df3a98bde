/*
 * Handles a tap on the new-post tab. It notifies the tab listener first and then moves the
 * indicator line; with no listener set the tap does nothing.
 */
package com.valrabex.zhekoudaquan.view.subject;

import android.view.View;

class NewPostClickListener implements View.OnClickListener {
    final SubjectTabView tabView;

    NewPostClickListener(SubjectTabView tabView1) {
        tabView = tabView1;
    }

    public void onClick(View v) {
        if (tabView.tabListener != null) {
            tabView.tabListener.onNewPostSelected();
            tabView.selectNewPost();
        }
    }
}
