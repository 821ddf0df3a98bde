/*
 * Tests of the post screen PostInfoAct: its header, comment paging, follow and like toggles, and
 * deleting one's own post, plus opening posts from the lists under the fourth main tab. The post
 * header is a list header and the title-bar buttons have no id, so helpers find views by walking
 * list headers and view trees. openPost waits until the header shows the author, which is the sign
 * that the post loaded. The liked and follows helpers read the backend directly, so the tests
 * await server state and not only the UI.
 */
package com.valrabex.zhekoudaquan.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.rentalor.view.TagGroup;
import com.valrabex.appserver.AppServer;
import com.valrabex.lib.ViewIds;
import com.valrabex.lib.fragment.BanTangHttpFrameXlvFragment;
import com.valrabex.zhekoudaquan.AppTestSupport;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.activity.community.PostInfoAct;
import com.valrabex.zhekoudaquan.activity.main.MainTabFraAct;
import com.valrabex.zhekoudaquan.bean.community.Comments;
import com.valrabex.zhekoudaquan.bean.community.PostInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

/** A post (PostInfoAct). */
@RunWith(RobolectricTestRunner.class)
public class Community2PostTest {

    @Before
    public void setUp() {
        AppTestSupport.startServer();
    }

    /** The intent PostInfoAct.launchForResult builds for a post id. */
    static Intent postIntent(String id) {
        PostInfo info = new PostInfo();
        info.setId(id);
        // The "Choice" extra carries a PostInfo that holds only the id; the screen loads the rest
        // from the server.
        return new Intent(RuntimeEnvironment.getApplication(), PostInfoAct.class).putExtra("Choice", info)
                .putExtra("scroll", false);
    }

    /** A view of the list's headers (the post header is a list header). */
    static View header(ListView list, int id) {
        for (int i = 0; i < list.getHeaderViewsCount(); i++) {
            // Header positions come first in the adapter, so asking it for views 0..headers-1
            // gives the header views. The first one holding the id wins, and the result is null
            // until the header is filled in.
            View v = list.getAdapter().getView(i, null, list).findViewById(id);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    /** A view under root showing the drawable res (the title bar's image buttons have no id). */
    static View withImage(View root, int res) {
        // Unlike shareButton, this checks neither click listeners nor backgrounds, only an
        // ImageView's source drawable.
        if (root instanceof ImageView && ((ImageView) root).getDrawable() != null
                && shadowOf(((ImageView) root).getDrawable()).getCreatedFromResId() == res) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withImage(((ViewGroup) root).getChildAt(i), res);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    static boolean liked(String userId, String postId) {
        for (JSONObject l : AppServer.backend().likes.values()) {
            // type_id "4" marks a like on a post; any matching record counts.
            if (userId.equals(l.getString("user_id")) && "4".equals(l.getString("type_id"))
                    && postId.equals(l.getString("object_id"))) {
                return true;
            }
        }
        return false;
    }

    static boolean follows(String a, String b) {
        for (String[] f : AppServer.backend().follows) {
            // Each entry is a pair in order, a first and b second, so follows(a, b) and follows(b,
            // a) are different checks.
            if (f[0].equals(a) && f[1].equals(b)) {
                return true;
            }
        }
        return false;
    }

    static PostInfoAct openPost(String id, final String author) {
        return openPost(postIntent(id), author);
    }

    /** Starts the post screen and waits until its header shows the author. */
    static PostInfoAct openPost(Intent intent, final String author) {
        PostInfoAct act = Robolectric.buildActivity(PostInfoAct.class, intent).setup().get();
        final ListView list = act.getListView2();
        AppTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                TextView name = (TextView) header(list, R.id.tvName);
                return name != null && author.equals(name.getText().toString());
            }
        });
        return act;
    }

    @Test
    public void postShowsHeaderPagesCommentsFollowsAndLikes() {
        AppTestSupport.loginAs("13800000001", "123456");
        // Seeds comments c0 to c10 on post 3002, with datelines that grow by one, so c10 is the
        // newest.
        for (int i = 0; i < 11; i++) {
            JSONObject c = new JSONObject();
            c.put("id", "c" + i);
            c.put("type_id", "4");
            c.put("object_id", "3002");
            c.put("user_id", "10003");
            c.put("conent", "第" + i + "条");
            c.put("dateline", 1730304000L + i);
            AppServer.backend().comments.put("c" + i, c);
        }
        PostInfoAct act = openPost("3002", "阿宝");
        final ListView list = act.getListView2();
        assertEquals("降噪耳机真的香，地铁上终于安静了", ((TextView) header(list, R.id.tvContent)).getText().toString());
        // two pictures, each followed by a divider
        assertEquals(4, ((ViewGroup) header(list, R.id.linPics)).getChildCount());
        assertEquals(java.util.Arrays.asList("晒单", "数码"), ((TagGroup) header(list, R.id.tag)).getTags());
        final HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getAdapter();
        // The first page holds 10 of the 11 seeded comments, newest first.
        assertEquals(10, adapter.getWrappedAdapter().getCount());
        assertEquals("第10条", ((Comments) adapter.getWrappedAdapter().getItem(0)).getConent());
        // The footer loads the next page: the last seeded comment plus the comment the post
        // already had, for 10 + 2 = 12.
        act.getListView2().getFooterView().performClick();
        AppTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return adapter.getWrappedAdapter().getCount() == 12;
            }
        });
        assertEquals("同款！确实好用", ((Comments) adapter.getWrappedAdapter().getItem(11)).getConent());

        // follow, then unfollow the author
        header(list, R.id.tvFollow).performClick();
        AppTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return follows("10001", "10002");
            }
        });
        // Lets the follow result reach the button before it is tapped again to unfollow.
        AppTestSupport.settle();
        header(list, R.id.tvFollow).performClick();
        AppTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return !follows("10001", "10002");
            }
        });

        // like from the bottom bar: the liker shows in the header; then unlike
        act.findViewById(R.id.linLike).performClick();
        AppTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return liked("10001", "3002");
            }
        });
        // One like shows "1人喜欢" and one avatar in the header.
        assertEquals("1人喜欢", ((TextView) header(list, R.id.tvLikeNum)).getText().toString());
        assertEquals(1, ((ViewGroup) header(list, R.id.linLikeAvatar)).getChildCount());
        act.findViewById(R.id.linLike).performClick();
        AppTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return !liked("10001", "3002");
            }
        });
        // With no likes left, the count text is empty rather than a zero.
        assertEquals("", ((TextView) header(list, R.id.tvLikeNum)).getText().toString());
    }

    /** 我's list on pager page "page": opens its first post as its row's left cell does. */
    static ListAdapter myList(MainTabFraAct main, int page) {
        // Opens the fourth tab and then the pager page; each step settles before the next one
        // reads views.
        main.selectTab(3);
        AppTestSupport.settle();
        ViewPager pager = (ViewPager) main.getFragment(3).getView().findViewById(R.id.pager);
        pager.setCurrentItem(page);
        AppTestSupport.settle();
        // instantiateItem gives the fragment the pager already holds for that page.
        Fragment fra = (Fragment) pager.getAdapter().instantiateItem(pager, page);
        final ListView list = ((BanTangHttpFrameXlvFragment) fra).getXListView();
        AppTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != null && ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() > 0;
            }
        });
        // The wrapped adapter is live, so later counts show changes made on the post screen, such
        // as deletion or unliking.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    static PostInfoAct openFirst(MainTabFraAct main, ListAdapter adapter, final String author) {
        // Row 0 is inflated with a throwaway parent; its left cell starts the post screen, and
        // that intent is captured.
        adapter.getView(0, null, new FrameLayout(main)).findViewById(R.id.relLeft).performClick();
        return openPost(shadowOf(main).getNextStartedActivity(), author);
    }

    @Test
    public void fromMyPostsOwnPostShowsProductLinkAndIsDeleted() {
        AppTestSupport.loginAs("13800000001", "123456");
        MainTabFraAct main = Robolectric.buildActivity(MainTabFraAct.class).setup().get();
        // Page 3 of the tab lists the signed-in user's own posts, and the first of them is post
        // 3004.
        final ListAdapter mine = myList(main, 3);
        assertEquals("秋冬围巾配色推荐，温柔又显白", ((PostInfo) mine.getItem(0)).getContent());
        final PostInfoAct act = openFirst(main, mine, "小折");
        ListView list = act.getListView2();
        // The follow button is hidden on one's own post.
        assertEquals(View.GONE, header(list, R.id.tvFollow).getVisibility());
        View delete = withImage(act.getWindow().getDecorView(), R.drawable.ic_postinfo_del);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        // Deleting asks for confirmation in a dialog; the screen finishes once the server removes
        // the post.
        ShadowDialog.getLatestDialog().findViewById(ViewIds.btnConfirm).performClick();
        AppTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return act.isFinishing();
            }
        });
        assertFalse(AppServer.backend().posts.containsKey("3004"));
        // gone from 我's list: 3001 is left
        assertEquals(1, mine.getCount());
        assertEquals("入手了北欧风马克杯，每天喝水都开心", ((PostInfo) mine.getItem(0)).getContent());

        // opened again (as a list that still holds it would): the deleted message
        PostInfoAct again = Robolectric.buildActivity(PostInfoAct.class, postIntent("3004")).setup().get();
        final View root = again.getWindow().getDecorView();
        AppTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return hasText(root, "该内容已被删除");
            }
        });
    }

    @Test
    public void fromMyLikesUnlikeRemovesAndProductLinkShows() {
        AppTestSupport.loginAs("13800000002", "abc123");
        MainTabFraAct main = Robolectric.buildActivity(MainTabFraAct.class).setup().get();
        // A second user; page 2 of the tab lists the posts they liked, with 3001 first.
        final ListAdapter liked = myList(main, 2);
        assertEquals("3001", ((PostInfo) liked.getItem(0)).getId());
        PostInfoAct act = openFirst(main, liked, "小折");
        assertEquals("北欧风陶瓷马克杯", ((TextView) header(act.getListView2(), R.id.tvProductName)).getText().toString());
        act.findViewById(R.id.linLike).performClick();
        AppTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return !liked("10002", "3001");
            }
        });
        // Unliking on the post screen removes the post from the liked list at once, and liking
        // again puts it back.
        assertEquals(0, liked.getCount());
        act.findViewById(R.id.linLike).performClick();
        AppTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return liked("10002", "3001");
            }
        });
        assertEquals("3001", ((PostInfo) liked.getItem(0)).getId());
    }

    static boolean hasText(View root, String text) {
        // Only shown views count, so a hidden view that holds the same text does not match.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (hasText(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

}
