/*
 * Robolectric tests of tapping a product in GoodThingsAllActivity. Before each test they log in,
 * and each test sets the static AppState.isEnabled flag before building the activity. With the
 * flag on, a tap hands the item id to the stubbed trade service, and the test server records
 * product_info and, once paid, an order. With the flag off, or when the product has no item id,
 * the tap starts ProductBuyActivity with the shop page URL. tearDown restores the flag so later
 * tests start alike.
 */
package com.valrabex.zhekoudaquan.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.trade.ItemService;
import com.valrabex.appserver.AppServer;
import com.valrabex.zhekoudaquan.AppState;
import com.valrabex.zhekoudaquan.AppTestSupport;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.activity.goods.GoodThingsAllActivity;
import com.valrabex.zhekoudaquan.activity.goods.ProductBuyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.Callable;

/** Buying a product (ProductJumpUtil.openItemDetail) from the 精选好物 list. */
@RunWith(RobolectricTestRunner.class)
public class Browse2BuyTest {

    /**
     * Both fields are set by openGoods and used by tapProduct, so openGoods must run first in each
     * test.
     */
    private Activity act;
    private ListView list;

    @Before
    public void setUp() {
        AppTestSupport.startServer();
        AppTestSupport.loginAs("13800000001", "123456");
    }

    @After
    public void tearDown() {
        // The flag is static and changed by each test, so it goes back to true after every test.
        AppState.isEnabled = true;
    }

    /**
     * Each row holds two products. Product index becomes row index/2, with the left cell for even
     * indexes and the right for odd ones, so product 1 is row 0, right cell.
     */
    private void tapProduct(int index) {
        Browse2SearchTest.adapterOf(list).getView(index / 2, null, list)
                .findViewById(index % 2 == 0 ? R.id.flDivLeft : R.id.flDivRight).performClick();
        AppTestSupport.settle();
    }

    private void openGoods(boolean baichuan) {
        AppState.isEnabled = baichuan; // as the home feed's is_baichuan sets it
        act = Robolectric.buildActivity(GoodThingsAllActivity.class).setup().get();
        list = Browse2GoodsTest.awaitFirstPage(act);
    }

    @Test
    public void tradeServiceShowsTheItemAndAPaidOrderIsReported() {
        openGoods(true);
        tapProduct(0);
        // The first product's item id went to the trade service, and no activity started.
        assertEquals(5200002001L, ItemService.getLastItemId());
        assertNull(shadowOf(act).getNextStartedActivity()); // unpaid: the user stays on the list
        tapProduct(0);
        List<JSONObject> infos = AppServer.backend().records.get("product_info");
        // The second tap on the same product still leaves a single product_info record, sourced
        // from product 2001.
        assertEquals(1, infos.size());
        assertEquals("2001", infos.get(0).getString("source"));

        // The next trade is marked as paid. The order reaches the server asynchronously, so the
        // test polls until an orders record exists.
        ItemService.setPayNext(true);
        tapProduct(1);
        AppTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return AppServer.backend().records.get("orders") != null;
            }
        });
        JSONObject order = AppServer.backend().records.get("orders").get(0);
        assertEquals("2002", order.getString("source"));
        assertEquals("5200002002", order.getString("item_id"));
        // The tap on product 2002 adds the second product_info record.
        assertEquals(2, AppServer.backend().records.get("product_info").size());
    }

    @Test
    public void shopPageOpensWithoutBaichuanAndWhenTheTradeFails() {
        // With item_id blank, product 2002 has no id the trade service can take later in this
        // test.
        AppServer.backend().products.get("2002").put("item_id", ""); // no item id the trade service takes
        openGoods(false);
        tapProduct(0);
        Intent buy = shadowOf(act).getNextStartedActivity();
        assertEquals(ProductBuyActivity.class.getName(), buy.getComponent().getClassName());
        Activity shop = Robolectric.buildActivity(ProductBuyActivity.class, buy).setup().get();
        WebView web = (WebView) shop.findViewById(R.id.wvBrowser);
        // With the flag off, the shop URL is built from product 2001's item id.
        assertEquals("http://item.taobao.example/item.htm?id=5200002001", shadowOf(web).getLastLoadedUrl());

        // with baichuan on, the trade service can't take the item: the code falls back to the shop page
        AppState.isEnabled = true;
        // Product 2002 has no item id, so even with the flag on the tap starts ProductBuyActivity
        // with its shop URL.
        tapProduct(1);
        buy = shadowOf(act).getNextStartedActivity();
        assertEquals(ProductBuyActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals("http://item.taobao.example/item.htm?id=5200002002", buy.getStringExtra("url"));
    }
}
