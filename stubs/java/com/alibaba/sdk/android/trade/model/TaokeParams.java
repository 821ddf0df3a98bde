// Stand-in for com.alibaba.sdk.android.trade.model.TaokeParams of the Alibaba Baichuan/TAE SDK (not served): the Taoke (affiliate) parameters.
package com.alibaba.sdk.android.trade.model;

public class TaokeParams {

    public String pid;
    public String unionId;
}
