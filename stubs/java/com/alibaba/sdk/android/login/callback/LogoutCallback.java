// Stand-in for com.alibaba.sdk.android.login.callback.LogoutCallback of the Alibaba Baichuan/TAE SDK (not served);
// the app only passes null for it.
package com.alibaba.sdk.android.login.callback;

public interface LogoutCallback {
}
