/*
 * Opens the tapped post from FavoriteFra's list in PostInfoAct for a result with request code 1,
 * after logging a click event.
 */
package com.valrabex.zhekoudaquan.fragment.pesonal;

import android.view.View;

import com.rentalor.adapter.OnItemViewClickListener;
import com.valrabex.zhekoudaquan.activity.community.PostInfoAct;
import com.valrabex.zhekoudaquan.bean.community.PostInfo;

class FavoriteItemClickListener implements OnItemViewClickListener {

    final FavoriteFra fragment;

    FavoriteItemClickListener(FavoriteFra fragment){
        this.fragment = fragment;
    }

    @Override
    public void onItemViewClick(int position, View convertView) {
        // The adapter's rows must be PostInfo objects or this cast fails.
        PostInfo p = (PostInfo) fragment.adapter.getItem(position);
        fragment.onUmengEvent("click_CommodityTag");

        PostInfoAct.launchForResult(fragment.getActivity(), p, false, 1);
    }

}
