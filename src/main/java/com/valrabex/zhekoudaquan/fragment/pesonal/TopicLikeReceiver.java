/*
 * Removes a topic from TopicFra's list when a like.del broadcast arrives. A like.add broadcast is
 * matched but ignored.
 */
package com.valrabex.zhekoudaquan.fragment.pesonal;

import android.content.Context;
import android.content.Intent;

import com.valrabex.zhekoudaquan.receiver.LikeChangeReciver;

class TopicLikeReceiver extends LikeChangeReciver {

    final TopicFra fragment;

    TopicLikeReceiver(TopicFra fragment){
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.valrabex.bantang.like.add")) {

        } else if (intent.getAction().equals("com.valrabex.bantang.like.del")) {
            // removeUnlikedTopic ignores broadcasts whose "datas" extra is not a Topic.
            fragment.removeUnlikedTopic(intent);
        }
    }
}
