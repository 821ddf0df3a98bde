// Stand-in for com.alibaba.sdk.android.trade.callback.TradeProcessCallback of the Alibaba Baichuan/TAE SDK (not served).
package com.alibaba.sdk.android.trade.callback;

import com.alibaba.sdk.android.trade.model.TradeResult;

public interface TradeProcessCallback {

    void onPaySuccess(TradeResult tradeResult);

    void onFailure(int code, String msg);
}
