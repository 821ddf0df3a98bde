/*
 * Robolectric tests that drive MainTabFraAct against the test server started before each test.
 * Clicking a tab swaps which fragment is visible. Tapping the fourth tab while logged out starts
 * Login and keeps the current tab. Back presses go through a two-step exit timed on the idled main
 * looper. After a login and a broadcast, the fourth tab's badge shows the unread count. Each test
 * builds its own activity, so the tests share only what AppTestSupport keeps.
 */
package com.valrabex.zhekoudaquan.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TabWidget;
import android.widget.TextView;

import com.valrabex.zhekoudaquan.AppTestSupport;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.activity.Login;
import com.valrabex.zhekoudaquan.activity.goods.GoodThingsAllFragment;
import com.valrabex.zhekoudaquan.activity.main.CategeryFra;
import com.valrabex.zhekoudaquan.activity.main.MainTabFraAct;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

/** The main tabs. */
@RunWith(RobolectricTestRunner.class)
public class Browse1MainTabsTest {

    @Before
    public void setUp() {
        // Runs before every test, so each test starts against a fresh start of the server.
        AppTestSupport.startServer();
    }

    /**
     * Sends a single ACTION_UP back key with no ACTION_DOWN before it; the exit checks below count
     * each call as one back press.
     */
    private static void back(MainTabFraAct main) {
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void tabsSwitchLoginGateBackTwiceAndBadge() {
        final MainTabFraAct main = Robolectric.buildActivity(MainTabFraAct.class).setup().get();
        TabWidget tabs = main.getTabHost().getTabWidget();
        assertEquals(4, tabs.getTabCount());

        tabs.getChildTabViewAt(1).performClick();
        AppTestSupport.settle();
        // This is read after settle, so any tab change the click posted has run; index 1 is the
        // second of the four tabs.
        assertEquals(1, main.getCurrentTab2());
        assertTrue(main.getFragment(1) instanceof GoodThingsAllFragment);
        assertTrue(main.getFragment(1).isVisible());

        tabs.getChildTabViewAt(2).performClick();
        AppTestSupport.settle();
        assertTrue(main.getFragment(2) instanceof CategeryFra);
        assertTrue(main.getFragment(2).isVisible());
        assertFalse(main.getFragment(1).isVisible());

        // 我 while logged out: Login opens, the tab stays
        tabs.getChildTabViewAt(3).performClick();
        // The current tab is still 2 after the click on tab 3. The Login intent is taken from the
        // shadow's queue of started activities, and that read consumes it.
        assertEquals(2, main.getCurrentTab2());
        assertEquals(Login.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // back once shows the tip; after 2 s the next back shows it again; twice within 2 s ends
        back(main);
        assertEquals(main.getString(R.string.toast_exit_tip), ShadowToast.getTextOfLatestToast());
        // Idling 2100 ms moves past the 2 s window, so the next back counts as a first press
        // again. It shows a second toast instead of finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        back(main);
        assertFalse(main.isFinishing());
        assertEquals(2, ShadowToast.shownToastCount());
        // This press comes within 2 s of the one before it, so the activity finishes.
        back(main);
        assertTrue(main.isFinishing());
    }

    @Test
    public void unreadNoticesShowAsBadgeOnceLoggedIn() {
        final MainTabFraAct main = Robolectric.buildActivity(MainTabFraAct.class).setup().get();
        // The badge sits inside the fourth tab's view. It starts GONE because no one is logged in
        // yet.
        final TextView badge = (TextView) main.getTabHost().getTabWidget().getChildTabViewAt(3).findViewById(R.id.tabBadge);
        assertEquals(View.GONE, badge.getVisibility());

        AppTestSupport.loginAs("13800000001", "123456");
        main.sendBroadcast(new Intent("com.valrabex.bantang.login"));
        // The badge updates asynchronously after the broadcast, so the test polls for VISIBLE
        // instead of asserting at once.
        AppTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return badge.getVisibility() == View.VISIBLE;
            }
        });
        // The expected "2" must match the unread notices the test server holds for this account.
        assertEquals("2", badge.getText().toString());
    }
}
