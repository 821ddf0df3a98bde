/*
 * Drives the subject page against the test server started before each test. It opens
 * SubjectInfoAct with a Subject that carries only an id, waits for the header to fill, switches
 * between the two post tabs, checks the intent the join button starts, and then follows, unfollows
 * and shares from the rank list. Header views and feed waits come from helpers in
 * Community2PostTest and Community2TagListTest. Order matters: each getNextStartedActivity call
 * takes the intent started by the click just before it, and the unfollow step expects the follow
 * made just before.
 */
package com.valrabex.zhekoudaquan.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valrabex.zhekoudaquan.AppTestSupport;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.activity.community.SubjectInfoAct;
import com.valrabex.zhekoudaquan.activity.community.TopicRankListActivity;
import com.valrabex.zhekoudaquan.activity.pimage.PImageSharePickerActivity;
import com.valrabex.zhekoudaquan.bean.community.Author;
import com.valrabex.zhekoudaquan.bean.community.PostInfo;
import com.valrabex.zhekoudaquan.bean.community.Subject;
import com.valrabex.zhekoudaquan.dialog.ShareDialog;
import com.valrabex.zhekoudaquan.fragment.community.SubjectInfoFra;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.concurrent.Callable;

/** A subject (SubjectInfoAct with SubjectInfoFra), its tabs, the join button and the rank list. */
@RunWith(RobolectricTestRunner.class)
public class Community2SubjectTest {

    /**
     * Runs before each test, so every test starts with the server started.
     */
    @Before
    public void setUp() {
        AppTestSupport.startServer();
    }

    /**
     * Casts adapter position 0 to PostInfo, so that position must hold a post and the adapter must
     * not be empty.
     */
    static String firstContent(ListAdapter posts) {
        return ((PostInfo) posts.getItem(0)).getContent();
    }

    @Test
    public void subjectShowsHeaderTabsJoinAndRankList() {
        // The follow checks below use user 10001 as the follower, so they depend on this login.
        AppTestSupport.loginAs("13800000001", "123456");
        // as SubjectInfoAct.startById (home's entry, a banner) builds it
        Subject subject = new Subject();
        // Only the id is set, so the join count and the content in the header must come from the
        // server, which is why the next step waits instead of asserting at once.
        subject.setId("401");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SubjectInfoAct.class).putExtra("subject", subject)
                .putExtra("fromPush", false);
        // setup() runs create, start and resume, so the fragment is attached before it is looked
        // up by id.
        SubjectInfoAct act = Robolectric.buildActivity(SubjectInfoAct.class, open).setup().get();
        SubjectInfoFra fra = (SubjectInfoFra) act.getSupportFragmentManager().findFragmentById(R.id.fraSubjectInfo);
        final ListView list = fra.getXListView();
        // The header fills in asynchronously, so the condition handles a missing view as well as
        // text that is not there yet.
        AppTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                TextView join = (TextView) Community2PostTest.header(list, R.id.tvJoinNum);
                return join != null && "3人参加".equals(join.getText().toString());
            }
        });
        assertEquals("买了什么好东西？快来晒一晒", ((TextView) Community2PostTest.header(list, R.id.tvContent)).getText().toString());
        // The expected count of 3, against 2 for 精选, is what tells the two feeds apart.
        ListAdapter posts = Community2TagListTest.feed(fra.getXListView(), 3);
        assertEquals("熬夜后一片面膜，第二天脸色好多了", firstContent(posts));

        // 精选 loads the recommended posts; 最新 brings the first list back
        Community2PostTest.header(list, R.id.frChoicePost).performClick();
        posts = Community2TagListTest.feed(fra.getXListView(), 2);
        assertEquals("降噪耳机真的香，地铁上终于安静了", firstContent(posts));
        Community2PostTest.header(list, R.id.frNewPost).performClick();
        posts = Community2TagListTest.feed(fra.getXListView(), 3);
        assertEquals("熬夜后一片面膜，第二天脸色好多了", firstContent(posts));

        // The picker is not run: its intent is only taken from the activity's record of started
        // activities.
        act.findViewById(R.id.ivJoinSubject).performClick();
        Intent picker = shadowOf(act).getNextStartedActivity();
        assertEquals(PImageSharePickerActivity.class.getName(), picker.getComponent().getClassName());
        // The extra is compared with a List, so the tags extra has to be a serializable list equal
        // to this one-element list.
        assertEquals(Arrays.asList("晒单"), picker.getSerializableExtra("tags")); // the subject's topic, by name

        // the rank list: follow and unfollow 阿宝, share
        Community2PostTest.header(list, R.id.linRank).performClick();
        Intent rank = shadowOf(act).getNextStartedActivity();
        assertEquals(TopicRankListActivity.class.getName(), rank.getComponent().getClassName());
        TopicRankListActivity rankAct = Robolectric.buildActivity(TopicRankListActivity.class, rank).setup().get();
        ListView rankList = (ListView) rankAct.findViewById(R.id.lv);
        // Stays -1 if no Author row has user id 10002. When several rows match, the last one wins,
        // and items that are not Authors are skipped.
        int at = -1;
        for (int i = 0; i < rankList.getAdapter().getCount(); i++) {
            Object item = rankList.getAdapter().getItem(i);
            if (item instanceof Author && "10002".equals(((Author) item).getUser_id())) {
                at = i;
            }
        }
        // The row is built outside the list with a throwaway parent, so its click handling has to
        // come from the adapter's getView.
        final View row = rankList.getAdapter().getView(at, null, new FrameLayout(rankAct));
        assertEquals("阿宝", ((TextView) row.findViewById(R.id.tvName)).getText().toString());
        row.findViewById(R.id.vFollowState).performClick();
        // The condition reads follow state from the server, not from the UI.
        AppTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return Community2PostTest.follows("10001", "10002");
            }
        });
        // Settles after the wait so that the UI update that follows the server change has run
        // before the background is checked.
        AppTestSupport.settle();
        assertEquals(R.drawable.selecter_normal_followed,
                shadowOf(row.findViewById(R.id.vFollowState).getBackground()).getCreatedFromResId());
        // A second click on the same view toggles the follow back.
        row.findViewById(R.id.vFollowState).performClick();
        AppTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return !Community2PostTest.follows("10001", "10002");
            }
        });
        // The share button has no id used here, so it is found by its drawable.
        Community2PostTest.withImage(rankAct.getWindow().getDecorView(), R.drawable.ic_browser_share).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
