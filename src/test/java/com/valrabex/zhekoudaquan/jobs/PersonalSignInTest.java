/*
 * Robolectric test of the daily sign-in and a make-up sign-in. findImage walks a view tree for the
 * ImageView whose drawable came from a given resource; PersonalSubscribeTest reuses it to find
 * title bar buttons. The test taps the sign-in button on the home fragment, builds SignInAtc from
 * the started intent, and signs in. When the month allows it, the test then makes up a day,
 * checking the credits both on screen and on the server after each step.
 */
package com.valrabex.zhekoudaquan.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.valrabex.appserver.AppServer;
import com.valrabex.zhekoudaquan.AppTestSupport;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.activity.main.MainTabFraAct;
import com.valrabex.zhekoudaquan.activity.pesonal.SignInAtc;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/** The daily sign-in from the home title bar, and a make-up sign-in. */
@RunWith(RobolectricTestRunner.class)
public class PersonalSignInTest {

    @Before
    public void setUp() {
        AppTestSupport.startServer();
        AppTestSupport.loginAs("13800000001", "123456");
    }

    /** The ImageView under root showing this drawable (a title bar button), or null. */
    static View findImage(View root, int drawable) {
        // Only a drawable loaded from a resource carries a resource id; a null drawable is passed
        // over before shadowOf is asked about it.
        if (root instanceof ImageView && ((ImageView) root).getDrawable() != null
                && shadowOf(((ImageView) root).getDrawable()).getCreatedFromResId() == drawable) {
            return root;
        }
        // The search is depth first, and the first match in child order is returned.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findImage(((ViewGroup) root).getChildAt(i), drawable);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void signInTodayThenMakeUp() {
        MainTabFraAct main = Robolectric.buildActivity(MainTabFraAct.class).setup().get();
        // settle lets the home fragment finish starting up before its title bar is searched.
        AppTestSupport.settle();
        findImage(main.getFragment(0).getView(), R.drawable.ic_sign_in).performClick();
        Intent toSignIn = shadowOf(main).getNextStartedActivity();
        assertEquals(SignInAtc.class.getName(), toSignIn.getComponent().getClassName());
        SignInAtc signIn = Robolectric.buildActivity(SignInAtc.class, toSignIn).setup().get();
        // For this account, credits start at 120 with 3 make-ups left.
        AppTestSupport.await(PersonalProfileTest.shows(signIn.getWindow().getDecorView(), R.id.tvSignTotalCredits, "我的积分 120"));
        assertEquals("补签（剩余 3 次）", ((TextView) signIn.findViewById(R.id.tvMakeUpSignIn)).getText().toString());

        signIn.findViewById(R.id.btnSignIn).performClick();
        // Today's sign-in adds 5 credits, so 120 becomes 125, both on screen and in the server's
        // user record for 10001.
        AppTestSupport.await(PersonalProfileTest.shows(signIn.getWindow().getDecorView(), R.id.tvSignTotalCredits, "我的积分 125"));
        assertEquals("125", AppServer.backend().users.get("10001").getString("credits"));
        // After signing in, tvSignContent is hidden as INVISIBLE.
        assertEquals(View.INVISIBLE, signIn.findViewById(R.id.tvSignContent).getVisibility());

        // On the 1st or 2nd of the month this block is skipped, and the test then covers only
        // today's sign-in.
        if (Calendar.getInstance().get(Calendar.DAY_OF_MONTH) > 2) { // a missed day of this month to make up
            signIn.findViewById(R.id.tvMakeUpSignIn).performClick();
            // A make-up adds 10 credits, so 125 becomes 135, and one of the 3 remaining make-ups
            // is used up.
            AppTestSupport.await(PersonalProfileTest.shows(signIn.getWindow().getDecorView(), R.id.tvSignTotalCredits, "我的积分 135"));
            assertEquals("补签成功", ShadowToast.getTextOfLatestToast());
            assertEquals("补签（剩余 2 次）", ((TextView) signIn.findViewById(R.id.tvMakeUpSignIn)).getText().toString());
            // The newest sign-in record on the server is the make-up, flagged with is_supplement
            // "1".
            JSONObject last = AppServer.backend().signins.get(AppServer.backend().signins.size() - 1);
            assertEquals("1", last.getString("is_supplement"));
        }
    }
}
