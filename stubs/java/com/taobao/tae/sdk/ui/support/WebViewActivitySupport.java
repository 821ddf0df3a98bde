// Stand-in for com.taobao.tae.sdk.ui.support.WebViewActivitySupport of the Taobao TAE SDK (not served):
// the cookies of the Taobao sign-in, one entry per domain (empty when nobody is signed in).
package com.taobao.tae.sdk.ui.support;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.login.LoginService;
import com.alibaba.sdk.android.session.model.Session;

import java.util.HashMap;
import java.util.Map;

public class WebViewActivitySupport {

    private static final WebViewActivitySupport INSTANCE = new WebViewActivitySupport();

    public static WebViewActivitySupport getInstance() {
        return INSTANCE;
    }

    public Map<String, String[]> getCookies() {
        Map<String, String[]> cookies = new HashMap<String, String[]>();
        Session session = AlibabaSDK.getService(LoginService.class).getSession();
        if (session.isLogin()) {
            cookies.put(".taobao.com", new String[] {"user_id=" + session.getUser().id});
        }
        return cookies;
    }
}
