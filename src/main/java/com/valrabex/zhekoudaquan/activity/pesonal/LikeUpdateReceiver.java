/*
 * Broadcast receiver that passes folder-update intents to ProductLikesFragment.updateFolder.
 * Intents with any other action, or with none, are ignored.
 */
package com.valrabex.zhekoudaquan.activity.pesonal;

import android.content.Context;
import android.content.Intent;

import com.valrabex.zhekoudaquan.receiver.LikeChangeReciver;

class LikeUpdateReceiver extends LikeChangeReciver
{
    final ProductLikesFragment productLikesFragment;

    LikeUpdateReceiver(ProductLikesFragment productlikesfragment)
    {
        productLikesFragment = productlikesfragment;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        if("com.valrabex.bantang.like.update.folder".equals(intent.getAction()))
        {
            // The whole intent is passed on, so the fragment reads the folder data from its
            // extras.
            productLikesFragment.updateFolder(intent);
        }
    }
}
