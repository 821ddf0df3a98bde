/*
 * Checks category browsing: the 搜索 tab's grid opening CategoryListAct with paging, and
 * CategoryListAct started with a list of topic ids. Extra topics are added to the backend by
 * cloning topic 101 and changing its id, title and update time. awaitTopics polls the list's items
 * until it holds an exact count and then returns them.
 */
package com.valrabex.zhekoudaquan.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.valrabex.appserver.AppServer;
import com.valrabex.zhekoudaquan.AppTestSupport;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.activity.CategoryListAct;
import com.valrabex.zhekoudaquan.activity.main.MainTabFraAct;
import com.valrabex.zhekoudaquan.bean.common.Category;
import com.valrabex.zhekoudaquan.bean.topic.TopicItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.Callable;

/** The category grid on 搜索 and a category's topics (CategoryListAct). */
@RunWith(RobolectricTestRunner.class)
public class Browse1CategoryTest {

    @Before
    public void setUp() {
        AppTestSupport.startServer();
    }

    /**
     * Waits for an exact count, so a page that brings more or fewer items than expected times out
     * instead of passing.
     */
    private static List<?> awaitTopics(final ListView list, final int count) {
        AppTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return AppTestSupport.listItems(list).size() == count;
            }
        });
        return AppTestSupport.listItems(list);
    }

    @Test
    public void categoryGridOpensItsTopicsWithPaging() {
        // Twenty clones of topic 101 with ids 500 to 519, each one second older than the one
        // before, so 居家专题0 is the newest clone and 居家专题19 the oldest; with the topics already
        // there the category has 22, as the counts 20 and then 22 below expect.
        for (int i = 0; i < 20; i++) {
            JSONObject t = (JSONObject) AppServer.backend().topics.get("101").clone();
            t.put("id", 500 + i);
            t.put("title", "居家专题" + i);
            t.put("update_time", 1700000000L - i);
            AppServer.backend().topics.put("" + (500 + i), t);
        }
        MainTabFraAct main = Robolectric.buildActivity(MainTabFraAct.class).setup().get();
        // Tab 2 is 搜索; its grid fills asynchronously and is expected to hold six categories.
        main.getTabHost().getTabWidget().getChildTabViewAt(2).performClick();
        final MainTabFraAct tabs = main;
        AppTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                GridView grid = (GridView) tabs.findViewById(R.id.gridCategory);
                return grid != null && grid.getAdapter() != null && grid.getAdapter().getCount() == 6;
            }
        });
        GridView grid = (GridView) main.findViewById(R.id.gridCategory);
        assertEquals("居家", ((Category) grid.getAdapter().getItem(0)).getName());
        // performItemClick runs the grid's item-click listener for position 0, which is 居家.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(CategoryListAct.class.getName(), intent.getComponent().getClassName());

        CategoryListAct list = Robolectric.buildActivity(CategoryListAct.class, intent).setup().get();
        assertNotNull(AppTestSupport.findByText(list.getWindow().getDecorView(), "居家"));
        // The first page holds 20 topics and starts with 送给父母的暖心礼物 rather than one of the clones.
        List<?> topics = awaitTopics(list.getListView2(), 20);
        assertEquals("送给父母的暖心礼物", ((TopicItem) topics.get(0)).getTitle());
        // Clicking the footer loads page 2, which adds the last two topics; index 21 is the oldest
        // clone, 居家专题19.
        list.getListView2().getFooterView().performClick();
        topics = awaitTopics(list.getListView2(), 22);
        assertEquals("居家专题19", ((TopicItem) topics.get(21)).getTitle());
    }

    @Test
    public void openedWithIdsShowsThoseTopics() {
        // startFromPushIds starts CategoryListAct from the application context, so the intent is
        // read from the application's shadow; the given title is shown and exactly the two listed
        // topics load.
        CategoryListAct.startFromPushIds(RuntimeEnvironment.getApplication(), "110,108", "送礼专题");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        CategoryListAct list = Robolectric.buildActivity(CategoryListAct.class, intent).setup().get();
        assertNotNull(AppTestSupport.findByText(list.getWindow().getDecorView(), "送礼专题"));
        List<?> topics = awaitTopics(list.getListView2(), 2);
        assertEquals("吃货的年货清单", ((TopicItem) topics.get(0)).getTitle());
        assertEquals("送给父母的暖心礼物", ((TopicItem) topics.get(1)).getTitle());
    }
}
