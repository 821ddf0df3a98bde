// Stand-in for com.tencent.mm.sdk.modelmsg.WXWebpageObject of the Weixin (WeChat) open SDK (not served): a shared web page.
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {

    public String webpageUrl;
}
