/*
 * Sends a web-page link to WeChat through its SDK, either to the timeline or to a chat session.
 * shareWebPage first turns an image path into an optional square thumbnail. Both public entry
 * points then pass into send, which registers the app id, wraps url, title and description into a
 * media message and dispatches the request. No result is returned to the caller.
 */
package com.rentalor.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.ImageUtil;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.File;

/**
 * 微信分享（网页形式）
 */
public class WeixinShareHelper {

    /** 缩略图边长. */
    private static final int THUMB_SIZE = 150;

    /**
     * 分享到朋友圈。
     *
     * @param activity    来源页
     * @param appId       微信appId
     * @param thumb       缩略图，可为空
     * @param url         网页地址
     * @param title       标题
     * @param description 描述
     */
    public static void shareToTimeline(Activity activity, String appId, Bitmap thumb, String url, String title, String description) {
        // The thumbnail is passed through unscaled here, unlike in shareWebPage.
        send(activity, appId, true, thumb, url, title, description);
    }

    /**
     * 分享到朋友圈或好友。
     *
     * @param timeline  true为朋友圈，false为好友
     * @param imagePath 缩略图：本地文件，或已下载过的网络图片（取本地缓存文件），其它忽略
     */
    public static void shareWebPage(Activity activity, String appId, boolean timeline, String url, String title, String description, String imagePath) {
        Bitmap thumb = null;
        // 网络图片先取本地缓存文件
        if (ImageUtil.isHttpUrl(imagePath)) {
            // A web address is replaced by the path of its cached copy, so only an image already
            // downloaded can become the thumbnail.
            imagePath = AsyncImageView.getCachedFile(imagePath).getAbsolutePath();
        }
        // A null path, a missing file or a directory skips the thumbnail, and the share still goes
        // out without one.
        if (imagePath != null && new File(imagePath).isFile()) {
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
            if (bitmap != null) {
                // Scaled to exactly 150 by 150, so a 300 by 150 image is squashed to half its
                // width rather than cropped.
                thumb = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
            }
        }
        send(activity, appId, timeline, thumb, url, title, description);
    }

    private static void send(Activity activity, String appId, boolean timeline, Bitmap thumb, String url, String title, String description) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, appId, true);
        api.registerApp(appId);

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = title;
        message.description = description;
        if (thumb != null) {
            message.setThumbImage(thumb);
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds makes the transaction tag differ between calls made at
        // different moments.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        // true picks the timeline scene, false a chat session.
        req.scene = timeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }
}
