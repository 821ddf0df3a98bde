/*
 * Drives the product-list screen that a push message opens, against the in-process server. A
 * message of type product_list is delivered, and the activity it starts is built from the recorded
 * intent. The test waits until the ProductAdapter list holds the two products named by the
 * message's extend ids, checks that a row opens CommentListAct for a product, and then checks that
 * a login broadcast makes the same adapter show data fetched again from the server.
 */
package com.valrabex.zhekoudaquan.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import com.rentalor.adapter.HolderListAdapter;
import com.valrabex.appserver.AppServer;
import com.valrabex.zhekoudaquan.AppTestSupport;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.activity.CommentListAct;
import com.valrabex.zhekoudaquan.activity.ProductListAct;
import com.valrabex.zhekoudaquan.adapter.product.ProductAdapter;
import com.valrabex.zhekoudaquan.bean.ProductItem;
import com.valrabex.zhekoudaquan.bean.pesonal.Product;
import com.xiaomi.mipush.sdk.MiPushClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/** ProductListAct opened from a push, with the products of its ids. */
@RunWith(RobolectricTestRunner.class)
public class Browse2ProductListTest {

    @Before
    public void setUp() {
        // The list is fetched from this server, so it must be running before the push is
        // delivered.
        AppTestSupport.startServer();
    }

    @Test
    public void pushedProductListShowsTheProductsAndReloadsOnLogin() {
        Application app = RuntimeEnvironment.getApplication();
        MiPushClient.deliverMessage(app, "{\"type\":\"product_list\",\"extend\":\"2001,2005\",\"title\":\"推荐单品\"}");
        // settle lets the push handling run, so the started activity is recorded before
        // getNextStartedActivity reads it.
        AppTestSupport.settle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ProductListAct.class.getName(), intent.getComponent().getClassName());

        final Activity act = Robolectric.buildActivity(ProductListAct.class, intent).setup().get();
        // The list loads asynchronously; the wait expects exactly two items, one per id in
        // "2001,2005".
        AppTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                ListView list = Browse2SearchTest.findList(act.getWindow().getDecorView(), ProductAdapter.class);
                return list != null && Browse2SearchTest.adapterOf(list).getItems() != null
                        && Browse2SearchTest.adapterOf(list).getItems().size() == 2;
            }
        });
        ListView list = Browse2SearchTest.findList(act.getWindow().getDecorView(), ProductAdapter.class);
        final HolderListAdapter<?> products = Browse2SearchTest.adapterOf(list);
        // The items follow the order of the ids in extend, so product 2001 comes first and 2005
        // second.
        assertEquals("北欧风陶瓷马克杯", ((Product) products.getItem(0)).getTitle());
        assertEquals("蓝牙降噪耳机", ((Product) products.getItem(1)).getTitle());

        // The test expects relRight of the first row to carry product 2005, the second id, rather
        // than the row's own item.
        products.getView(0, null, list).findViewById(R.id.relRight).performClick();
        Intent comments = shadowOf(act).getNextStartedActivity();
        assertEquals(CommentListAct.class.getName(), comments.getComponent().getClassName());
        assertEquals("2005", ((ProductItem) comments.getSerializableExtra("product")).getId());

        // the login broadcast reaches its receiver, which loads the list again
        AppServer.backend().products.get("2005").put("title", "蓝牙降噪耳机 Pro");
        // The title is changed on the server before the broadcast, so the new title can only
        // appear through a second fetch.
        act.sendBroadcast(new Intent("com.valrabex.bantang.login"));
        // products is the adapter captured before the broadcast, so this wait passes only if the
        // reload updates that same adapter's items.
        AppTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return "蓝牙降噪耳机 Pro".equals(((Product) products.getItem(1)).getTitle());
            }
        });
    }
}
