/*
 * One tab page: it loads a paged product list, 20 items per request, for the category id stored in
 * its arguments and shows it in a list with spacer rows above and below. Its first
 * invalidateContent, success or not, is reported once to an optional OnDataInitListener with the
 * result flag and the update time in milliseconds. Item clicks open the product detail and log an
 * analytics event. The parent pager calls pauseAdapter and resumeAdapter to hide and show images
 * as the page leaves or comes back.
 */
package com.valrabex.zhekoudaquan.activity.goods;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.util.ViewUtils;
import com.valrabex.lib.http.RequestInfo;
import com.valrabex.zhekoudaquan.activity.aframe.BtHttpFrameXlvFragment;
import com.valrabex.zhekoudaquan.adapter.c.GoodThingAdapter;
import com.valrabex.zhekoudaquan.api.ProductApi;
import com.valrabex.zhekoudaquan.bean.goods.GoodThing;
import com.valrabex.zhekoudaquan.bean.goods.GoodThingsResult;
import com.valrabex.zhekoudaquan.a.LayoutConstants;
import com.valrabex.zhekoudaquan.pimage.ProductJumpUtil;

import java.util.List;

public class GoodThingsAllPagerFragment extends BtHttpFrameXlvFragment<GoodThingsResult> implements OnItemViewClickListener, LayoutConstants {

    private GoodThingAdapter mAdapter = null;

    public static GoodThingsAllPagerFragment newInstance(Context context, String category) {
        Bundle args = new Bundle();
        args.putString("category", category);
        // Fragment.instantiate attaches the bundle as arguments, so the category id is kept when
        // the system recreates the fragment.
        return (GoodThingsAllPagerFragment) Fragment.instantiate(context, GoodThingsAllPagerFragment.class.getName(), args);
    }

    @Override
    protected void initContentView() {

        setPageLimit(20);
        // Five divider heights form one spacer size, used for the adapter layout and for the
        // header and footer rows.
        int space = dividerHeight * 5;
        mAdapter = new GoodThingAdapter(screenWidth, space);
        mAdapter.setListener(this);

        addListViewHeader(ViewUtils.createSpaceView(space));
        addListViewFooter(ViewUtils.createSpaceView(space));
        setListViewAdapter(mAdapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setContentListView();
        executeFrameRefresh();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected List<?> getListOnInvalidateContent(GoodThingsResult content) {
        return content.getProduct();
    }

    @Override
    protected RequestInfo getHttpParamsOnFrameExecute(Object... params) {
        // The first load uses the same builder as later pages, with the current start index and
        // page limit.
        return getXListViewHttpParams(getPageStartIndex(), getPageLimit());
    }

    @Override
    protected RequestInfo getXListViewHttpParams(int start, int limit) {
        // The category id set by newInstance selects the products; start and limit come from the
        // list's paging.
        String category = getArguments().getString("category", "");
        return new RequestInfo(ProductApi.productList(category, start, limit), GoodThingsResult.class);
    }

    @Override
    protected boolean invalidateContent(GoodThingsResult goodThingsResult) {
        boolean succ = super.invalidateContent(goodThingsResult);
        // mFirstLoad limits the report to the first result of this instance; later pages and
        // refreshes also pass through here but are not reported, and the flag is cleared even when
        // no listener is set yet.
        if (mFirstLoad) {
            mFirstLoad = false;
            // The long literal keeps the seconds-to-milliseconds multiplication in long
            // arithmetic, e.g. 1500000000 s becomes 1500000000000 ms without int overflow.
            if (mDataLisn != null) {
                // update time is delivered in seconds
                mDataLisn.onDataInitSuccess(succ, goodThingsResult.getUpdateline() * 1000L);
            }
        }
        return succ;
    }

    @Override
    public void onItemViewClick(int position, View view) {
        GoodThing goodThing = mAdapter.getItem(position);
        if (goodThing != null) {
            ProductJumpUtil.openItemDetail(getActivity(), goodThing.getTitle(), goodThing.getItem_id(), goodThing.getId(), goodThing.getUrl(), goodThing.getPlatform());
            onUmengEvent("click_NewGoodThings_ToTaobao");
        }
    }

    public void pauseAdapter() {
        // The null check covers calls from the parent pager before initContentView has created the
        // adapter.
        if (mAdapter != null) {
            mAdapter.hideImages();
        }
    }

    public void resumeAdapter() {
        if (mAdapter != null) {
            mAdapter.showImages();
        }
    }

    public interface OnDataInitListener {
        void onDataInitSuccess(boolean dataValidity, long updatetime);
    }

    private OnDataInitListener mDataLisn;
    /**
     * Starts true so that the first invalidateContent reaches the listener.
     */
    private boolean mFirstLoad = true;

    public void setOnDataInitListener(OnDataInitListener listener) {
        mDataLisn = listener;
    }
}
