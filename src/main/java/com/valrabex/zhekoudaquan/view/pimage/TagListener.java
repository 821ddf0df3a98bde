package com.valrabex.zhekoudaquan.view.pimage;

import java.util.List;

/**
 * Told by TagView after each pass that drew its tags.
 */
public interface TagListener {

    void onTagsDrawn(List<TagItem> tagItems);
}
