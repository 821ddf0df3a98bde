/*
 * Exercises SettingAct and the screens it leads to under Robolectric, with AppServer started fresh
 * before every test. Screens are reached by clicking views, reading the next started intent from
 * the shadow activity and building the target activity from that intent. Asynchronous results are
 * awaited by polling with AppTestSupport.await or drained with settle. The checks cover the
 * session's login and push state, web cookies, MiPushClient registration, toasts, dialogs,
 * requests recorded by WXAPIFactory and the records the backend keeps, such as submitted feedback.
 */
package com.valrabex.zhekoudaquan.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.CookieManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.valrabex.appserver.AppServer;
import com.valrabex.zhekoudaquan.AppTestSupport;
import com.valrabex.zhekoudaquan.BanTangApp;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.activity.Login;
import com.valrabex.zhekoudaquan.activity.main.MainTabFraAct;
import com.valrabex.zhekoudaquan.activity.setting.FeedbackActivity;
import com.valrabex.zhekoudaquan.activity.setting.RecAppAct;
import com.valrabex.zhekoudaquan.activity.setting.SettingAct;
import com.valrabex.zhekoudaquan.activity.web.BrowserActivity;
import com.valrabex.zhekoudaquan.bean.setting.Recommend;
import com.valrabex.zhekoudaquan.bean.share.ShareChannel;
import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.login.LoginService;
import com.rentalor.util.CacheUtils;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.xiaomi.mipush.sdk.MiPushClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** The settings screen opened from 我, and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingTest {

    @Before
    public void setUp() {
        AppTestSupport.startServer();
    }

    /**
     * Only the start of the text is compared, so anything after the prefix, such as a unit, is
     * left unchecked; it blocks until the text matches.
     */
    private static void awaitText(final TextView view, final String prefix) {
        AppTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return view.getText().toString().startsWith(prefix);
            }
        });
    }

    /**
     * Takes the next started intent off the shadow's queue, so two calls return two successive
     * starts; it throws NullPointerException when nothing was started.
     */
    private static String startedClass(android.app.Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void logoutFromMeClearsTheSessionAndMeAsksToLogInAgain() {
        // Logs in first so that logout has a session, a push alias and cookies to clear.
        AppTestSupport.loginAs("13800000001", "123456");
        ActivityController<MainTabFraAct> controller = Robolectric.buildActivity(MainTabFraAct.class).setup();
        MainTabFraAct main = controller.get();
        // Tab 3 is 我; settle lets its fragment build its view before ivSetting is looked up inside
        // it.
        main.selectTab(3);
        AppTestSupport.settle();
        main.getFragment(3).getView().findViewById(R.id.ivSetting).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingAct.class.getName(), intent.getComponent().getClassName());
        SettingAct setting = Robolectric.buildActivity(SettingAct.class, intent).setup().get();

        // Logout takes effect at once: the session and the access_token cookie are checked right
        // after the click, and the app restarts MainTabFraAct.
        setting.findViewById(R.id.linLogout).performClick();
        assertFalse(BanTangApp.getUserSession().getUser().isLogin());
        String cookies = CookieManager.getInstance().getCookie("m.bantangapp.com");
        // A null cookie string counts as cleared too, since CookieManager returns null when the
        // host has no cookies at all.
        assertTrue(cookies == null || !cookies.contains("access_token"));
        assertEquals(MainTabFraAct.class.getName(), startedClass(setting));
        AppTestSupport.settle();

        // back on the main screen: home again, and 我 opens the login screen
        controller.pause().resume();
        // Logged out, selecting tab 3 leaves the current tab at 0 and starts Login instead.
        assertEquals(0, main.getCurrentTab2());
        main.selectTab(3);
        assertEquals(0, main.getCurrentTab2());
        assertEquals(Login.class.getName(), startedClass(main));
    }

    @Test
    public void taobaoAccountPushSwitchAndUpdateCheck() {
        SettingAct setting = Robolectric.buildActivity(SettingAct.class).setup().get();
        // Tapping linTaobao signs in through the AlibabaSDK LoginService; the label then reads
        // 淘宝用户 plus the last four characters of the session user's id, so an id ending in 1234
        // shows 淘宝用户1234.
        setting.findViewById(R.id.linTaobao).performClick();
        TextView taobao = (TextView) setting.findViewById(R.id.tvTaobao);
        awaitText(taobao, "淘宝用户");
        String taobaoId = AlibabaSDK.getService(LoginService.class).getSession().getUser().id;
        assertEquals("淘宝用户" + taobaoId.substring(taobaoId.length() - 4), taobao.getText().toString());

        Switch push = (Switch) setting.findViewById(R.id.swBrocast);
        // Push starts switched on and registered, and unchecking the switch unregisters at once,
        // without waiting.
        assertTrue(push.isChecked());
        assertTrue(MiPushClient.isRegistered());
        push.setChecked(false);
        assertFalse(MiPushClient.isRegistered());
        // A second SettingAct has to read the stored choice, so its switch starts unchecked;
        // checking it again registers push and sets the session's push flag.
        SettingAct again = Robolectric.buildActivity(SettingAct.class).setup().get();
        Switch push2 = (Switch) again.findViewById(R.id.swBrocast);
        assertFalse(push2.isChecked());
        push2.setChecked(true);
        assertTrue(MiPushClient.isRegistered());
        assertTrue(BanTangApp.getUserSession().isPushStatus());

        // The version check answers asynchronously; after settle, the latest toast must be the
        // check_app_result_version string.
        again.findViewById(R.id.linCheckVersion).performClick();
        AppTestSupport.settle();
        assertEquals(again.getString(R.string.check_app_result_version), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clearCacheShareAndTheWebPages() throws Exception {
        // Writes 3 * 1024 * 1024 = 3,145,728 zero bytes into the cache directory, which the size
        // label is expected to show as 3.00 once it has been measured.
        FileOutputStream out = new FileOutputStream(new File(CacheUtils.getCacheDir(), "blob.bin"));
        out.write(new byte[3 * 1024 * 1024]);
        out.close();
        SettingAct setting = Robolectric.buildActivity(SettingAct.class).setup().get();
        TextView size = (TextView) setting.findViewById(R.id.tvTotleCacheSize);
        awaitText(size, "3.00");
        // The clear-cache toast is shown straight away, while the label's drop to 0.00 has to be
        // awaited.
        setting.findViewById(R.id.linClearCache).performClick();
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        awaitText(size, "0.00");

        setting.findViewById(R.id.linShareApp).performClick();
        // Sharing the app opens a dialog; channelRow from Community1ShareTest picks the row for
        // TYPE_WEIXIN_FRIENDS in it.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Community1ShareTest.channelRow(ShadowDialog.getLatestDialog(), ShareChannel.TYPE_WEIXIN_FRIENDS).performClick();
        // The last request recorded by WXAPIFactory must carry the app's title, description and
        // web page URL.
        List<?> sent = WXAPIFactory.getSentRequests();
        SendMessageToWX.Req app = (SendMessageToWX.Req) sent.get(sent.size() - 1);
        assertEquals("折扣大全", app.message.title);
        assertEquals("我在用折扣大全发现好物，一起来逛逛吧！", app.message.description);
        assertEquals("http://m.app.example/", ((WXWebpageObject) app.message.mediaObject).webpageUrl);

        // FAQ and 投稿 both open BrowserActivity and differ only in the title extra; 投稿 is found by
        // its visible text rather than by an id.
        setting.findViewById(R.id.linFAQ).performClick();
        Intent faq = shadowOf(setting).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), faq.getComponent().getClassName());
        assertEquals("常见问题", faq.getStringExtra("title"));
        AppTestSupport.findByText(setting.getWindow().getDecorView(), "投稿").performClick();
        Intent contribute = shadowOf(setting).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), contribute.getComponent().getClassName());
        assertEquals("投稿", contribute.getStringExtra("title"));
        // Building BrowserActivity from the intent that was actually sent checks that the screen
        // starts with those extras.
        Robolectric.buildActivity(BrowserActivity.class, contribute).setup();
    }

    @Test
    public void feedbackIsSentAndAnEmptyOneRefused() {
        // The feedback is sent from a logged-in session.
        AppTestSupport.loginAs("13800000002", "abc123");
        SettingAct setting = Robolectric.buildActivity(SettingAct.class).setup().get();
        setting.findViewById(R.id.linFeedBack).performClick();
        Intent intent = shadowOf(setting).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), intent.getComponent().getClassName());
        final FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
        // The commit button has no id lookup here; it is found by its R.string.commit text.
        android.view.View commit = AppTestSupport.findByText(feedback.getWindow().getDecorView(), feedback.getString(R.string.commit));

        ((EditText) feedback.findViewById(R.id.etFeedback)).setText("   ");
        // Three spaces count as empty, so the input is trimmed before the emptiness check and the
        // empty-feedback toast shows.
        commit.performClick();
        assertEquals(feedback.getString(R.string.toast_feedback_empty), ShadowToast.getTextOfLatestToast());

        ((EditText) feedback.findViewById(R.id.etFeedback)).setText("希望多些数码好物");
        ((EditText) feedback.findViewById(R.id.etContactInfo)).setText("qq 10001");
        // On success the activity finishes itself, so isFinishing is the sign that the server has
        // answered; only then are the success toast and the stored content checked.
        commit.performClick();
        AppTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return feedback.isFinishing();
            }
        });
        assertEquals(feedback.getString(R.string.toast_feedback_success), ShadowToast.getTextOfLatestToast());
        // Index 0 under the feedback key is this test's entry, since the server was started fresh
        // in setUp.
        assertEquals("希望多些数码好物", AppServer.backend().records.get("feedback").get(0).getString("content"));
    }

    @Test
    public void recommendedAppsShowTheListGivenAndOpenALink() {
        // Builds two Recommend beans with empty icon strings and passes the ArrayList through
        // putExtra as a Serializable under the recommends key that RecAppAct reads.
        ArrayList<Recommend> list = new ArrayList<Recommend>();
        for (String name : new String[]{"记账本", "天气"}) {
            Recommend r = new Recommend();
            r.setAppname(name);
            r.setSlogan(name + "好用");
            r.setIcon("");
            r.setLink("http://m.app.example/" + name);
            list.add(r);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecAppAct.class).putExtra("recommends", list);
        RecAppAct act = Robolectric.buildActivity(RecAppAct.class, intent).setup().get();
        // The list is looked up by the numeric id 819, not by an R.id constant; two rows are
        // expected, one for each bean.
        ListView listView = (ListView) act.findViewById(819);
        assertEquals(2, listView.getAdapter().getCount());
        // Row 1 is 天气, so clicking it must start an activity whose url extra is that entry's link.
        android.view.View row = listView.getAdapter().getView(1, null, listView);
        assertEquals("天气", ((TextView) row.findViewById(R.id.tvName)).getText().toString());
        row.performClick();
        Intent open = shadowOf(act).getNextStartedActivity();
        assertEquals("http://m.app.example/天气", open.getStringExtra("url"));
    }
}
