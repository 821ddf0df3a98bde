package com.valrabex.zhekoudaquan.view.pimage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Frame laid over a picture that holds the picture's TagView; the tags themselves are managed
 * through {@link #getTagManager()}.
 */
public class TagFrameView extends FrameLayout {

    private TagView tagView;

    public TagFrameView(Context context) {
        super(context);
        init(context);
    }

    public TagFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        tagView = new TagView(context);
        // The TagView fills the frame, so its coordinates match the frame's.
        addView(tagView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public TagView getTagManager() {
        // Always the same TagView, created once in init.
        return tagView;
    }

    /**
     * Shows the tags set hidden, with their reveal animation.
     */
    public void showTags() {
        tagView.setAllShown(true);
    }

    /**
     * Removes every tag, so the next list set is taken even if it equals the old one.
     */
    public void clearTags() {
        tagView.setTagInfos(null, false);
    }
}
