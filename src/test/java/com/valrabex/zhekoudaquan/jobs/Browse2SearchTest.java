/*
 * Exercises search in the main screen's search tab and in SearchAct, against the in-process
 * server. openSearchTab builds MainTabFraAct, selects the tab and waits until six hot tags are
 * bound. Typing into etSearch then shows a pager with a product list and a topic list.
 * openAndCloseKeyboard fakes the keyboard showing and hiding by forcing a one-pixel-high layout,
 * after which the tests expect the keyword saved locally and synced to the server. findList and
 * adapterOf are shared helpers that the other tests reuse to reach a list's adapter behind its
 * header/footer wrapper.
 */
package com.valrabex.zhekoudaquan.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.rentalor.adapter.HolderListAdapter;
import com.rentalor.view.Listview.XListView;
import com.rentalor.view.TagGroup;
import com.valrabex.appserver.AppServer;
import com.valrabex.zhekoudaquan.AppTestSupport;
import com.valrabex.zhekoudaquan.BanTangApp;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.activity.CommentListAct;
import com.valrabex.zhekoudaquan.activity.main.CategeryFra;
import com.valrabex.zhekoudaquan.activity.main.MainTabFraAct;
import com.valrabex.zhekoudaquan.activity.search.SearchAct;
import com.valrabex.zhekoudaquan.activity.topic.TopicInfoAct;
import com.valrabex.zhekoudaquan.adapter.product.ProductAdapter;
import com.valrabex.zhekoudaquan.adapter.product.TopicAdapter;
import com.valrabex.zhekoudaquan.bean.pesonal.Product;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/** Search in the 搜索 tab (CategeryFra), and SearchAct. */
@RunWith(RobolectricTestRunner.class)
public class Browse2SearchTest {

    /**
     * Set by openSearchTab, so every test that reads views through it must call that first.
     */
    private MainTabFraAct act;

    @Before
    public void setUp() {
        AppTestSupport.startServer();
    }

    private void openSearchTab() {
        act = Robolectric.buildActivity(MainTabFraAct.class).setup().get();
        // Selects the search tab; openAndCloseKeyboard later finds its fragment by the tag 搜索.
        act.selectTab(2);
        AppTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                TagGroup hot = (TagGroup) act.findViewById(R.id.tagHot);
                // The wait expects exactly six hot tags, so the later tag assertions see loaded
                // data and not an empty group.
                return hot != null && hot.getTags().size() == 6;
            }
        });
    }

    /** The keyboard opens (the frame shrinks) and closes again (the next real layout). */
    private void openAndCloseKeyboard() {
        CategeryFra fra = (CategeryFra) act.getTabFragmentManager().findFragmentByTag("搜索");
        View frame = fra.getFragmentFrameView();
        // A frame laid out at height 1, followed by a global-layout dispatch, looks like the
        // keyboard has taken the screen. The fragment's listener must then hide the tab widget and
        // show frSearch, as the next two asserts check.
        frame.layout(0, 0, frame.getWidth(), 1);
        frame.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(View.GONE, act.tabHost.getTabWidget().getVisibility());
        assertEquals(View.VISIBLE, act.findViewById(R.id.frSearch).getVisibility());
        // settle runs the pending layout at full size, which the listener treats as the keyboard
        // closing.
        AppTestSupport.settle();
    }

    /** The list under view whose adapter is of the type. */
    static ListView findList(View view, Class<?> type) {
        // A match needs the adapter to be a HeaderViewListAdapter, which ListView uses once header
        // or footer views are added, and the type test runs on the wrapped adapter. A list with no
        // headers or footers is never matched.
        if (view instanceof ListView && ((ListView) view).getAdapter() instanceof HeaderViewListAdapter
                && type.isInstance(((HeaderViewListAdapter) ((ListView) view).getAdapter()).getWrappedAdapter())) {
            return (ListView) view;
        }
        // Depth-first over children in order, so the first matching list in the tree wins; the
        // result is null when none matches.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView l = findList(((ViewGroup) view).getChildAt(i), type);
                if (l != null) {
                    return l;
                }
            }
        }
        return null;
    }

    static HolderListAdapter<?> adapterOf(ListView list) {
        // Meant for lists found by findList; any other adapter shape makes one of the casts throw
        // ClassCastException.
        return (HolderListAdapter<?>) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    @Test
    public void searchTabFindsProductsAndTopics() {
        JSONObject mask = AppServer.backend().products.get("2007");
        // 25 copies of product 2007 get ids from 9100 (i = 0) to 9124 (i = 24). The later checks
        // expect 20 products on the first page and 26 after one more load.
        for (int i = 0; i < 25; i++) {
            JSONObject p = (JSONObject) mask.clone();
            p.put("id", "9" + (100 + i));
            AppServer.backend().products.put("9" + (100 + i), p);
        }
        // Stored before the tab opens, so the history tag group shows it on its first bind.
        BanTangApp.getShareManager().addSearchKeyword("围巾");
        openSearchTab();
        assertEquals("蓝牙耳机", ((TagGroup) act.findViewById(R.id.tagHot)).getTags().get(0));
        assertEquals(Arrays.asList("围巾"), ((TagGroup) act.findViewById(R.id.tagHistory)).getTags());

        ((EditText) act.findViewById(R.id.etSearch)).setText("熬夜");
        final ViewPager pager = (ViewPager) act.findViewById(R.id.pager);
        // Setting the text alone starts the search. The wait covers both the result frame turning
        // visible and the topic page's list being created inside the pager.
        AppTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return act.findViewById(R.id.frSearchResult).getVisibility() == View.VISIBLE
                        && findList(pager, TopicAdapter.class) != null;
            }
        });
        assertEquals("单品", pager.getAdapter().getPageTitle(0));
        assertEquals("专题", pager.getAdapter().getPageTitle(1));
        ListView productList = findList(pager, ProductAdapter.class);
        final HolderListAdapter<?> products = adapterOf(productList);
        // The first page holds 20 of the 26 matches.
        assertEquals(20, products.getItems().size());
        assertEquals("保湿补水面膜", ((Product) products.getItem(0)).getTitle());

        // the footer loads the next page through searchList
        ((XListView) productList).getFooterView().performClick();
        // 20 + 6 = 26 once the footer's second page is appended to the same adapter.
        AppTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return products.getItems().size() == 26;
            }
        });

        // Closing the keyboard commits the typed keyword: it becomes first in local history and in
        // the server's search_keywords records.
        openAndCloseKeyboard();
        assertEquals(View.VISIBLE, act.tabHost.getTabWidget().getVisibility());
        assertEquals("熬夜", BanTangApp.getShareManager().getKeywords().get(0));
        List<JSONObject> synced = AppServer.backend().records.get("search_keywords");
        assertEquals("熬夜", synced.get(0).getString("keyword"));

        // a product result opens CommentListAct, a topic result TopicInfoAct
        products.getView(0, null, productList).findViewById(R.id.relLeft).performClick();
        // getNextStartedActivity removes the intent it returns, so the next call sees only the
        // topic row's start.
        Intent started = shadowOf(act).getNextStartedActivity();
        assertEquals(CommentListAct.class.getName(), started.getComponent().getClassName());
        ListView topicList = findList(pager, TopicAdapter.class);
        adapterOf(topicList).getView(0, null, topicList).findViewById(R.id.relLeft).performClick();
        started = shadowOf(act).getNextStartedActivity();
        assertEquals(TopicInfoAct.class.getName(), started.getComponent().getClassName());
        assertEquals(104, started.getIntExtra("topic_id", 0));
    }

    @Test
    public void clearedHistoryAndEmptyKeywordSearchNothing() {
        BanTangApp.getShareManager().addSearchKeyword("围巾");
        openSearchTab();
        // Clearing hides the whole history block and empties the stored keywords.
        act.findViewById(R.id.linClearHistory).performClick();
        assertEquals(View.GONE, act.findViewById(R.id.linHistoryTag).getVisibility());
        assertTrue(BanTangApp.getShareManager().getKeywords().isEmpty());

        // etSearch is still empty. Closing the keyboard must therefore store no keyword and create
        // no search_keywords records (the list stays null), and it must not show results.
        openAndCloseKeyboard();
        assertTrue(BanTangApp.getShareManager().getKeywords().isEmpty());
        assertNull(AppServer.backend().records.get("search_keywords"));
        assertEquals(View.GONE, act.findViewById(R.id.frSearchResult).getVisibility());
    }

    @Test
    public void searchActShowsItsTagsAndItsBackArrowCloses() {
        // setup() alone is enough for SearchAct to bind both tag groups; nothing is awaited.
        SearchAct search = Robolectric.buildActivity(SearchAct.class).setup().get();
        List<String> tags = ((TagGroup) search.findViewById(R.id.tagHot)).getTags();
        assertEquals("简约", tags.get(0));
        // Both groups hold equal lists here.
        assertEquals(tags, ((TagGroup) search.findViewById(R.id.tagHistory)).getTags());
        search.findViewById(R.id.ivBack).performClick();
        // isFinishing is true right after the click, so the back arrow finishes the activity
        // synchronously.
        assertTrue(search.isFinishing());
    }
}
