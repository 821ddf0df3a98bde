/*
 * Share dialog driven by page-supplied ShareDynamicInfo: setShareInfo copies its title, content,
 * link and picture into the parent's fields, getChannels returns the page's own channel list, and
 * each tap is first offered to the callback before the parent's normal dismiss-and-share.
 */
package com.valrabex.zhekoudaquan.dialog;

import android.content.Context;

import com.valrabex.zhekoudaquan.bean.share.ShareChannel;
import com.valrabex.zhekoudaquan.bean.share.ShareDynamicInfo;

import java.util.List;

/**
 * 网页给出的分享弹层：渠道和内容来自页面的分享信息；点渠道先交给回调，回调返回 false 时照常分享。
 */
public class ShareDynamicDialog extends ShareDialog {

    private ShareDynamicInfo shareInfo;
    private OnShareDispatchListener callback;

    public ShareDynamicDialog(Context context) {
        super(context);
    }

    /**
     * info must be non-null and set before the dialog is shown, because initContent reads the
     * channels once.
     */
    public void setShareInfo(ShareDynamicInfo info) {
        shareInfo = info;
        setShareTitle(info.getTitle());
        setShareContent(info.getContent());
        setShareUrl(info.getLinkUrl());
        setImageUrl(info.getPicUrl());
    }

    public void setCallback(OnShareDispatchListener callback) {
        this.callback = callback;
    }

    @Override
    protected List<ShareChannel> getChannels() {
        // A null list leaves only the cancel row.
        return shareInfo == null ? null : shareInfo.getChannels();
    }

    @Override
    protected void onChannelClick(String channel) {
        // True from the callback means it handled the tap, so the dialog only closes; otherwise
        // the parent dismisses and shares.
        if (callback != null && callback.onShareClick(channel)) {
            dismiss();
            return;
        }
        super.onChannelClick(channel);
    }
}
