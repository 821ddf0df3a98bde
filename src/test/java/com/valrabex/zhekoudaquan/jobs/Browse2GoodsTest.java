/*
 * Robolectric tests of the goods pages, shown both on the second main tab and in
 * GoodThingsAllActivity. awaitFirstPage polls the ViewPager until its current page's fragment
 * holds a GoodThingAdapter list with products; Browse2BuyTest uses it too. The tab test adds
 * products to the test server so one category spans two pages. It then checks the pager titles,
 * the update tip, loading more from the footer, and that a tap opens the shop page once the home
 * feed has turned AppState.isEnabled off.
 */
package com.valrabex.zhekoudaquan.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.rentalor.adapter.HolderListAdapter;
import com.rentalor.view.Listview.XListView;
import com.valrabex.appserver.AppServer;
import com.valrabex.zhekoudaquan.AppState;
import com.valrabex.zhekoudaquan.AppTestSupport;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.activity.goods.GoodThingsAllActivity;
import com.valrabex.zhekoudaquan.activity.goods.ProductBuyActivity;
import com.valrabex.zhekoudaquan.activity.main.MainTabFraAct;
import com.valrabex.zhekoudaquan.adapter.c.GoodThingAdapter;
import com.valrabex.zhekoudaquan.bean.goods.GoodThing;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.concurrent.Callable;

/** The 好物 tab and GoodThingsAllActivity. */
@RunWith(RobolectricTestRunner.class)
public class Browse2GoodsTest {

    @Before
    public void setUp() {
        AppTestSupport.startServer();
        // Every test starts with the flag on, so the wait in the tab test only ends once the home
        // feed changes it.
        AppState.isEnabled = true;
    }

    /** The list of the pager's page shown first, once it holds products. */
    static ListView awaitFirstPage(final Activity act) {
        // A one-element array carries the list out of the callable, which can only write into a
        // final variable's contents.
        final ListView[] list = new ListView[1];
        AppTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                ViewPager pager = (ViewPager) act.findViewById(R.id.vpContent);
                if (pager == null || pager.getAdapter().getCount() == 0) {
                    return false;
                }
                // instantiateItem at the current position returns the fragment the pager holds for
                // that page. Its view may still be null, which counts as not ready.
                Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
                list[0] = page.getView() == null ? null : Browse2SearchTest.findList(page.getView(), GoodThingAdapter.class);
                return list[0] != null && !Browse2SearchTest.adapterOf(list[0]).isEmpty();
            }
        });
        return list[0];
    }

    @Test
    public void goodsTabPagesACategoryAndBuys() {
        // Adds twenty clones of product 2001 with ids 9100 to 9119, so this category fills a first
        // page of 20 and has more to load.
        JSONObject mug = AppServer.backend().products.get("2001");
        for (int i = 0; i < 20; i++) {
            JSONObject p = (JSONObject) mug.clone();
            p.put("id", "9" + (100 + i));
            AppServer.backend().products.put("9" + (100 + i), p);
        }
        MainTabFraAct act = Robolectric.buildActivity(MainTabFraAct.class).setup().get();
        AppTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                // Waits until the home feed has set the flag to false; the buy check at the end
                // depends on it.
                return !AppState.isEnabled; // the home feed's is_baichuan
            }
        });
        act.selectTab(1);
        ListView list = awaitFirstPage(act);
        ViewPager pager = (ViewPager) act.findViewById(R.id.vpContent);
        // The pager has seven category pages, and the page at index 1 carries the title checked
        // here.
        assertEquals(7, pager.getAdapter().getCount());
        assertEquals("居家", pager.getAdapter().getPageTitle(1));
        final HolderListAdapter<?> goods = Browse2SearchTest.adapterOf(list);
        assertEquals(20, goods.getItems().size());
        assertEquals("北欧风陶瓷马克杯", ((GoodThing) goods.getItem(0)).getTitle());

        // the first page's update time shows as the tip
        assertEquals(View.VISIBLE, act.findViewById(R.id.flUpdateTipDiv).getVisibility());
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so 1 is added; month value 2 shows as 3.
        assertEquals((now.get(Calendar.MONTH) + 1) + "月" + now.get(Calendar.DATE) + "日",
                ((TextView) act.findViewById(R.id.tvUpdateDate)).getText().toString());
        assertTrue(((TextView) act.findViewById(R.id.tvUpdateTime)).getText().toString().endsWith("发布"));

        ((XListView) list).getFooterView().performClick();
        AppTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return goods.getItems().size() == 32;
            }
        });

        // a product goes to buy: the home feed said is_baichuan off, so the shop page opens
        goods.getView(0, null, list).findViewById(R.id.flDivLeft).performClick();
        Intent buy = shadowOf(act).getNextStartedActivity();
        assertEquals(ProductBuyActivity.class.getName(), buy.getComponent().getClassName());
        // The shop URL is built from item id 5200002001, the id of product 2001 whose clones fill
        // this page.
        assertEquals("http://item.taobao.example/item.htm?id=5200002001", buy.getStringExtra("url"));
    }

    @Test
    public void goodThingsAllActivityShowsTheCategories() {
        Activity act = Robolectric.buildActivity(GoodThingsAllActivity.class).setup().get();
        ListView list = awaitFirstPage(act);
        // Without the extra products added in the tab test, this activity's first page holds 12
        // items.
        assertEquals(12, Browse2SearchTest.adapterOf(list).getItems().size());
        assertEquals(7, ((ViewPager) act.findViewById(R.id.vpContent)).getAdapter().getCount());
    }
}
