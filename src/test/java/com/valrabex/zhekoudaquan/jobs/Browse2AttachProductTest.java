/*
 * Robolectric test of attaching a store product. ProductGetInfoActivity builds a store search URL
 * from the keyword and starts ProductGetInfoWebActivity. The test fires that page's finish by hand
 * and answers through its JavaScript interface as the page's script would. It then edits and
 * confirms the product in a dialog. The page's result goes back to the picker, which finishes with
 * a ProductJsInfo for its own caller. Helpers idle the main looper and find the n-th EditText in a
 * view tree.
 */
package com.valrabex.zhekoudaquan.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.valrabex.zhekoudaquan.AppTestSupport;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.activity.goods.ProductGetInfoActivity;
import com.valrabex.zhekoudaquan.activity.goods.ProductGetInfoWebActivity;
import com.valrabex.zhekoudaquan.bean.goods.ProductJsInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;

/** Attaching a store product (ProductGetInfoActivity, then ProductGetInfoWebActivity). */
@RunWith(RobolectricTestRunner.class)
public class Browse2AttachProductTest {

    /**
     * The URL the picker must build for the keyword typed below; the test also expects the web
     * page to load it.
     */
    private static final String JD = "http://m.jd.com/ware/search.action?keyword=马克杯";

    @Before
    public void setUp() {
        AppTestSupport.startServer();
    }

    /**
     * Runs main-looper tasks due within the next second, so work posted by clicks and by the
     * script callback finishes before the assertions.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Depth-first search for the index-th EditText in layout order. seen[0] is shared across the
     * recursion and goes up only when an EditText is visited. With index 1, the first EditText
     * compares 0 to 1 and raises the counter to 1, and the second then matches. Each search needs
     * a fresh int[1].
     */
    private static EditText edit(View view, int index, int[] seen) {
        if (view instanceof EditText && seen[0]++ == index) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = edit(((ViewGroup) view).getChildAt(i), index, seen);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void pickedStorePageReportsAProductThatReturnsToTheCaller() throws Exception {
        Activity pick = Robolectric.buildActivity(ProductGetInfoActivity.class).setup().get();
        // Searching with an empty box only shows this prompt toast.
        pick.findViewById(R.id.tvSearch).performClick();
        assertEquals("请输入商品关键词", ShadowToast.getTextOfLatestToast());

        ((EditText) pick.findViewById(R.id.etSearch)).setText("马克杯");
        pick.findViewById(R.id.tvJingdong).performClick();
        idle();
        Intent web = shadowOf(pick).getNextStartedActivity();
        assertEquals(ProductGetInfoWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(JD, web.getStringExtra("url"));
        assertEquals("京东", web.getStringExtra("title"));

        Activity page = Robolectric.buildActivity(ProductGetInfoWebActivity.class, web).setup().get();
        WebView view = (WebView) page.findViewById(R.id.wvBrowser);
        assertEquals(JD, shadowOf(view).getLastLoadedUrl());
        // The client is driven by hand here. Finishing the page makes it load a javascript URL
        // whose last statement calls btGetPageContent with 'android'.
        shadowOf(view).getWebViewClient().onPageFinished(view, JD);
        assertTrue(shadowOf(view).getLastLoadedUrl().endsWith(" btGetPageContent('android');"));

        // the page's script (goods_page_js) answers through androidHandler in this shape; the pic
        // goes under the key JsonParser reads (its literal is blanked)
        Object handler = shadowOf(view).getJavascriptInterface("androidHandler");
        // The handler's class is not visible to the test, so its method is found and called by
        // reflection. setAccessible allows the call even if that class is not public.
        Method callback = handler.getClass().getMethod("callbackResult", String.class);
        callback.setAccessible(true);
        // The confirm bar stays hidden until the page reports a product.
        assertEquals(View.GONE, page.findViewById(R.id.flConfirmDiv).getVisibility());
        callback.invoke(handler, "{\"status\":1,\"data\":{\"title\":\"马克杯 - 京东\",\"price\":\"39.90\","
                + "\"url\":\"http://item.m.jd.com/product/1001.html\",\"\":\"http://img.jd.example/1.jpg\"}}");
        idle();
        assertEquals(View.VISIBLE, page.findViewById(R.id.flConfirmDiv).getVisibility());

        page.findViewById(R.id.flConfirmDiv).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        EditText title = edit(dialog.getWindow().getDecorView(), 0, new int[1]);
        EditText price = edit(dialog.getWindow().getDecorView(), 1, new int[1]);
        // The dialog's first EditText holds the title, which keeps only the part before " - ", and
        // its second holds the price.
        assertEquals("马克杯", title.getText().toString());
        assertEquals("39.90", price.getText().toString());

        // an empty title is refused
        title.setText(" ");
        View confirm = Browse2BrowserTest.findText(dialog.getWindow().getDecorView(), "确定");
        confirm.performClick();
        assertEquals("请填写商品名称", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        title.setText("北欧风马克杯");
        confirm.performClick();
        idle();
        // Confirming finishes the page with RESULT_OK and a result intent. The intent is then
        // passed to the picker by hand, matched by the intent the picker started.
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        Intent result = shadowOf(page).getResultIntent();

        // ProductGetInfoActivity hands the result on to its caller
        shadowOf(pick).receiveResult(web, Activity.RESULT_OK, result);
        assertTrue(pick.isFinishing());
        // The picker returns the edited title together with the price and product URL that the
        // page reported.
        ProductJsInfo info = (ProductJsInfo) shadowOf(pick).getResultIntent().getSerializableExtra("ProductJsInfo");
        assertEquals("北欧风马克杯", info.getTitle());
        assertEquals("39.90", info.getPrice());
        assertEquals("http://item.m.jd.com/product/1001.html", info.getUrl());
    }
}
