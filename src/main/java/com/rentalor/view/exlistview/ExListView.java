/*
 * A ListView that installs itself as its own scroll listener and forwards both scroll callbacks to
 * an optional ExListScrollListener. onTouchEvent records where a gesture starts and, on each move,
 * reports the signed distance from that start as a pull up or a pull down. The downY field holds
 * the start position between touch events, with -1 meaning no start is known.
 */
package com.rentalor.view.exlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A ListView that reports its scrolling and the pull distance of each gesture to an
 * {@link ExListScrollListener}.
 */
public class ExListView extends ListView implements AbsListView.OnScrollListener {

    private ExListScrollListener scrollListener;

    /**
     * -1 marks that no gesture start has been recorded.
     */
    private float downY = -1;

    public ExListView(Context context) {
        super(context);
        init();
    }

    public ExListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ExListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Calls super so this view receives scroll events itself; a later outside call to
        // setOnScrollListener would replace it and stop the forwarding.
        super.setOnScrollListener(this);
    }

    public void setScrollListener(ExListScrollListener listener) {
        this.scrollListener = listener;
    }

    /**
     * Adds a view under the rows (a footer that is not an item).
     */
    public void addFooter(View view) {
        // Null data and false for isSelectable, so the footer cannot be selected like a row.
        addFooterView(view, null, false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // If the down event was never seen, the first move becomes the start and reports
                // distance 0.
                if (downY == -1) {
                    downY = ev.getY();
                }
                // Measured from the start of the gesture, not the last move; down at 500 and a
                // move to 420 gives -80, reported as onPullUp(80). Zero reports nothing.
                int distance = (int) (ev.getY() - downY);
                if (scrollListener != null) {
                    if (distance < 0) {
                        scrollListener.onPullUp(-distance);
                    } else if (distance > 0) {
                        scrollListener.onPullDown(distance);
                    }
                }
                break;
            default:
                // Every other action, including up, cancel and extra pointers, clears the start.
                downY = -1;
                break;
        }
        // The event always reaches ListView as well, so normal scrolling is unaffected.
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null) {
            scrollListener.onListScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (scrollListener != null) {
            scrollListener.onListScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
