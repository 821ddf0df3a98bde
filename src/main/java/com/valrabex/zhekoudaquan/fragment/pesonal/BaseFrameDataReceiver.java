/*
 * Routes app-wide broadcasts about likes, folders and posts to the matching dispatch method on a
 * BaseFrameXlvFragment. The action string picks the branch, and the first match wins. The like.add
 * and like.del actions are matched but have no effect here.
 */
package com.valrabex.zhekoudaquan.fragment.pesonal;

import android.content.Context;
import android.content.Intent;

import com.valrabex.zhekoudaquan.receiver.DataChangeReciver;

/**
 * Each receiver is bound to one fragment for its lifetime and only forwards the intent to it.
 */
class BaseFrameDataReceiver extends DataChangeReciver {

    final BaseFrameXlvFragment fragment;

    BaseFrameDataReceiver(BaseFrameXlvFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        // getAction() is called on each test, so the intent must carry an action or this line
        // throws a NullPointerException.
        if (intent.getAction().equals("com.valrabex.bantang.like.add")) {
            //侦听点赞结果
        } else if (intent.getAction().equals("com.valrabex.bantang.like.del")) {
            //取消点赞
        } else if (intent.getAction().equals("com.valrabex.bantang.like.add.folder")) {
            // The folder create action goes to dispatchFolderAdded and the folder update action
            // to dispatchFolderUpdated.
            fragment.dispatchFolderAdded(intent);
        } else if (intent.getAction().equals("com.valrabex.bantang.like.update.folder")) {
            fragment.dispatchFolderUpdated(intent);
        } else if (intent.getAction().equals("com.valrabex.bantang.post.add")) {
            //发帖成功新加帖子
            fragment.dispatchPostAdded(intent);
        } else if (intent.getAction().equals("com.valrabex.bantang.post.del")) {
            // A post removal, like or unlike each go to the fragment with the intent unchanged, so
            // the fragment reads any extras itself.
            fragment.dispatchPostRemoved(intent);
        } else if (intent.getAction().equals("com.valrabex.bantang.post.addlike")) {
            fragment.dispatchPostLiked(intent);
        } else if (intent.getAction().equals("com.valrabex.bantang.post.dellike")) {
            fragment.dispatchPostUnliked(intent);
        }
    }

}
