/*
 * Opens the tapped post from PublishFra's list in PostInfoAct for a result with request code 1,
 * after logging a click event.
 */
package com.valrabex.zhekoudaquan.fragment.pesonal;

import android.view.View;

import com.rentalor.adapter.OnItemViewClickListener;
import com.valrabex.zhekoudaquan.activity.community.PostInfoAct;
import com.valrabex.zhekoudaquan.bean.community.PostInfo;

class PublishItemClickListener implements OnItemViewClickListener {
    
    final PublishFra fragment;

    PublishItemClickListener(PublishFra fragment){
        this.fragment = fragment;
    }
    
    @Override
    public void onItemViewClick(int position, View convertView) {
        // The adapter's rows must be PostInfo objects for this cast to hold.
        PostInfo p = (PostInfo) fragment.adapter.getItem(position);
        fragment.onUmengEvent("click_CommodityTag");
        // Both branches make the same call, so a post opens the same way for the user's own list
        // and for another user's.
        if (fragment.getArguments().getBoolean("is_self", false)) {
            PostInfoAct.launchForResult(fragment.getActivity(), p, false, 1);
        } else {
            PostInfoAct.launchForResult(fragment.getActivity(), p, false, 1);
        }
    }

}
