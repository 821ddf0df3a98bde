/*
 * Hosts a CategoryFrame whose requests go to a local HTTP rule and drives its XListView through
 * one sequence: first page, pull refresh, load more, a failed page, a retry that returns a short
 * page, and a final tap once load more is off. Each answer is keyed by its page parameter. Between
 * steps the test idles until the list leaves its refreshing or loading state. Item counts, names,
 * footer texts and the server's hit count show what the frame did with each answer.
 */
package com.valrabex.zhekoudaquan.activity.aframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.rentalor.http.LocalHttp;
import com.rentalor.http.RequestSessionCacheTest;
import com.rentalor.http.params.HttpParams;
import com.rentalor.view.Listview.XListView;
import com.valrabex.lib.http.RequestInfo;
import com.valrabex.zhekoudaquan.AppTestSupport;
import com.valrabex.zhekoudaquan.adapter.b.CategoryAdapter;
import com.valrabex.zhekoudaquan.bean.common.Category;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * XListView's refresh and load-more states as BtHttpFrameXlvFragment drives them: the list tells
 * its listener, the page requests run, and stopRefresh / stopLoadMore / stopLoadMoreFailed and a
 * short page (load more off) follow.
 */
@RunWith(RobolectricTestRunner.class)
public class XlvFrameTest {

    @Rule
    public final LocalHttp http = new LocalHttp();

    /** The app's category list, paged from the local server. */
    public static class CategoryFrame extends BtHttpFrameXlvFragment<List<Category>> {
        /**
         * Set before the fragment is hosted, because the first refresh already runs in
         * onActivityCreated.
         */
        String url;

        @Override
        protected RequestInfo getXListViewHttpParams(int pageIndex, int pageLimit) {
            // pageIndex becomes the page parameter. The test's answers show a refresh asking for
            // page 0 and each load more asking for the next page.
            return new RequestInfo(HttpParams.create(url).addParam("page", String.valueOf(pageIndex)), Category.class);
        }

        @Override
        protected RequestInfo getHttpParamsOnFrameExecute(Object... params) {
            // A frame refresh asks for the first page, using the frame's start index and limit.
            return getXListViewHttpParams(getPageStartIndex(), getPageLimit());
        }

        @Override
        protected void initData() {
        }

        @Override
        protected void initContentView() {
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            // The list and its adapter are set up before executeFrameRefresh, so the first answer
            // has an adapter to fill.
            setContentListView();
            setListViewAdapter(new CategoryAdapter());
            executeFrameRefresh();
        }

        Category item(int position) {
            return (Category) getExAdapter().getItem(position);
        }
    }

    private static String page(String prefix, int from, int count) {
        String data = "";
        for (int i = from; i < from + count; i++) {
            // Puts a comma before every object but the first. For example, page("", 10, 10) gives
            // ids 10 to 19 with names "10" to "19".
            data += (i == from ? "" : ",") + "{\"id\":\"" + i + "\",\"name\":\"" + prefix + i + "\"}";
        }
        return "{\"status\":1,\"data\":[" + data + "]}";
    }

    private static void idleWhile(final XListView xlv, final boolean loading) {
        LocalHttp.idleUntil(new LocalHttp.Condition() {
            @Override
            public boolean met() {
                // loading picks the state to wait out: true waits for load more to end, false for
                // the refresh.
                return loading ? !xlv.isLoading() : !xlv.isRefreshing();
            }
        });
    }

    @Test
    public void refreshAndLoadMoreRunThroughTheListStates() {
        http.answer("/list?page=0", page("旧", 0, 10)).answer("/list?page=1", page("", 10, 10))
                .answer("/list?page=2", 500, new byte[0]);
        final CategoryFrame frame = new CategoryFrame();
        frame.url = http.url("/list");
        RequestSessionCacheTest.host(frame);
        LocalHttp.idleUntil(new LocalHttp.Condition() {
            @Override
            public boolean met() {
                // Waits until the frame has stopped and the first page's ten items are in the
                // adapter.
                return !frame.isFrameRunning() && frame.getExAdapter().getCount() == 10;
            }
        });
        XListView xlv = frame.getListView();
        // After a full first page of ten items, load more must be on.
        assertTrue(xlv.isLoadMoreEnabled());

        // Pull refresh: the listener starts page 0 again and the callback stops the refresh.
        http.answer("/list?page=0", page("新", 0, 10));
        xlv.startRefresh(true);
        assertTrue(xlv.isRefreshing());
        idleWhile(xlv, false);
        assertEquals("新0", frame.item(0).getName());
        // The refreshed page replaces the old one instead of being appended: the count stays 10
        // and item 0 has the new prefix.
        assertEquals(10, frame.getExAdapter().getCount());

        // Load more: a tap on the footer asks for page 1, which is appended.
        xlv.getFooterView().performClick();
        assertTrue(xlv.isLoading());
        idleWhile(xlv, true);
        assertEquals(20, frame.getExAdapter().getCount());
        // Page 1 appends ids 10 to 19 after the first ten, so position 19 holds id 19.
        assertEquals("19", frame.item(19).getId());
        assertNotNull(AppTestSupport.findByText(xlv.getFooterView(), "查看更多"));

        // A failed page leaves the footer offering a retry of the same page.
        xlv.getFooterView().performClick();
        // Page 2 is still answered with HTTP 500 at this point.
        idleWhile(xlv, true);
        assertNotNull(AppTestSupport.findByText(xlv.getFooterView(), "加载失败，点击重试"));
        // The failed page adds nothing.
        assertEquals(20, frame.getExAdapter().getCount());

        // A short page ends load more: the footer no longer asks the listener.
        http.answer("/list?page=2", page("", 20, 3));
        xlv.getFooterView().performClick();
        idleWhile(xlv, true);
        assertEquals(23, frame.getExAdapter().getCount());
        // Three items, fewer than ten, turn load more off.
        assertFalse(xlv.isLoadMoreEnabled());
        // Recording the hit count first lets the test prove that the next tap sends no request.
        int requests = http.hits("/list");
        xlv.getFooterView().performClick();
        assertFalse(xlv.isLoading());
        assertEquals(requests, http.hits("/list"));
    }
}
