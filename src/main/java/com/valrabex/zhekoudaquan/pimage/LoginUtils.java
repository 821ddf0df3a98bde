/*
 * Reports whether the app's user session marks its current user as logged in.
 */
package com.valrabex.zhekoudaquan.pimage;

import com.valrabex.zhekoudaquan.BanTangApp;

public class LoginUtils {

    /** 判断用户是否已经登录. */
    public static boolean isLoggedIn() {
        return BanTangApp.getUserSession().getUser().isLogin();
    }
}
