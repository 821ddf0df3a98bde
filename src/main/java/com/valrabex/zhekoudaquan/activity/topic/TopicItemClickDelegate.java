/*
 * Keeps the fragment it was built with and passes the clicked position and view unchanged to its
 * onProductChildClick, so the fragment decides what each child view does.
 */
package com.valrabex.zhekoudaquan.activity.topic;

import android.view.View;

import com.rentalor.adapter.OnItemViewClickListener;

/**
 * Forwards each item view click to the fragment's onProductChildClick.
 */
class TopicItemClickDelegate implements OnItemViewClickListener {

    final TopicInfoFra fragment;

    TopicItemClickDelegate(TopicInfoFra fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemViewClick(int position, View view) {
        fragment.onProductChildClick(position, view);
    }
}
