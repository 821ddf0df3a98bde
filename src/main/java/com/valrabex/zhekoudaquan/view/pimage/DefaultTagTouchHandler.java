package com.valrabex.zhekoudaquan.view.pimage;

/**
 * Redraws the owning TagView on the next animation frame.
 */
class DefaultTagTouchHandler implements TagTouchHandler {

    private final TagView tagView;

    DefaultTagTouchHandler(TagView tagView) {
        this.tagView = tagView;
    }

    @Override
    public void requestFrame(TagItem item) {
        // The whole view is redrawn on the next frame, whichever item asked.
        tagView.postInvalidateOnAnimation();
    }
}
