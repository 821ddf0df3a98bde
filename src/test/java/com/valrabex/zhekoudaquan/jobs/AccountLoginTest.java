/*
 * Drives phone login from the main screen against the server replacement. Selecting tab 3 starts
 * Login, whose register link starts LoginAct, and openLoginAct builds each screen from the intent
 * the one before it started. The success case checks that the user, the access-token cookie and
 * the push alias are kept. It then returns RESULT_OK to Login and waits for the main screen's
 * message request and for the personal tab to show the user's name. The refusal case checks the
 * local length check and a wrong password refused by the server, which leaves LoginAct open and no
 * user logged in.
 */
package com.valrabex.zhekoudaquan.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.CookieManager;
import android.widget.EditText;
import android.widget.TextView;

import com.valrabex.zhekoudaquan.AppTestSupport;
import com.valrabex.zhekoudaquan.BanTangApp;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.activity.Login;
import com.valrabex.zhekoudaquan.activity.LoginAct;
import com.valrabex.zhekoudaquan.activity.main.MainTabFraAct;
import com.valrabex.zhekoudaquan.activity.main.PesonalFra;
import com.xiaomi.mipush.sdk.MiPushClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** Logging in by phone and password, from the 我 tab through Login to LoginAct. */
@RunWith(RobolectricTestRunner.class)
public class AccountLoginTest {

    @Before
    public void setUp() {
        AppTestSupport.startServer();
        // Resets the push client's recorded state, so the alias check sees only this test's login.
        MiPushClient.reset();
    }

    /**
     * Kept in fields so the success test can hand Login a result for the intent Login started.
     */
    private Login login;
    private Intent toPhone;

    private LoginAct openLoginAct(MainTabFraAct main) {
        // Selecting tab 3 here must start Login instead of switching tabs.
        main.selectTab(3);
        Intent toLogin = shadowOf(main).getNextStartedActivity();
        assertEquals(Login.class.getName(), toLogin.getComponent().getClassName());
        login = Robolectric.buildActivity(Login.class, toLogin).setup().get();
        // The register link must lead to LoginAct, the phone login screen.
        login.findViewById(R.id.tvRegister).performClick();
        toPhone = shadowOf(login).getNextStartedActivity();
        assertEquals(LoginAct.class.getName(), toPhone.getComponent().getClassName());
        return Robolectric.buildActivity(LoginAct.class, toPhone).setup().get();
    }

    private static void submit(LoginAct act, String phone, String password) {
        ((EditText) act.findViewById(R.id.etName)).setText(phone);
        ((EditText) act.findViewById(R.id.etPassword)).setText(password);
        act.findViewById(R.id.btnLogin).performClick();
    }

    @Test
    public void phoneLoginKeepsUserAndRefreshesTheMeTab() {
        ActivityController<MainTabFraAct> controller = Robolectric.buildActivity(MainTabFraAct.class).setup();
        final MainTabFraAct main = controller.get();
        final LoginAct act = openLoginAct(main);
        submit(act, "13800000002", "abc123");
        AppTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return act.isFinishing();
            }
        });

        assertEquals("10002", BanTangApp.getUserSession().getUser().getUser_id());
        String token = BanTangApp.getUserSession().getUser().getAccess_token();
        // The user's access token must be in the web cookie store for the app's web host.
        assertTrue(CookieManager.getInstance().getCookie("m.bantangapp.com").contains("access_token=" + token));
        assertTrue(MiPushClient.getAliases().contains("10002"));
        // Hands Login an OK result for the LoginAct intent; Login must then finish.
        shadowOf(login).receiveResult(toPhone, Activity.RESULT_OK, null);
        assertTrue(login.isFinishing());
        // the main screen heard a login (not a logout): it asks for the user's unread messages
        AppTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return main.getPersonalMsg() != null;
            }
        });

        // back on it, the 我 tab opens and shows the user
        controller.pause().resume();
        main.selectTab(3);
        assertEquals(3, main.getCurrentTab2());
        AppTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                PesonalFra fra = (PesonalFra) main.getFragment(3);
                // The fragment and its view may not exist yet, so both are checked before the name
                // is read.
                return fra != null && fra.getView() != null
                        && "阿宝".equals(((TextView) fra.getView().findViewById(R.id.tvName)).getText().toString());
            }
        });
    }

    @Test
    public void wrongPasswordAndBadLengthAreRefused() {
        MainTabFraAct main = Robolectric.buildActivity(MainTabFraAct.class).setup().get();
        LoginAct act = openLoginAct(main);

        // abcde has 5 characters and abcdefghijklmnop has 16, just outside 6 to 15. Both are
        // refused at once with the length toast, with no wait.
        submit(act, "13800000002", "abcde");
        assertEquals("密码长度为6~15字符", ShadowToast.getTextOfLatestToast());
        submit(act, "13800000002", "abcdefghijklmnop");
        assertEquals("密码长度为6~15字符", ShadowToast.getTextOfLatestToast());

        submit(act, "13800000002", "wrong1");
        // A wrong password needs the server's answer, so the test waits for its toast.
        AppTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertFalse(act.isFinishing());
        // The session still returns a User, but it must not be logged in.
        assertFalse(BanTangApp.getUserSession().getUser().isLogin());
    }
}
