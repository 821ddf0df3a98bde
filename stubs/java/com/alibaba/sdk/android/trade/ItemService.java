// Stand-in for the Taobao trade service com.alibaba.sdk.android.trade.ItemService of the Alibaba Baichuan/TAE SDK (not served).
// The item page is not shown: the trade ends unpaid (onFailure, USER_CANCEL) on the main thread, unless a
// test has called setPayNext(true), in which case it pays one order (onPaySuccess).
package com.alibaba.sdk.android.trade;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.ResultCode;
import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.model.TaokeParams;
import com.alibaba.sdk.android.trade.model.TradeResult;
import com.taobao.tae.sdk.webview.TaeWebViewUiSettings;

import java.util.Map;

public class ItemService {

    private static boolean payNext;
    private static long lastItemId = -1;
    private static long orderCounter = 1000;

    public void showTaokeItemDetailByItemId(Activity activity, final TradeProcessCallback callback,
            TaeWebViewUiSettings settings, final long itemId, int itemType, Map<String, String> exParams,
            TaokeParams taokeParams) {
        lastItemId = itemId;
        final boolean pay = payNext;
        payNext = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (pay) {
                    TradeResult result = new TradeResult();
                    result.paySuccessOrders.add(++orderCounter);
                    callback.onPaySuccess(result);
                } else {
                    callback.onFailure(ResultCode.USER_CANCEL.code, ResultCode.USER_CANCEL.message);
                }
            }
        });
    }

    /** Test hook: when true, the next trade pays one order instead of ending unpaid. */
    public static void setPayNext(boolean pay) {
        payNext = pay;
    }

    /** Test hook: the item id of the last trade shown, -1 if none. */
    public static long getLastItemId() {
        return lastItemId;
    }
}
