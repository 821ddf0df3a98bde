package com.rentalor.adapter;

import android.view.View;

/**
 * Receives a click on a view inside an adapter item, with the item's position.
 */
public interface OnItemViewClickListener {

    void onItemViewClick(int position, View v);
}
