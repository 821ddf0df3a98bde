/*
 * Robolectric tests of TopicInfoAct, opened by clicking a topic in the home feed of a built
 * MainTabFraAct. Helpers wait for lists to fill, read list headers, and look up like records held
 * by the test server. One test likes and unlikes the topic and a product, swipes up to the related
 * posts, and switches their tabs. It then passes the page's result back to the feed by hand. The
 * other test checks a product's comments link, the single-product grid layout, and how
 * TopicInfoSingleProductActivity rebuilds after recreation.
 */
package com.valrabex.zhekoudaquan.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.valrabex.appserver.AppServer;
import com.valrabex.zhekoudaquan.AppTestSupport;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.activity.CommentListAct;
import com.valrabex.zhekoudaquan.activity.main.HomeFra;
import com.valrabex.zhekoudaquan.activity.main.MainTabFraAct;
import com.valrabex.zhekoudaquan.activity.topic.TopicInfoAct;
import com.valrabex.zhekoudaquan.activity.topic.TopicInfoSingleProductActivity;
import com.valrabex.zhekoudaquan.bean.ProductItem;
import com.valrabex.zhekoudaquan.bean.community.PostInfo;
import com.valrabex.zhekoudaquan.bean.topic.TopicItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.Callable;

/** A topic's page (TopicInfoAct), and liking the topic and a product there. */
@RunWith(RobolectricTestRunner.class)
public class Browse1TopicTest {

    @Before
    public void setUp() {
        AppTestSupport.startServer();
    }

    /** Lays the screen out tall enough for every row of its lists to be on screen. */
    private static void layOut(Activity activity) {
        // Both specs are EXACTLY, so every row gets a fixed size. The drag later in the test, from
        // y 3000 to y 2000, lies within the 6000 pixel height.
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 6000);
    }

    /**
     * Checks each header view of the HeaderViewListAdapter in turn and returns the first one
     * holding id, or null. Headers take positions 0 to headerCount-1. If the list has no headers
     * the loop never runs and the cast is never reached.
     */
    private static View header(ListView list, int id) {
        for (int i = 0; i < list.getHeaderViewsCount(); i++) {
            View found = ((HeaderViewListAdapter) list.getAdapter()).getView(i, null, list).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Polls until the view is a ListView with an adapter and at least one item. The view is looked
     * up again on return because the callable's local variable does not leave it.
     */
    private static ListView awaitList(final Activity activity, final int id) {
        AppTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                ListView list = (ListView) activity.findViewById(id);
                return list != null && list.getAdapter() != null && !AppTestSupport.listItems(list).isEmpty();
            }
        });
        return (ListView) activity.findViewById(id);
    }

    /**
     * Matches on the string fields user_id, type_id and object_id. It returns null when no record
     * matches, which is how the tests confirm that an unlike removed the record. Below, type "1"
     * is used with topic 101 and type "2" with product 2001.
     */
    private static JSONObject like(String user, String type, String object) {
        for (JSONObject l : AppServer.backend().likes.values()) {
            if (user.equals(l.getString("user_id")) && type.equals(l.getString("type_id")) && object.equals(l.getString("object_id"))) {
                return l;
            }
        }
        return null;
    }

    /**
     * Waits for the feed to hold exactly ten topics. It then clicks every row whose title matches
     * and builds TopicInfoAct from the intent that was started. The adapter puts headers before
     * items, so item i sits at position i plus the header count.
     */
    private static TopicInfoAct open(MainTabFraAct main, String title) {
        HomeFra home = (HomeFra) main.getFragment(0);
        final ListView feed = home.getXListView();
        AppTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return AppTestSupport.listItems(feed).size() == 10;
            }
        });
        List<?> topics = AppTestSupport.listItems(feed);
        for (int i = 0; i < topics.size(); i++) {
            if (title.equals(((TopicItem) topics.get(i)).getTitle())) {
                feed.getAdapter().getView(i + feed.getHeaderViewsCount(), null, feed).performClick();
            }
        }
        // If no title matched, nothing was started and this is null.
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(TopicInfoAct.class, intent).setup().get();
    }

    @Test
    public void topicPageShowsProductsPostsAndHandsLikesBack() {
        AppTestSupport.loginAs("13800000002", "abc123");
        MainTabFraAct main = Robolectric.buildActivity(MainTabFraAct.class).setup().get();
        TopicInfoAct topic = open(main, "居家好物合集，让家更温馨");
        ListView products = awaitList(topic, R.id.xliTopic);
        // The title is in a list header, not among the items; item 0 is the first product.
        assertEquals("居家好物合集，让家更温馨", ((TextView) header(products, R.id.tvTopicTitle)).getText().toString());
        assertEquals("北欧风陶瓷马克杯", ((ProductItem) AppTestSupport.listItems(products).get(0)).getTitle());

        // like the topic, then a product; the icon and the counts change and the server holds both
        ImageView likeIcon = AppTestSupport.findByIcon(topic.getWindow().getDecorView(), R.drawable.ic_favorite);
        likeIcon.performClick();
        AppTestSupport.settle();
        assertEquals(R.drawable.ic_favorited, shadowOf(likeIcon.getDrawable()).getCreatedFromResId());
        assertNotNull(like("10002", "1", "101"));
        likeIcon.performClick();
        AppTestSupport.settle();
        assertEquals(R.drawable.ic_favorite, shadowOf(likeIcon.getDrawable()).getCreatedFromResId());
        assertNull(like("10002", "1", "101"));
        // This third click leaves the topic liked, and the result checked at the end depends on
        // that.
        likeIcon.performClick();
        AppTestSupport.settle();

        // Position headerCount is the first product. getView is given no view to reuse, so the row
        // returned is whatever the adapter builds for that position.
        View row = products.getAdapter().getView(products.getHeaderViewsCount(), null, products);
        TextView productLike = (TextView) row.findViewById(R.id.ivLikeProduct);
        productLike.performClick();
        AppTestSupport.settle();
        assertEquals("1", productLike.getText().toString());
        assertNotNull(like("10002", "2", "2001"));
        productLike.performClick();
        AppTestSupport.settle();
        // With no likes the count text is empty, not "0".
        assertEquals("", productLike.getText().toString());
        assertNull(like("10002", "2", "2001"));

        // pulling up past the products reveals the related posts, with their two tabs
        ListView posts = awaitList(topic, R.id.xliPost);
        // Layout comes before the touches so the products list has its bounds when the drag
        // arrives.
        layOut(topic);
        // All three events share the down time t. The finger goes down at y 3000, moves up 1000
        // pixels 50 ms later, and lifts at the same point 10 ms after that.
        long t = SystemClock.uptimeMillis();
        products.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 3000, 0));
        products.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 2000, 0));
        products.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 100, 2000, 0));
        assertEquals(View.VISIBLE, posts.getVisibility()); // the swipe layout is open: posts shown, products hidden
        assertEquals(View.INVISIBLE, products.getVisibility());
        AppTestSupport.settle();
        int newCount = AppTestSupport.listItems(posts).size();
        // Three posts show on the new tab. The choice tab narrows the list to two, each with
        // is_rec "1".
        assertEquals(3, newCount);
        header(posts, R.id.frChoicePost).performClick();
        AppTestSupport.settle();
        List<?> chosen = AppTestSupport.listItems(posts);
        assertEquals(2, chosen.size());
        for (Object post : chosen) {
            assertEquals("1", ((PostInfo) post).getIs_rec());
        }
        header(posts, R.id.frNewPost).performClick();
        // The count is checked with no settle in between, so the earlier three must be back at
        // once.
        assertEquals(newCount, AppTestSupport.listItems(posts).size());

        // back hands the like state to the home feed
        topic.onBackPressed();
        assertTrue(topic.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(topic).getResultCode());
        // The result is delivered by hand. receiveResult passes the topic's result intent to main,
        // matched by the intent that started the topic.
        shadowOf(main).receiveResult(topic.getIntent(), Activity.RESULT_OK, shadowOf(topic).getResultIntent());
        HomeFra home = (HomeFra) main.getFragment(0);
        TopicItem shown = null;
        for (Object item : AppTestSupport.listItems(home.getXListView())) {
            if (((TopicItem) item).getId() == 101) {
                shown = (TopicItem) item;
            }
        }
        // shown stays null if topic 101 is not in the feed. The feed must now show the topic as
        // liked, with the count "21".
        assertTrue(shown.isIslike());
        assertEquals("21", shown.getLikes());
    }

    @Test
    public void productCommentsAndTheSingleProductLayout() {
        MainTabFraAct main = Robolectric.buildActivity(MainTabFraAct.class).setup().get();
        TopicInfoAct topic = open(main, "双11数码必买清单");
        ListView products = awaitList(topic, R.id.xliTopic);
        View row = products.getAdapter().getView(products.getHeaderViewsCount(), null, products);
        // The comments link on the first product row starts CommentListAct. The product is
        // serialized under "product", and here its id is 2005.
        row.findViewById(R.id.tvComments).performClick();
        Intent comments = shadowOf(topic).getNextStartedActivity();
        assertEquals(CommentListAct.class.getName(), comments.getComponent().getClassName());
        assertEquals("2005", ((ProductItem) comments.getSerializableExtra("product")).getId());

        // type "1": the single-product grid under the cover header
        TopicInfoAct single = open(main, "熬夜党的护肤急救");
        ListView grid = awaitList(single, R.id.lv);
        assertEquals("熬夜党的护肤急救", ((TextView) header(grid, R.id.tvTitle)).getText().toString());
        // This topic's grid holds exactly one product.
        assertEquals(1, AppTestSupport.listItems(grid).size());

        // TopicInfoSingleProductActivity started with a topic shows the same
        TopicItem item = null;
        // Topic 107 is read from the home feed that open already filled, so no extra wait is
        // needed.
        for (Object t : AppTestSupport.listItems(((HomeFra) main.getFragment(0)).getXListView())) {
            if (((TopicItem) t).getId() == 107) {
                item = (TopicItem) t;
            }
        }
        Intent intent = new Intent(main, TopicInfoSingleProductActivity.class).putExtra("TopicItem", item);
        TopicInfoSingleProductActivity act = Robolectric.buildActivity(TopicInfoSingleProductActivity.class, intent).setup().get();
        ListView actGrid = awaitList(act, R.id.lv);
        assertEquals("一支口红的自我修养", ((TextView) header(actGrid, R.id.tvTitle)).getText().toString());
        assertFalse(AppTestSupport.listItems(actGrid).isEmpty());
        // turned round, the screen comes back with its content in one fragment, not the restored one beside a new one
        TopicInfoSingleProductActivity turned = Robolectric.buildActivity(TopicInfoSingleProductActivity.class, intent).setup().recreate().get();
        assertEquals("一支口红的自我修养", ((TextView) header(awaitList(turned, R.id.lv), R.id.tvTitle)).getText().toString());
        int added = 0;
        // getFragments may hold null entries, so they are skipped. Exactly one fragment may be
        // added.
        for (Fragment f : turned.getSupportFragmentManager().getFragments()) {
            added += f != null && f.isAdded() ? 1 : 0;
        }
        assertEquals(1, added);
    }
}
