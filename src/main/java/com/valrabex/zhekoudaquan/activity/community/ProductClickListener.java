/*
 * Opens a product's detail page when its link row in the post header is tapped, after recording an
 * analytics event. One listener is built per row, so the product is fixed at construction.
 */
package com.valrabex.zhekoudaquan.activity.community;

import android.view.View;

import com.valrabex.lib.analytics.UmengStats;
import com.valrabex.zhekoudaquan.bean.pesonal.Product;
import com.valrabex.zhekoudaquan.pimage.ProductJumpUtil;

class ProductClickListener implements View.OnClickListener{

    final PostInfoHeaderView headerView;
    final Product                         product;

    ProductClickListener( PostInfoHeaderView headerView , Product product ) {
        this.headerView = headerView;
        this.product = product;
    }

    @Override
    public void onClick( View view ) {
        UmengStats.trackEvent( headerView.getActivity() , "CLICK_COMMUNITY_POST_DETAIL_PRODUCT" );

        // Passes the product's title, item id, id, url and platform to the jump helper.
        ProductJumpUtil.openItemDetail( headerView.getActivity() , product.getTitle() , product.getItem_id() , product.getId() , product.getUrl() , product.getPlatform() );
    }
}
