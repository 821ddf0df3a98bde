// Stand-in for com.taobao.tae.sdk.webview.TaeWebViewUiSettings of the Taobao TAE SDK (not served): the title of the trade page.
package com.taobao.tae.sdk.webview;

public class TaeWebViewUiSettings {

    public String title;
}
