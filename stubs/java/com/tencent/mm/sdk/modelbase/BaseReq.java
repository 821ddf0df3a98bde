// Stand-in for com.tencent.mm.sdk.modelbase.BaseReq of the Weixin (WeChat) open SDK (not served).
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {

    public String transaction;
}
