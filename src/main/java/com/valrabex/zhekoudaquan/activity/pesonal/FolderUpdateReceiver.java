/*
 * Broadcast receiver that refreshes MoveLikesProductAct from the intent. It reacts only to the
 * folder-update action; every other action is ignored.
 */
package com.valrabex.zhekoudaquan.activity.pesonal;

import android.content.Context;
import android.content.Intent;

import com.valrabex.zhekoudaquan.receiver.LikeChangeReciver;

class FolderUpdateReceiver extends LikeChangeReciver
{
    final MoveLikesProductAct moveLikesProductAct;

    FolderUpdateReceiver(MoveLikesProductAct movelikesproductact)
    {
        moveLikesProductAct = movelikesproductact;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        // The constant goes first in equals, so an intent with a null action is skipped rather
        // than throwing.
        if("com.valrabex.bantang.like.update.folder".equals(intent.getAction()))
        {
            moveLikesProductAct.refreshFromIntent(intent);
        }
    }
}
