/*
 * Passes folder broadcasts to ProductFra: a removed folder to handleFolderRemoved, an updated one
 * to handleFolderUpdated and a new one to handleFolderAdded. Any other action is ignored.
 */
package com.valrabex.zhekoudaquan.fragment.pesonal;

import android.content.Context;
import android.content.Intent;

import com.valrabex.zhekoudaquan.receiver.LikeChangeReciver;

class ProductFolderReceiver extends LikeChangeReciver {
    
    final ProductFra fragment;
    
    ProductFolderReceiver(ProductFra fragment){
        this.fragment = fragment;
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.valrabex.bantang.like.del.folder")) {
            //删除商品夹
            fragment.handleFolderRemoved(intent);
        } else if ("com.valrabex.bantang.like.update.folder".equals(intent.getAction())) {
            // The remaining checks put the literal first, so a null action does not throw in them.
            fragment.handleFolderUpdated(intent);
        } else if ("com.valrabex.bantang.like.add.folder".equals(intent.getAction())) {
            //新建商品夹
            fragment.handleFolderAdded(intent);
        }
    }
}
