/*
 * Robolectric test that tags chosen in SubscribeAtc are saved when back is pressed and shown as
 * chosen on the next visit. open taps the subscribe button in the home fragment's title bar and
 * builds SubscribeAtc from the started intent. firstRow returns the first list row that holds a
 * pair of tag pictures. The test picks both tags of that row, presses back, waits until both the
 * server and the user session hold "1,2", lets the screen close, and then opens the screen again.
 */
package com.valrabex.zhekoudaquan.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.valrabex.appserver.AppServer;
import com.valrabex.zhekoudaquan.AppTestSupport;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.activity.SubscribeAtc;
import com.valrabex.zhekoudaquan.activity.main.MainTabFraAct;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/** The subscribed tags from the home title bar; back saves the choice, the next visit shows it. */
@RunWith(RobolectricTestRunner.class)
public class PersonalSubscribeTest {

    @Before
    public void setUp() {
        AppTestSupport.startServer();
        AppTestSupport.loginAs("13800000001", "123456");
    }

    private static SubscribeAtc open(MainTabFraAct main) {
        // The button is found by its drawable, using the search in PersonalSignInTest.
        PersonalSignInTest.findImage(main.getFragment(0).getView(), R.drawable.ic_subscribe).performClick();
        Intent toSubscribe = shadowOf(main).getNextStartedActivity();
        assertEquals(SubscribeAtc.class.getName(), toSubscribe.getComponent().getClassName());
        return Robolectric.buildActivity(SubscribeAtc.class, toSubscribe).setup().get();
    }

    /** The first row of two tags. */
    private static View firstRow(SubscribeAtc act) {
        // Rows without aivLTopicPic, such as headers, are skipped; if no row has it, the method
        // returns null.
        ListView list = (ListView) act.findViewById(R.id.pinListView);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (row != null && row.findViewById(R.id.aivLTopicPic) != null) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void chosenTagsAreSavedAndShownNextTime() {
        MainTabFraAct main = Robolectric.buildActivity(MainTabFraAct.class).setup().get();
        AppTestSupport.settle();
        final SubscribeAtc first = open(main);
        View row = firstRow(first);
        assertEquals("居家", ((TextView) row.findViewById(R.id.tvLCnName)).getText().toString());
        // For this account, the row's left tag starts unchecked.
        assertFalse(((ToggleButton) row.findViewById(R.id.toggleLButton)).isChecked());
        // Tapping a tag's picture toggles that tag; both the left and the right tag of the row are
        // picked.
        row.findViewById(R.id.aivLTopicPic).performClick();
        row.findViewById(R.id.aivRTopicPic).performClick();
        // Pressing back sends the chosen tags to the server.
        first.onBackPressed();
        AppTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                // and the answer has reached the screen (it keeps the choice, then closes 900 ms later)
                return "1,2".equals(AppServer.backend().subscriptions.get("10001"))
                        && "1,2".equals(com.valrabex.zhekoudaquan.BanTangApp.getUserSession().getUserSubscribe());
            }
        });
        // Running the main looper for one second covers the delayed close, after which the
        // activity reports that it is finishing.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(first.isFinishing());

        // A fresh SubscribeAtc opened from main reads the saved choice, so both toggles of the
        // first row are checked.
        View again = firstRow(open(main));
        assertTrue(((ToggleButton) again.findViewById(R.id.toggleLButton)).isChecked());
        assertTrue(((ToggleButton) again.findViewById(R.id.toggleRButton)).isChecked());
    }
}
