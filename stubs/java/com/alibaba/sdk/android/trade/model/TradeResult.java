// Stand-in for com.alibaba.sdk.android.trade.model.TradeResult of the Alibaba Baichuan/TAE SDK (not served): the paid and unpaid order ids.
package com.alibaba.sdk.android.trade.model;

import java.util.ArrayList;
import java.util.List;

public class TradeResult {

    public List<Long> paySuccessOrders = new ArrayList<Long>();
    public List<Long> payFailedOrders = new ArrayList<Long>();
}
