/*
 * Walks a password reset end to end against the server replacement. LoginAct's forget link leads
 * to ForgetAct, where the test requests a code, has a wrong code refused, then enters the real
 * code taken from the server's state. ForgetEntryPassAct then refuses a too-short password and
 * saves a valid one. The test reads the new password from the server's user record, returns to
 * LoginAct, clears the session and logs in with the new password, expecting user 10003.
 */
package com.valrabex.zhekoudaquan.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.valrabex.appserver.AppServer;
import com.valrabex.zhekoudaquan.AppTestSupport;
import com.valrabex.zhekoudaquan.BanTangApp;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.activity.ForgetAct;
import com.valrabex.zhekoudaquan.activity.ForgetEntryPassAct;
import com.valrabex.zhekoudaquan.activity.LoginAct;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** Resetting a password from LoginAct's 忘记密码, then logging in with the new one. */
@RunWith(RobolectricTestRunner.class)
public class AccountForgetTest {

    /**
     * A seeded phone whose account the test expects to be user 10003.
     */
    private static final String PHONE = "13800000003";

    @Before
    public void setUp() {
        AppTestSupport.startServer();
    }

    @Test
    public void resetPasswordThenLogInWithIt() {
        ActivityController<LoginAct> loginController = Robolectric.buildActivity(LoginAct.class).setup();
        final LoginAct login = loginController.get();
        login.findViewById(R.id.tvForget).performClick();
        // Each screen is built from the intent the previous one started, so anything the app put
        // in it reaches the next screen.
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(ForgetAct.class.getName(), intent.getComponent().getClassName());
        final ForgetAct forget = Robolectric.buildActivity(ForgetAct.class, intent).setup().get();

        ((EditText) forget.findViewById(R.id.etName)).setText(PHONE);
        forget.findViewById(R.id.btnGetCode).performClick();
        // the code is back in the app when its button counts down
        AppTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                // The button turning disabled is the signal that the code request has been
                // answered.
                return !forget.findViewById(R.id.btnGetCode).isEnabled();
            }
        });
        ((EditText) forget.findViewById(R.id.etMsgCode)).setText("1");
        forget.findViewById(R.id.btnRegister).performClick();
        // The toast is read right after the click with no wait, so the wrong code must be refused
        // at once.
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        ((EditText) forget.findViewById(R.id.etMsgCode)).setText(AppServer.backend().smsCodes.get(PHONE));
        forget.findViewById(R.id.btnRegister).performClick();

        intent = shadowOf(forget).getNextStartedActivity();
        assertEquals(ForgetEntryPassAct.class.getName(), intent.getComponent().getClassName());
        final ForgetEntryPassAct entry = Robolectric.buildActivity(ForgetEntryPassAct.class, intent).setup().get();
        ((EditText) entry.findViewById(R.id.etPassword)).setText("newpw");
        entry.findViewById(R.id.btnRegister).performClick();
        // newpw has five characters, one below the range the message states.
        assertEquals("密码长度为6~15字符", ShadowToast.getTextOfLatestToast());
        ((EditText) entry.findViewById(R.id.etPassword)).setText("newpw99");
        entry.findViewById(R.id.btnRegister).performClick();
        AppTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return entry.isFinishing();
            }
        });
        // The backend's record for user 10003 must now hold the new password text.
        assertEquals("newpw99", AppServer.backend().users.get("10003").getString("password"));

        // back on the login screen the phone is filled in; the new password logs in
        loginController.pause().resume();
        assertEquals(PHONE, ((EditText) login.findViewById(R.id.etName)).getText().toString());
        // The session is cleared first, so the user id checked at the end can only come from this
        // login.
        BanTangApp.getUserSession().clearUser();
        ((EditText) login.findViewById(R.id.etPassword)).setText("newpw99");
        login.findViewById(R.id.btnLogin).performClick();
        AppTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return login.isFinishing();
            }
        });
        assertEquals("10003", BanTangApp.getUserSession().getUser().getUser_id());
    }
}
