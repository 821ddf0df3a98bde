/*
 * Covers the comment screens around product 2005: replying through ReplyListAct, the menu a tapped
 * comment row opens (回复, 复制, 删除, 举报), praise toggling, and reporting. setUp starts the server and
 * finds the seeded comment that user 10002 left on product 2005. The static helpers locate a
 * comment's row by id, open its replies and pick an option from the latest dialog. write runs a
 * CommentAct editor until it finishes, then hands its result to the opener with receiveResult,
 * because Robolectric does not deliver activity results on its own. addReply seeds the server's
 * reply store directly, and the remaining helpers come from Community1ProductTest.
 */
package com.valrabex.zhekoudaquan.jobs;

import static com.valrabex.zhekoudaquan.jobs.Community1ProductTest.adapter;
import static com.valrabex.zhekoudaquan.jobs.Community1ProductTest.addComment;
import static com.valrabex.zhekoudaquan.jobs.Community1ProductTest.clickable;
import static com.valrabex.zhekoudaquan.jobs.Community1ProductTest.findText;
import static com.valrabex.zhekoudaquan.jobs.Community1ProductTest.openProduct;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.rentalor.adapter.HolderListAdapter;
import com.valrabex.appserver.AppServer;
import com.valrabex.zhekoudaquan.AppTestSupport;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.activity.CommentAct;
import com.valrabex.zhekoudaquan.activity.CommentListAct;
import com.valrabex.zhekoudaquan.activity.ReplyListAct;
import com.valrabex.zhekoudaquan.activity.ReportAct;
import com.valrabex.zhekoudaquan.bean.CommentItem;
import com.valrabex.zhekoudaquan.bean.Reply;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

/** Replies, praise / copy / delete from the comment menu, and reporting. */
@RunWith(RobolectricTestRunner.class)
public class Community1CommentTest {

    private String baoComment; // 阿宝's comment on product 2005

    @Before
    public void setUp() {
        AppTestSupport.startServer();
        // Scans every seeded comment. If several match, the last one iterated wins; if none does,
        // the field stays null and position throws a NullPointerException on it.
        for (JSONObject c : AppServer.backend().comments.values()) {
            if ("10002".equals(c.getString("user_id")) && "2005".equals(c.getString("object_id"))) {
                baoComment = c.getString("id");
            }
        }
    }

    /**
     * Linear search by id over the adapter. An unknown id throws AssertionError, so a missing
     * comment fails with its id and not with a bad index.
     */
    static int position(ListAdapter a, String commentId) {
        for (int i = 0; i < a.getCount(); i++) {
            if (commentId.equals(((CommentItem) a.getItem(i)).getId())) {
                return i;
            }
        }
        throw new AssertionError("no comment " + commentId);
    }

    /** The bound row of a comment, as the list shows it. */
    static View row(CommentListAct act, String commentId) {
        // With a null convertView the adapter inflates and binds a fresh row. Clicks on it run
        // that item's listeners even though the row is not attached to the list.
        HolderListAdapter a = adapter(act);
        return a.getView(position(a, commentId), null, act.getListView2());
    }

    static HolderListAdapter replies(ReplyListAct act) {
        ListAdapter a = act.getListView2().getAdapter();
        // The list's adapter is a wrapper because of its header and footer views; unwrapping gives
        // the HolderListAdapter that holds the replies.
        return (HolderListAdapter) ((android.widget.WrapperListAdapter) a).getWrappedAdapter();
    }

    static View headerWith(ListView list, int id) {
        ListAdapter a = list.getAdapter();
        // Only header positions 0 to getHeaderViewsCount() - 1 are searched. The first header
        // containing the id is returned, or null if none does.
        for (int i = 0; i < list.getHeaderViewsCount(); i++) {
            View v = a.getView(i, null, list);
            if (v.findViewById(id) != null) {
                return v;
            }
        }
        return null;
    }

    /** Picks an option of the menu the app has just shown. */
    static void choose(String option) {
        // ShadowDialog tracks the most recently shown dialog, so choose must follow the click that
        // shows the menu. The option must match a TextView's whole text, or findText returns null
        // and the click throws.
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing());
        findText(menu.getWindow().getDecorView(), option).performClick();
    }

    static ReplyListAct openReplies(CommentListAct list, String commentId) {
        // tvReply starts ReplyListAct, and that intent is used to build the screen so it gets the
        // comment's extras.
        row(list, commentId).findViewById(R.id.tvReply).performClick();
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(ReplyListAct.class.getName(), started.getComponent().getClassName());
        final ReplyListAct act = Robolectric.buildActivity(ReplyListAct.class, started).setup().get();
        // The wait needs at least one reply, so the tests seed one with addReply before opening.
        AppTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return replies(act).getCount() > 0;
            }
        });
        return act;
    }

    /** Types into the CommentAct that the screen started, sends it, and hands the result back. */
    static void write(Activity opener, String text) {
        // The editor must have been started for a result. That request intent is passed back with
        // the editor's result code and data, so the opener's onActivityResult runs as in the app.
        Intent started = shadowOf(opener).getNextStartedActivityForResult().intent;
        assertEquals(CommentAct.class.getName(), started.getComponent().getClassName());
        final CommentAct editor = Robolectric.buildActivity(CommentAct.class, started).setup().get();
        ((TextView) editor.findViewById(R.id.editEmojicon)).setText(text);
        findText(editor.getWindow().getDecorView(), "发送").performClick();
        // The editor finishing is the sign that sending succeeded and its result is set.
        AppTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return editor.isFinishing();
            }
        });
        shadowOf(opener).receiveResult(started, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
    }

    static void addReply(String commentId, String user, String to, String text) {
        JSONObject r = new JSONObject(true);
        // The id is 85000 plus the number of stored replies; with one reply stored the new id is
        // "85001".
        String id = "" + (85000 + AppServer.backend().replies.size());
        r.put("id", id);
        r.put("comment_id", commentId);
        r.put("user_id", user);
        r.put("conent", text);
        r.put("notice_user", to);
        r.put("dateline", 1730305000L);
        AppServer.backend().replies.put(id, r);
    }

    @Test
    public void repliesListReplyFromBarAndMenuAndDeleteOwnReply() {
        // Logs in as user 10001, the id that appears in the praise keys of the next test.
        AppTestSupport.loginAs("13800000001", "123456");
        // A reply from 10003 to the comment's author, so openReplies has something to wait for.
        addReply(baoComment, "10003", "10002", "同感，降噪一流");
        CommentListAct list = openProduct("2005");
        final ReplyListAct replyAct = openReplies(list, baoComment);
        // The header holding linPrise is the one that shows the comment itself.
        View header = headerWith(replyAct.getListView2(), R.id.linPrise);
        assertEquals("降噪效果很好，推荐！", ((TextView) header.findViewById(R.id.tvContent)).getText().toString());
        assertEquals("同感，降噪一流", ((Reply) replies(replyAct).getItem(0)).getConent());

        // the floating bottom bar replies to the comment's author
        clickable(findText(replyAct.getWindow().getDecorView(), "回复")).performClick();
        // The bottom bar replies to the comment's author, so the new reply names that user and
        // stores notice_user 10002.
        write(replyAct, "谢谢分享");
        // The new reply is expected at position 0, ahead of the seeded one.
        Reply mine = (Reply) replies(replyAct).getItem(0);
        assertEquals("谢谢分享", mine.getConent());
        assertEquals("阿宝", mine.getReply_to_username());
        assertEquals("10002", AppServer.backend().replies.get(mine.getId()).getString("notice_user"));

        // one's own reply offers 删除, which removes it from the list and the server
        replies(replyAct).getView(0, null, replyAct.getListView2()).performClick();
        // 删除 is offered because the tapped reply is the logged-in user's own.
        choose("删除");
        AppTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                // Only the seeded reply remains once the deletion has gone through.
                return replies(replyAct).getCount() == 1;
            }
        });
        assertFalse(AppServer.backend().replies.containsKey(mine.getId()));

        // 回复 from the comment menu of the product's list raises the comment's reply count
        row(list, baoComment).performClick();
        // The menu here is the comment's, opened from the product's list rather than from
        // ReplyListAct.
        choose("回复");
        write(list, "请问续航真有30小时吗");
        CommentItem item = (CommentItem) adapter(list).getItem(position(adapter(list), baoComment));
        // "2" counts the seeded reply and this new one; the reply deleted above is not counted.
        // The server holds the same two.
        assertEquals("2", item.getReplys());
        assertEquals(2, AppServer.backend().replies.size());
    }

    @Test
    public void praiseTogglesCopyAndDeleteOwnComment() {
        AppTestSupport.loginAs("13800000001", "123456");
        // A comment by the logged-in user, so its menu later offers 删除.
        JSONObject own = addComment("2005", "10001", "我的评论", false, 1730400000L);
        final CommentListAct list = openProduct("2005");
        // "3" is the two seeded comments on 2005 plus the one just added.
        assertEquals("3", ((TextView) list.findViewById(R.id.tvCommentNum)).getText().toString());

        // praise from the list: icon and count toggle, the server keeps the praise
        final View row = row(list, baoComment);
        row.findViewById(R.id.linPrise).performClick();
        AppTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return "1".equals(((TextView) row.findViewById(R.id.tvPriseNum)).getText().toString());
            }
        });
        assertEquals(R.drawable.ic_already_praise, shadowOf(((ImageView) row.findViewById(R.id.ivPrise)).getDrawable()).getCreatedFromResId());
        // A praise is stored under the key user:comment:commentId.
        assertTrue(AppServer.backend().praises.contains("10001:comment:" + baoComment));
        // A second click removes the praise: the count returns to 0 and the plain icon comes back.
        row.findViewById(R.id.linPrise).performClick();
        AppTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return "0".equals(((TextView) row.findViewById(R.id.tvPriseNum)).getText().toString());
            }
        });
        assertEquals(R.drawable.ic_praise, shadowOf(((ImageView) row.findViewById(R.id.ivPrise)).getDrawable()).getCreatedFromResId());
        assertFalse(AppServer.backend().praises.contains("10001:comment:" + baoComment));

        // praise from ReplyListAct's header
        addReply(baoComment, "10003", "10002", "同感");
        // The reply seeded on the line above lets openReplies' wait end.
        ReplyListAct replyAct = openReplies(list, baoComment);
        final View header = headerWith(replyAct.getListView2(), R.id.linPrise);
        // Praise from the header reaches the same server key as praise from the list; the count is
        // back to 1 after the earlier removal.
        header.findViewById(R.id.linPrise).performClick();
        AppTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return "1".equals(((TextView) header.findViewById(R.id.tvPriseNum)).getText().toString());
            }
        });
        assertTrue(AppServer.backend().praises.contains("10001:comment:" + baoComment));

        // copy puts the text on the clipboard
        row(list, baoComment).performClick();
        // 复制 puts the comment's text, as shown, on the clipboard.
        choose("复制");
        ClipboardManager cm = (ClipboardManager) list.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("降噪效果很好，推荐！", cm.getPrimaryClip().getItemAt(0).getText().toString());

        // one's own comment: 删除 removes the row and lowers the count
        row(list, own.getString("id")).performClick();
        // The own comment's menu offers 删除.
        choose("删除");
        AppTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                // The own comment's row is gone, leaving the two seeded comments, and the count
                // label drops to "2".
                return adapter(list).getCount() == 2;
            }
        });
        assertEquals("2", ((TextView) list.findViewById(R.id.tvCommentNum)).getText().toString());
        assertFalse(AppServer.backend().comments.containsKey(own.getString("id")));
    }

    @Test
    public void reportACommentFromItsMenu() {
        AppTestSupport.loginAs("13800000001", "123456");
        CommentListAct list = openProduct("2005");
        row(list, baoComment).performClick();
        // 举报 starts ReportAct with the comment as its object.
        choose("举报");
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(ReportAct.class.getName(), started.getComponent().getClassName());
        final ReportAct report = Robolectric.buildActivity(ReportAct.class, started).setup().get();
        ((RadioButton) report.findViewById(R.id.radioButton2)).setChecked(true);
        ((TextView) report.findViewById(R.id.editEmojicon)).setText("一直发广告");
        // Submitting sends the checked option and the typed text; the wait then expects the report
        // screen to close.
        findText(report.getWindow().getDecorView(), "提交").performClick();
        AppTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return report.isFinishing();
            }
        });
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        List<JSONObject> held = AppServer.backend().records.get("reports");
        assertNotNull(held);
        // Only the newest report is checked, so reports stored earlier do not matter.
        JSONObject r = held.get(held.size() - 1);
        assertEquals(baoComment, r.getString("object_id"));
        assertEquals("1", r.getString("type_id"));
        // radioButton2 is stored as option "2".
        assertEquals("2", r.getString("option"));
        assertEquals("一直发广告", r.getString("content"));
    }
}
