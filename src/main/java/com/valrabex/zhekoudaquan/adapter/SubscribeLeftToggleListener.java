/*
 * Flips the subscribe state of a row's left item when its picture is tapped, then updates the
 * picture and the toggle to match.
 */
package com.valrabex.zhekoudaquan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.bean.GroupSubscribe;
import com.valrabex.zhekoudaquan.bean.RowSubscribe;

/**
 * 左边toggle事件。
 */
class SubscribeLeftToggleListener implements View.OnClickListener {

    final SubscribeItemViewHolder holder;
    final int groupPosition;
    final int childPosition;

    SubscribeLeftToggleListener(SubscribeItemViewHolder holder, int section, int offset) {
        this.holder = holder;
        groupPosition = section;
        childPosition = offset;
    }

    @Override
    public void onClick(View v) {
        // The toggle and the picture are found through the tapped view's parent, so both must sit
        // under that parent.
        View parent = (View) v.getParent();
        ToggleButton left = (ToggleButton) parent.findViewById(R.id.toggleLButton);
        ImageView imageView = (ImageView) parent.findViewById(R.id.aivLTopicPic);

        GroupSubscribe groupSubscribe = (GroupSubscribe) holder.adapter.getSectionItem(groupPosition);
        RowSubscribe rowSubscribe = groupSubscribe.getSubscribes().get(childPosition);
        // The model is updated before getIconResId so that the icon reflects the new state. For
        // example, an unchecked toggle sets the state to true, shows the _checked icon, and then
        // turns the toggle on.
        rowSubscribe.getlSub().setIs_subscribe(!left.isChecked());
        int lId = holder.getIconResId(rowSubscribe.getlSub());
        imageView.setImageResource(lId);
        left.setChecked(!left.isChecked());

    }
}
