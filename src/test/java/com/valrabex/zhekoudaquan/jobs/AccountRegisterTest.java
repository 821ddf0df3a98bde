/*
 * Drives registration through the real screens under Robolectric: each test starts AppServer,
 * opens LoginAct, follows its 注册 link into RegisterAct, then fills the form and clicks its
 * buttons. The SMS code is read back from the backend's smsCodes map once the get-code button has
 * disabled itself. A successful registration is checked against the backend's users map, the
 * session user, the MiPushClient aliases and the next started activity. The refusal test checks
 * the toasts for a bad phone, a short password and a wrong code, and that no user was stored.
 */
package com.valrabex.zhekoudaquan.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.valrabex.appserver.AppServer;
import com.valrabex.zhekoudaquan.AppTestSupport;
import com.valrabex.zhekoudaquan.BanTangApp;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.activity.LoginAct;
import com.valrabex.zhekoudaquan.activity.RegisterAct;
import com.valrabex.zhekoudaquan.activity.main.MainTabFraAct;
import com.xiaomi.mipush.sdk.MiPushClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** Registering from LoginAct's 注册 link: the SMS code, then /user/register. */
@RunWith(RobolectricTestRunner.class)
public class AccountRegisterTest {

    /**
     * Eleven-digit number that passes the phone check; it fills etName, keys the smsCodes lookup
     * and is the username the backend is expected to store.
     */
    private static final String PHONE = "13912345678";

    @Before
    public void setUp() {
        // Resetting MiPushClient as well keeps aliases from an earlier test out of the alias
        // assertion in the success test.
        AppTestSupport.startServer();
        MiPushClient.reset();
    }

    /**
     * Linear scan of the backend's users by their username field; it returns the first match, or
     * null when none matches, which the refusal test uses to show nothing was stored.
     */
    private static com.alibaba.fastjson.JSONObject userNamed(String username) {
        for (com.alibaba.fastjson.JSONObject u : AppServer.backend().users.values()) {
            if (username.equals(u.getString("username"))) {
                return u;
            }
        }
        return null;
    }

    /**
     * Follows the path a user takes: the intent LoginAct really starts is asserted to target
     * RegisterAct and is then used to build it, so any extras LoginAct adds reach the screen.
     */
    private static RegisterAct openRegister() {
        LoginAct login = Robolectric.buildActivity(LoginAct.class).setup().get();
        AppTestSupport.findByText(login.getWindow().getDecorView(), "注册").performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterAct.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(RegisterAct.class, intent).setup().get();
    }

    /**
     * The code argument goes into etSurePassword, so that is the field RegisterAct reads the SMS
     * code from; the click then runs the screen's own validation.
     */
    private static void fill(RegisterAct act, String password, String code) {
        ((EditText) act.findViewById(R.id.etPassword)).setText(password);
        ((EditText) act.findViewById(R.id.etSurePassword)).setText(code);
        act.findViewById(R.id.btnRegister).performClick();
    }

    @Test
    public void registerWithTheSmsCodeLogsTheNewUserIn() {
        final RegisterAct act = openRegister();
        ((EditText) act.findViewById(R.id.etName)).setText(PHONE);
        act.findViewById(R.id.btnGetCode).performClick();
        // the code is back in the app when its button counts down
        AppTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return !act.findViewById(R.id.btnGetCode).isEnabled();
            }
        });
        // Read only after the countdown has started, because that is the point at which the code
        // request has been answered and smsCodes is expected to hold an entry for PHONE.
        String code = AppServer.backend().smsCodes.get(PHONE);

        fill(act, "newpass1", code);
        // Registration ends in an asynchronous login, so the test polls the session instead of
        // asserting right after the click.
        AppTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return BanTangApp.getUserSession().getUser().isLogin();
            }
        });
        // The stored user's user_id must equal the session's id, and that id must be a push alias,
        // which shows that login also ran the push setup.
        assertNotNull(userNamed(PHONE));
        String uid = BanTangApp.getUserSession().getUser().getUser_id();
        assertEquals(userNamed(PHONE).getString("user_id"), uid);
        assertTrue(MiPushClient.getAliases().contains(uid));
        Intent main = shadowOf(act).getNextStartedActivity();
        assertEquals(MainTabFraAct.class.getName(), main.getComponent().getClassName());
    }

    @Test
    public void wrongCodeIsRefused() {
        final RegisterAct act = openRegister();
        ((EditText) act.findViewById(R.id.etName)).setText("123");
        // "123" is too short for a phone number, so the toast is asserted right after the click
        // with no waiting.
        act.findViewById(R.id.btnGetCode).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        ((EditText) act.findViewById(R.id.etName)).setText(PHONE);
        act.findViewById(R.id.btnGetCode).performClick();
        // the code is back in the app when its button counts down
        AppTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return !act.findViewById(R.id.btnGetCode).isEnabled();
            }
        });
        // The right code but a five-character password is refused on length alone, as the 6~15
        // toast states.
        fill(act, "abcde", AppServer.backend().smsCodes.get(PHONE));
        assertEquals("密码长度为6~15字符", ShadowToast.getTextOfLatestToast());
        // A valid password with the code "000", which does not match the stored code, gets the
        // 验证码错误 toast.
        fill(act, "newpass1", "000");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // settle lets pending work run out so the null check below cannot pass just because a
        // registration request has not finished yet.
        AppTestSupport.settle();
        assertNull(userNamed(PHONE));
    }
}
