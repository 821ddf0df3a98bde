package com.rentalor.view;

/**
 * Told which tag of a {@link TagGroup} was clicked.
 */
public interface OnTagClickListener {

    /**
     * Receives the clicked tag's text exactly as it was passed to setTags.
     */
    void onTagClick(String tag);
}
