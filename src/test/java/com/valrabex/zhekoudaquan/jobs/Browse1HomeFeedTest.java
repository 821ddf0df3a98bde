/*
 * Walks the home feed in HomeFra through paging, pull-to-refresh, device activation, opening a
 * topic, the banner pager and the title-bar buttons in a single test. Topics are added by cloning
 * topic 101 with a new id, title and update time. awaitTopics polls until the list has an exact
 * size and an expected first title, and next reads each activity the main screen starts, so every
 * click is matched with the screen it opens.
 */
package com.valrabex.zhekoudaquan.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.valrabex.appserver.AppServer;
import com.valrabex.zhekoudaquan.AppTestSupport;
import com.valrabex.zhekoudaquan.BanTangApp;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.activity.CategoryListAct;
import com.valrabex.zhekoudaquan.activity.Login;
import com.valrabex.zhekoudaquan.activity.ProductListAct;
import com.valrabex.zhekoudaquan.activity.SubscribeAtc;
import com.valrabex.zhekoudaquan.activity.community.PostInfoAct;
import com.valrabex.zhekoudaquan.activity.community.SubjectInfoAct;
import com.valrabex.zhekoudaquan.activity.main.HomeFra;
import com.valrabex.zhekoudaquan.activity.main.MainTabFraAct;
import com.valrabex.zhekoudaquan.activity.pesonal.SignInAtc;
import com.valrabex.zhekoudaquan.activity.topic.TopicInfoAct;
import com.valrabex.zhekoudaquan.activity.web.BrowserActivity;
import com.valrabex.zhekoudaquan.bean.topic.TopicItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;
import java.util.concurrent.Callable;

/** The home feed (HomeFra, tab 首页). */
@RunWith(RobolectricTestRunner.class)
public class Browse1HomeFeedTest {

    @Before
    public void setUp() {
        AppTestSupport.startServer();
    }

    /**
     * The map key is the id as a string, and the clone keeps everything else from topic 101.
     */
    private static void addTopic(int id, String title, long updateTime) {
        JSONObject t = (JSONObject) AppServer.backend().topics.get("101").clone();
        t.put("id", id);
        t.put("title", title);
        t.put("update_time", updateTime);
        AppServer.backend().topics.put("" + id, t);
    }

    /**
     * Both count and first title are checked, because after a refresh the count is again 20 and
     * only the first title shows that new data arrived.
     */
    private static void awaitTopics(final ListView list, final int count, final String first) {
        AppTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                List<?> items = AppTestSupport.listItems(list);
                return items.size() == count && first.equals(((TopicItem) items.get(0)).getTitle());
            }
        });
    }

    private static Intent next(MainTabFraAct main) {
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void feedPagesRefreshesOpensTopicsAndBanners() {
        // Fifteen older topics with ids 200 to 214, each one second older than the last, so the
        // feed needs two pages: 20 on the first and 25 in all after loading more, with 往期专题14
        // last.
        for (int i = 0; i < 15; i++) {
            addTopic(200 + i, "往期专题" + i, 1700000000L - i);
        }
        MainTabFraAct main = Robolectric.buildActivity(MainTabFraAct.class).setup().get();
        HomeFra home = (HomeFra) main.getFragment(0);
        final ListView list = home.getXListView();
        awaitTopics(list, 20, "吃货的年货清单");

        // load more brings page 2
        home.getXListView().getFooterView().performClick();
        // Page 2 adds five rows and keeps the same first topic; index 24 is the oldest topic
        // added.
        awaitTopics(list, 25, "吃货的年货清单");
        assertEquals("往期专题14", ((TopicItem) AppTestSupport.listItems(list).get(24)).getTitle());

        // pull to refresh shows a topic published since
        addTopic(300, "新上专题", 1800000000L);
        home.getXListView().startRefresh(true);
        awaitTopics(list, 20, "新上专题");

        // the device activation was sent once, and the flag it sets is the one read
        assertEquals(1, AppServer.backend().records.get("devices").size());
        assertTrue(BanTangApp.getUserSession().isDeviceInfoSended());
        Robolectric.buildActivity(MainTabFraAct.class).setup();
        AppTestSupport.settle();
        assertEquals(1, AppServer.backend().records.get("devices").size());

        // a topic opens TopicInfoAct for it
        list.getAdapter().getView(list.getHeaderViewsCount(), null, list).performClick();
        Intent topic = next(main);
        assertEquals(TopicInfoAct.class.getName(), topic.getComponent().getClassName());
        assertEquals(300, topic.getIntExtra("topic_id", 0));

        // each banner opens its target
        ViewPager pager = (ViewPager) home.getView().findViewById(R.id.asvpAdvert);
        PagerAdapter banners = pager.getAdapter();
        Class<?>[] targets = {TopicInfoAct.class, BrowserActivity.class, CategoryListAct.class, ProductListAct.class,
                PostInfoAct.class, SubjectInfoAct.class};
        // Banner i must start targets[i]; instantiateItem builds that page's view and clicking it
        // opens the target.
        for (int i = 0; i < targets.length; i++) {
            ((View) banners.instantiateItem(pager, i)).performClick();
            Intent opened = next(main);
            assertEquals(targets[i].getName(), opened.getComponent().getClassName());
        }

        // the title bar's buttons ask for a login, then open 订阅 and 签到
        View subscribe = AppTestSupport.findByIcon(home.getView(), R.drawable.ic_subscribe);
        View signIn = AppTestSupport.findByIcon(home.getView(), R.drawable.ic_sign_in);
        // The same two views are used throughout: logged out, the subscribe button starts Login,
        // and after loginAs it opens SubscribeAtc while the sign-in button opens SignInAtc.
        subscribe.performClick();
        assertEquals(Login.class.getName(), next(main).getComponent().getClassName());
        AppTestSupport.loginAs("13800000001", "123456");
        subscribe.performClick();
        assertEquals(SubscribeAtc.class.getName(), next(main).getComponent().getClassName());
        signIn.performClick();
        assertEquals(SignInAtc.class.getName(), next(main).getComponent().getClassName());
    }
}
