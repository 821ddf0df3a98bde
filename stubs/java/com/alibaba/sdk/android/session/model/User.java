// Stand-in for com.alibaba.sdk.android.session.model.User of the Alibaba Baichuan/TAE SDK (not served): the Taobao user of a session.
package com.alibaba.sdk.android.session.model;

public class User {

    public String id;
    public String nick;
}
