package com.valrabex.zhekoudaquan.view.pimage;

import com.valrabex.zhekoudaquan.bean.pimage.TagInfo;

/**
 * Taps reported by TagView: on a tag's label, or on the empty area (in view coordinates).
 */
public interface TagActionListener {

    void onTagClick(TagInfo tagInfo);

    /**
     * x and y are in view pixels, the same space as a TagItem's anchor.
     */
    void onEmptyClick(int x, int y);
}
