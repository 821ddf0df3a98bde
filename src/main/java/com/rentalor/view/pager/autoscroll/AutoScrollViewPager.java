package com.rentalor.view.pager.autoscroll;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager that moves to the next page every {@link #setInterval(long) interval} ms while auto
 * scroll is on. With cycle on, the last page is followed by the first; a touch pauses the timer
 * when stop-on-touch is on.
 */
public class AutoScrollViewPager extends ViewPager {

    private static final int MSG_SCROLL = 0;

    /**
     * Delay in ms between page moves. The default is 1500; a new value applies from the next time
     * a move is scheduled.
     */
    private long interval = 1500;

    private boolean cycle = true;

    private boolean stopScrollWhenTouch = true;

    private boolean autoScrolling;

    private boolean stoppedByTouch;

    /**
     * The handler runs on the main looper and holds the pager only weakly, so a pending message
     * does not keep a detached pager alive.
     */
    private final Handler handler = new ScrollHandler(this);

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    /**
     * Whether the page after the last one is the first one (default true).
     */
    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }

    /**
     * Whether a touch pauses auto scroll until the finger is lifted (default true).
     */
    public void setStopScrollWhenTouch(boolean stop) {
        this.stopScrollWhenTouch = stop;
    }

    public void startAutoScroll() {
        autoScrolling = true;
        // The first move comes after a full interval, not right away.
        schedule(interval);
    }

    public void stopAutoScroll() {
        autoScrolling = false;
        handler.removeMessages(MSG_SCROLL);
    }

    private void schedule(long delay) {
        // Removing first keeps at most one scroll message queued, so repeated start calls do not
        // make scrolling faster.
        handler.removeMessages(MSG_SCROLL);
        handler.sendEmptyMessageDelayed(MSG_SCROLL, delay);
    }

    /**
     * Moves one page on, or back to the first page after the last when cycling.
     */
    void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        // With no adapter or a single page there is nowhere to move. onScrollMessage still
        // reschedules, so the timer keeps running.
        if (count <= 1) {
            return;
        }
        int next = getCurrentItem() + 1;
        if (next >= count) {
            if (cycle) {
                // Jumps back without animation. With cycle off, the pager stays on the last page
                // while the timer keeps firing.
                setCurrentItem(0, false);
            }
        } else {
            setCurrentItem(next, true);
        }
    }

    void onScrollMessage() {
        // A message queued before stopAutoScroll is ignored here.
        if (!autoScrolling) {
            return;
        }
        scrollOnce();
        schedule(interval);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (stopScrollWhenTouch) {
            int action = ev.getActionMasked();
            // Pauses only when auto scroll was on. stoppedByTouch records that the touch did the
            // stopping, so lifting restarts only in that case and a pager stopped by code stays
            // stopped.
            if (action == MotionEvent.ACTION_DOWN && autoScrolling) {
                stoppedByTouch = true;
                stopAutoScroll();
            } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && stoppedByTouch) {
                stoppedByTouch = false;
                startAutoScroll();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only the pending message is dropped. autoScrolling stays set, so attaching again resumes
        // scrolling.
        handler.removeMessages(MSG_SCROLL);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoScrolling) {
            schedule(interval);
        }
    }

    private static final class ScrollHandler extends Handler {

        private final java.lang.ref.WeakReference<AutoScrollViewPager> pager;

        ScrollHandler(AutoScrollViewPager pager) {
            super(Looper.getMainLooper());
            this.pager = new java.lang.ref.WeakReference<AutoScrollViewPager>(pager);
        }

        @Override
        public void handleMessage(Message msg) {
            AutoScrollViewPager p = pager.get();
            // The pager may already be collected.
            if (p != null && msg.what == MSG_SCROLL) {
                p.onScrollMessage();
            }
        }
    }
}
