/*
 * Share dialog with one row per channel from getChannels plus a cancel row. A channel tap
 * dismisses the dialog and calls share, which first fills in the app title and text for
 * SHARE_TYPE_APP. It then hands the stored title, content, url and image to the Weixin helper, the
 * Tencent QQ SDK or ShareLauncher for Weibo. Each path calls countShare at its own moment, and
 * countShare posts a record only when a source tag is set.
 */
package com.valrabex.zhekoudaquan.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.rentalor.http.RequestSession;
import com.rentalor.share.WeixinShareHelper;
import com.rentalor.util.StringUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.valrabex.lib.dialog.BaseDialog;
import com.valrabex.lib.dialog.OnDialogActionListener;
import com.valrabex.lib.zshare.activity.ShareLauncher;
import com.valrabex.lib.zshare.b.ShareCompletionCallback;
import com.valrabex.zhekoudaquan.BanTangApp;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.api.ApiRequests;
import com.valrabex.zhekoudaquan.bean.share.ShareChannel;
import com.valrabex.zhekoudaquan.pimage.CategoryUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享弹层：五个分享渠道（CategoryUtils.createChannel），每行是渠道的图标和名称。来源标记不为空时，分享完成后向服务器记一次分享
 * （/share/add，微信在发出时记）。
 */
public class ShareDialog extends BaseDialog {

    /** 分享内容（专题、单品、帖子、话题） */
    public static final int SHARE_TYPE_SHARE = 1;
    /** 分享应用 */
    public static final int SHARE_TYPE_APP = 2;

    private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    private static final String WEIXIN_APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String WEIBO_APP_KEY = "YOUR_WEIBO_APP_KEY";
    private static final String WEIBO_APP_SECRET = "YOUR_WEIBO_APP_SECRET";
    private static final String WEIBO_REDIRECT_URL = "http://sns.whalecloud.com/sina2/callback";

    /**
     * Owning Activity; the constructor casts the context, so it must be an Activity, and every SDK
     * call in share uses it.
     */
    final Activity activity;
    /**
     * Defaults to content sharing; SHARE_TYPE_APP makes share replace the title and content with
     * app strings.
     */
    private int shareType = SHARE_TYPE_SHARE;
    /**
     * Empty means countShare sends nothing.
     */
    private String sourceTag = "";
    String shareTitle = "";
    String shareContent = "";
    String shareUrl = "";
    /**
     * Used only for Weibo; when empty, Weibo gets imageUrl instead.
     */
    String sinaImageUrl = "";
    String imageUrl = "";
    /**
     * Sent as text with each share record; 0 unless set.
     */
    private int targetId;
    private OnDialogActionListener cancelListener;

    public ShareDialog(Context context) {
        super(context);
        activity = (Activity) context;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public void setSourceTag(String sourceTag) {
        this.sourceTag = StringUtils.nullToEmpty(sourceTag);
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = StringUtils.nullToEmpty(shareTitle);
    }

    public void setShareContent(String shareContent) {
        this.shareContent = StringUtils.nullToEmpty(shareContent);
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = StringUtils.nullToEmpty(shareUrl);
    }

    public void setSinaImageUrl(String sinaImageUrl) {
        this.sinaImageUrl = StringUtils.nullToEmpty(sinaImageUrl);
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = StringUtils.nullToEmpty(imageUrl);
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }

    /**
     * 点“取消”时调用；没有时直接关闭。
     */
    public void setCancelListener(OnDialogActionListener listener) {
        cancelListener = listener;
    }

    /**
     * Overridable channel list; its order is the row order, and a null result leaves only the
     * cancel row.
     */
    protected List<ShareChannel> getChannels() {
        List<ShareChannel> channels = new ArrayList<ShareChannel>();
        channels.add(CategoryUtils.createChannel(ShareChannel.TYPE_WEIXIN_FRIENDS));
        channels.add(CategoryUtils.createChannel(ShareChannel.TYPE_WEIXIN_QUAN));
        channels.add(CategoryUtils.createChannel(ShareChannel.TYPE_QQ_FRIENDS));
        channels.add(CategoryUtils.createChannel(ShareChannel.TYPE_QQ_ZONE));
        channels.add(CategoryUtils.createChannel(ShareChannel.TYPE_WEIBO_SINA));
        return channels;
    }

    @Override
    protected void initContent(Bundle bundle) {
        super.initContent(bundle);
        LinearLayout root = DialogViews.column(getContext());
        List<ShareChannel> channels = getChannels();
        if (channels != null) {
            for (final ShareChannel channel : channels) {
                // The row returned by addRow gets the channel icon as its left drawable; channel
                // is final so each listener keeps its own.
                DialogViews.addRow(root, channel.getName(), new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        onChannelClick(channel.getType());
                    }
                }).setCompoundDrawablesWithIntrinsicBounds(channel.getIconRes(), 0, 0, 0);
            }
        }
        // Without a cancel listener the row just dismisses; with one, closing is left to the
        // listener.
        DialogViews.addRow(root, "取消", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (cancelListener != null) {
                    cancelListener.onAction(ShareDialog.this);
                } else {
                    dismiss();
                }
            }
        });
        setContentView(root);
    }

    protected void onChannelClick(String channel) {
        // Closes first, then starts sharing; subclasses override this to intercept a channel tap.
        dismiss();
        share(channel);
    }

    /**
     * 按渠道调起对应的分享。
     */
    final void share(final String channel) {
        // Overwrites the stored fields, so a title set earlier is lost once an app share runs.
        if (shareType == SHARE_TYPE_APP) {
            shareTitle = activity.getString(R.string.app_name);
            shareContent = activity.getString(R.string.share_app_text);
        }
        // Both Weixin channels use one call; the boolean is true only for TYPE_WEIXIN_QUAN.
        if (ShareChannel.TYPE_WEIXIN_FRIENDS.equals(channel) || ShareChannel.TYPE_WEIXIN_QUAN.equals(channel)) {
            WeixinShareHelper.shareWebPage(activity, WEIXIN_APP_ID, ShareChannel.TYPE_WEIXIN_QUAN.equals(channel),
                    shareUrl, shareTitle, shareContent, imageUrl);
            // Counted right after the call returns, without waiting for any result.
            countShare(channel);
        } else if (ShareChannel.TYPE_QQ_FRIENDS.equals(channel) || ShareChannel.TYPE_QQ_ZONE.equals(channel)) {
            // A new SDK instance for each share; only onComplete counts the share, while errors
            // and cancels are ignored.
            Tencent tencent = Tencent.createInstance(QQ_APP_ID, activity);
            IUiListener listener = new IUiListener() {

                @Override
                public void onComplete(Object response) {
                    countShare(channel);
                }

                @Override
                public void onError(UiError error) {
                }

                @Override
                public void onCancel() {
                }
            };
            Bundle params = new Bundle();
            params.putString("title", shareTitle);
            params.putString("summary", shareContent);
            params.putString("targetUrl", shareUrl);
            // QZone takes its image under "imageUrl" as a list, QQ friends as a single string.
            if (ShareChannel.TYPE_QQ_ZONE.equals(channel)) {
                ArrayList<String> images = new ArrayList<String>();
                images.add(imageUrl);
                params.putStringArrayList("imageUrl", images);
                tencent.shareToQzone(activity, params, listener);
            } else {
                params.putString("imageUrl", imageUrl);
                tencent.shareToQQ(activity, params, listener);
            }
        } else if (ShareChannel.TYPE_WEIBO_SINA.equals(channel)) {
            // Joined with spaces and trimmed, so empty edge parts drop their space: title "",
            // content "Sale" and url "u" give " Sale u", trimmed to "Sale u".
            String text = shareTitle + " " + shareContent + " " + shareUrl;
            ShareLauncher.share(activity, WEIBO_APP_KEY, WEIBO_APP_SECRET, WEIBO_REDIRECT_URL, text.trim(),
                    StringUtils.isEmpty(sinaImageUrl) ? imageUrl : sinaImageUrl, new ShareCompletionCallback() {

                        @Override
                        public void onShareStart() {
                            // Counted as soon as the share starts; failures are ignored.
                            countShare(channel);
                        }

                        @Override
                        public void onShareFailed(int shareResultType) {
                        }
                    });
        }
    }

    /**
     * 分享统计；没有来源标记（分享应用、网页分享）时不记。
     */
    final void countShare(String channel) {
        if (StringUtils.isEmpty(sourceTag)) {
            return;
        }
        // Builds the share-add request from the current user's access token, targetId as text, the
        // channel, the tag and the url, then runs it.
        RequestSession session = new RequestSession(ApiRequests.buildShareAdd(
                BanTangApp.getUserSession().getUser().getAccess_token(), "" + targetId, channel, sourceTag, shareUrl));
        session.execute();
    }
}
