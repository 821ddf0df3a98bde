/*
 * Robolectric test of BrowserActivity opened from a push message. It checks that the page loads
 * with the app's user agent suffix and the logged-in user's token cookie. Finishing the page runs
 * a meta script, and the test answers it through metaHandler by reflection. That shows the share
 * icon. The chosen share channel is passed to the page's callback as a javascript URL, and back
 * starts the main tabs. The findText helper is also used by other tests in this package.
 */
package com.valrabex.zhekoudaquan.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentalor.util.PackageUtils;
import com.valrabex.zhekoudaquan.AppTestSupport;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.activity.main.MainTabFraAct;
import com.valrabex.zhekoudaquan.activity.web.BrowserActivity;
import com.valrabex.zhekoudaquan.bean.User;
import com.valrabex.zhekoudaquan.bean.share.ShareChannel;
import com.xiaomi.mipush.sdk.MiPushClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;

/** BrowserActivity opened from a push, with the page's share. */
@RunWith(RobolectricTestRunner.class)
public class Browse2BrowserTest {

    /**
     * The page URL the push message carries in "extend" and the activity must load.
     */
    private static final String PAGE = "http://m.app.example/appview/event.html";

    @Before
    public void setUp() {
        AppTestSupport.startServer();
    }

    /** The ImageView under view whose drawable came from resId. */
    private static View imageOf(View view, int resId) {
        // The resource a drawable came from is known only through its Robolectric shadow.
        // ImageViews with no drawable are skipped before the shadow is asked.
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null
                && shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId() == resId) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = imageOf(((ViewGroup) view).getChildAt(i), resId);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void pushedPageLoadsLoggedInAndSharesBackToThePage() throws Exception {
        User user = AppTestSupport.loginAs("13800000001", "123456");
        // Cookies are cleared first, so the token cookie checked below must be set while the
        // activity starts.
        CookieManager.getInstance().removeAllCookies(null);
        Application app = RuntimeEnvironment.getApplication();
        // A push of type "webview" with the page URL in "extend" makes the application start
        // BrowserActivity.
        MiPushClient.deliverMessage(app, "{\"type\":\"webview\",\"extend\":\"" + PAGE + "\",\"title\":\"活动\"}");
        AppTestSupport.settle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), intent.getComponent().getClassName());

        Activity act = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        WebView web = (WebView) act.findViewById(R.id.wvBrowser);
        assertEquals(PAGE, shadowOf(web).getLastLoadedUrl());
        // The user agent must end with the app's version suffix, and the cookie must carry the
        // token of the user logged in above.
        assertTrue(web.getSettings().getUserAgentString().endsWith(" bantang/" + PackageUtils.getVersionName()));
        assertTrue(CookieManager.getInstance().getCookie("m.bantangapp.com").contains("access_token=" + user.getAccess_token()));

        // the page finishes: the meta script runs and the page answers through metaHandler
        View share = imageOf(act.getWindow().getDecorView(), R.drawable.ic_browser_share);
        // The share icon stays hidden until the page's metas allow sharing.
        assertEquals(View.GONE, share.getVisibility());
        shadowOf(web).getWebViewClient().onPageFinished(web, PAGE);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("javascript: var metas"));
        Object handler = shadowOf(web).getJavascriptInterface("metaHandler");
        Method callback = handler.getClass().getMethod("callbackResult", String.class);
        callback.setAccessible(true);
        // can_be_share "1" turns the icon on, share_channel lists the channels offered, and
        // share_callback names the page function called once a channel is chosen.
        callback.invoke(handler, "[{\"name\":\"can_be_share\",\"content\":\"1\"},{\"name\":\"share_title\",\"content\":\"双11活动\"},"
                + "{\"name\":\"share_channel\",\"content\":\"weixin,weibo\"},{\"name\":\"share_callback\",\"content\":\"onShared\"}]");
        AppTestSupport.settle();
        assertEquals(View.VISIBLE, share.getVisibility());

        // ShareDynamicDialog lists the page's channels; the chosen one goes to the page's callback
        share.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ViewGroup rows = (ViewGroup) ((TextView) findText(dialog.getWindow().getDecorView(), "取消")).getParent();
        // The parent of the cancel text is taken as the rows' container and must hold three
        // children.
        assertEquals(3, rows.getChildCount());
        Community1ShareTest.channelRow(dialog, ShareChannel.TYPE_WEIXIN_QUAN).performClick();
        // The chosen channel's name, here 'weixin', goes to the callback named in the metas.
        assertEquals("javascript: onShared('weixin');", shadowOf(web).getLastLoadedUrl());

        // opened from a push: leaving returns to the main tabs
        act.onBackPressed();
        assertTrue(act.isFinishing());
        // Because the activity came from a push, back also starts MainTabFraAct.
        assertEquals(MainTabFraAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }

    /** The TextView under view that shows text. */
    static View findText(View view, String text) {
        // The whole text must match exactly. The search is depth-first in child order and returns
        // null when no view matches.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
