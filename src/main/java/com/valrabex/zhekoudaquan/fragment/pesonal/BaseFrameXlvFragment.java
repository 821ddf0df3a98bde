/*
 * Keeps a subclass's list in step with like, post and folder changes announced by in-app
 * broadcasts. onCreate registers one receiver, built around this fragment, for eight actions.
 * onDestroy unregisters it from the same activity, so the registration lasts as long as the
 * fragment. The package-private dispatch methods unpack the serialized payload and call protected
 * hooks that do nothing here. Subclasses override only the hooks for the changes their list shows.
 */
package com.valrabex.zhekoudaquan.fragment.pesonal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import com.valrabex.lib.fragment.BanTangHttpFrameXlvFragment;
import com.valrabex.zhekoudaquan.bean.community.PostInfo;
import com.valrabex.zhekoudaquan.bean.pesonal.Folder;
import com.valrabex.zhekoudaquan.receiver.DataChangeReciver;

public abstract class BaseFrameXlvFragment<T> extends BanTangHttpFrameXlvFragment<T> {

    /**
     * One receiver per fragment, created with the field so it exists before onCreate registers it
     * and is the same object onDestroy unregisters.
     */
    private DataChangeReciver dataChangeReceiver = new BaseFrameDataReceiver(this);

    /**
     * Post dispatchers read the payload from "datas", folder ones from "folder"; each skips a null payload and swallows
     * any exception, so a payload of the wrong type is simply ignored.
     */
    void dispatchPostRemoved(Intent intent) {
        try {
            PostInfo postInfo = (PostInfo) intent.getSerializableExtra("datas");
            if (postInfo != null) {
                onPostRemoved(postInfo);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Unlike the other dispatchers, this one prints the stack trace of a failed cast or hook call
     * instead of dropping it silently.
     */
    void dispatchPostAdded(Intent intent) {
        try {
            PostInfo postInfo = (PostInfo) intent.getSerializableExtra("datas");
            if (postInfo != null) {
                onPostAdded(postInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void dispatchPostUnliked(Intent intent) {
        try {
            PostInfo postInfo = (PostInfo) intent.getSerializableExtra("datas");
            if (postInfo != null) {
                onPostUnliked(postInfo);
            }
        } catch (Exception e) {
        }
    }

    void dispatchPostLiked(Intent intent) {
        try {
            PostInfo postInfo = (PostInfo) intent.getSerializableExtra("datas");
            if (postInfo != null) {
                onPostLiked(postInfo);
            }
        } catch (Exception e) {
        }
    }

    /**
     * The folder dispatchers are final, so subclasses can change folder handling only through
     * onFolderAdded and onFolderUpdated.
     */
    final void dispatchFolderAdded(Intent intent) {
        try {
            Folder postInfo = (Folder) intent.getSerializableExtra("folder");
            if (postInfo != null) {
                onFolderAdded(postInfo);
            }
        } catch (Exception e) {
        }
    }

    final void dispatchFolderUpdated(Intent intent) {
        try {
            Folder postInfo = (Folder) intent.getSerializableExtra("folder");
            if (postInfo != null) {
                onFolderUpdated(postInfo);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Default hooks are empty, so a change that no subclass overrides is received and then
     * ignored.
     */
    protected void onPostAdded(PostInfo postInfo) {
    }

    protected void onFolderAdded(Folder postInfo) {
    }

    protected void onPostRemoved(PostInfo postInfo) {
    }

    protected void onFolderUpdated(Folder postInfo) {
    }

    protected void onPostLiked(PostInfo postInfo) {
    }

    protected void onPostUnliked(PostInfo postInfo) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each action must match the string its sender uses exactly; if one side changes and the
        // other doesn't, that update stops arriving.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.valrabex.bantang.like.add");
        intentFilter.addAction("com.valrabex.bantang.like.del");
        intentFilter.addAction("com.valrabex.bantang.post.add");
        intentFilter.addAction("com.valrabex.bantang.post.del");
        intentFilter.addAction("com.valrabex.bantang.post.addlike");
        intentFilter.addAction("com.valrabex.bantang.post.dellike");
        intentFilter.addAction("com.valrabex.bantang.like.add.folder");
        intentFilter.addAction("com.valrabex.bantang.like.update.folder");
        registerAppReceiver(dataChangeReceiver, intentFilter);
    }

    private void registerAppReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        // From API 33 the flag form is used, and RECEIVER_NOT_EXPORTED limits delivery to
        // broadcasts from this app; older versions use the two-argument overload, which has no
        // such flag.
        if (Build.VERSION.SDK_INT >= 33) {
            getActivity().registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(receiver, filter);
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy, while getActivity() still returns the host that
        // registered the receiver; Android throws IllegalArgumentException for a receiver that is
        // not registered, so this relies on onCreate having run.
        getActivity().unregisterReceiver(dataChangeReceiver);
        super.onDestroy();
    }
}
