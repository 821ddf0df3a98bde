package com.valrabex.zhekoudaquan.view.pimage;

/**
 * Link from a TagItem back to the view that draws it: an animating item asks it for the next frame.
 */
public interface TagTouchHandler {

    /**
     * Called from isAnimating on every step while the item animates.
     */
    void requestFrame(TagItem item);
}
