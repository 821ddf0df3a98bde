/*
 * Connects one paged list request to the fragment. A listType of 1 is a pull-to-refresh and 2 is a
 * next-page load, and each callback picks the matching list view stop call and fragment hook. Any
 * other listType makes every branch do nothing. Results are turned into a list by toList and
 * passed to updateList, and a refresh that yields an empty list disables the content.
 */
package com.valrabex.lib.fragment;

import com.rentalor.util.CollectionUtils;
import com.valrabex.lib.http.HttpResult;
import com.valrabex.lib.http.RequestCallback;
import java.util.List;

/**
 * Xlv分页回调，监听方式加载回传.
 */
final class XlvPageCallback extends RequestCallback {

    final BanTangHttpFrameXlvFragment frame;

    // 1 下拉刷新，2 加载下一页.
    private int listType;

    public XlvPageCallback(BanTangHttpFrameXlvFragment frame, int listType, Class resultClass) {
        super(resultClass);
        this.frame = frame;
        this.listType = listType;
    }

    private void disableContent() {
        frame.hideContent();
        frame.showContentDisable();
    }

    @Override
    public void onStart() {
        switch (listType) {
            case 1:
                frame.onPrepareRefresh();
                break;
            case 2:
                frame.onPrepareLoadMore();
                break;
        }
    }

    @Override
    public void onFailure(int errorId, String errorString) {
        switch (listType) {
            case 1:
                frame.listView.stopRefresh();
                frame.onLoadError(errorId, errorString);
                break;
            case 2:
                frame.listView.stopLoadMoreFailed();
                frame.onLoadFailed(errorId, errorString);
                break;
        }
    }

    /**
     * Only a refresh on a fragment whose cacheRequested is set lets the fragment save the cache;
     * next-page results follow the inherited rule.
     */
    @Override
    public boolean onSaveCache(HttpResult httpResult) {
        return listType == 1 && frame.cacheRequested ? frame.onFrameSaveCache(httpResult) : super.onSaveCache(httpResult);
    }

    /**
     * Skipped while the activity is finishing, so the list view and the hooks are not touched.
     */
    @Override
    public void onFinish() {
        if (!frame.isActivityFinishing()) {
            switch (listType) {
                case 1:
                    frame.listView.stopRefresh();
                    frame.onRefreshSuccess();
                    break;
                case 2:
                    frame.listView.stopLoadMore();
                    frame.onLoadMoreSuccess();
                    break;
            }
        }
    }

    @Override
    public HttpResult parse(String body) {
        return super.parse(body);
    }

    @Override
    public void onSuccess(Object result) {
        switch (listType) {
            case 1:
                List tmpList = frame.toList(result);
                // updateList gets false here and true for next pages. onDataRefreshed runs before
                // the empty check, so it also sees empty results.
                frame.updateList(tmpList, false);

                frame.listView.stopRefresh();
                frame.onDataRefreshed(result);

                if (CollectionUtils.isEmpty(tmpList)) {
                    // 列表为空时禁用内容.
                    disableContent();
                }

                break;
            case 2:
                tmpList = frame.toList(result);
                frame.updateList(tmpList, true);

                frame.listView.stopLoadMore();
                frame.onDataLoaded(result);
                break;
            default:
                break;
        }

    }

}
