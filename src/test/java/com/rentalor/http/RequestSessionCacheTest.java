/*
 * host attaches the fragment to a resumed FragmentActivity, which sets off its first load. settle
 * runs the main looper until mHttpTask is null, meaning the request and its callback are done.
 * Each step then reads what the frame shows: the content text, or null while the content view is
 * hidden, and whether the failure tip is visible.
 */
package com.rentalor.http;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.rentalor.http.params.HttpParams;
import com.valrabex.lib.http.RequestInfo;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.activity.aframe.TestFrameActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * RequestSession's response cache, as the frame fragments use it: a refresh keeps the response
 * only when its callback says so, a cache load (setUseCache(true)) serves it without the network,
 * and a cache miss fails.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestSessionCacheTest {

    @Rule
    public final LocalHttp http = new LocalHttp();

    /** TestFrameActivity's frame fragment, given a real request. */
    public static class ServedFrame extends TestFrameActivity.TestFrameFragment {
        String url;

        @Override
        protected RequestInfo getHttpParamsOnFrameExecute(Object... params) {
            // Every frame request goes to url and is parsed as a String, so the response's data
            // value is what tvContent shows.
            return new RequestInfo(HttpParams.create(url), String.class);
        }

        void cacheLoad() {
            executeFrameCache();
        }

        void refreshAndKeep() {
            executeFrameRefreshAndCache();
        }

        String shown() {
            return getFrameContentView().getVisibility() != View.VISIBLE ? null
                    : ((TextView) findViewById(R.id.tvContent)).getText().toString();
        }

        boolean failedShown() {
            return getFrameTipView().getVisibility() == View.VISIBLE;
        }
    }

    public static void host(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).create().start().resume().get();
        // commit alone is async; executePendingTransactions attaches the fragment before host
        // returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        activity.getSupportFragmentManager().executePendingTransactions();
    }

    private static void settle(final ServedFrame frame) {
        LocalHttp.idleUntil(new LocalHttp.Condition() {
            @Override
            public boolean met() {
                return frame.mHttpTask == null;
            }
        });
    }

    @Test
    public void responseKeptOnlyWhenTheCallbackSaysSoThenServedFromCache() {
        http.answer("/frame", "{\"status\":1,\"data\":\"第一版\"}");
        ServedFrame frame = new ServedFrame();
        frame.url = http.url("/frame");
        host(frame);
        settle(frame);
        assertEquals("第一版", frame.shown());

        // The plain refresh's callback keeps nothing: the cache load misses and fails.
        frame.cacheLoad();
        settle(frame);
        // The failed cache load shows the tip view and hides the content.
        assertEquals(true, frame.failedShown());
        assertEquals(null, frame.shown());

        frame.refreshAndKeep();
        settle(frame);
        assertEquals("第一版", frame.shown());
        // Two hits: the first load and this refresh; the failed cache load never reached the
        // server.
        assertEquals(2, http.hits("/frame"));

        // The server's answer changes, so any later "第一版" can only come from the cache.
        http.answer("/frame", "{\"status\":1,\"data\":\"第二版\"}");
        frame.cacheLoad();
        settle(frame);
        assertEquals("第一版", frame.shown());
        assertEquals(false, frame.failedShown());
        // The count is still two, so the cache load made no network request.
        assertEquals(2, http.hits("/frame"));
    }
}
