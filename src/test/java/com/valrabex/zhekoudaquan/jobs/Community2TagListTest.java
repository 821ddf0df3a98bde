/*
 * Robolectric tests that drive the community tag post list against an in-process test server,
 * which setUp starts before each test. The helpers wait for an XListView to hold a given number of
 * posts, find a post's position by id, and read praise state straight from the backend. The single
 * test seeds extra posts, opens a post, follows its first tag chip into the tag list and pages
 * once. It then runs one row's actions in order (profile, detail, follow, share, favorite,
 * praise), and later steps rely on earlier ones having finished.
 */
package com.valrabex.zhekoudaquan.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.rentalor.view.Listview.XListView;
import com.rentalor.view.TagGroup;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.valrabex.appserver.AppServer;
import com.valrabex.zhekoudaquan.AppTestSupport;
import com.valrabex.zhekoudaquan.BanTangApp;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.activity.OtherPesonalCenter;
import com.valrabex.zhekoudaquan.activity.community.PostInfoAct;
import com.valrabex.zhekoudaquan.activity.community.PostInfoList;
import com.valrabex.zhekoudaquan.bean.community.PostInfo;
import com.valrabex.zhekoudaquan.bean.share.ShareChannel;
import com.valrabex.zhekoudaquan.cache.area.Rect2;
import com.valrabex.zhekoudaquan.dialog.ShareDialog;
import com.valrabex.zhekoudaquan.fragment.community.TagPostListFra;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.Callable;

/** Posts with a tag (PostInfoList with TagPostListFra, from a post's tag chip) and the feed row actions. */
@RunWith(RobolectricTestRunner.class)
public class Community2TagListTest {

    @Before
    public void setUp() {
        AppTestSupport.startServer();
    }

    /** The post list of a screen holding a BasePostListFra. */
    static ListAdapter feed(final XListView list, final int count) {
        // Blocks until the adapter is set and holds exactly count posts; the cast expects a
        // HeaderViewListAdapter, so the count excludes header and footer rows.
        AppTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != null
                        && ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == count;
            }
        });
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    static int indexOf(ListAdapter posts, String id) {
        // Linear scan that returns -1 when no post has the id; every item must be a PostInfo or
        // the cast throws.
        for (int i = 0; i < posts.getCount(); i++) {
            if (id.equals(((PostInfo) posts.getItem(i)).getId())) {
                return i;
            }
        }
        return -1;
    }

    static boolean praised(String userId, String postId) {
        // Praises are stored as "user:post:post" strings, so praised("10001", "3002") looks up
        // "10001:post:3002".
        return AppServer.backend().praises.contains(userId + ":post:" + postId);
    }

    static Callable<Boolean> serverPraised(final boolean want) {
        return new Callable<Boolean>() {
            public Boolean call() {
                // Fixed to user 10001 and post 3002, the row under test; true once server state
                // equals want.
                return praised("10001", "3002") == want;
            }
        };
    }

    @Test
    public void tagChipOpensPagedListWhoseRowsAct() {
        AppTestSupport.loginAs("13800000001", "123456");
        // Ten copies of post 3005 with ids "310" to "319", contents 晒单0 to 晒单9 and create times
        // one apart, so "319" is newest; the JSON round trip keeps each copy separate.
        for (int i = 0; i < 10; i++) {
            JSONObject p = JSON.parseObject(AppServer.backend().posts.get("3005").toJSONString());
            p.put("id", "31" + i);
            p.put("content", "晒单" + i);
            p.put("create_time", 1730300000L + i);
            AppServer.backend().posts.put("31" + i, p);
        }
        PostInfoAct post = Community2PostTest.openPost("3002", "阿宝");
        TagGroup chips = (TagGroup) Community2PostTest.header(post.getListView2(), R.id.tag);
        // The first chip must open the tag list with tagId "1", as asserted below.
        chips.getChildAt(0).performClick();
        Intent open = shadowOf(post).getNextStartedActivity();
        assertEquals(PostInfoList.class.getName(), open.getComponent().getClassName());
        assertEquals("1", open.getStringExtra("tagId"));

        // The screen is built from the captured intent, so it receives the same tagId extra.
        FragmentActivity screen = Robolectric.buildActivity(PostInfoList.class, open).setup().get();
        TagPostListFra fra = (TagPostListFra) screen.getSupportFragmentManager().findFragmentById(R.id.fraTagPostList);
        assertTrue(Community2CommentTest.withText(screen.getWindow().getDecorView(), "晒单") != null);
        ListAdapter posts = feed(fra.getXListView(), 10);
        // The first page holds the ten seeded posts, newest first, so 晒单9 leads.
        assertEquals("晒单9", ((PostInfo) posts.getItem(0)).getContent());
        // The footer tap loads the next page, growing the list to 13 with post 3002 at index 11.
        fra.getXListView().getFooterView().performClick();
        posts = feed(fra.getXListView(), 13);
        int at = indexOf(posts, "3002");
        assertEquals(11, at);
        View row = posts.getView(at, null, new FrameLayout(screen));

        row.findViewById(R.id.tvName).performClick();
        // getNextStartedActivity consumes each intent, so the next call sees only the detail
        // screen.
        assertEquals(OtherPesonalCenter.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        row.findViewById(R.id.tvContent).performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(PostInfoAct.class.getName(), detail.getComponent().getClassName());
        assertEquals("3002", ((PostInfo) detail.getSerializableExtra("Choice")).getId());

        final View follow = row.findViewById(R.id.tvFollow);
        follow.performClick();
        // Waits for both the backend follow record and the row's followed background, not just the
        // request.
        AppTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                // the answer too must reach the row: praise below shares the follow's task id
                return Community2PostTest.follows("10001", "10002") && follow.getBackground() != null
                        && shadowOf(follow.getBackground()).getCreatedFromResId() == R.drawable.selecter_normal_followed;
            }
        });
        row.findViewById(R.id.tvShare).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // the dialog, kept for the next share, takes the post of the row tapped next
        Community1ShareTest.channelRow(ShadowDialog.getLatestDialog(), ShareChannel.TYPE_WEIXIN_FRIENDS).performClick();
        // Row 0 holds 晒单9; the last WeChat request carrying that text shows the reused dialog
        // switched posts.
        posts.getView(0, null, new FrameLayout(screen)).findViewById(R.id.tvShare).performClick();
        Community1ShareTest.channelRow(ShadowDialog.getLatestDialog(), ShareChannel.TYPE_WEIXIN_FRIENDS).performClick();
        List<?> shared = WXAPIFactory.getSentRequests();
        assertEquals("晒单9", ((SendMessageToWX.Req) shared.get(shared.size() - 1)).message.description);
        // Lets pending share work finish before the favorite tap.
        AppTestSupport.settle();

        row.findViewById(R.id.tvFavorite).performClick();
        // The favorite count changes to "1" at once, before the server confirms the like.
        assertEquals("1", ((TextView) row.findViewById(R.id.tvFavorite)).getText().toString());
        AppTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return Community2PostTest.liked("10001", "3002");
            }
        });

        // praise: sent to the server and kept in the like table; a second tap takes it back
        Rect2 key = new Rect2();
        // The like-table key is built from the same post and user ids that serverPraised checks.
        key.setColEnd(3002);
        key.setColStart(10001);
        key.setRowEnd(4);
        row.findViewById(R.id.tvLikeNum).performClick();
        AppTestSupport.await(serverPraised(true));
        assertTrue(BanTangApp.getCategoryManager().hasLike(key));
        // The adapter's own item reflects the praise, so the row's post object was updated in
        // place.
        assertEquals("1", ((PostInfo) posts.getItem(at)).getDynamic().getPraises());
        AppTestSupport.settle(); // the praise answer reaches the screen, which frees its task
        // The second tap withdraws the praise, and both the server set and the like table must
        // drop it.
        row.findViewById(R.id.tvLikeNum).performClick();
        AppTestSupport.await(serverPraised(false));
        assertFalse(BanTangApp.getCategoryManager().hasLike(key));
    }
}
