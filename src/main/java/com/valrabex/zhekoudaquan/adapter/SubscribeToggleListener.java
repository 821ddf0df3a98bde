/*
 * Handles a tap in a subscription row. It finds the toggle button and topic picture among the
 * siblings of the tapped view and sets the matching subscription's is_subscribe flag to the
 * opposite of the button's current state. It then refreshes the picture from that flag and flips
 * the button. The subscription is found as group at groupPosition, subscribe list entry at
 * rowPosition, then its rSub.
 */
package com.valrabex.zhekoudaquan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.bean.GroupSubscribe;
import com.valrabex.zhekoudaquan.bean.RowSubscribe;

/**
 * @Description 行toggle监听，利用适配器的引用来找到真实的订阅对象
 *
 */
class SubscribeToggleListener implements View.OnClickListener {
    /**
     * The SubscribeItemViewHolder whose own adapter field supplies the groups and whose
     * getIconResId picks the picture.
     */
    final SubscribeItemViewHolder adapter;
    final int groupPosition;
    final int rowPosition;

    SubscribeToggleListener(SubscribeItemViewHolder adapter, int groupPosition, int rowPosition) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
        this.rowPosition = rowPosition;
    }

    @Override
    public void onClick(View v) {
        View row = (View) v.getParent();
        ToggleButton rToggleBtn = (ToggleButton) row
                .findViewById(R.id.toggleRButton);
        ImageView picView = (ImageView) row
                .findViewById(R.id.aivRTopicPic);
        ((RowSubscribe) ((GroupSubscribe) adapter.adapter.getItem(groupPosition)).getSubscribes().get(rowPosition))
                .getrSub()
                .setIs_subscribe(!rToggleBtn.isChecked());
        picView.setImageResource(adapter.getIconResId(((RowSubscribe) ((GroupSubscribe) adapter.adapter.getItem(groupPosition)).getSubscribes().get(rowPosition))
                .getrSub()
        ));
        rToggleBtn.setChecked(!rToggleBtn.isChecked());
    }
}
