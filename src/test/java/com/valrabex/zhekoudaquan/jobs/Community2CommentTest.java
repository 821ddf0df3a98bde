/*
 * Tests for commenting on a post. send() builds PostCommentAct from the intent-for-result that
 * PostInfoAct started. When a product is given, it fakes the product picker's result, then types
 * the text, taps 发送, waits for the editor to finish and hands the editor's result back to the
 * post, since Robolectric does not pass results between activities built on their own. The tests
 * then check the toast, the backend's stored comment (found by serverComment) and the post's
 * comment list, read through the HeaderViewListAdapter's wrapped adapter.
 */
package com.valrabex.zhekoudaquan.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.valrabex.appserver.AppServer;
import com.valrabex.zhekoudaquan.AppTestSupport;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.activity.community.PostCommentAct;
import com.valrabex.zhekoudaquan.activity.community.PostInfoAct;
import com.valrabex.zhekoudaquan.activity.goods.ProductGetInfoActivity;
import com.valrabex.zhekoudaquan.bean.community.Comments;
import com.valrabex.zhekoudaquan.bean.goods.ProductJsInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** Comment on a post (PostCommentAct from PostInfoAct), with a product or without; reply from the menu. */
@RunWith(RobolectricTestRunner.class)
public class Community2CommentTest {

    @Before
    public void setUp() {
        // Every test starts the backend; each test signs in itself.
        AppTestSupport.startServer();
    }

    /**
     * Depth-first search for the first TextView whose text equals the given text exactly; null
     * when there is none, and callers click the result directly.
     */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** Types the text in the started PostCommentAct, taps 发送 and hands its result back to the post. */
    static PostCommentAct send(PostInfoAct post, ShadowActivity.IntentForResult started, String text, ProductJsInfo product) {
        final PostCommentAct act = Robolectric.buildActivity(PostCommentAct.class, started.intent).setup().get();
        // The product is attached through the real picker button: the picker's launch is checked,
        // then its result is faked with the product under the "ProductJsInfo" extra.
        if (product != null) {
            act.findViewById(R.id.ivCommentProduct).performClick();
            ShadowActivity.IntentForResult pick = shadowOf(act).getNextStartedActivityForResult();
            assertEquals(ProductGetInfoActivity.class.getName(), pick.intent.getComponent().getClassName());
            shadowOf(act).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("ProductJsInfo", product));
            // The editor must show the picked product's title before the text is typed.
            assertEquals(product.getTitle(), ((TextView) act.findViewById(R.id.tvProductName)).getText().toString());
        }
        ((EditText) act.findViewById(R.id.editEmojicon)).setText(text);
        withText(act.getWindow().getDecorView(), "发送").performClick();
        // The editor finishing signals a successful send; on a failed send it stays open, as the
        // blank-comment test shows.
        AppTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return act.isFinishing();
            }
        });
        // The result is handed back with the original request intent, so the post updates its list
        // as if the editor had returned normally.
        shadowOf(post).receiveResult(started.intent, shadowOf(act).getResultCode(), shadowOf(act).getResultIntent());
        return act;
    }

    /**
     * Looks up the stored comment by its "conent" field. It gives the first match in the map's
     * order, or null when none was stored.
     */
    static JSONObject serverComment(String text) {
        for (JSONObject c : AppServer.backend().comments.values()) {
            if (text.equals(c.getString("conent"))) {
                return c;
            }
        }
        return null;
    }

    @Test
    public void commentWithProductThenReplyFromMenu() {
        AppTestSupport.loginAs("13800000001", "123456");
        // Seeds comment c1 by user 10003 on post 3002 (type_id "4") before the post opens, so that
        // it is in the list to reply to.
        JSONObject other = new JSONObject();
        other.put("id", "c1");
        other.put("type_id", "4");
        other.put("object_id", "3002");
        other.put("user_id", "10003");
        other.put("conent", "求链接");
        other.put("dateline", 1730305000L);
        AppServer.backend().comments.put("c1", other);
        PostInfoAct post = Community2PostTest.openPost("3002", "阿宝");
        // Unwrapping skips the post header, so item 0 is the first comment.
        final ListAdapter comments = ((HeaderViewListAdapter) post.getListView2().getAdapter()).getWrappedAdapter();

        // the bottom bar's "说点什么吧..." opens the editor
        post.findViewById(R.id.linComment).performClick();
        ShadowActivity.IntentForResult started = shadowOf(post).getNextStartedActivityForResult();
        assertEquals(PostCommentAct.class.getName(), started.intent.getComponent().getClassName());
        ProductJsInfo product = new ProductJsInfo();
        product.setTitle("北欧风陶瓷马克杯");
        product.setPrice("39.00");
        product.setPic("http://img.appserver.example/product/2001_400x400.png");
        product.setUrl("http://item.taobao.example/item.htm?id=5200002001");
        send(post, started, "我也买了同款", product);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertEquals("北欧风陶瓷马克杯", serverComment("我也买了同款").getString("product_title"));
        // New comments go to the top, which pushes the seeded c1 to index 1.
        Comments top = (Comments) comments.getItem(0);
        assertEquals("我也买了同款", top.getConent());
        assertEquals("北欧风陶瓷马克杯", top.getProduct().getTitle());
        // Inflating the row with a throwaway parent shows whether the product block is visible.
        View row = comments.getView(0, null, new FrameLayout(post));
        assertEquals(View.VISIBLE, row.findViewById(R.id.relProduct).getVisibility());

        // 省钱君's comment: its menu offers 回复
        assertEquals("求链接", ((Comments) comments.getItem(1)).getConent());
        // Tapping a comment row opens a dialog menu; 回复 starts the editor as a reply.
        comments.getView(1, null, new FrameLayout(post)).performClick();
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "回复").performClick();
        ShadowActivity.IntentForResult reply = shadowOf(post).getNextStartedActivityForResult();
        send(post, reply, "淘宝搜同名就有", null);
        assertEquals("回复成功", ShadowToast.getTextOfLatestToast());
        JSONObject held = serverComment("淘宝搜同名就有");
        // A reply stores the author and the id of the comment it answers.
        assertEquals("10003", held.getString("at_user_id"));
        assertEquals("c1", held.getString("at_comment_id"));
        Comments replied = (Comments) comments.getItem(0);
        assertEquals("淘宝搜同名就有", replied.getConent());
        // The new top item shows who was answered, with the nickname of user 10003.
        assertEquals("省钱君", replied.getAt_user().getNickname());
        // The reply was sent without a product, so it has none.
        assertNull(replied.getProduct());
    }

    @Test
    public void blankCommentIsRefusedAndAFailedSendCanBeRetried() {
        AppTestSupport.loginAs("13800000001", "123456");
        PostInfoAct post = Community2PostTest.openPost("3002", "阿宝");
        post.findViewById(R.id.linComment).performClick();
        ShadowActivity.IntentForResult started = shadowOf(post).getNextStartedActivityForResult();
        final PostCommentAct act = Robolectric.buildActivity(PostCommentAct.class, started.intent).setup().get();
        View send = withText(act.getWindow().getDecorView(), "发送");
        ((EditText) act.findViewById(R.id.editEmojicon)).setText("   ");
        send.performClick();
        assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, send.getVisibility());

        // the post is gone meanwhile: the send fails, is told, and the button comes back
        AppServer.backend().posts.remove("3002");
        ((EditText) act.findViewById(R.id.editEmojicon)).setText("还在吗");
        send.performClick();
        // The send button is hidden while the request is in flight.
        assertEquals(View.INVISIBLE, send.getVisibility());
        AppTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return "评论失败".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals(View.VISIBLE, send.getVisibility());
        // After the failure the editor stays open with its button back, so the user can try again.
        assertEquals(false, act.isFinishing());
        assertNull(serverComment("还在吗"));
    }
}
