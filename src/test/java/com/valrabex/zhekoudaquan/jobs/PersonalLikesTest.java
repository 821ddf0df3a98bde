/*
 * Robolectric tests of the 我 tab's liked topics, liked posts and own posts, run against the app
 * server that AppTestSupport.startServer brings up before each test. Each test logs in, builds
 * MainTabFraAct, opens 我 through PersonalProfileTest.openMe, picks a sub-tab through
 * PersonalFolderTest's helpers, and checks the intent that a clicked row starts. The first test
 * also uses TopicLikesAct's edit mode to delete the only liked topic, then waits until both the
 * server's like record and the list are empty. The lists fill asynchronously, so the counts are
 * read only after loadedList or AppTestSupport.await has let them load.
 */
package com.valrabex.zhekoudaquan.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.valrabex.zhekoudaquan.AppTestSupport;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.activity.community.PostInfoAct;
import com.valrabex.zhekoudaquan.activity.main.MainTabFraAct;
import com.valrabex.zhekoudaquan.activity.pesonal.TopicLikesAct;
import com.valrabex.zhekoudaquan.activity.topic.TopicInfoAct;
import com.valrabex.zhekoudaquan.bean.community.PostInfo;
import com.valrabex.zhekoudaquan.bean.pesonal.Folder;
import com.valrabex.zhekoudaquan.fragment.pesonal.FavoriteFra;
import com.valrabex.zhekoudaquan.fragment.pesonal.PublishFra;
import com.valrabex.zhekoudaquan.fragment.pesonal.TopicFra;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/** 我's 专题 (edited in TopicLikesAct), 动态 and 发布 tabs, each opening its item. */
@RunWith(RobolectricTestRunner.class)
public class PersonalLikesTest {

    @Before
    public void setUp() {
        // Runs before every test; the counts asserted below (one liked topic, one liked post, one
        // own post) depend on the data the server starts with.
        AppTestSupport.startServer();
    }

    @Test
    public void likedTopicsOpenAndAreDeletedInTopicLikesAct() {
        // This account's data holds exactly one liked topic, id 103, as the asserts below require.
        AppTestSupport.loginAs("13800000001", "123456");
        MainTabFraAct main = Robolectric.buildActivity(MainTabFraAct.class).setup().get();
        PersonalProfileTest.openMe(main);
        // Sub-tab index 1 is expected to host a TopicFra; loadedList hands back its ListView once
        // it has loaded.
        final ListView list = PersonalFolderTest.loadedList(PersonalFolderTest.meTab(main, 1, TopicFra.class));
        assertEquals(1, PersonalFolderTest.items(list));
        // The first data row sits at getHeaderViewsCount(), after any header rows; the click goes
        // to relLeft, the part of the cell that starts TopicInfoAct.
        View cell = list.getAdapter().getView(list.getHeaderViewsCount(), null, list).findViewById(R.id.relLeft);
        cell.performClick();
        Intent toTopic = shadowOf(main).getNextStartedActivity();
        assertEquals(TopicInfoAct.class.getName(), toTopic.getComponent().getClassName());
        // The default 0 makes a missing extra fail the assert instead of passing it.
        assertEquals(103, toTopic.getIntExtra("topic_id", 0));

        // a product un-like (a Folder in "datas") leaves the topic list alone
        main.sendBroadcast(new Intent("com.valrabex.bantang.like.del").putExtra("datas", new Folder()));
        // settle lets the broadcast reach its receivers before the count is read again.
        AppTestSupport.settle();
        assertEquals(1, PersonalFolderTest.items(list));

        // nothing in the app starts TopicLikesAct: started as its start(Activity) does
        TopicLikesAct.start(main);
        Intent toEdit = shadowOf(main).getNextStartedActivity();
        // The recorded intent is reused, so TopicLikesAct gets exactly the extras its start method
        // put in.
        TopicLikesAct edit = Robolectric.buildActivity(TopicLikesAct.class, toEdit).setup().get();
        final ListView topics = edit.getListView2();
        // This list loads asynchronously; await polls the condition until it holds.
        AppTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return PersonalFolderTest.items(topics) == 1;
            }
        });
        View decor = edit.getWindow().getDecorView();
        // The order matters: edit mode must be on before the row click selects the row, and 删除
        // then opens a dialog that is confirmed with 是的！.
        PersonalProfileTest.findText(decor, "编辑").performClick();
        topics.getAdapter().getView(topics.getHeaderViewsCount(), null, topics).findViewById(R.id.relLeft).performClick();
        PersonalProfileTest.findText(decor, "删除").performClick();
        PersonalProfileTest.clickDialogOption("是的！");
        // The server-side like of topic 103 must disappear first, then the list must refresh to
        // zero rows.
        AppTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return PersonalFolderTest.likeOf("103") == null;
            }
        });
        AppTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return PersonalFolderTest.items(topics) == 0;
            }
        });
    }

    @Test
    public void likedPostsAndMyPostsOpenTheirPost() {
        // A second account, whose data holds one liked post, 3001, and one own post, 3002.
        AppTestSupport.loginAs("13800000002", "abc123");
        MainTabFraAct main = Robolectric.buildActivity(MainTabFraAct.class).setup().get();
        PersonalProfileTest.openMe(main);
        // Tab 2 hosts FavoriteFra (liked posts) and tab 3 hosts PublishFra (own posts).
        ListView liked = PersonalFolderTest.loadedList(PersonalFolderTest.meTab(main, 2, FavoriteFra.class));
        assertEquals(1, PersonalFolderTest.items(liked));
        PersonalFolderTest.cell(liked, 0).performClick();
        Intent toPost = shadowOf(main).getNextStartedActivity();
        assertEquals(PostInfoAct.class.getName(), toPost.getComponent().getClassName());
        // The post travels as a serialized PostInfo under the extra key "Choice".
        assertEquals("3001", ((PostInfo) toPost.getSerializableExtra("Choice")).getId());

        ListView mine = PersonalFolderTest.loadedList(PersonalFolderTest.meTab(main, 3, PublishFra.class));
        assertEquals(1, PersonalFolderTest.items(mine));
        PersonalFolderTest.cell(mine, 0).performClick();
        toPost = shadowOf(main).getNextStartedActivity();
        assertEquals("3002", ((PostInfo) toPost.getSerializableExtra("Choice")).getId());
        // Each click starts exactly one activity, so once both intents have been read, none is
        // left.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
