/*
 * Pull-to-refresh header whose inner container starts at zero height and is grown or shrunk
 * through setVisibleHeight as the list is pulled. Bottom gravity keeps the container against the
 * header's lower edge. The nominal content height is 60 dp, and the progress wheel is sized from
 * it. setState swaps the hint text and shows the wheel only while refreshing, skipping repeated
 * states.
 */
package com.rentalor.view.Listview;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The pull-to-refresh header of an {@link XListView}; its visible height follows the pull.
 */
class XListViewHeader extends LinearLayout {

    static final int STATE_NORMAL = 0;
    static final int STATE_READY = 1;
    static final int STATE_REFRESHING = 2;

    static final String HINT_NORMAL = "下拉刷新";
    static final String HINT_READY = "松开刷新数据";
    static final String HINT_REFRESHING = "正在刷新...";

    private final LinearLayout container;
    private final ProgressBar progressBar;
    private final TextView hintView;
    private final int contentHeight;
    private int state = STATE_NORMAL;

    XListViewHeader(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.BOTTOM);
        // 60 dp in pixels, truncated; for example 180 px at density 3.0. Callers read it through
        // getContentHeight.
        contentHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());

        container = new LinearLayout(context);
        container.setOrientation(HORIZONTAL);
        container.setGravity(Gravity.CENTER);
        // The wheel is a third of the content height with half that as its right margin; 180 px
        // gives a 60 px wheel and a 30 px margin.
        int bar = contentHeight / 3;
        progressBar = new ProgressBar(context);
        LayoutParams barParams = new LayoutParams(bar, bar);
        barParams.rightMargin = bar / 2;
        container.addView(progressBar, barParams);
        progressBar.setVisibility(GONE);
        hintView = new TextView(context);
        hintView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        hintView.setTextColor(0xff999999);
        hintView.setText(HINT_NORMAL);
        container.addView(hintView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Zero height so the header starts fully collapsed.
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    int getContentHeight() {
        return contentHeight;
    }

    void setState(int state) {
        // A repeated state returns early, leaving the views untouched.
        if (this.state == state) {
            return;
        }
        this.state = state;
        progressBar.setVisibility(state == STATE_REFRESHING ? VISIBLE : GONE);
        // Any value other than READY or REFRESHING falls back to the normal hint.
        hintView.setText(state == STATE_READY ? HINT_READY : state == STATE_REFRESHING ? HINT_REFRESHING : HINT_NORMAL);
    }

    void setVisibleHeight(int height) {
        // Negative heights are clamped, so a pull computed as -15 collapses the header to 0
        // instead of being rejected.
        if (height < 0) {
            height = 0;
        }
        LayoutParams lp = (LayoutParams) container.getLayoutParams();
        lp.height = height;
        container.setLayoutParams(lp);
    }

    int getVisibleHeight() {
        // The last height set, starting at 0.
        return ((LayoutParams) container.getLayoutParams()).height;
    }
}
