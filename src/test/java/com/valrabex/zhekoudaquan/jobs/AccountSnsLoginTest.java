/*
 * Drives Login's social sign-in buttons end to end under Robolectric, with AppServer started fresh
 * and a new Login built before each test. Each test clicks a button, steps through the activity or
 * result that the sign-in produces, then calls awaitLoggedIn, which waits for Login to finish and
 * checks the session and the user's push alias. serverUserWith then polls the backend's user
 * record until a profile field sent by /user/update has arrived, so the server-side assertions do
 * not race that update. tearDown clears the QQ open id so it cannot carry over into a later test.
 */
package com.valrabex.zhekoudaquan.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.valrabex.appserver.AppServer;
import com.valrabex.lib.zshare.activity.SinaWeiboSsoActivity;
import com.valrabex.lib.zshare.c.SinaTokenStore;
import com.valrabex.lib.zshare.c.TencentCodeStore;
import com.valrabex.lib.zshare.c.TencentTokenStore;
import com.valrabex.zhekoudaquan.AppTestSupport;
import com.valrabex.zhekoudaquan.BanTangApp;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.activity.Login;
import com.valrabex.zhekoudaquan.bean.User;
import com.valrabex.zhekoudaquan.wxapi.WXEntryActivity;
import com.tencent.connect.auth.QQAuth;
import com.xiaomi.mipush.sdk.MiPushClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.concurrent.Callable;

/** Login's QQ, Weibo and Weixin buttons, each through its sign-in stand-in and the app's own steps. */
@RunWith(RobolectricTestRunner.class)
public class AccountSnsLoginTest {

    /**
     * Kept so a test can pause and resume this same Login, as the Weixin test does after
     * WXEntryActivity finishes.
     */
    private ActivityController<Login> controller;
    /**
     * Read by awaitLoggedIn; the QQ test reassigns it to a second Login so the wait follows the
     * screen in use.
     */
    private Login login;

    @Before
    public void setUp() {
        AppTestSupport.startServer();
        MiPushClient.reset();
        controller = Robolectric.buildActivity(Login.class).setup();
        login = controller.get();
    }

    @After
    public void tearDown() {
        QQAuth.setNextOpenId(null);
    }

    /**
     * Login finishing marks the end of sign-in; only after that are the session's login flag and
     * the user's push alias checked.
     */
    private void awaitLoggedIn() {
        AppTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return login.isFinishing();
            }
        });
        User user = BanTangApp.getUserSession().getUser();
        assertTrue(user.isLogin());
        assertTrue(MiPushClient.getAliases().contains(user.getUser_id()));
    }

    /** The server's record of the logged-in user, once /user/update has reached it with this key. */
    private static JSONObject serverUserWith(final String key) {
        // Looked up by the session's user id, so it must run after awaitLoggedIn; the record comes
        // straight from the backend's map, so polling it sees later writes to it.
        final JSONObject u = AppServer.backend().users.get(BanTangApp.getUserSession().getUser().getUser_id());
        AppTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return u.getString(key) != null;
            }
        });
        return u;
    }

    @Test
    public void qqLoginOfAReturningUserKeepsTokenAndTags() {
        // A user whose username is sns2: plus this open id is stored with subscriptions 3,7, so
        // the QQ login must find this account rather than create a new one.
        QQAuth.setNextOpenId("QQOPENID0001");
        AppServer.backend().users.put("90500", new JSONObject().fluentPut("user_id", "90500")
                .fluentPut("username", "sns2:QQOPENID0001").fluentPut("nickname", "老QQ").fluentPut("avatar", "")
                .fluentPut("password", ""));
        AppServer.backend().subscriptions.put("90500", "3,7");

        login.findViewById(R.id.ivQQ).performClick();
        awaitLoggedIn();
        // The session takes the stored id 90500, the token store keeps the open id, and the
        // profile update sets gender to 1.
        assertEquals("90500", BanTangApp.getUserSession().getUser().getUser_id());
        assertEquals("QQOPENID0001", TencentTokenStore.create(login).getOpenid());
        assertEquals("1", serverUserWith("gender").getString("gender"));
        // Subscriptions arrive after login, so the session value is polled until it reads 3,7.
        AppTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return "3,7".equals(BanTangApp.getUserSession().getUserSubscribe());
            }
        });

        // logged in, with a stored QQ token that has not expired: QQ still logs in
        login = Robolectric.buildActivity(Login.class).setup().get();
        login.findViewById(R.id.ivQQ).performClick();
        awaitLoggedIn();
    }

    @Test
    public void weiboLoginUpdatesProfileAndPostsTheShareStatusOnce() {
        // The Weibo button starts SinaWeiboSsoActivity for a result; the test runs that activity
        // until it finishes with RESULT_OK, then hands the result back to Login itself.
        login.findViewById(R.id.ivSinaWeibo).performClick();
        Intent sso = shadowOf(login).getNextStartedActivityForResult().intent;
        final SinaWeiboSsoActivity ssoAct = Robolectric.buildActivity(SinaWeiboSsoActivity.class, sso).setup().get();
        AppTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return ssoAct.isFinishing();
            }
        });
        assertEquals(Activity.RESULT_OK, shadowOf(ssoAct).getResultCode());
        shadowOf(login).receiveResult(sso, Activity.RESULT_OK, null);

        // weibo_fans is awaited as the field that shows the profile update arrived; the sns3:
        // prefix marks the account made by this sign-in.
        awaitLoggedIn();
        User user = BanTangApp.getUserSession().getUser();
        JSONObject u = serverUserWith("weibo_fans");
        assertTrue(u.getString("username").startsWith("sns3:"));
        assertEquals(user.getNickname(), u.getString("nickname"));
        assertTrue(u.getString("nickname").startsWith("微博用户"));
        assertEquals("广东 深圳", u.getString("location"));
        assertEquals("12", u.getString("weibo_fans"));
        // The nickname saved on the server must also be the one SinaTokenStore keeps.
        assertEquals(u.getString("nickname"), SinaTokenStore.create(login).getNickName());
        // The share status is posted asynchronously; once the list exists it must hold exactly one
        // entry whose text is share_app_text followed by share_stand, with non-empty picture
        // bytes.
        AppTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return AppServer.backend().records.get("weibo_statuses") != null;
            }
        });
        List<JSONObject> statuses = AppServer.backend().records.get("weibo_statuses");
        assertEquals(1, statuses.size());
        assertEquals(login.getString(R.string.share_app_text) + login.getString(R.string.share_stand),
                statuses.get(0).getString("status"));
        assertTrue(statuses.get(0).getBytes("pic").length > 0); // with the app's picture
        // The session records that the share was posted.
        assertTrue(BanTangApp.getUserSession().isShareWeibo());
    }

    @Test
    public void weixinLoginExchangesTheCodeAndLogsIn() {
        // The Weixin button starts WXEntryActivity with a plain start rather than for a result;
        // after that activity finishes, pause and resume let Login pick up the outcome.
        login.findViewById(R.id.ivWeixin).performClick();
        Intent wx = shadowOf(login).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), wx.getComponent().getClassName());
        final WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, wx).setup().get();
        AppTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return entry.isFinishing();
            }
        });
        controller.pause().resume();

        awaitLoggedIn();
        JSONObject u = serverUserWith("city");
        // The username is sns1: plus the uid that TencentCodeStore keeps, and the profile update
        // fills in city and gender.
        assertEquals("sns1:" + TencentCodeStore.create(login).getUid(), u.getString("username"));
        assertTrue(u.getString("nickname").startsWith("微信用户"));
        assertEquals("深圳", u.getString("city"));
        assertEquals("1", u.getString("gender"));
    }
}
