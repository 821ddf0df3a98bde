/*
 * Switches the list to the comment adapter when the comment tab is clicked, sets the scroll
 * position, marks the tab header background and clears the pending flag before asking the adapter
 * to redraw.
 */
package com.valrabex.zhekoudaquan.activity;

import android.view.View;

import com.valrabex.zhekoudaquan.R;

class CommentTabClickListener implements View.OnClickListener {
    final CommentListAct activity;

    CommentTabClickListener(CommentListAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showToast("click_CommentTab");
        // pageLimit takes the first visible row when it is past row 1, otherwise 2; for example
        // first visible 5 gives 5, first visible 0 gives 2.
        int pageIndex = 2;
        if (activity.getListView2().getFirstVisiblePosition() > 1) {
            pageIndex = activity.getListView2().getFirstVisiblePosition();
        }
        activity.pageLimit = pageIndex;
        // Load-more is only ever turned on here, once the adapter holds at least a page of rows.
        if (activity.commentAdapter.getCount() >= activity.getPageSize()) {
            activity.getListView2().setLoadMoreEnabled(true);
        }
        activity.getListView2().setAdapter(activity.commentAdapter);
        // Jumps straight to startIndex when it is past 1, otherwise smooth-scrolls row 2 to the
        // top over 300ms.
        if (activity.startIndex > 1) {
            activity.getListView2().setSelection(activity.startIndex);
        } else {
            activity.getListView2().smoothScrollToPositionFromTop(2, 0, 300);
        }
        activity.showEmptyComments(1);
        activity.navigateBar.findViewById(R.id.relHeader).setBackgroundResource(R.drawable.bg_navigater_left_tab);
        activity.adapterPending = false;
        activity.commentAdapter.notifyDataSetChanged();
    }
}
