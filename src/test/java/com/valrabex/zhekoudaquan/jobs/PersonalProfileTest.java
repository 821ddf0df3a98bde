/*
 * Robolectric tests of the own profile (我) and another user's profile, together with helpers that
 * other test classes reuse. shows builds a pollable condition on a TextView's text, findText
 * searches the visible part of a view tree for an exact text, clickDialogOption taps a row of the
 * latest dialog, and openMe selects tab 3 and waits for the user's name. The follow test builds
 * PeasonalLikeAct with one liker, follows the row click into OtherPesonalCenter, and toggles
 * follow twice, checking the server's follow count and the button's background after each click.
 */
package com.valrabex.zhekoudaquan.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.valrabex.appserver.AppServer;
import com.valrabex.zhekoudaquan.AppTestSupport;
import com.valrabex.zhekoudaquan.BanTangApp;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.activity.OtherPesonalCenter;
import com.valrabex.zhekoudaquan.activity.PeasonalLikeAct;
import com.valrabex.zhekoudaquan.activity.main.MainTabFraAct;
import com.valrabex.zhekoudaquan.bean.community.Author;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/** 我 and another user's profile, follow and unfollow. */
@RunWith(RobolectricTestRunner.class)
public class PersonalProfileTest {

    @Before
    public void setUp() {
        AppTestSupport.startServer();
        AppTestSupport.loginAs("13800000001", "123456");
    }

    /**
     * Returns a condition instead of checking at once, so AppTestSupport.await can poll it until
     * the text arrives; the id must resolve to a TextView, or the cast throws.
     */
    static Callable<Boolean> shows(final View root, final int id, final String text) {
        return new Callable<Boolean>() {
            public Boolean call() {
                return text.equals(((TextView) root.findViewById(id)).getText().toString());
            }
        };
    }

    /** The shown view under root with exactly this text (a dialog row, a title bar link), or null. */
    static View findText(View root, String text) {
        // Hidden subtrees are skipped: an INVISIBLE or GONE view never matches, and neither does
        // any of its children.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The whole text must be equal; a substring does not match.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            // The search is depth first in child order, so the first match in layout order wins.
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the option of the dialog shown last. */
    static void clickDialogOption(String text) {
        // If no dialog is shown or no option has this text, a null is dereferenced here or on the
        // next line, and the test fails.
        View option = findText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        option.performClick();
        // settle lets the dialog's click handler run, along with whatever it posts.
        AppTestSupport.settle();
    }

    /** The main tabs with 我 selected and its user info shown. */
    static View openMe(MainTabFraAct main) {
        main.selectTab(3);
        AppTestSupport.settle();
        View root = main.getFragment(3).getView();
        // The wait ends once the shown name equals the session user's nickname, that is, once the
        // profile data has been bound.
        AppTestSupport.await(shows(root, R.id.tvName, BanTangApp.getUserSession().getUser().getNickname()));
        return root;
    }

    @Test
    public void myProfileShowsUserInfoAndFourTabs() {
        View root = openMe(Robolectric.buildActivity(MainTabFraAct.class).setup().get());
        // These values come from the logged-in account's data: nickname 小折, 1 followed user, 2
        // fans.
        assertEquals("小折", ((TextView) root.findViewById(R.id.tvName)).getText().toString());
        assertEquals("关注 1", ((TextView) root.findViewById(R.id.tvFollow)).getText().toString());
        assertEquals("粉丝 2", ((TextView) root.findViewById(R.id.tvFans)).getText().toString());
        ViewPager pager = (ViewPager) root.findViewById(R.id.pager);
        // The pager holds four pages, and the last one, index 3, is titled 发布.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("发布", pager.getAdapter().getPageTitle(3));
    }

    @Test
    public void otherProfileFromLikerFollowsAndUnfollows() {
        Author liker = new Author();
        liker.setUser_id("10002");
        liker.setUsername("阿宝");
        ArrayList<Author> likes = new ArrayList<Author>();
        likes.add(liker);
        // PeasonalLikeAct reads its likers from the likes extra, a serializable ArrayList of
        // Author.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PeasonalLikeAct.class).putExtra("likes", likes);
        PeasonalLikeAct likeAct = Robolectric.buildActivity(PeasonalLikeAct.class, open).setup().get();
        android.widget.ListView list = (android.widget.ListView) likeAct.findViewById(R.id.lv);
        View row = list.getAdapter().getView(0, null, list);
        row.performClick();
        Intent started = shadowOf(likeAct).getNextStartedActivity();
        assertEquals(OtherPesonalCenter.class.getName(), started.getComponent().getClassName());

        OtherPesonalCenter center = Robolectric.buildActivity(OtherPesonalCenter.class, started).setup().get();
        // getRootView reaches the top of the view tree, so the later lookups can find views
        // anywhere in the window.
        View root = center.findViewById(R.id.tvName).getRootView();
        AppTestSupport.await(shows(root, R.id.tvName, "阿宝"));
        // The other user starts with no fans, and the follow button is shown.
        assertEquals("粉丝 0", ((TextView) root.findViewById(R.id.tvFans)).getText().toString());
        View follow = root.findViewById(R.id.tvChangeFollow);
        assertEquals(View.VISIBLE, follow.getVisibility());

        follow.performClick();
        // The server's follow list grows from 3 to 4 on follow and shrinks back to 3 on unfollow;
        // the count is polled because the request completes asynchronously.
        AppTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return AppServer.backend().follows.size() == 4;
            }
        });
        // settle lets the server's answer reach the button before its background is read.
        AppTestSupport.settle();
        // getCreatedFromResId tells which drawable resource the background was loaded from, so
        // followed and not-followed states can be told apart.
        assertEquals(R.drawable.selecter_already_follow, shadowOf(follow.getBackground()).getCreatedFromResId());

        follow.performClick();
        AppTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return AppServer.backend().follows.size() == 3;
            }
        });
        AppTestSupport.settle();
        assertEquals(R.drawable.selecter_add_follow, shadowOf(follow.getBackground()).getCreatedFromResId());
    }
}
