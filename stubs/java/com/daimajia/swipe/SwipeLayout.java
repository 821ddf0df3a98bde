// Stand-in for com.daimajia.swipe.SwipeLayout of daimajia's AndroidSwipeLayout (not served), with the obfuscated
// member names the app uses: a(SwipeListener) = addSwipeListener, b(boolean) = setSwipeEnabled,
// c(boolean) = open(smooth), d(boolean) = close(smooth); in SwipeListener a/b/c/d = onStartOpen/onOpen/
// onStartClose/onClose. The first child is the bottom view, the last the surface view: opening moves the surface
// up out of sight and shows the bottom view, closing does the reverse; each step is told to the listeners.
// No touch dragging.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SwipeLayout extends FrameLayout {

    public interface SwipeListener {

        /** onStartOpen. */
        void a(SwipeLayout layout);

        /** onOpen. */
        void b(SwipeLayout layout);

        /** onStartClose. */
        void c(SwipeLayout layout);

        /** onClose. */
        void d(SwipeLayout layout);

        void onUpdate(SwipeLayout layout, int leftOffset, int topOffset);

        void onHandRelease(SwipeLayout layout, float xvel, float yvel);
    }

    private final List<SwipeListener> swipeListeners = new ArrayList<SwipeListener>();
    private boolean opened;

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        applyState();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        applyState();
    }

    /** addSwipeListener. */
    public void a(SwipeListener listener) {
        swipeListeners.add(listener);
    }

    /** setSwipeEnabled: there is no touch dragging to enable. */
    public void b(boolean enabled) {
    }

    /** open(smooth). */
    public void c(boolean smooth) {
        if (opened) {
            return;
        }
        for (SwipeListener listener : new ArrayList<SwipeListener>(swipeListeners)) {
            listener.a(this);
        }
        // The smooth flag is ignored and the views jump at once; the library animates the move
        // when smooth is true.
        opened = true;
        applyState();
        for (SwipeListener listener : new ArrayList<SwipeListener>(swipeListeners)) {
            listener.onUpdate(this, 0, -getHeight());
        }
        for (SwipeListener listener : new ArrayList<SwipeListener>(swipeListeners)) {
            listener.b(this);
        }
    }

    /** close(smooth). */
    public void d(boolean smooth) {
        if (!opened) {
            return;
        }
        for (SwipeListener listener : new ArrayList<SwipeListener>(swipeListeners)) {
            listener.c(this);
        }
        opened = false;
        applyState();
        for (SwipeListener listener : new ArrayList<SwipeListener>(swipeListeners)) {
            listener.onUpdate(this, 0, 0);
        }
        for (SwipeListener listener : new ArrayList<SwipeListener>(swipeListeners)) {
            listener.d(this);
        }
    }

    private void applyState() {
        int count = getChildCount();
        if (count < 2) {
            return;
        }
        View bottomView = getChildAt(0);
        View surfaceView = getChildAt(count - 1);
        bottomView.setVisibility(opened ? View.VISIBLE : View.INVISIBLE);
        surfaceView.setVisibility(opened ? View.INVISIBLE : View.VISIBLE);
        surfaceView.setTranslationY(opened ? -getHeight() : 0);
    }
}
