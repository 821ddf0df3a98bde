package com.valrabex.zhekoudaquan.view.pimage;

import android.graphics.RectF;
import android.os.SystemClock;

import com.valrabex.zhekoudaquan.bean.pimage.TagInfo;

/**
 * One tag as TagView lays it out and draws it: the anchor in view pixels, the hit and layout
 * rects, the measured text widths, the touch state, and the reveal/hide animation.
 * <p/>
 * Animation modes: -1 none (shown at once), 0 reveal, 1 hide (hidden when it ends), 2 reveal after
 * a style switch. While an animation runs, clipWidth grows from 0 to animRange (or shrinks back).
 */
public class TagItem {

    /**
     * Reveal and hide each last 300 ms.
     */
    private static final long ANIM_DURATION = 300;

    public TagInfo tagInfo;
    /**
     * Anchor (the dot's centre) in view pixels.
     */
    public float x;
    public float y;

    public final RectF bounds = new RectF();
    public final RectF dotRect = new RectF();
    public final RectF topRect = new RectF();
    public final RectF middleRect = new RectF();
    public final RectF bottomRect = new RectF();

    public int topTextWidth;
    public int middleTextWidth;
    public int bottomTextWidth;

    public float animRange;
    public float clipWidth;

    boolean dotPressed;
    boolean labelPressed;
    boolean dragging;

    private final boolean fromTagInfo;
    /**
     * A locked anchor is laid out once and kept; an unlocked one is laid out again on every draw,
     * from the tag's position, so it follows moves and view size changes.
     */
    private final boolean lockAnchor;
    private TagTouchHandler touchHandler;

    private boolean animating;
    private boolean hiding;
    private boolean hidden;
    private long animStart;

    /**
     * A new tag placed by the user at (x, y) in view pixels.
     */
    public TagItem(TagInfo tagInfo, int x, int y, boolean lockAnchor) {
        this.tagInfo = tagInfo;
        this.x = x;
        this.y = y;
        this.lockAnchor = lockAnchor;
        // The anchor stays in the given pixels rather than being read from the TagInfo.
        this.fromTagInfo = false;
    }

    /**
     * A tag whose position comes from the TagInfo, as fractions of the view size.
     */
    public TagItem(TagInfo tagInfo, boolean lockAnchor) {
        this.tagInfo = tagInfo;
        this.lockAnchor = lockAnchor;
        this.fromTagInfo = true;
    }

    public void setTouchHandler(TagTouchHandler touchHandler) {
        this.touchHandler = touchHandler;
    }

    public boolean isFromTagInfo() {
        return fromTagInfo;
    }

    public boolean isPlaced() {
        // Only locked anchors count as placed, and only after a layout has filled bounds.
        return lockAnchor && !bounds.isEmpty();
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setAnimMode(int mode) {
        // 0 means the clock starts at the first isAnimating call, that is, the first drawn frame.
        animStart = 0;
        hidden = false;
        if (mode < 0) {
            animating = false;
            hiding = false;
            clipWidth = animRange;
        } else {
            animating = true;
            hiding = mode == 1;
            // A hide starts at full width and shrinks. Modes 0 and 2 both reveal from 0.
            clipWidth = hiding ? animRange : 0;
        }
    }

    /**
     * Advances the running animation to the current time and updates clipWidth. The last frame of a
     * hide still counts as animating, with nothing left to draw.
     */
    public boolean isAnimating() {
        if (!animating) {
            return false;
        }
        long now = SystemClock.uptimeMillis();
        if (animStart == 0) {
            animStart = now;
        }
        float progress = (now - animStart) / (float) ANIM_DURATION;
        if (progress >= 1f) {
            boolean wasHiding = hiding;
            endAnimation(true);
            return wasHiding;
        }
        // Example: 150 ms into a reveal with animRange 200 gives a clipWidth of 100.
        clipWidth = hiding ? animRange * (1f - progress) : animRange * progress;
        if (touchHandler != null) {
            touchHandler.requestFrame(this);
        }
        return true;
    }

    /**
     * Stops the animation, leaving the item in the state the animation ends in (toEnd) or in the
     * state it started from.
     */
    public void endAnimation(boolean toEnd) {
        if (animating) {
            // A tag ends hidden only when a hide runs to its end or a reveal is rolled back. For
            // example, endAnimation(false) on a reveal leaves it hidden.
            hidden = hiding == toEnd;
            clipWidth = hidden ? 0 : animRange;
        }
        animating = false;
        hiding = false;
        animStart = 0;
    }

    /**
     * Flips the tag to its mirror style; it is laid out again on the next draw.
     */
    public void switchStyle() {
        tagInfo.updateStyle();
        // Emptying bounds also makes isPlaced false until the next layout.
        bounds.setEmpty();
    }

    /**
     * Clears touch, animation and layout state, so the tag is laid out and shown afresh.
     */
    public void reset() {
        resetTouchState();
        endAnimation(true);
        // endAnimation(true) on a running hide sets hidden, so hidden is cleared after it.
        hidden = false;
        bounds.setEmpty();
    }

    public void resetTouchState() {
        dotPressed = false;
        labelPressed = false;
        dragging = false;
    }
}
