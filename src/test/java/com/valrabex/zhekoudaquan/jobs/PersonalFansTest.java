/*
 * Checks the fans and following lists that open from a profile's counts. The first test opens 我's
 * fans list, waits for exactly two rows, checks both names, then clicks the second row and expects
 * OtherPesonalCenter for user 10002. The second test opens user 10003's profile directly, waits
 * for its follow count, then checks that FollowListAct shows one row. Both helpers shift positions
 * by the list's header count, because the adapter includes the header views.
 */
package com.valrabex.zhekoudaquan.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.valrabex.zhekoudaquan.AppTestSupport;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.activity.OtherPesonalCenter;
import com.valrabex.zhekoudaquan.activity.main.MainTabFraAct;
import com.valrabex.zhekoudaquan.activity.pesonal.FansListAct;
import com.valrabex.zhekoudaquan.activity.pesonal.FollowListAct;
import com.valrabex.zhekoudaquan.bean.pesonal.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/** The fans and following lists opened from a profile's counts. */
@RunWith(RobolectricTestRunner.class)
public class PersonalFansTest {

    @Before
    public void setUp() {
        AppTestSupport.startServer();
        AppTestSupport.loginAs("13800000001", "123456");
    }

    /**
     * Checks for a null adapter first because the adapter may not be set yet. Rows are counted
     * without headers and footers, and the count must equal the expected number exactly, not just
     * reach it.
     */
    private static void awaitRows(final ListView list, final int rows) {
        AppTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != null && PersonalFolderTest.items(list) == rows;
            }
        });
    }

    private static UserInfo row(ListView list, int i) {
        // i is a data index. With one header, row(list, 1) reads adapter position 2.
        return (UserInfo) list.getAdapter().getItem(i + list.getHeaderViewsCount());
    }

    @Test
    public void myFansListOpensAFansProfile() {
        MainTabFraAct main = Robolectric.buildActivity(MainTabFraAct.class).setup().get();
        View root = PersonalProfileTest.openMe(main);
        root.findViewById(R.id.tvFans).performClick();
        Intent toFans = shadowOf(main).getNextStartedActivity();
        assertEquals(FansListAct.class.getName(), toFans.getComponent().getClassName());

        FansListAct fans = Robolectric.buildActivity(FansListAct.class, toFans).setup().get();
        ListView list = fans.getListView2();
        awaitRows(list, 2);
        assertEquals("省钱君", row(list, 0).getNickname());
        assertEquals("阿宝", row(list, 1).getNickname());

        // Header count + 1 is the second data row, 阿宝, which matches the userId 10002 expected
        // below.
        View rowView = list.getAdapter().getView(list.getHeaderViewsCount() + 1, null, list);
        rowView.performClick();
        Intent toProfile = shadowOf(fans).getNextStartedActivity();
        assertEquals(OtherPesonalCenter.class.getName(), toProfile.getComponent().getClassName());
        assertEquals("10002", toProfile.getStringExtra("userId"));
    }

    @Test
    public void anotherUsersFollowingList() {
        // The profile is opened directly by userId, not through a list.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), OtherPesonalCenter.class).putExtra("userId", "10003");
        OtherPesonalCenter center = Robolectric.buildActivity(OtherPesonalCenter.class, open).setup().get();
        View root = center.findViewById(R.id.tvName).getRootView();
        // Waits for the follow count to load before clicking it.
        AppTestSupport.await(PersonalProfileTest.shows(root, R.id.tvFollow, "关注 1"));
        root.findViewById(R.id.tvFollow).performClick();
        Intent toFollow = shadowOf(center).getNextStartedActivity();
        assertEquals(FollowListAct.class.getName(), toFollow.getComponent().getClassName());

        FollowListAct follow = Robolectric.buildActivity(FollowListAct.class, toFollow).setup().get();
        ListView list = follow.getListView2();
        awaitRows(list, 1);
        assertEquals("小折", row(list, 0).getNickname());
    }
}
