/*
 * Toggles the header's product-link list between showing only the first link and showing all of
 * them. The header's expanded flag holds the current state, and the button label and arrow icon
 * are swapped to match.
 */
package com.valrabex.zhekoudaquan.activity.community;

import android.view.View;

import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.pimage.TextViewDrawables;

class ExpandProductListener implements View.OnClickListener{

    final PostInfoHeaderView headerView;

    ExpandProductListener( PostInfoHeaderView headerView ) {
        this.headerView = headerView;
    }

    @Override
    public void onClick( View view ) {
        if( headerView.expanded ){
            headerView.showMoreView.setText( "查看更多购买链接" );
            TextViewDrawables.setDrawableRight( headerView.showMoreView , R.drawable.ic_post_info_down_arraw );
            headerView.collapseProductLinks();
            // The flag is flipped after the views change, so the next click takes the other
            // branch.
            headerView.expanded = false;
        }else{
            headerView.showMoreView.setText( "收起" );
            TextViewDrawables.setDrawableRight( headerView.showMoreView , R.drawable.ic_post_info_up_arraw );
            headerView.expandProductLinks();
            headerView.expanded = true;
        }
    }
}
