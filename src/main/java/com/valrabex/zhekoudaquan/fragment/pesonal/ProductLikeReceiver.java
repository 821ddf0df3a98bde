/*
 * Passes an unlike broadcast to ProductFra.handleFolderPicUpdated. A like broadcast is matched but
 * ignored, and so is any other action.
 */
package com.valrabex.zhekoudaquan.fragment.pesonal;

import android.content.Context;
import android.content.Intent;

import com.valrabex.zhekoudaquan.receiver.LikeChangeReciver;

class ProductLikeReceiver extends LikeChangeReciver {
    
    final ProductFra fragment;

    ProductLikeReceiver(ProductFra fragment){
        this.fragment = fragment;
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.valrabex.bantang.like.add")) {

        } else if (intent.getAction().equals("com.valrabex.bantang.like.del")) {
            fragment.handleFolderPicUpdated(intent);
        }
    }
}
