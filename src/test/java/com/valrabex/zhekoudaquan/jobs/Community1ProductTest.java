/*
 * Covers CommentListAct for a product: the header with the product's details, hot-first paging of
 * comments with load-more, related products and topics in the footer, writing and editing one's
 * own comment through CommentAct, the likers screen, and a refused comment. Screens are opened the
 * way the app does, through CommentListAct.start on a plain host activity. openProduct then waits
 * until the header and footer views have been added. addComment writes comments straight into the
 * in-process server before a screen loads them. openEditor and send carry a CommentAct run back to
 * the list with receiveResult, and the static helpers are reused by Community1CommentTest.
 */
package com.valrabex.zhekoudaquan.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.valrabex.appserver.AppServer;
import com.valrabex.zhekoudaquan.AppTestSupport;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.activity.CommentAct;
import com.valrabex.zhekoudaquan.activity.CommentListAct;
import com.valrabex.zhekoudaquan.activity.OtherPesonalCenter;
import com.valrabex.zhekoudaquan.activity.PeasonalLikeAct;
import com.valrabex.zhekoudaquan.activity.topic.TopicInfoAct;
import com.valrabex.zhekoudaquan.bean.CommentItem;
import com.valrabex.zhekoudaquan.bean.ProductItem;
import com.valrabex.zhekoudaquan.bean.community.Author;
import com.rentalor.view.Listview.XListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** A product with its comments, commenting on it, and who liked it. */
@RunWith(RobolectricTestRunner.class)
public class Community1ProductTest {

    @Before
    public void setUp() {
        AppTestSupport.startServer();
    }

    /** The intent the app's openers build with CommentListAct.start (as the search list does). */
    static Intent productIntent(String id) {
        // The host activity only captures the intent that start builds. The item carries just the
        // id, so the screen fetches everything else from the server.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ProductItem item = new ProductItem();
        item.setId(id);
        CommentListAct.start(host, item, false, item.getComments(), item.getLikes(), true, 3);
        return shadowOf(host).getNextStartedActivity();
    }

    static CommentListAct openProduct(String id) {
        final CommentListAct act = Robolectric.buildActivity(CommentListAct.class, productIntent(id)).setup().get();
        AppTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                // Header and footer views are added after loading; waiting for at least three of
                // each lets the tests read the detail and footer sections.
                return act.getListView2().getFooterViewsCount() >= 3 && act.getListView2().getHeaderViewsCount() >= 3;
            }
        });
        return act;
    }

    static CommentItem comment(CommentListAct act, int i) {
        return (CommentItem) adapter(act).getItem(i);
    }

    static com.rentalor.adapter.HolderListAdapter adapter(CommentListAct act) {
        // Unwrapped because the list's header and footer views make ListView wrap its adapter.
        return (com.rentalor.adapter.HolderListAdapter) ((android.widget.WrapperListAdapter) act.getListView2().getAdapter()).getWrappedAdapter();
    }

    static View findText(View root, String text) {
        // Matches the whole text exactly, depth-first, and returns the first match or null. It
        // serves both for buttons such as 发送 and for single emoji.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = findText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** The footer view (added by addFooterView) that holds the given id. */
    static View footerWith(XListView list, int id) {
        ListAdapter a = list.getAdapter();
        // Footers are the last getFooterViewsCount() positions of the wrapped count. With 1
        // header, 10 comments and 3 footers the count is 14, so positions 11 to 13 are scanned.
        for (int i = a.getCount() - list.getFooterViewsCount(); i < a.getCount(); i++) {
            View v = a.getView(i, null, list);
            if (v.findViewById(id) != null) {
                return v;
            }
        }
        return null;
    }

    static View clickable(View v) {
        // Climbs to the nearest ancestor with a click listener, since a title TextView inside a
        // clickable cell has none. If no ancestor has one, the climb leaves the view tree and
        // fails.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        return v;
    }

    static JSONObject addComment(String product, String user, String text, boolean hot, long time) {
        JSONObject c = new JSONObject(true);
        // The id is 80000 plus the number of stored comments; with 4 stored the new id is "80004".
        String id = "" + (80000 + AppServer.backend().comments.size());
        c.put("id", id);
        c.put("type_id", "2");
        c.put("object_id", product);
        c.put("user_id", user);
        c.put("conent", text);
        c.put("dateline", time);
        // is_hot is what puts a comment ahead of newer ones in the list.
        c.put("is_hot", hot);
        AppServer.backend().comments.put(id, c);
        return c;
    }

    @Test
    public void productDetailShowsProductHotCommentsFirstLoadsMoreAndOpensRelated() {
        AppTestSupport.loginAs("13800000001", "123456");
        // One hot comment plus nine plain ones, with the two seeded comments on 2005, makes the 12
        // the header reports.
        addComment("2005", "10003", "热评：真的值", true, 1730400005L);
        for (int i = 0; i < 9; i++) {
            // Datelines from 1730400000 to 1730400008, so 评论8 is the newest plain comment.
            addComment("2005", "10002", "评论" + i, false, 1730400000L + i);
        }
        // two more related products in the category, so the two-per-row strip has a full row and a half one
        JSONObject other = (JSONObject) AppServer.backend().products.get("2006").clone();
        other.put("id", "2013");
        other.put("title", "数码收纳包");
        AppServer.backend().products.put("2013", other);
        JSONObject third = (JSONObject) other.clone();
        third.put("id", "2014");
        third.put("title", "磁吸数据线");
        AppServer.backend().products.put("2014", third);
        CommentListAct act = openProduct("2005");
        assertEquals("蓝牙降噪耳机", ((TextView) act.findViewById(R.id.tvTopicTitle)).getText().toString());
        assertEquals("主动降噪，续航30小时", ((TextView) act.findViewById(R.id.tvDescribe)).getText().toString());
        assertTrue(((TextView) act.findViewById(R.id.tvPrice)).getText().toString().contains("499.00"));
        assertEquals(2, ((LinearLayout) act.findViewById(R.id.linPics)).getChildCount()); // picture + divider
        // 1 hot + 9 added + 2 seeded = 12.
        assertEquals("12", ((TextView) act.findViewById(R.id.tvCommentNum)).getText().toString());
        LinearLayout avatars = (LinearLayout) act.findViewById(R.id.linAvater);
        assertEquals(View.VISIBLE, avatars.getChildAt(0).getVisibility()); // 小折 likes it
        assertEquals(View.GONE, avatars.getChildAt(1).getVisibility());

        // the hot comment first, 10 per page, then "加载更多点评"
        assertEquals(10, adapter(act).getCount());
        // The hot comment's dateline 1730400005 is older than 评论8's 1730400008, yet it comes
        // first; after it, comments are ordered newest first.
        assertEquals("热评：真的值", comment(act, 0).getConent());
        assertEquals("评论8", comment(act, 1).getConent());
        final XListView list = act.getListView2();
        // Only 10 of the 12 comments are shown, so load-more is on.
        assertTrue(list.isLoadMoreEnabled());
        list.getFooterView().performClick();
        final CommentListAct a = act;
        AppTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                // The footer click appends the last two: 10 + 2 = 12.
                return adapter(a).getCount() == 12;
            }
        });
        // The last row is the oldest seeded comment.
        assertEquals("音质怎么样？值不值得买？", comment(act, 11).getConent());

        // related topics and products open their screens
        View footer = footerWith(list, R.id.linProContent);
        assertNotNull(findText(footer, "磁吸数据线")); // the odd one out has its half row
        // The title text has no listener, so clickable climbs to its cell; the screen it opens is
        // for product 2006.
        clickable(findText(footer, "快充移动电源")).performClick();
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(CommentListAct.class.getName(), next.getComponent().getClassName());
        assertEquals("2006", ((ProductItem) next.getSerializableExtra("product")).getId());
        clickable(footer.findViewById(R.id.asyTopic)).performClick();
        next = shadowOf(act).getNextStartedActivity();
        assertEquals(TopicInfoAct.class.getName(), next.getComponent().getClassName());
    }

    /** Runs CommentAct from the intent the list started, and hands its result back to the list. */
    static CommentAct openEditor(CommentListAct list) {
        // tvComments starts CommentAct. send later reads the for-result request of this same
        // start, so send must follow openEditor on the same list.
        list.findViewById(R.id.tvComments).performClick();
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(CommentAct.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(CommentAct.class, started).setup().get();
    }

    static void send(final CommentAct editor, CommentListAct list) {
        findText(editor.getWindow().getDecorView(), "发送").performClick();
        AppTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return editor.isFinishing();
            }
        });
        // The request must be the one the list started, so receiveResult routes the result to the
        // list's onActivityResult.
        Intent request = shadowOf(list).getNextStartedActivityForResult().intent;
        shadowOf(list).receiveResult(request, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
    }

    @Test
    public void firstCommentOnProductWithEmojiGoesOnTopCountsUpAndIsEditedNext() {
        AppTestSupport.loginAs("13800000001", "123456");
        CommentListAct list = openProduct("2006"); // no comments yet: the list offers to write the first
        // tvEmptyCommit is found in a footer only because product 2006 has no comments.
        footerWith(list.getListView2(), R.id.tvEmptyCommit).findViewById(R.id.tvEmptyCommit).performClick();
        Intent started = shadowOf(list).getNextStartedActivity();
        CommentAct editor = Robolectric.buildActivity(CommentAct.class, started).setup().get();
        assertEquals(1, editor.getIntent().getIntExtra("type", 0)); // a new comment

        // an empty comment is refused: nothing reaches the server
        int before = AppServer.backend().comments.size();
        // Sending empty text shows 评论不能为空; the editor stays open and the server's comment count is
        // unchanged.
        findText(editor.getWindow().getDecorView(), "发送").performClick();
        AppTestSupport.settle();
        assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
        assertEquals(before, AppServer.backend().comments.size());

        // the emoji button opens the panel; a tapped emoji goes into the text
        TextView edit = (TextView) editor.findViewById(R.id.editEmojicon);
        edit.setText("好用");
        ((android.widget.EditText) edit).setSelection(2); // the cursor after the typed text
        ((TextView) editor.findViewById(R.id.button)).performClick();
        ViewGroup panel = (ViewGroup) editor.findViewById(R.id.linEmoji);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // The emoji goes in at the cursor, which setSelection(2) placed after 好用.
        findText(panel, "👍").performClick();
        assertEquals("好用👍", edit.getText().toString());

        // The list receives the editor's result through send, which is where the new comment
        // enters the list.
        send(editor, list);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // The new comment goes on top under the logged-in user's name, and the count becomes 1.
        assertEquals("好用👍", comment(list, 0).getConent());
        assertEquals("小折", comment(list, 0).getUsername());
        assertEquals("1", ((TextView) list.findViewById(R.id.tvCommentNum)).getText().toString());
        JSONObject held = AppServer.backend().comments.get(comment(list, 0).getId());
        assertEquals("10001", held.getString("user_id"));
        assertEquals("2006", held.getString("object_id"));

        // 评论 again edits that comment on the server
        editor = openEditor(list);
        // Type 2 is used now that the user already has a comment on this product.
        assertEquals(2, editor.getIntent().getIntExtra("type", 0));
        ((TextView) editor.findViewById(R.id.editEmojicon)).setText("真好用");
        send(editor, list);
        // The server still holds before + 1 comments, so the second send updated the same record
        // instead of adding one, and the list keeps a single row.
        assertEquals(before + 1, AppServer.backend().comments.size());
        assertEquals("真好用", AppServer.backend().comments.get(held.getString("id")).getString("conent"));
        assertEquals(1, adapter(list).getCount());
    }

    @Test
    public void editingOwnCommentReplacesItWithoutCountingUp() {
        // Logs in as a user who already has a seeded comment on 2005, so the editor opens in type
        // 2 with that text.
        AppTestSupport.loginAs("13800000003", "888888");
        CommentListAct list = openProduct("2005");
        CommentAct editor = openEditor(list);
        assertEquals(2, editor.getIntent().getIntExtra("type", 0));
        TextView edit = (TextView) editor.findViewById(R.id.editEmojicon);
        assertEquals("音质怎么样？值不值得买？", edit.getText().toString());
        edit.setText("买了，音质很好");
        send(editor, list);
        // The edited comment replaces its own row at position 0. The list keeps two rows, the
        // count stays "2" and the server total stays 4.
        assertEquals("买了，音质很好", comment(list, 0).getConent());
        assertEquals(2, adapter(list).getCount());
        assertEquals("2", ((TextView) list.findViewById(R.id.tvCommentNum)).getText().toString());
        assertEquals("买了，音质很好", AppServer.backend().comments.get(comment(list, 0).getId()).getString("conent"));
        assertEquals(4, AppServer.backend().comments.size());
    }

    @Test
    public void likerAvatarsOpenWhoLikedAndARowOpensTheProfile() {
        AppTestSupport.loginAs("13800000002", "abc123");
        CommentListAct list = openProduct("2005");
        // frRight opens PeasonalLikeAct for the product.
        list.findViewById(R.id.frRight).performClick();
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(PeasonalLikeAct.class.getName(), started.getComponent().getClassName());
        PeasonalLikeAct likes = Robolectric.buildActivity(PeasonalLikeAct.class, started).setup().get();
        android.widget.ListView lv = (android.widget.ListView) likes.findViewById(R.id.lv);
        // A single user likes product 2005.
        assertEquals(1, lv.getAdapter().getCount());
        assertEquals("小折", ((Author) lv.getAdapter().getItem(0)).getUsername());
        View row = lv.getAdapter().getView(0, null, lv);
        // Tapping a liker's row opens that user's profile in OtherPesonalCenter.
        row.performClick();
        Intent profile = shadowOf(likes).getNextStartedActivity();
        assertEquals(OtherPesonalCenter.class.getName(), profile.getComponent().getClassName());
    }

    @Test
    public void aRefusedCommentShowsFailureAndKeepsTheEditorOpen() {
        AppTestSupport.loginAs("13800000001", "123456");
        CommentListAct list = openProduct("2005");
        final CommentAct editor = openEditor(list);
        AppServer.backend().products.remove("2005"); // the product went away meanwhile
        ((TextView) editor.findViewById(R.id.editEmojicon)).setText("还有货吗");
        final View send = findText(editor.getWindow().getDecorView(), "发送");
        send.performClick();
        // Once the product is gone, the server refuses the comment and the editor shows 评论失败.
        AppTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return "评论失败".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // The editor does not finish on failure, so no result reaches the list and the typed text
        // is kept.
        assertFalse(editor.isFinishing());
        assertEquals(View.VISIBLE, send.getVisibility()); // the user can send again
    }
}
