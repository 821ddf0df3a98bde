package com.rentalor.adapter;

import android.view.View;

/**
 * Holds the views of one list row. The adapter inflates {@link #getLayoutId()}, hands the row to
 * {@link #bindView(View)} once, then sets the position and calls {@link #onPositionChanged()} on
 * every bind.
 */
public interface ItemHolder {

    int getLayoutId();

    void bindView(View row);

    void setPosition(int position);

    void onPositionChanged();
}
