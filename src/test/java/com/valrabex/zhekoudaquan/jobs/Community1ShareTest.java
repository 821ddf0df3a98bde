/*
 * Robolectric tests that drive each share flow the way a user does: click the title bar's share
 * icon, pick a channel row in the dialog by its icon, then check what the stubbed SDKs captured
 * (WXAPIFactory's sent requests, Tencent's shared params) and what the in-process AppServer
 * recorded under "shares" and "weibo_statuses". Every test starts the server and signs in first.
 * The static helpers shareButton, channelRow, share and lastShare are shared by all the tests. SDK
 * lists are counted before sharing, so each test indexes only the entries it added itself.
 */
package com.valrabex.zhekoudaquan.jobs;

import static com.valrabex.zhekoudaquan.jobs.Community1ProductTest.findText;
import static com.valrabex.zhekoudaquan.jobs.Community1ProductTest.openProduct;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.rentalor.asyncimage.AsyncImageView;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.valrabex.appserver.AppServer;
import com.valrabex.lib.ViewIds;
import com.valrabex.lib.zshare.activity.EditActivity;
import com.valrabex.lib.zshare.activity.OauthActivity;
import com.valrabex.lib.zshare.activity.SinaWeiboSsoActivity;
import com.valrabex.zhekoudaquan.AppTestSupport;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.activity.CommentListAct;
import com.valrabex.zhekoudaquan.activity.setting.SettingAct;
import com.valrabex.zhekoudaquan.activity.topic.TopicInfoAct;
import com.valrabex.zhekoudaquan.activity.web.BrowserActivity;
import com.valrabex.zhekoudaquan.bean.share.ShareChannel;
import com.valrabex.zhekoudaquan.pimage.CategoryUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.Callable;

/** Sharing through each channel kind (Weixin, QQ, Weibo) from the screens that share. */
@RunWith(RobolectricTestRunner.class)
public class Community1ShareTest {

    /**
     * Picture of product 2005; the Weixin test waits until this file is in AsyncImageView's cache,
     * so the share has a thumbnail to attach as thumbData.
     */
    private static final String PRODUCT_PIC = "http://img.appserver.example/product/2005_400x400.png";

    /**
     * Runs before every test: the backend must be up before the sign-in, and lastShare and the
     * status checks read that same backend.
     */
    @Before
    public void setUp() {
        AppTestSupport.startServer();
        AppTestSupport.loginAs("13800000001", "123456");
    }

    /** The title bar's share icon (ic_browser_share) of the screen. */
    static View shareButton(View root) {
        // Depth-first: the node is checked before its children, and the first match wins.
        // Requiring a click listener skips copies of the icon that are only decoration.
        if (root.hasOnClickListeners() && root instanceof ImageView && ((ImageView) root).getDrawable() != null
                && shadowOf(((ImageView) root).getDrawable()).getCreatedFromResId() == R.drawable.ic_browser_share) {
            return root;
        }
        // Some title bars set the icon as the view's background rather than as an ImageView
        // source, so the background is checked too.
        if (root.hasOnClickListeners() && root.getBackground() != null
                && shadowOf(root.getBackground()).getCreatedFromResId() == R.drawable.ic_browser_share) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = shareButton(((ViewGroup) root).getChildAt(i));
                if (v != null) {
                    return v;
                }
            }
        }
        // Null when no clickable view shows the icon; share and topicLoaded click the result
        // directly, so the screen must show the icon.
        return null;
    }

    /** The dialog row that shows the icon of the channel type (the channels' names are blank). */
    static View channelRow(Dialog dialog, String type) {
        // The 取消 row and the channel rows share one parent, so that parent is taken as the list of
        // rows to scan.
        ViewGroup rows = (ViewGroup) findText(dialog.getWindow().getDecorView(), "取消").getParent();
        // The icon comes from the same CategoryUtils factory the app uses, so the match follows
        // any change to a channel's icon.
        int icon = CategoryUtils.createChannel(type).getIconRes();
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Every child, 取消 included, is cast to TextView, and index 0 of the compound drawables
            // is the left one; a row without a left icon is skipped.
            Drawable left = ((TextView) rows.getChildAt(i)).getCompoundDrawables()[0];
            if (left != null && shadowOf(left).getCreatedFromResId() == icon) {
                return rows.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Opens the dialog, asserts that it shows, taps the channel row, then settles so that the SDK
     * call and the count request queued by the tap get to run.
     */
    static void share(Activity screen, String channelType) {
        shareButton(screen.getWindow().getDecorView()).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        channelRow(dialog, channelType).performClick();
        AppTestSupport.settle();
    }

    /**
     * Returns as soon as any "shares" list exists. With several shares in flight, the caller must
     * first wait for the count it expects, as the Weixin test does.
     */
    static JSONObject lastShare() {
        AppTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return AppServer.backend().records.get("shares") != null;
            }
        });
        List<JSONObject> shares = AppServer.backend().records.get("shares");
        assertNotNull("no /share/add", shares);
        // The newest record is the last one added.
        return shares.get(shares.size() - 1);
    }

    @Test
    public void productToWeixinFriendsAndTimeline() {
        CommentListAct product = openProduct("2005");
        AppTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return AsyncImageView.getCachedFile(PRODUCT_PIC).exists();
            }
        });
        // Counting the requests before sharing lets the test index just the two it sends, whatever
        // was in the list before.
        int sent = WXAPIFactory.getSentRequests().size();
        share(product, ShareChannel.TYPE_WEIXIN_FRIENDS);
        share(product, ShareChannel.TYPE_WEIXIN_QUAN);
        List<?> reqs = WXAPIFactory.getSentRequests();
        assertEquals(sent + 2, reqs.size());
        SendMessageToWX.Req friends = (SendMessageToWX.Req) reqs.get(sent);
        SendMessageToWX.Req timeline = (SendMessageToWX.Req) reqs.get(sent + 1);
        // Friends goes to the chat session scene and the circle channel ("quan") goes to the
        // timeline scene.
        assertEquals(SendMessageToWX.Req.WXSceneSession, friends.scene);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, timeline.scene);
        assertEquals("蓝牙降噪耳机", friends.message.title);
        assertEquals("主动降噪，续航30小时", friends.message.description);
        assertEquals("http://m.app.example/share/product/2005", ((WXWebpageObject) friends.message.mediaObject).webpageUrl);
        assertNotNull(friends.message.thumbData); // the product's picture
        // Each of the two shares sends its own count, so the test waits for both records before
        // reading the newest.
        AppTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                List<JSONObject> shares = AppServer.backend().records.get("shares");
                return shares != null && shares.size() >= 2; // both counts are sent at once, each on its own
            }
        });
        JSONObject counted = lastShare();
        assertEquals("2005", counted.getString("object_id"));
        // A product share is counted with type_id "2"; the topic test below expects "1" for a
        // topic.
        assertEquals("2", counted.getString("type_id"));
        // Two shares give exactly two records, one per channel.
        assertEquals(2, AppServer.backend().records.get("shares").size());
    }

    /** The topic screen has its topic once its share icon opens the dialog (ActionClickListener waits for it). */
    static boolean topicLoaded(Activity topic) {
        shareButton(topic.getWindow().getDecorView()).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            // The probe's dialog is closed, so it is not left open under the dialog that share()
            // opens next.
            dialog.dismiss();
            return true;
        }
        // False until the topic has arrived. The await polls this, clicking the icon again each
        // time.
        return false;
    }

    @Test
    public void topicToQqAndQzone() {
        // A bare host activity launches the topic screen for result; the captured intent is then
        // used to build the real TopicInfoAct.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TopicInfoAct.startForResult(host, 103, 1, "0");
        final TopicInfoAct topic = Robolectric.buildActivity(TopicInfoAct.class, shadowOf(host).getNextStartedActivity()).setup().get();
        AppTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return topicLoaded(topic);
            }
        });
        // Snapshot of the stub's list, so that only this test's two entries are read.
        int shared = Tencent.getSharedParams().size();
        share(topic, ShareChannel.TYPE_QQ_FRIENDS);
        share(topic, ShareChannel.TYPE_QQ_ZONE);
        List<Bundle> params = Tencent.getSharedParams();
        assertEquals(shared + 2, params.size());
        Bundle qq = params.get(shared);
        Bundle zone = params.get(shared + 1);
        // The stub tags each bundle with its target, which tells the QQ friend share from the
        // Qzone share.
        assertEquals("qq", qq.getString("stub_target"));
        assertEquals("双11数码必买清单", qq.getString("title"));
        assertEquals("http://m.app.example/share/topic/103", qq.getString("targetUrl"));
        JSONObject seed = AppServer.backend().topics.get("103");
        // The summary and the image are compared with the backend's seed topic 103 and not with
        // literals.
        assertEquals(seed.getString("desc"), qq.getString("summary"));
        assertEquals(seed.getString("pic"), qq.getString("imageUrl"));
        assertEquals("qzone", zone.getString("stub_target"));
        // Qzone carries its images as a list, so its first element is compared.
        assertEquals(seed.getString("pic"), zone.getStringArrayList("imageUrl").get(0));
        JSONObject counted = lastShare();
        assertEquals("103", counted.getString("object_id"));
        assertEquals("1", counted.getString("type_id"));
    }

    /** The Weibo editor the flow opened: its text is the screen's, 发送 posts it to Weibo. */
    static void sendFromEditor(Intent started, String expectedText) {
        // The started intent must name the Weibo editor before that editor is built from it.
        assertEquals(EditActivity.class.getName(), started.getComponent().getClassName());
        final EditActivity editor = Robolectric.buildActivity(EditActivity.class, started).setup().get();
        // The editor opens prefilled, and the test compares that text with the text the screen was
        // expected to put in.
        assertEquals(expectedText, ((android.widget.TextView) editor.findViewById(ViewIds.et_content)).getText().toString());
        findText(editor.getWindow().getDecorView(), "发送").performClick();
        // The editor finishing signals that the post went through; after that, callers read
        // "weibo_statuses".
        AppTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return editor.isFinishing();
            }
        });
    }

    @Test
    public void productToWeiboThroughWebOauthAndTheEditor() {
        CommentListAct product = openProduct("2005");
        share(product, ShareChannel.TYPE_WEIBO_SINA);
        Intent started = shadowOf(product).getNextStartedActivity();
        assertEquals(OauthActivity.class.getName(), started.getComponent().getClassName());
        OauthActivity oauth = Robolectric.buildActivity(OauthActivity.class, started).setup().get();
        // the user grants access: the page redirects to the app's callback with a code
        WebView web = (WebView) oauth.findViewById(ViewIds.web_view);
        // Calling the WebViewClient directly stands in for the WebView navigating to the callback
        // URL.
        shadowOf(web).getWebViewClient().onPageStarted(web, "http://sns.whalecloud.com/sina2/callback?code=c0de", null);
        final OauthActivity o = oauth;
        // OauthActivity finishes once it has handled the callback, and the editor is the next
        // activity it started.
        AppTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return o.isFinishing();
            }
        });
        // The editor text is the title, the description and the share URL, joined by single
        // spaces.
        sendFromEditor(shadowOf(oauth).getNextStartedActivity(), "蓝牙降噪耳机 主动降噪，续航30小时 http://m.app.example/share/product/2005");
        List<JSONObject> statuses = AppServer.backend().records.get("weibo_statuses");
        assertEquals(1, statuses.size());
        assertEquals("蓝牙降噪耳机 主动降噪，续航30小时 http://m.app.example/share/product/2005", statuses.get(0).getString("status"));
        // A Weibo product share is counted under "shares" like the other channels.
        assertEquals("2005", lastShare().getString("object_id"));
    }

    @Test
    public void appShareToWeiboThroughTheWeiboClient() {
        // A package named com.sina.weibo is registered, so the flow goes to SinaWeiboSsoActivity
        // instead of web OAuth.
        PackageInfo weibo = new PackageInfo();
        weibo.packageName = "com.sina.weibo";
        weibo.versionName = "5.2.0";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weibo);
        SettingAct settings = Robolectric.buildActivity(SettingAct.class).setup().get();
        // The settings row opens the share dialog directly, without a title-bar icon.
        settings.findViewById(R.id.linShareApp).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        channelRow(dialog, ShareChannel.TYPE_WEIBO_SINA).performClick();
        Intent started = shadowOf(settings).getNextStartedActivity();
        assertEquals(SinaWeiboSsoActivity.class.getName(), started.getComponent().getClassName());
        final SinaWeiboSsoActivity sso = Robolectric.buildActivity(SinaWeiboSsoActivity.class, started).setup().get();
        AppTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return sso.isFinishing();
            }
        });
        String text = "折扣大全 我在用折扣大全发现好物，一起来逛逛吧！ http://m.app.example/";
        sendFromEditor(shadowOf(sso).getNextStartedActivity(), text);
        assertEquals(text, AppServer.backend().records.get("weibo_statuses").get(0).getString("status"));
        // records.get gives null, not an empty list, when nothing was ever counted.
        assertEquals(null, AppServer.backend().records.get("shares")); // the app share is not counted
    }

    @Test
    public void webPageSharesThroughShareDynamicDialog() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The URL and title go in through the public starter; the intent it starts is captured
        // from the host.
        BrowserActivity.startActivity(host, "http://m.app.example/event/11", "活动");
        BrowserActivity page = Robolectric.buildActivity(BrowserActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        WebView web = (WebView) page.findViewById(R.id.wvBrowser);
        // the page's share metas, as its script hands them to metaHandler
        Object handler = shadowOf(web).getJavascriptInterface("metaHandler");
        // The handler's type is not visible here, so its method is called by reflection;
        // setAccessible lets the call go through even when the class is not public.
        java.lang.reflect.Method callback = handler.getClass().getMethod("callbackResult", String.class);
        callback.setAccessible(true);
        // Each meta is a name/content pair: the share flag, the title, the description, a
        // comma-separated channel list, and the name of the page function to call back.
        callback.invoke(handler, "[{\"name\":\"can_be_share\",\"content\":\"1\"},{\"name\":\"share_title\",\"content\":\"双11狂欢\"},"
                + "{\"name\":\"share_desc\",\"content\":\"全场五折\"},{\"name\":\"share_channel\",\"content\":\"weixin_friends,qq_friends\"},"
                + "{\"name\":\"share_callback\",\"content\":\"onShared\"}]");
        // Lets the screen apply the metas before its share icon is clicked.
        AppTestSupport.settle();
        int sent = WXAPIFactory.getSentRequests().size();
        shareButton(page.getWindow().getDecorView()).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup rows = (ViewGroup) findText(dialog.getWindow().getDecorView(), "取消").getParent();
        assertEquals(3, rows.getChildCount()); // the page's two channels and 取消
        channelRow(dialog, ShareChannel.TYPE_WEIXIN_FRIENDS).performClick();
        // The dialog's Weixin request carries the page's title and description and the page's own
        // URL.
        SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.getSentRequests().get(sent);
        assertEquals("双11狂欢", req.message.title);
        assertEquals("全场五折", req.message.description);
        assertEquals("http://m.app.example/event/11", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        // After sharing, the page's callback runs through a javascript: URL that passes the
        // channel type.
        assertEquals("javascript: onShared('weixin_friends');", shadowOf(web).getLastLoadedUrl());
    }
}
