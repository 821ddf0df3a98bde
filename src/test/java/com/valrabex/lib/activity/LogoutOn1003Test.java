/*
 * Checks how a frame activity reacts to a failed server answer. A Probe screen asks a local HTTP
 * rule for a User, and the test answers first with status 2 and then with status 1003. After each
 * answer it idles until the probe's cache stops running, then reads the toasts, the saved user
 * session and the application's broadcasts. Status 2 must only show its message. Status 1003 must
 * also clear the saved user id and send the logout broadcast.
 */
package com.valrabex.lib.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.rentalor.http.LocalHttp;
import com.rentalor.http.params.HttpParams;
import com.valrabex.lib.http.RequestInfo;
import com.valrabex.zhekoudaquan.BanTangApp;
import com.valrabex.zhekoudaquan.bean.User;
import com.valrabex.zhekoudaquan.preferences.AppSettings;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Status 1003 as the frame activities handle it: the message is shown, the user is forgotten
 * and the logout broadcast goes out; another failure status keeps the user.
 */
@RunWith(RobolectricTestRunner.class)
public class LogoutOn1003Test {

    @Rule
    public final LocalHttp http = new LocalHttp();

    @Before
    public void setUp() {
        // Resets the app settings before each test, so no earlier test's state reaches the session
        // checks.
        AppSettings.destroy();
    }

    /** A minimal frame screen asking for a User. */
    public static class Probe extends BanTangHttpFrameVActivity<User> {
        /**
         * Static because Robolectric builds the activity itself; the test sets it before building
         * the probe.
         */
        static String url;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(new TextView(this));
        }

        @Override
        protected void initData() {
        }

        @Override
        protected boolean checkData(User data) {
            // A null User is treated as invalid data.
            return data != null;
        }

        @Override
        protected RequestInfo buildRequest(Object... params) {
            // Each request goes to the current static url and is parsed as a User.
            return new RequestInfo(HttpParams.create(url), User.class);
        }
    }

    private boolean logoutSent() {
        // Scans every broadcast the application has sent so far, not just the latest, so any
        // earlier logout also counts.
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("com.valrabex.bantang.logout".equals(intent.getAction())) {
                return true;
            }
        }
        return false;
    }

    private static void request(final Probe probe) {
        // requestData must accept the request. The wait then ends once isCacheRunning turns false.
        assertTrue(probe.requestData());
        LocalHttp.idleUntil(new LocalHttp.Condition() {
            @Override
            public boolean met() {
                return !probe.isCacheRunning();
            }
        });
    }

    @Test
    public void status1003LogsTheUserOut() {
        User user = new User();
        user.setUser_id("42");
        BanTangApp.getUserSession().saveUser(user);
        Probe.url = http.url("/me");
        Probe probe = Robolectric.buildActivity(Probe.class).setup().get();

        http.answer("/me", "{\"status\":2,\"msg\":\"稍后再试\"}");
        request(probe);
        assertTrue(ShadowToast.showedToast("稍后再试"));
        assertEquals("42", BanTangApp.getUserSession().getUser().getUser_id());
        assertTrue(!logoutSent());

        http.answer("/me", "{\"status\":1003,\"msg\":\"登录失效\"}");
        request(probe);
        assertTrue(ShadowToast.showedToast("登录失效"));
        // After 1003 the session still returns a User, but its id is empty instead of 42.
        assertEquals("", BanTangApp.getUserSession().getUser().getUser_id());
        assertTrue(logoutSent());
    }
}
